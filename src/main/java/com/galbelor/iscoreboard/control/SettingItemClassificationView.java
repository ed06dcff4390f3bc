/*
 * A heading row for a settings list. When the view is initialised, it inflates its layout and sets
 * the title from the first styled XML attribute.
 */
package com.galbelor.iscoreboard.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbelor.iscoreboard.R;

import setting.BaseSettingItemView;

public class SettingItemClassificationView extends BaseSettingItemView {

    public TextView titleView;

    public SettingItemClassificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.setting_item_classification_view, this);
        titleView = findViewById(R.id.tv_title);

        if (attrs != null) {
            final TypedArray attrsList = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SettingItemClassificationView,
                    0, 0);

            // Attribute 0: title
            String title = attrsList.getString(0);

            // A missing title attribute gives null, which TextView shows as empty text.
            titleView.setText(title);
            // Recycling returns the TypedArray to the framework, so it must come after every read
            // from it.
            attrsList.recycle();
        }
    }

}
