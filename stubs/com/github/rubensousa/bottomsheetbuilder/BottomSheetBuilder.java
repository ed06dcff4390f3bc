// Stand-in for rubensousa's BottomSheetBuilder (not served here): a bottom sheet dialog that lists
// a menu resource's items, opened expanded so that every item shows; a tap hands the item to the
// listener and closes the sheet.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

public class BottomSheetBuilder {
    public static final int MODE_LIST = 0;

    private final Context context;
    private final int theme;
    private final MenuBuilder menu;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        this.menu = new MenuBuilder(context);
    }

    /** Sets the display mode; the list is the only mode drawn here. */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder setMenu(int menuRes) {
        new MenuInflater(context).inflate(menuRes, menu);
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
        LinearLayout list = new LinearLayout(dialog.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(dialog.getContext());
            // Each row shows only the item's title; the library's list rows also show the item's
            // icon.
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onBottomSheetItemClick(item);
                }
                dialog.dismiss();
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }
}
