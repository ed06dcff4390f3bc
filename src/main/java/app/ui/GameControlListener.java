/*
 * Maps game control codes to actions on the main activity: 1 calls initGame and shows a short
 * toast, 2 calls nextRound, 3 plays a sound, 4 calls resetTimer. The dialog's four icon listeners
 * call handleGameControl with these codes.
 */
package app.ui;

import android.widget.Toast;

import com.galbelor.iscoreboard.MainActivity;
import com.galbelor.iscoreboard.R;

import app.common.text.util.MessageUtils;
import dialog.GameControlDialog;
import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.util.SoundPlayer;

public final class GameControlListener implements GameControlDialog.Callback {
    public final MainActivity activity;

    public GameControlListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleGameControl(int type) {
        AnalyticsLogger.logSelectContent("GameCtrl", String.valueOf(type));
        // Codes outside 1 to 4 are logged but do nothing else.
        switch (type) {
            case 1:
                activity.initGame();
                MessageUtils.showToast(activity.context, R.string.content_dialog_stop_game, activity.context, Toast.LENGTH_SHORT);
                break;
            case 2:
                activity.nextRound();
                break;
            case 3:
                SoundPlayer.playRepeated(activity.context, 1);
                break;
            case 4:
                activity.resetTimer();
                break;
        }
    }
}
