/*
 * A configurable settings row with a start icon, an optional bottom icon, a title, a content line
 * and a checkbox. All of these come from styled XML attributes during initAttributes. The control
 * type decides whether the checkbox is hidden (LABEL) or initialised and wired to its own listener
 * (CHECKBOX). setCheckedState reports real changes to the inherited checkChangeListener before the
 * box updates, and setContentText collapses the content line when it has no text. Every row also
 * gets a whole-row SettingItemClickListener.
 */
package com.galbelor.iscoreboard.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelor.iscoreboard.R;

import setting.BaseSettingItemView;
import setting.SettingCheckClickListener;
import setting.SettingItemClickListener;

public class SettingItemView extends BaseSettingItemView {

    /**
     * Picked by the ordinal of integer attribute 2: 0 is LABEL, 1 is CHECKBOX and 2 is BUTTON. Any
     * other value makes values()[...] throw ArrayIndexOutOfBoundsException.
     */
    public enum CtrlType {
        LABEL,
        CHECKBOX,
        BUTTON
    }

    public CtrlType controlType;

    public ImageView iconView;
    public ImageView iconBottomView;
    public View colorView;
    public TextView titleView;
    public TextView contentView;
    public CheckBox checkBox;
    /**
     * This stays null until setItemEnabled runs, which initAttributes does only when attrs is
     * non-null.
     */
    public Boolean enabledState;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {

        inflate(getContext(), R.layout.setting_item_view, this);

        iconView = findViewById(R.id.iv_icon);
        iconBottomView = findViewById(R.id.iv_icon_bottom);
        colorView = findViewById(R.id.v_color);
        titleView = findViewById(R.id.tv_title);
        checkBox = findViewById(R.id.cb_check);
        contentView = findViewById(R.id.tv_content);

        if (attrs != null) {
            final TypedArray attrsList = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SettingItemView,
                    0, 0);

            // Attribute 2: control type
            this.controlType = CtrlType.values()[attrsList.getInt(2, 0)];

            // Attribute 6: title
            String title = attrsList.getString(6);
            titleView.setText(title);


            // Attribute 4: start icon
            Drawable icon = attrsList.getDrawable(4);
            iconView.setBackground(icon);

            // Attribute 5: bottom icon
            Drawable iconBottom = attrsList.getDrawable(5);
            iconBottomView.setBackground(iconBottom);

            // The bottom icon takes space only when its attribute is present; GONE removes it from
            // the layout.
            if (iconBottom != null) {
                iconBottomView.setVisibility(VISIBLE);
            } else {
                iconBottomView.setVisibility(GONE);
            }

            // Attribute 1: content text
            String contentText = attrsList.getString(1);
            // If the attribute is absent or empty, the content line is hidden.
            setContentText(contentText);

            // Attribute 3: enabled
            setItemEnabled(attrsList.getBoolean(3, true));


            // Only LABEL hides the checkbox here; BUTTON and CHECKBOX leave it as the layout
            // defines it.
            if (this.controlType == CtrlType.LABEL) {
                checkBox.setVisibility(GONE);
            }

            if (this.controlType == CtrlType.CHECKBOX) {
                // Attribute 0: checked
                this.setCheckedState(attrsList.getBoolean(0, false));
                // Only CHECKBOX rows read the initial checked state and put a listener on the box
                // itself, in addition to the row listener below.
                checkBox.setOnClickListener(new SettingCheckClickListener(this));
            }
            attrsList.recycle();

        }

        // This is set even when attrs is null, in which case controlType stays null.
        setOnClickListener(new SettingItemClickListener(this));
    }

    public boolean isCheckedValue() {
        return checkBox.isChecked();
    }

    public void setItemEnabled(boolean enabled) {
        this.enabledState = enabled;
        // Only the checkbox is enabled or disabled; the row's click listener stays active.
        checkBox.setEnabled(this.enabledState);
    }

    public void setCheckedState(boolean isCheckedFlag) {
        // The listener fires only when the state actually changes, and before the box is updated,
        // so isCheckedValue still returns the old value during the callback. For example, calling
        // it with true on an unchecked box notifies with true; a second call with true notifies
        // nothing.
        if (this.isCheckedValue() != isCheckedFlag) {
            if (checkChangeListener != null) {
                checkChangeListener.onCheckChanged(isCheckedFlag);
            }
        }

        checkBox.setChecked(isCheckedFlag);
    }

    public void setContentText(String contentText) {
        contentView.setText(contentText);

        int visibility = VISIBLE;
        // Both null and "" hide the line, so callers pass "" to clear and collapse it.
        if (contentText == null || contentText.equals("")) {
            visibility = GONE;
        }

        contentView.setVisibility(visibility);
    }
}
