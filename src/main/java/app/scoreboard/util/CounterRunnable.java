package app.scoreboard.util;

import android.content.Context;

/**
 * A runnable creator of counting mechanism for the game timer.
 */
public final class CounterRunnable implements Runnable {

    /** True for count down, false for count up. */
    public final boolean enabled;

    /** The app context. */
    public final Context context;

    /**
     * Constructor.
     *
     * @param enabled true for count down, false for count up
     * @param context the app context to play sound
     */
    public CounterRunnable(final boolean enabled,
                         final Context context) {
        this.enabled = enabled;
        this.context = context;
    }

    /**
     * Run for each tick. Increment or decrement the counter.
     */
    @Override
    public final void run() {
        if (!enabled) {
            GameTimer.elapsedCentis++;
        } else {
            if (GameTimer.elapsedCentis != 0) { GameTimer.elapsedCentis--; }
        }
        if (GameTimer.elapsedCentis == 0) {
            GameTimer.stopTimer();

            // Play sound.
            if (context.getSharedPreferences("Setting_Sound", Context.MODE_PRIVATE).getBoolean("End", false)) {
                SoundPlayer.playRepeated(context, 2);
            }
        }

        // update timer
        GameTimer.uiHandler.sendEmptyMessage(1);
    }
}
