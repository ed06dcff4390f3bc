/*
 * Ignores any click that comes less than 500 ms after the previous one and passes every other
 * click to onDebouncedClick.
 */
package app.ui.click;

import android.util.Log;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final String TAG = DebouncedClickListener.class.getSimpleName();

    public long lastClickTime;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long previousClickTime = lastClickTime;
        // The time is stored even for ignored clicks, so steady rapid tapping stays ignored; the
        // first click passes because lastClickTime starts at 0.
        lastClickTime = System.currentTimeMillis();
        long thresholdTime = 500;
        if (lastClickTime - previousClickTime < thresholdTime) {
            Log.d(TAG, "onClick Clicked too quickly: ignored");
            return;
        }
        onDebouncedClick(v);
    }
}
