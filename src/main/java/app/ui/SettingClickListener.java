/*
 * Opens SettingActivity for result with request code 256, passing the current game's id under
 * GameID; the result returns to the main activity under that code.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbelor.iscoreboard.MainActivity;
import com.galbelor.iscoreboard.SettingActivity;

import app.model.CurrentGame;
import app.scoreboard.util.AnalyticsLogger;

public final class SettingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "Setting");
        Bundle bundle = new Bundle();
        // Needs a current game; get() also logs its state before the id is read.
        bundle.putString("GameID", CurrentGame.get().info.id);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity.context, SettingActivity.class);
        activity.startActivityForResult(intent, 256);
    }
}
