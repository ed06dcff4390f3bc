/*
 * Drives the history screen from a launched main screen: scores are tapped in, the history icon is
 * clicked, and the intent it starts is used to build HistoryActivity by hand. The dashboard tests
 * read the current game's header and list, while the saved-games tests stop a game first so it is
 * stored, then open its card, its long-press menu, its deletion or its resumption. Defaults and
 * style settings are written to shared preferences before launch, and resetStatics runs before
 * each test so no game or clock carries over.
 */
package com.galbelor.iscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.history.detail.DashboardFragment;
import app.history.HistoryFragment;
import app.model.CurrentGame;
import app.model.Game;
import app.scoreboard.data.GameRepository;

/** The history screen opened from the main screen's history icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HistoryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keeps the intent the main screen last started for history, so a test can read its extras or
     * answer it after openHistory returns.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    /** Stores a default for the next new game, as "set as default" in the settings does. */
    private void defaults(String key, Object value) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the main screen launched next
        // already sees the value.
        SharedPreferences.Editor editor = context.getSharedPreferences("DefaultSetting", 0).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        editor.commit();
    }

    private HistoryActivity openHistory(MainActivity main) {
        main.historyIcon.performClick();
        // Robolectric records a started activity instead of starting it, so the history screen is
        // built from that same intent; request code 3 is also the code later answered with
        // receiveResult.
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
        TestSupport.idle();
        return history;
    }

    private HistoryFragment openSavedGames(MainActivity main) throws InterruptedException {
        HistoryActivity history = openHistory(main);
        // Switches the bottom navigation to the saved-games page, which replaces the dashboard in
        // the container.
        history.findViewById(R.id.navigation_history).performClick();
        TestSupport.idle();
        HistoryFragment page = (HistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list is filled after the page appears, so the condition waits for an adapter and for
        // one attached child per game; later reads of cards by index rely on all of them being
        // attached.
        TestSupport.waitFor(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getChildCount() == page.games.size());
        return page;
    }

    private static void gameControl(MainActivity main, int icon) {
        main.gameControlIcon.performClick();
        TestSupport.idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag"))
                .getDialog().findViewById(icon).performClick();
        TestSupport.idle();
    }

    /** Divider labels and score rows of the dashboard's list, e.g. "|1 A2 B1". */
    private static String rows(View root) {
        RecyclerView list = root.findViewById(R.id.rv_singalhistory);
        StringBuilder text = new StringBuilder();
        // getChildAt sees attached views only and i serves as both view index and adapter
        // position, so the text is right only while every row is on screen and none is scrolled
        // off.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int type = list.getAdapter().getItemViewType(i);
            // Type 3 rows are round dividers written as "|" plus their label; type 1 rows belong
            // to team A and any other type is written as B.
            text.append(type == 3 ? "|" + ((TextView) row.findViewById(R.id.tv_message)).getText()
                    : (type == 1 ? " A" : " B") + ((TextView) row.findViewById(R.id.tv_score)).getText());
        }
        return text.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(RecyclerView list, int position, boolean longPress) {
        View child = list.getChildAt(position);
        // The touch lands on the centre of the child, in the list's coordinates, so the list maps
        // it to that row.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The gap between DOWN and UP is what turns the touch into a long press that opens the
        // card's menu instead of a tap.
        if (longPress) TestSupport.idleFor(1000);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    private static void clickText(View view, String text) {
        // Walks the whole view tree depth first and clicks every TextView whose text equals the
        // label, so two views with the same label would both be clicked; it idles after each
        // visited view.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
        TestSupport.idle();
    }

    private static void menu(HistoryFragment page, String item) {
        // Long-presses the first card, then clicks the menu item with the given label in the
        // dialog that appears.
        touch(page.recyclerView, 0, true);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    @Test
    public void dashboardShowsCurrentGameGroupedByRound() {
        // 12345 centiseconds is 123.45 s, which the dashboard shows as 00:02:03.45.
        defaults("TimerValue", "12345");
        MainActivity main = TestSupport.launchMain();
        main.scoreViewA.performClick();
        main.scoreViewA.performClick();
        // Recorded with team id "0", which neither team has.
        main.recordScore("0", 1);
        main.scoreViewB.performClick();
        gameControl(main, R.id.iv_next_round);
        main.scoreViewA.performClick();
        Game game = CurrentGame.get();

        HistoryActivity history = openHistory(main);

        // The dashboard gets the current game through the GameID extra and opens on the dashboard
        // tab.
        assertEquals(game.info.id, started.intent.getStringExtra("GameID"));
        assertEquals(R.id.navigation_dashboard, started.intent.getIntExtra("LoadingPage", 0));
        View page = history.findViewById(R.id.container);
        // The date label holds only the part of dateTime before the first space.
        assertEquals(game.info.dateTime.split(" ")[0], text(page, R.id.tv_date));
        assertEquals("00:02:03.45", text(page, R.id.tv_timecode));
        assertEquals("A", text(page, R.id.tv_team_name_a));
        assertEquals("B", text(page, R.id.tv_team_name_b));
        // A scored 2 in round 1 and 1 in round 2, giving 3; B scored 1.
        assertEquals("3", text(page, R.id.tv_team_a));
        assertEquals("1", text(page, R.id.tv_team_b));
        // Team colours are stored as decimal strings of an ARGB int and appear as the totals' text
        // colours.
        assertEquals(Integer.parseInt(game.teams.get(0).color), ((TextView) page.findViewById(R.id.tv_team_a)).getCurrentTextColor());
        assertEquals(Integer.parseInt(game.teams.get(1).color), ((TextView) page.findViewById(R.id.tv_team_b)).getCurrentTextColor());
        // The two taps on A within a second are one entry of 2; the score of no team is left out.
        assertEquals("|1 A2 B1|2 A1", rows(page));
    }

    @Test
    public void dashboardShowsHalvesAndRoundsWon() {
        defaults("HalfGame", true);
        defaults("DisplaySignalRoundScore", true);
        MainActivity main = TestSupport.launchMain();
        main.scoreViewA.performClick();
        gameControl(main, R.id.iv_next_round);
        main.scoreViewB.performClick();
        gameControl(main, R.id.iv_next_round);
        main.scoreViewA.performClick();

        View page = openHistory(main).findViewById(R.id.container);

        assertEquals("2", text(page, R.id.tv_team_a));
        assertEquals("1", text(page, R.id.tv_team_b));
        // With halves on, the three rounds read 1↑, 1↓, 2↑; A took two of them and B one, matching
        // the 2 and 1 above.
        assertEquals("|1\u2191 A1|1\u2193 B1|2\u2191 A1", rows(page));
    }

    @Test
    public void savedGameCardOpensItsDashboardAndDeletes() throws Exception {
        MainActivity main = TestSupport.launchMain();
        main.scoreViewA.performClick();
        // Captured before stopping, because stopping makes a new current game; B's tap goes to
        // that new game.
        Game saved = CurrentGame.get();
        gameControl(main, R.id.iv_stop);
        main.scoreViewB.performClick();

        HistoryFragment page = openSavedGames(main);

        RecyclerView list = page.recyclerView;
        // The list holds one card, the stopped game, whose A scored 1 and B nothing.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.noDataText.getVisibility());
        View card = list.getChildAt(0);
        assertEquals(saved.info.name, text(card, R.id.tv_history_gamename));
        // The card shows the full stored dateTime, read back through the repository.
        assertEquals(GameRepository.getGame(context, saved.info.id).info.dateTime, text(card, R.id.tv_game_date));
        assertEquals("1", text(card, R.id.tv_score_a));
        assertEquals("0", text(card, R.id.tv_score_b));
        assertEquals(Integer.parseInt(saved.teams.get(0).color), ((ColorDrawable) card.findViewById(R.id.view_score_a).getBackground()).getColor());
        assertEquals(Integer.parseInt(saved.teams.get(1).color), ((ColorDrawable) card.findViewById(R.id.view_score_b).getBackground()).getColor());

        // A tap while the list is re-laid out finds no position and is ignored.
        list.getAdapter().notifyDataSetChanged();
        touch(list, 0, false);
        assertNull(page.getActivity().getSupportFragmentManager().findFragmentByTag("DF"));
        touch(list, 0, false);
        // Tapping a card opens that game's dashboard as a dialog fragment tagged "DF", whereas the
        // dashboard tab shows it as a page.
        DashboardFragment dashboard = (DashboardFragment) page.getActivity().getSupportFragmentManager().findFragmentByTag("DF");
        assertTrue(dashboard.getDialog().isShowing());
        assertEquals("1", dashboard.teamAScoreText.getText().toString());
        assertEquals("|1 A1", rows(dashboard.rootView));
        dashboard.dismiss();
        TestSupport.idle();

        // Delete asks first; the positive button removes the game from storage and its card from
        // the adapter.
        menu(page, context.getString(R.string.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertNull(GameRepository.getGame(context, saved.info.id));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void resumeShowsSavedGameOnMainScreen() throws Exception {
        // 4500 centiseconds is 45 s, shown as 00:00:45.00 once the saved game is back.
        defaults("TimerValue", "4500");
        MainActivity main = TestSupport.launchMain();
        main.scoreViewA.performClick();
        Game saved = CurrentGame.get();
        gameControl(main, R.id.iv_stop);
        // Resetting the clock and scoring B touch only the new game, so the values checked after
        // resuming must come from the saved one.
        gameControl(main, R.id.iv_reset_time);
        main.scoreViewB.performClick();

        HistoryFragment page = openSavedGames(main);
        menu(page, context.getString(R.string.resume));

        // Resume finishes the history screen with RESULT_OK and the chosen id in NewGameID;
        // Robolectric does not deliver results, so the test passes them to the main screen with
        // receiveResult.
        Activity history = page.getActivity();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent result = shadowOf(history).getResultIntent();
        assertEquals(saved.info.id, result.getStringExtra("NewGameID"));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        TestSupport.idle();

        assertEquals(saved.info.id, CurrentGame.get().info.id);
        assertEquals(saved.info.name, main.gameName.getText().toString());
        assertEquals("1", main.scoreA.getText().toString());
        assertEquals("0", main.scoreB.getText().toString());
        assertEquals("00:00:45.00", main.timeCode.getText().toString());
    }

    @Test
    public void savedGamesShowNoDataWhenNoneAreStored() throws Exception {
        // No game was stopped, so nothing is stored and the empty-state text shows.
        HistoryFragment page = openSavedGames(TestSupport.launchMain());
        assertEquals(View.VISIBLE, page.noDataText.getVisibility());
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void unifiedColourSwitchRecoloursSavedCards() throws Exception {
        MainActivity main = TestSupport.launchMain();
        // Stops a game with no score so one card exists; only its colours are checked.
        gameControl(main, R.id.iv_stop);
        // What the team colour pickers and the unified history colour switch store.
        context.getSharedPreferences("Setting_TeamColor", 0).edit()
                .putString("TeamAColor", "-65536").putString("TeamBColor", "-16711936").commit();
        context.getSharedPreferences("Setting_Style", 0).edit().putBoolean("UnityHistoryColor", true).commit();

        View card = openSavedGames(main).recyclerView.getChildAt(0);

        // With the unified switch on, the card uses the stored team colours instead of the game's
        // own: "-65536" parses to 0xFFFF0000 and "-16711936" to 0xFF00FF00.
        assertEquals(0xFFFF0000, ((ColorDrawable) card.findViewById(R.id.view_score_a).getBackground()).getColor());
        assertEquals(0xFF00FF00, ((ColorDrawable) card.findViewById(R.id.view_score_b).getBackground()).getColor());
    }
}
