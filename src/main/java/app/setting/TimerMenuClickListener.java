/*
 * Reads the game's stored timer from the game database, splits it into three parts and shows a
 * bottom-sheet list built from the set-timer menu. TimerMenuListener receives those parts and this
 * listener so it can act on the chosen item.
 */
package app.setting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.galbelor.iscoreboard.R;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import database.GameInfoHelper;
import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.util.GameTimer;

public class TimerMenuClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public TimerMenuClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Read the stored timer value
        String timer = null;
        Context context = fragment.context;
        String[] selection = {fragment.game.info.id};
        GameInfoHelper helper = new GameInfoHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        helper.createGameTable(db);
        Cursor cursor = helper.queryGames(db, selection);
        if (cursor != null) {
            cursor.moveToFirst();
            // The cursor is never moved inside the loop, so each pass reads column 4 of the first
            // row, and timer ends as that value.
            for (int i = 0; i < cursor.getCount(); i++) {
                timer = cursor.getString(4);
            }
            cursor.close();
            helper.close();
        }

        int seconds;
        // A null cursor leaves timer null, and parseInt then throws, as it also does for
        // non-numeric text. The exception is recorded and seconds falls back to 0, so the menu
        // still opens with zeroed parts.
        try {
            seconds = Integer.parseInt(timer);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
            seconds = 0;
        }

        String[] parts = GameTimer.splitTime(seconds);
        BottomSheetBuilder builder = new BottomSheetBuilder(fragment.context,
                R.style.AppTheme_BottomSheetDialog);
        builder.setMode(BottomSheetBuilder.MODE_LIST);
        builder.setMenu(R.menu.bottom_sheet_set_timer);
        builder.setItemClickListener(new TimerMenuListener(this, parts));
        builder.createDialog().show();
    }
}
