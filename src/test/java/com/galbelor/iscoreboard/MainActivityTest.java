/*
 * Launches the main screen and checks its behaviour through taps, key presses, activity results
 * and lifecycle calls: game creation from defaults, score steps and stored rows, the clock and
 * countdown, the game control dialog, round counters, remote keys, back handling and reloading
 * games by id. Results of the screens it starts are fed back by hand with receiveResult. Shared
 * state lives in statics such as CurrentGame, GameTimer and SoundPlayer.player, so setUp clears
 * them, and clock tests wait for the timer executor to end before reading the display.
 */
package com.galbelor.iscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.model.CurrentGame;
import app.model.Game;
import app.model.GameRecord;
import app.model.ScoreEntry;
import app.scoreboard.data.GameRepository;
import app.scoreboard.util.GameTimer;
import app.scoreboard.util.SoundPlayer;
import dialog.GameControlDialog;

/** The main screen's work, each part run from a launched MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        // Sound is detected by this static player becoming non-null and playing, so it is cleared
        // for tests that expect silence.
        SoundPlayer.player = null;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails the test at once.
        assertTrue(view.performClick());
        TestSupport.idle();
    }

    private static GameControlDialog openControl(MainActivity activity) {
        tap(activity.gameControlIcon);
        return (GameControlDialog) activity.getSupportFragmentManager().findFragmentByTag("tag");
    }

    private static int icon(ImageView view) {
        // Robolectric keeps the resource a drawable was created from, which tells which icon is
        // shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean press(MainActivity activity, int code) {
        // Calls onKeyDown directly, without key dispatch, and returns whether the screen consumed
        // the key.
        boolean handled = activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        TestSupport.idle();
        return handled;
    }

    /** Taps the clock and waits until it has counted, then taps it again and lets the ticks end. */
    private static void runClockAWhile(MainActivity activity) throws InterruptedException {
        tap(activity.timeCode);
        // Waits for more than 3 centiseconds so the clock has surely left zero before it is
        // stopped.
        TestSupport.waitFor(() -> GameTimer.elapsedCentis > 3);
        tap(activity.timeCode);
        // awaitTermination returns true only after shutdown, so this also requires that stopping
        // the clock shuts its executor down and the last tick ends within a second.
        assertTrue(GameTimer.timerExecutor.awaitTermination(1, TimeUnit.SECONDS));
        TestSupport.idle();
    }

    private static boolean logged(String text) {
        // Matches a substring of the messages under one tag, so a test checks only the part of the
        // event text it needs.
        return ShadowLog.getLogsForTag("AnalyticsStandIn").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void launchMakesGameFromDefaultsAndDeletesPreviousOne() {
        MainActivity first = TestSupport.launchMain();
        Game game = CurrentGame.get();
        // With no defaults stored, the game is NewGame1 with teams A and B, round 1 and a zero
        // clock.
        assertEquals("NewGame1", text(first.gameName));
        assertEquals("0", text(first.scoreA));
        assertEquals("0", text(first.scoreB));
        assertEquals("1", text(first.roundView.valueText));
        assertEquals("00:00:00.00", text(first.timeCode));
        assertEquals("A", game.teams.get(0).name);
        assertEquals("B", game.teams.get(1).name);
        assertEquals(first.getColor(R.color.team_a), ((ColorDrawable) first.scoreViewA.getBackground()).getColor());
        assertEquals(first.getColor(R.color.team_b), ((ColorDrawable) first.scoreViewB.getBackground()).getColor());
        // The first game's id is kept as NextDeleteGame in the System preferences, and the next
        // launch deletes that game.
        assertEquals(game.info.id, prefs("System").getString("NextDeleteGame", null));

        // Each default shows in one place: step 3 as -3, TimerValue 500 as 00:00:05.00, HalfGame
        // as the round up/down layout, DisplaySignalRoundScore as the round-won counters.
        prefs("DefaultSetting").edit().putString("GameName", "Final").putString("TeamAName", "Red")
                .putString("TeamBName", "Blue").putString("ScoreStep", "3").putString("TimerValue", "500")
                .putString("TimeCountdownValue", "500").putBoolean("isTimeCountdown", true)
                .putBoolean("HalfGame", true).putBoolean("DisplaySignalRoundScore", true).commit();
        MainActivity second = TestSupport.launchMain();
        assertNull(GameRepository.getGame(second, game.info.id));
        Game next = CurrentGame.get();
        assertEquals("Final", text(second.gameName));
        assertEquals("Red", next.teams.get(0).name);
        assertEquals("Blue", next.teams.get(1).name);
        assertEquals("-3", text(second.minusLeft));
        assertEquals("00:00:05.00", text(second.timeCode));
        assertTrue(next.info.timeCountdown);
        assertEquals("500", next.info.countdownValue);
        assertEquals(View.VISIBLE, second.roundView.upDownLayout.getVisibility());
        assertEquals(View.VISIBLE, second.roundA.getVisibility());
    }

    @Test
    public void scoreTapsAddAndTakeTheStepAndStoreRows() throws Exception {
        MainActivity activity = TestSupport.launchMain();
        // The clock is run and stopped first, so every stored row gets the same non-zero timecode.
        runClockAWhile(activity);
        tap(activity.scoreViewA);
        tap(activity.scoreViewA);
        tap(activity.scoreViewB);
        tap(activity.minusLeft);
        // A is 1 + 1 - 1 = 1 and B is 1.
        assertEquals("1", text(activity.scoreA));
        assertEquals("1", text(activity.scoreB));

        // The settings screen (request 256) leaves the step at 3.
        tap(activity.settingIcon);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(256, settings.requestCode);
        Game game = CurrentGame.get();
        game.info.step = "3";
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        TestSupport.idle();
        assertEquals("-3", text(activity.minusRight));
        tap(activity.scoreViewB);
        // With step 3, B goes from 1 to 1 + 3 = 4, and the minus button then takes it to 4 - 3 =
        // 1.
        assertEquals("4", text(activity.scoreB));
        tap(activity.minusRight);
        assertEquals("1", text(activity.scoreB));

        List<ScoreEntry> rows = GameRepository.getScores(activity, new String[]{game.info.id}, null);
        String a = game.teams.get(0).id;
        String b = game.teams.get(1).id;
        // Rows are stored in tap order with the signed step as score, all in the first round.
        String[][] expected = {{a, "1"}, {a, "1"}, {b, "1"}, {a, "-1"}, {b, "3"}, {b, "-3"}};
        assertEquals(expected.length, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(expected[i][0], rows.get(i).teamId);
            assertEquals(expected[i][1], rows.get(i).score);
            assertEquals(game.rounds.get(0).id, rows.get(i).roundId);
            assertEquals(GameTimer.elapsedString(), rows.get(i).timecode);
        }
        assertTrue(logged("item_name=Add Score A"));
        assertTrue(ShadowLog.getLogsForTag("g").isEmpty());
    }

    @Test
    public void clockRunsAndBlinksWhilePaused() throws Exception {
        MainActivity activity = TestSupport.launchMain();
        tap(activity.timeCode);
        // A running clock shows the pause icon on the event button; pausing switches it to play.
        assertEquals(R.drawable.ic_baseline_pause_24, icon(activity.eventIcon));
        TestSupport.waitFor(() -> !text(activity.timeCode).equals("00:00:00.00"));
        tap(activity.eventIcon);
        assertFalse(GameTimer.timerRunning);
        assertEquals(R.drawable.ic_baseline_play_arrow_24, icon(activity.eventIcon));
        int white = activity.getColor(R.color.white);
        int stop = activity.getColor(R.color.time_stop);
        // While paused, the clock text alternates between the time_stop colour and white; waiting
        // for each in turn shows it blinks rather than holding one colour.
        TestSupport.waitFor(() -> activity.timeCode.getCurrentTextColor() == stop);
        TestSupport.waitFor(() -> activity.timeCode.getCurrentTextColor() == white);
        TestSupport.waitFor(() -> logged("Click_Time"));
    }

    @Test
    public void countdownStopsAtZeroWithEndSound() throws Exception {
        // 30 centiseconds counts down from 00:00:00.30, and the End sound flag makes the end
        // audible.
        prefs("DefaultSetting").edit().putBoolean("isTimeCountdown", true).putString("TimerValue", "30")
                .putString("TimeCountdownValue", "30").commit();
        prefs("Setting_Sound").edit().putBoolean("End", true).commit();
        MainActivity activity = TestSupport.launchMain();
        assertEquals("00:00:00.30", text(activity.timeCode));
        tap(activity.timeCode);
        // The sound starting marks that zero was reached; by then the clock has stopped and its
        // executor ends within a second.
        TestSupport.waitFor(() -> SoundPlayer.player != null && SoundPlayer.player.isPlaying());
        assertFalse(GameTimer.timerRunning);
        assertTrue(GameTimer.timerExecutor.awaitTermination(1, TimeUnit.SECONDS));
        TestSupport.idle();
        assertEquals("00:00:00.00", text(activity.timeCode));
        assertEquals(R.drawable.ic_baseline_play_arrow_24, icon(activity.eventIcon));
    }

    @Test
    public void gameControlButtons() {
        prefs("DefaultSetting").edit().putString("TimerValue", "500").commit();
        MainActivity activity = TestSupport.launchMain();
        String firstId = CurrentGame.get().info.id;
        // Next round moves the counter to 2 silently while RoundEnd is off; once it is on, the
        // next round plays a sound.
        tap(openControl(activity).nextRoundIcon);
        assertEquals("2", text(activity.roundView.valueText));
        assertNull(SoundPlayer.player);
        prefs("Setting_Sound").edit().putBoolean("RoundEnd", true).commit();
        tap(openControl(activity).nextRoundIcon);
        assertEquals("3", text(activity.roundView.valueText));
        assertTrue(SoundPlayer.player.isPlaying());

        // Cleared so the beep's own playback is what the next check sees.
        SoundPlayer.player = null;
        tap(openControl(activity).beepIcon);
        assertTrue(SoundPlayer.player.isPlaying());

        assertEquals("00:00:05.00", text(activity.timeCode));
        // Reset sets the 5 s clock to zero and shows the reset toast.
        tap(openControl(activity).resetTimeIcon);
        assertEquals("00:00:00.00", text(activity.timeCode));
        assertEquals(activity.getString(R.string.title_reset_time), ShadowToast.getTextOfLatestToast());

        tap(activity.scoreViewA);
        // Stop starts a new game: a new id, score 0, round 1, a toast, and the dialog closed.
        tap(openControl(activity).stopIcon);
        assertNotEquals(firstId, CurrentGame.get().info.id);
        assertEquals("0", text(activity.scoreA));
        assertEquals("1", text(activity.roundView.valueText));
        assertEquals(activity.getString(R.string.content_dialog_stop_game), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void gameNameTogglesVersusMode() {
        MainActivity activity = TestSupport.launchMain();
        // Each tap switches between the game name and "A vs B" built from the team names.
        tap(activity.gameNameView);
        assertEquals("A vs B", text(activity.gameName));
        tap(activity.gameNameView);
        assertEquals("NewGame1", text(activity.gameName));
    }

    @Test
    public void roundWinsAndCurrentRoundScores() {
        prefs("DefaultSetting").edit().putBoolean("DisplaySignalRoundScore", true).commit();
        MainActivity activity = TestSupport.launchMain();
        tap(activity.scoreViewA);
        tap(activity.scoreViewA);
        tap(activity.scoreViewB);
        assertEquals("2", text(activity.scoreA));
        // Round 1 ended 2:1, so A gets one round won and the score views start the new round at 0.
        tap(openControl(activity).nextRoundIcon);
        assertEquals("1", text(activity.roundA));
        assertEquals("0", text(activity.roundB));
        assertEquals("0", text(activity.scoreA));
        assertEquals("0", text(activity.scoreB));
        tap(activity.scoreViewB);
        assertEquals("1", text(activity.scoreB));
    }

    @Test
    public void remoteKeysDoMappedActionsOnlyWhenEnabled() throws Exception {
        String[] actions = {"LEFT_ADD", "RIGHT_MINUS", "TIMER", "TIMER_RESET", "GAME_NEXT_ROUND", "GAME_SOUND"};
        SharedPreferences.Editor keys = prefs("Setting_Bluetooth_Key").edit();
        // KEYCODE_1 to KEYCODE_6 are consecutive codes, so action i maps to KEYCODE_1 + i.
        for (int i = 0; i < actions.length; i++) keys.putInt(actions[i], KeyEvent.KEYCODE_1 + i);
        keys.commit();
        prefs("Setting_Bluetooth").edit().putBoolean("Enable", true).commit();
        prefs("DefaultSetting").edit().putString("TimerValue", "500").commit();
        MainActivity activity = TestSupport.launchMain();

        assertTrue(press(activity, KeyEvent.KEYCODE_1));
        assertEquals("1", text(activity.scoreA));
        assertTrue(press(activity, KeyEvent.KEYCODE_2));
        // RIGHT_MINUS takes one step from B, from 0 to -1.
        assertEquals("-1", text(activity.scoreB));
        assertTrue(press(activity, KeyEvent.KEYCODE_3));
        assertTrue(GameTimer.timerRunning);
        assertTrue(press(activity, KeyEvent.KEYCODE_3));
        assertFalse(GameTimer.timerRunning);
        // The executor must end before the reset key, so no late tick writes over the cleared
        // clock.
        assertTrue(GameTimer.timerExecutor.awaitTermination(1, TimeUnit.SECONDS));
        assertTrue(press(activity, KeyEvent.KEYCODE_4));
        assertEquals("00:00:00.00", text(activity.timeCode));
        assertTrue(press(activity, KeyEvent.KEYCODE_5));
        assertEquals("2", text(activity.roundView.valueText));
        assertTrue(press(activity, KeyEvent.KEYCODE_6));
        assertTrue(SoundPlayer.player.isPlaying());
        // KEYCODE_9 has no mapped action and is reported as not handled.
        assertFalse(press(activity, KeyEvent.KEYCODE_9));

        // Turning the flag off after launch stops handling at once, so it is read when a key
        // arrives.
        prefs("Setting_Bluetooth").edit().putBoolean("Enable", false).commit();
        assertFalse(press(activity, KeyEvent.KEYCODE_1));
        assertEquals("1", text(activity.scoreA));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = TestSupport.launchMain();
        // The first pass sees no toast and the first back shows the double-back toast without
        // finishing; the second back, within two seconds, finishes the activity.
        for (int i = 0; i < 2; i++) {
            assertFalse(activity.isFinishing());
            assertEquals(i == 0 ? null : activity.getString(R.string.content_double_back_click),
                    ShadowToast.getTextOfLatestToast());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            TestSupport.idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStoresClockAndGamesReloadById() throws Exception {
        TestSupport.knowSounds();
        // Built through a controller so the test can drive pause, resume and state saving itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.idle();
        tap(activity.scoreViewA);
        tap(activity.scoreViewA);
        tap(activity.scoreViewB);
        runClockAWhile(activity);
        String clock = GameTimer.elapsedString();
        String shown = text(activity.timeCode);
        // Pausing writes the clock into the stored game, checked by reading the game back by id.
        controller.pause().resume();
        GameRecord oldGame = CurrentGame.get().info;
        assertEquals(clock, GameRepository.getGame(activity, oldGame.id).info.elapsedTime);

        tap(openControl(activity).stopIcon);
        assertEquals("0", text(activity.scoreA));
        tap(activity.historyIcon);
        ShadowActivity.IntentForResult history = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, history.requestCode);
        // Answering request 3 with NewGameID loads the stopped game back, with its 2:1 score and
        // the same clock text.
        shadowOf(activity).receiveResult(history.intent, Activity.RESULT_OK,
                new Intent().putExtra("NewGameID", oldGame.id));
        TestSupport.idle();
        assertEquals(oldGame.id, CurrentGame.get().info.id);
        assertEquals("2", text(activity.scoreA));
        assertEquals("1", text(activity.scoreB));
        assertEquals(shown, text(activity.timeCode));

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // A fresh activity built from the saved bundle shows the reloaded game rather than a new
        // one.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        TestSupport.idle();
        assertEquals(oldGame.id, CurrentGame.get().info.id);
        assertEquals("2", text(restored.scoreA));
        assertEquals(shown, text(restored.timeCode));
        assertEquals("A", CurrentGame.get().teams.get(0).name);
    }

    @Test
    public void recreationKeepsTheGameAndDestroyStopsTheClock() {
        TestSupport.knowSounds();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        TestSupport.idle();
        tap(first.scoreViewA);
        String id = CurrentGame.get().info.id;
        tap(first.timeCode);

        // Recreating yields a new activity instance that keeps the game id and score.
        controller.recreate();
        TestSupport.idle();
        assertNotSame(first, controller.get());
        assertEquals(id, CurrentGame.get().info.id);
        assertEquals("1", text(controller.get().scoreA));
        // java.util.Timer throws IllegalStateException on schedule once cancelled, so this shows
        // the old instance cancelled its timer.
        assertThrows(IllegalStateException.class, () -> first.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));

        tap(controller.get().timeCode);
        assertTrue(GameTimer.timerRunning);
        // Destroying the activity shuts the clock's executor down and marks the clock stopped.
        controller.pause().stop().destroy();
        assertTrue(GameTimer.timerExecutor.isShutdown());
        assertFalse(GameTimer.timerRunning);
    }
}
