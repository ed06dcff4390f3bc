/*
 * Plays the warning sound a given number of times back to back, reusing one static MediaPlayer
 * that each new call releases and replaces.
 */
package app.scoreboard.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.galbelor.iscoreboard.R;

public class SoundPlayer {

    public static MediaPlayer player;
    public static int playCount;

    public static void playRepeated(final Context activity, final int repeatCount) {
        // Releases the previous player, so a new call replaces a run still in progress instead of
        // overlapping it.
        if (player != null) player.release();
        player = MediaPlayer.create(activity, R.raw.warning);
        playCount = 0;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // With repeatCount 3, the sound plays, then two completions restart it, and the
                // third completion releases it. That makes three plays. A repeatCount of 1 or less
                // plays once.
                if (++playCount < repeatCount) {
                    player.seekTo(0);
                    player.start();
                } else {
                    player.release();
                }
            }
        });
        player.start();
    }

}
