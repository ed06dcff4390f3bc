/*
 * A text view that always reports itself as focused, so TextView behavior gated on focus, such as
 * marquee scrolling, runs without real focus.
 */
package com.galbelor.iscoreboard.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoScrollTv extends AppCompatTextView {

    public AutoScrollTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
