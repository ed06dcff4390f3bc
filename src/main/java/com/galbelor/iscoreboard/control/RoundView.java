/*
 * Shows a round count as a number, optionally halved, with up and down arrows that mark which half
 * of a round the count is in. The count and halfMode come from XML attributes in the constructor.
 * Callers may also set the public fields directly and then call refresh, which derives both the
 * text and the arrow visibility from those two fields.
 */
package com.galbelor.iscoreboard.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.galbelor.iscoreboard.R;

public class RoundView extends LinearLayoutCompat {

    public TextView valueText;
    public ImageView upArrow;
    public ImageView downArrow;
    public LinearLayoutCompat upDownLayout;
    public int count;
    public boolean halfMode;

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.ui_round_view, this);

        valueText = findViewById(R.id.tv_content);
        upArrow = findViewById(R.id.iv_up);
        downArrow = findViewById(R.id.iv_down);
        upDownLayout = findViewById(R.id.view_up_down);

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.RoundView,
                    0, 0);

            // Attribute 1: round count
            this.count = a.getInteger(1, 0);
            // This refresh runs before halfMode is read, so it always draws full mode; the refresh
            // at the end of the constructor draws the final state.
            this.refresh();

            // Attribute 0: half mode
            this.halfMode = a.getBoolean(0, false);
            a.recycle();
        }

        this.refresh();
    }

    public void refresh() {
        int tmpCount = this.count;
        if (this.halfMode) {
            // Halving rounds up: a count of 5 shows 3 and a count of 4 shows 2.
            tmpCount = (int) Math.ceil((double) tmpCount / 2);
        }
        valueText.setText(String.valueOf(tmpCount));

        // INVISIBLE keeps the arrow's space.
        int visib = INVISIBLE;
        if (this.halfMode) {
            upDownLayout.setVisibility(VISIBLE);
            upArrow.setVisibility(visib);
            downArrow.setVisibility(visib);
            // An even count shows the down arrow and an odd count shows the up arrow. For example,
            // 4 shows "2" with the down arrow, and 5 shows "3" with the up arrow.
            if (count % 2 == 0) {
                visib = VISIBLE;
                downArrow.setVisibility(visib);
            } else {
                visib = VISIBLE;
                upArrow.setVisibility(visib);
            }
        } else {
            // GONE hides the whole arrow column and frees its space in full mode.
            visib = GONE;
            upDownLayout.setVisibility(visib);
        }

    }
}
