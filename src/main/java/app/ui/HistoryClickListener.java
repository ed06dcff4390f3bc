/*
 * Opens HistoryActivity for result with request code 3, passing the current game's id as GameID
 * and the dashboard navigation id as LoadingPage.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbelor.iscoreboard.HistoryActivity;
import com.galbelor.iscoreboard.MainActivity;
import com.galbelor.iscoreboard.R;

import app.model.CurrentGame;
import app.scoreboard.util.AnalyticsLogger;

public final class HistoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "History");
        Bundle bundle = new Bundle();
        // CurrentGame.get() must return a game here; a null current game throws
        // NullPointerException before the intent is built.
        bundle.putString("GameID", CurrentGame.get().info.id);
        bundle.putInt("LoadingPage", R.id.navigation_dashboard);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity.context, HistoryActivity.class);
        activity.startActivityForResult(intent, 3);
    }
}
