/*
 * Robolectric tests that drive the settings screen the way a user would and check what each row
 * saves. Each test starts from reset statics and a main screen launched through TestSupport.
 * openSettings taps the gear, takes the intent it started and builds SettingActivity from it.
 * Tests then tap rows and dialogs and check three things: the GameRecord read back from
 * GameRepository, the SharedPreferences files and the row texts. The main screen sees a change
 * only after backToMain closes settings and passes RESULT_OK back to it. Several rows drop a
 * second tap within 500 ms, so repeated taps go through tapAgain or a sleep.
 */
package com.galbelor.iscoreboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galbelor.iscoreboard.control.SettingItemView;

import app.model.CurrentGame;
import app.model.GameRecord;
import app.scoreboard.data.GameRepository;
import app.scoreboard.util.GameTimer;
import dialog.ConfirmDialog;
import dialog.GameControlDialog;
import dialog.SliderDialog;
import dialog.TimePickerDialog;

/** The settings screen opened from the main screen's gear icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SettingActivityTest {

    private MainActivity main;
    /**
     * Kept from openSettings so backToMain can answer the same request and so a test can build the
     * screen a second time from it.
     */
    private Intent settingIntent;
    private SettingActivity settings;

    @Before
    public void setUp() {
        // Tests here set statics such as CurrentGame.currentGame, so they are cleared before the
        // launch or they would carry into the next test.
        TestSupport.resetStatics();
        main = TestSupport.launchMain();
    }

    /** Taps the gear and builds the settings screen from the intent it started. */
    private void openSettings() {
        main.settingIcon.performClick();
        TestSupport.idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The gear starts settings for a result with request code 256, and the main screen's
        // result handling is keyed to that request.
        assertEquals(256, started.requestCode);
        settingIntent = started.intent;
        // The same start also sits in the plain started-activity queue, so it is drained here and
        // later getNextStartedActivity checks on the main screen do not see it.
        shadowOf(main).getNextStartedActivity();
        // setup() takes the activity through create, start, resume and visible, so rows are laid
        // out and can be clicked.
        settings = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        TestSupport.idle();
    }

    /** Leaves settings by the toolbar's back arrow and hands the result to the main screen. */
    private void backToMain() {
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The back arrow is matched by type rather than id, and every ImageButton child of the
        // toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        TestSupport.idle();
        // The arrow must finish the activity, because Robolectric passes on no result unless
        // receiveResult is called.
        assertTrue(settings.isFinishing());
        // Robolectric does not deliver results by itself, so this hands RESULT_OK for the original
        // intent to the main screen's result handling, where changed settings take effect.
        shadowOf(main).receiveResult(settingIntent, Activity.RESULT_OK, null);
        TestSupport.idle();
    }

    private SettingItemView row(int id) {
        return settings.findViewById(id);
    }

    private void tap(View view) {
        view.performClick();
        TestSupport.idle();
    }

    /** Taps a row a second time, past the 500 ms that its listener ignores. */
    private void tapAgain(View view) throws InterruptedException {
        // 510 ms is just past the 500 ms window, leaving 10 ms of margin.
        Thread.sleep(510);
        tap(view);
    }

    private String content(int id) {
        return row(id).contentView.getText().toString();
    }

    private ConfirmDialog confirm(String tag) {
        return (ConfirmDialog) settings.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private GameRecord stored() {
        // The game is read back from the repository by the current id, so assertions check what
        // was saved and not only what a row shows.
        return GameRepository.getGame(settings, CurrentGame.get().info.id).info;
    }

    private SharedPreferences prefs(String name) {
        return settings.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if none matches, and is used to find bottom sheet items by title.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a time in the latest time picker and presses its OK button. */
    private static void pickTime(int hour, int minute, int second) {
        // The cast throws if the latest dialog is not a time picker, so the row tap must have
        // opened one just before.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting a NumberPicker's value from code fires no change listener, so the result depends
        // on the OK handler reading the pickers' current values.
        picker.hourPicker.setValue(hour);
        picker.minutePicker.setValue(minute);
        picker.secondPicker.setValue(second);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /** Taps the clock row and the bottom sheet's item with this title. */
    private void clockMenu(String title) {
        tap(row(R.id.si_time_edit));
        // The clock row opens a bottom sheet, and its items are looked up in the sheet window's
        // decor view by their visible title.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), title));
    }

    @Test
    public void gearOpensSettingsWithRows() {
        openSettings();
        assertTrue(row(R.id.si_game_name).isShown());
        assertEquals(main.gameName.getText().toString(), content(R.id.si_game_name));
        assertEquals("1", content(R.id.si_score_step));
        // The countdown time row stays hidden while countdown is off, as on a fresh game.
        assertEquals(View.GONE, row(R.id.si_time_countdown_time).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.si_vip).getVisibility());
        // Hidden on a fresh launch, and job19 shows it appearing after five saved games.
        assertEquals(View.GONE, row(R.id.si_review).getVisibility());

        // Reopened with no game in memory, as after the process was ended, it just closes.
        CurrentGame.currentGame = null;
        // Built again from the kept intent, the screen finishes during setup instead of showing
        // rows for a missing game.
        assertTrue(Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get().isFinishing());
    }

    @Test
    public void job11_renameGame() throws InterruptedException {
        openSettings();
        String oldName = content(R.id.si_game_name);
        // A second tap within 500 ms opens no second dialog.
        row(R.id.si_game_name).performClick();
        tap(row(R.id.si_game_name));
        // Two fragments are present, the settings page and one RenameDialog, which proves the
        // first tap's dialog was not followed by another.
        assertEquals(2, settings.getSupportFragmentManager().getFragments().size());
        ConfirmDialog dialog = confirm("RenameDialog");
        // The dialog opens prefilled with the current name.
        assertEquals(oldName, dialog.inputField.getText().toString());
        dialog.inputField.setText("Final");
        tap(dialog.okButton);
        assertEquals("Final", stored().name);
        assertEquals("Final", content(R.id.si_game_name));

        tapAgain(row(R.id.si_game_name));
        dialog = confirm("RenameDialog");
        dialog.inputField.setText("Other");
        // No discards the typed text, so both the stored name and the row keep "Final".
        tap(dialog.noButton);
        assertEquals("Final", stored().name);
        assertEquals("Final", content(R.id.si_game_name));
    }

    @Test
    public void job12_scoreStep() {
        openSettings();
        tap(row(R.id.si_score_step));
        SliderDialog dialog = (SliderDialog) ShadowDialog.getLatestDialog();
        // The step slider ranges from 1 to 50.
        assertEquals(1, dialog.picker.getMinValue());
        assertEquals(50, dialog.picker.getMaxValue());
        dialog.picker.setValue(5);
        // setValue fires no listener, so the change from 1 to 5 is passed to the dialog by hand
        // before OK stores it.
        dialog.onValueChange(dialog.picker, 1, 5);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The step is kept on the record as a string.
        assertEquals("5", stored().step);
        assertEquals("5", content(R.id.si_score_step));

        backToMain();
        tap(main.scoreViewA);
        // One tap on team A adds the new step, taking the score from 0 to 5.
        assertEquals("5", main.scoreA.getText().toString());
    }

    @Test
    public void job13_halfGame() {
        openSettings();
        tap(row(R.id.si_half_game));
        // The row tap alone toggles and saves the flag, with no dialog.
        assertTrue(stored().halfGame);
        backToMain();
        assertEquals(View.VISIBLE, main.roundView.upDownLayout.getVisibility());
        // Half game shows the round view's up and down arrows on the main screen.
        assertEquals(View.VISIBLE, main.roundView.upArrow.getVisibility());
    }

    @Test
    public void job14_displayWinsPerRound() {
        openSettings();
        tap(row(R.id.si_display_wins_per_round));
        assertTrue(stored().displayRoundScore);
        backToMain();
        assertEquals(View.VISIBLE, main.roundA.getVisibility());
        // The per-round wins column appears, with team B starting at 0.
        assertEquals("0", main.roundB.getText().toString());
    }

    @Test
    public void job15_clockEditAndReset() throws InterruptedException {
        openSettings();
        clockMenu(settings.getString(R.string.title_edit_timer));
        pickTime(0, 2, 3);
        // 0 h 2 min 3 s is 123 s, which is 12300 in hundredths of a second; the record stores the
        // same value as text.
        assertEquals(12300, GameTimer.elapsedCentis);
        assertEquals("12300", stored().elapsedTime);
        assertEquals("00:02:03", content(R.id.si_time_edit));
        // The main screen's time code may carry more after the seconds, so only its start is
        // compared.
        assertTrue(main.timeCode.getText().toString().startsWith("00:02:03"));

        // The clock row was tapped within the last 500 ms, so the test waits before opening the
        // sheet again.
        Thread.sleep(510);
        clockMenu(settings.getString(R.string.title_dialog_reset));
        assertEquals(0, GameTimer.elapsedCentis);
        assertEquals("0", stored().elapsedTime);
        assertEquals("00:00:00", content(R.id.si_time_edit));
    }

    @Test
    public void job16_countdown() throws InterruptedException {
        openSettings();
        tap(row(R.id.si_time_countdown));
        assertTrue(stored().timeCountdown);
        // Turning countdown on shows the row for its start time.
        assertEquals(View.VISIBLE, row(R.id.si_time_countdown_time).getVisibility());

        tap(row(R.id.si_time_countdown_time));
        pickTime(0, 5, 0);
        assertEquals("30000", stored().countdownValue);
        // 5 min is 300 s, or 30000 hundredths; setting the countdown also moves the clock to that
        // value.
        assertEquals(30000, GameTimer.elapsedCentis);
        assertEquals("00:05:00", content(R.id.si_time_countdown_time));

        tapAgain(row(R.id.si_time_countdown_time));
        // Reopening the picker loads the saved value, so minutes read 5.
        assertEquals(5, ((TimePickerDialog) ShadowDialog.getLatestDialog()).minutePicker.getValue());

        tap(row(R.id.si_time_countdown));
        assertFalse(stored().timeCountdown);
        // Turning countdown off hides its time row again.
        assertEquals(View.GONE, row(R.id.si_time_countdown_time).getVisibility());
    }

    @Test
    public void job17_styleAndSoundSwitches() {
        openSettings();
        tap(row(R.id.si_style_unity_history_color));
        tap(row(R.id.si_sound_game_end));
        // The box itself takes a tap as well as its row.
        tap(row(R.id.si_sound_round_end).checkBox);
        // The switch rows write straight to their own preference files, Setting_Style and
        // Setting_Sound, rather than to the game record.
        assertTrue(prefs("Setting_Style").getBoolean("UnityHistoryColor", false));
        assertTrue(prefs("Setting_Sound").getBoolean("End", false));
        assertTrue(prefs("Setting_Sound").getBoolean("RoundEnd", false));

        backToMain();
        // A fresh SettingActivity reads the switches back from those files.
        openSettings();
        assertTrue(row(R.id.si_style_unity_history_color).isCheckedValue());
        assertTrue(row(R.id.si_sound_game_end).isCheckedValue());
        assertTrue(row(R.id.si_sound_round_end).isCheckedValue());
    }

    @Test
    public void job18_setAsDefault() {
        openSettings();
        String name = content(R.id.si_game_name);
        tap(row(R.id.si_half_game));
        tap(row(R.id.si_display_wins_per_round));
        tap(row(R.id.si_time_countdown));
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // Runs the set_as_default menu action directly, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(R.id.set_as_default, 0);
        TestSupport.idle();
        // The current game's options are saved under DefaultSetting for later games.
        assertTrue(prefs("DefaultSetting").getBoolean("HalfGame", false));

        backToMain();
        String oldId = CurrentGame.get().info.id;
        tap(main.gameControlIcon);
        GameControlDialog control = (GameControlDialog) main.getSupportFragmentManager().findFragmentByTag("tag");
        // Stop in the game control dialog ends the game and makes a new one with a new id, built
        // from the saved defaults and the same name.
        tap(control.stopIcon);
        GameRecord next = CurrentGame.get().info;
        assertNotEquals(oldId, next.id);
        assertEquals(name, next.name);
        assertTrue(next.halfGame);
        assertTrue(next.displayRoundScore);
        assertTrue(next.timeCountdown);
    }

    /** Four stops in the game control dialog: five saved games with the launch's own. */
    private void fiveGames() {
        for (int i = 0; i < 4; i++) {
            tap(main.gameControlIcon);
            // The game control dialog is registered under the tag "tag".
            tap(((GameControlDialog) main.getSupportFragmentManager().findFragmentByTag("tag")).stopIcon);
        }
    }

    @Test
    public void job19_reviewOpensStore() throws InterruptedException {
        fiveGames();
        openSettings();
        // With five saved games the review row is shown.
        assertEquals(View.VISIBLE, row(R.id.si_review).getVisibility());
        tap(row(R.id.si_review));
        // The flag is written on the tap itself, before either dialog is answered.
        assertTrue(prefs("Setting_Review").getBoolean("ReviewStatus", false));
        tap(confirm("MessageDialogFragment").okButton);
        // Review asks twice, and the second dialog's tag adds "_OK" to the first's.
        tap(confirm("MessageDialogFragment_OK").okButton);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // With no resolver check, the first try is the market URI and it starts at once.
        assertEquals("market://details?id=com.galbelor.iscoreboard", store.getDataString());

        // Without a store app the web page opens instead.
        shadowOf(settings.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.galbelor.iscoreboard"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, browser);
        tapAgain(row(R.id.si_review));
        tap(confirm("MessageDialogFragment").okButton);
        tap(confirm("MessageDialogFragment_OK").okButton);
        assertEquals(web.getData(), shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void job19_reviewNoThanks() throws InterruptedException {
        fiveGames();
        openSettings();
        String thanks = settings.getString(R.string.review_thanks);
        tap(row(R.id.si_review));
        tap(confirm("MessageDialogFragment").noButton);
        // No in the first dialog shows the thanks toast and starts nothing.
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Cleared so the next assertion sees only the toast from the second path.
        ShadowToast.reset();
        tapAgain(row(R.id.si_review));
        tap(confirm("MessageDialogFragment").okButton);
        // OK then No in the second dialog ends the same way, with a toast and no store.
        tap(confirm("MessageDialogFragment_OK").noButton);
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void job20_vipRow() {
        openSettings();
        tap(row(R.id.si_vip));
        ShadowActivity.IntentForResult vip = shadowOf(settings).getNextStartedActivityForResult();
        // The VIP row opens FragmentActivity for result code 4, and its LoadingPage extra names
        // the VIP layout.
        assertEquals(4, vip.requestCode);
        assertEquals(FragmentActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(R.layout.fragment_vip, vip.intent.getIntExtra("LoadingPage", 0));

        // Changed while the VIP page was up: the rows show it once the page returns.
        prefs("Setting_Sound").edit().putBoolean("End", true).commit();
        // Even a cancelled result makes settings refresh its rows from storage.
        shadowOf(settings).receiveResult(vip.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertTrue(row(R.id.si_sound_game_end).isCheckedValue());
        // Nothing was bought, so the VIP row stays visible.
        assertEquals(View.VISIBLE, row(R.id.si_vip).getVisibility());
    }
}
