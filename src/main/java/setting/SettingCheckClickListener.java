package setting;

import android.view.View;

import com.galbelor.iscoreboard.control.SettingItemView;

/**
 * Click listener for check changed in setting item.
 */
public final class SettingCheckClickListener implements View.OnClickListener {

    /** Setting item view handled by this listener. */
    public final SettingItemView itemView;

    /**
     * Constructor.
     */
    public SettingCheckClickListener(final SettingItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Click listener.
     * Reports the current check state when checking is enabled.
     *
     * @param v current view click to
     */
    @Override
    public final void onClick(final View v) {
        if (itemView.checkChangeListener != null && itemView.enabledState) {
            itemView.checkChangeListener.onCheckChanged(itemView.isCheckedValue());
        }
    }
}
