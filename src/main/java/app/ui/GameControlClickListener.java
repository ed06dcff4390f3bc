package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.MainActivity;

import dialog.GameControlDialog;
import app.scoreboard.util.AnalyticsLogger;

public final class GameControlClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GameControlClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "Game Control");
        GameControlDialog dialog = new GameControlDialog();
        dialog.show(activity.getSupportFragmentManager(), "tag");
        // callback must be in place before the dialog's onCreate runs, since onCreate calls
        // dismiss() when callback is null.
        dialog.callback = new GameControlListener(activity);
    }
}
