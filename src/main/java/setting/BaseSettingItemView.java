/*
 * Stores a debounced click listener and a check-change callback through public setters, for other
 * code to read from the public fields. The constructor passes the attributes to the layout
 * superclass and then calls initAttributes, which does nothing here.
 */
package setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.click.DebouncedClickListener;

/**
 * Checkable item view.
 */

public class BaseSettingItemView extends LinearLayoutCompat {

    public DebouncedClickListener clickListener;

    public interface CheckChangeListener {
        void onCheckChanged(boolean newState);
    }

    public CheckChangeListener checkChangeListener;

    public BaseSettingItemView(final Context context,
			   final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Runs from the constructor after super, so an override runs before its own subclass's field
     * initialisers have run.
     */
    public void initAttributes(final Context context,
			   final AttributeSet attrs) {}

    public void setCheckChangeListener(final CheckChangeListener ccl) {
        this.checkChangeListener = ccl;
    }

    /**
     * View click listener setter.
     *
     * @param cl {@code DebouncedClickListener}
     */

    public void setClickListener(final DebouncedClickListener cl) {
        this.clickListener = cl;
    }

}
