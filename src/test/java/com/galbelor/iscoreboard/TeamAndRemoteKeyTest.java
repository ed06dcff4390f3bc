/*
 * Robolectric tests for the team page and the remote key page opened from settings. openPage
 * launches the main screen, taps the gear and builds SettingActivity from the intent it started.
 * It then taps a row so settings shows a fragment page, and later lookups run through that page's
 * view. Features that need VIP are checked with VipManager.vipPurchased set before the page is
 * built, and unset. Unset, their rows show a lock and open the VIP page. backToMain finishes
 * settings and returns a cancelled result, and the tests expect the main screen to show the
 * changes after that.
 */
package com.galbelor.iscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galbelor.iscoreboard.control.SettingItemView;
import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;
import com.galbelor.iscoreboard.ui.setting.SettingTeamFragment;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.model.CurrentGame;
import app.scoreboard.data.GameRepository;
import app.scoreboard.util.VipManager;
import dialog.ConfirmDialog;

/** The team page and the remote key page, reached from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class TeamAndRemoteKeyTest {

    private MainActivity main;
    private SettingActivity settings;

    @Before
    public void setUp() {
        // The launch waits for openPage so a test can set statics such as vipPurchased before any
        // screen reads them.
        TestSupport.resetStatics();
    }

    /** Opens the settings screen from the gear icon and taps the given row there. */
    private Fragment openPage(int rowId) {
        main = TestSupport.launchMain();
        main.findViewById(R.id.iv_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        TestSupport.idle();
        // Tapping a row on the first settings page swaps the current fragment for that page, which
        // is returned below.
        settings.getCurrentFragment().getView().findViewById(rowId).performClick();
        TestSupport.idle();
        return settings.getCurrentFragment();
    }

    private SettingItemView row(int id) {
        // Rows are looked up inside the current page's view, not the whole activity.
        return settings.getCurrentFragment().getView().findViewById(id);
    }

    private ConfirmDialog dialog(String tag) {
        // Idles first so a dialog shown by the preceding click is committed before the tag lookup.
        TestSupport.idle();
        return (ConfirmDialog) settings.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void backToMain() {
        settings.finish();
        // A new intent for SettingActivity stands for the original request; the tests after this
        // expect the main screen to show updated names and colours.
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_CANCELED, null);
        TestSupport.idle();
    }

    private void assertVipPageOpened() {
        ShadowActivity.IntentForResult vip = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(FragmentActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(4, vip.requestCode);
        assertEquals(R.layout.fragment_vip, vip.intent.getIntExtra("LoadingPage", 0));
    }

    private static void assertLocked(SettingItemView item) {
        // A locked row is recognised by its icon background having been created from the lock_open
        // drawable.
        assertEquals(R.drawable.ic_baseline_lock_open_24, shadowOf(item.iconView.getBackground()).getCreatedFromResId());
    }

    private String text(SettingItemView item) {
        return item.contentView.getText().toString();
    }

    private static KeyEvent down(int keyCode) {
        // Only the action and key code are set, with no time, repeat or meta state.
        return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    }

    /** Tapping a key row opens the record dialog; pressing a key there records it. */
    private ConfirmDialog record(int rowId, int keyCode) {
        row(rowId).performClick();
        ConfirmDialog dialog = dialog("KeyListenerDialog");
        // The record dialog offers only No and waits for a key press.
        assertEquals(View.VISIBLE, dialog.noButton.getVisibility());
        assertEquals(View.GONE, dialog.okButton.getVisibility());
        assertEquals(settings.getString(R.string.remote_record_key), dialog.contentView.getText().toString());
        // The key goes to the dialog's own view, where its key listener handles it.
        dialog.getView().dispatchKeyEvent(down(keyCode));
        TestSupport.idle();
        return dialog;
    }

    // Both name rows rename their team; the new names reach "A vs B" on the main screen.
    @Test
    public void renameTeams() {
        assertTrue(openPage(R.id.si_team) instanceof SettingTeamFragment);
        String[] names = {"Lions", "Tigers"};
        int[] rows = {R.id.si_left_name, R.id.si_right_name};
        for (int i = 0; i < 2; i++) {
            row(rows[i]).performClick();
            ConfirmDialog dialog = dialog("RenameDialog");
            // Teams start named "A" and "B".
            assertEquals(i == 0 ? "A" : "B", dialog.inputField.getText().toString());
            dialog.inputField.setText(names[i]);
            dialog.okButton.performClick();
            TestSupport.idle();
            assertEquals(names[i], text(row(rows[i])));
        }
        // Reloading the game from storage shows the new name was saved, not only displayed.
        CurrentGame.load(main);
        assertEquals("Lions", CurrentGame.get().teams.get(0).name);
        backToMain();
        main.gameNameView.performClick();
        assertEquals("Lions vs Tigers", main.gameName.getText().toString());
    }

    // With VIP, the colour picker's choice is stored for team B and shown on row and main.
    @Test
    public void pickTeamColourWithVip() {
        // Set before openPage so the page is built in its paid state.
        VipManager.vipPurchased = true;
        SettingTeamFragment page = (SettingTeamFragment) openPage(R.id.si_team);
        SettingItemView colourRow = row(R.id.si_right_color);
        assertEquals(View.GONE, colourRow.contentView.getVisibility());
        colourRow.performClick();
        TestSupport.idle();
        ColorPickerDialog picker = (ColorPickerDialog) settings.getSupportFragmentManager()
                .findFragmentByTag("color-picker-dialog");
        assertNotNull(picker);
        // The picker carries team B's id as an int, so its result is saved for team B.
        assertEquals(Integer.parseInt(page.teamB.id), picker.getArguments().getInt("id"));
        AlertDialog alert = (AlertDialog) picker.getDialog();
        GridView grid = alert.findViewById(R.id.gridView);
        // Index 4 is the fifth swatch; its panel is clicked, then the positive button confirms it.
        int colour = (Integer) grid.getAdapter().getItem(4);
        grid.getChildAt(4).findViewById(R.id.cpv_color_panel_view).performClick();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        // The colour is saved as a decimal string under TeamBColor.
        assertEquals(String.valueOf(colour), main.getSharedPreferences("Setting_TeamColor", Context.MODE_PRIVATE)
                .getString("TeamBColor", null));
        assertEquals(colour, ((ColorDrawable) row(R.id.si_right_color).colorView.getBackground()).getColor());
        backToMain();
        assertEquals(colour, ((ColorDrawable) main.scoreViewB.getBackground()).getColor());
        // Team A keeps its own colour.
        assertNotEquals(colour, ((ColorDrawable) main.scoreViewA.getBackground()).getColor());
    }

    // Unpaid, the colour row shows the lock text and opens the VIP page.
    @Test
    public void teamColourWithoutVipOpensVipPage() {
        openPage(R.id.si_team);
        SettingItemView colourRow = row(R.id.si_left_color);
        assertEquals(settings.getString(R.string.vip_description), text(colourRow));
        assertLocked(colourRow);
        // Unpaid, the row still shows team A's default colour.
        assertEquals(main.getColor(R.color.team_a), ((ColorDrawable) colourRow.colorView.getBackground()).getColor());
        colourRow.performClick();
        TestSupport.idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("color-picker-dialog"));
        // The tap opens the VIP page in place of the colour picker.
        assertVipPageOpened();
    }

    // With VIP: enable, record a key, and the main screen obeys it.
    @Test
    public void recordKeyAndUseItOnMain() {
        VipManager.vipPurchased = true;
        assertTrue(openPage(R.id.si_remote) instanceof SettingRemoteKeyFragment);
        SettingRemoteKeyFragment page = (SettingRemoteKeyFragment) settings.getCurrentFragment();
        // Eight key rows, each showing the not-defined text until a key is recorded.
        assertEquals(8, page.keyItems.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(settings.getString(R.string.remote_not_already_defined),
                    text((SettingItemView) page.keyItems.get(i)));
        }
        SettingItemView enable = row(R.id.si_rk_enable);
        enable.performClick();
        assertTrue(enable.isCheckedValue());
        assertTrue(GameRepository.isBluetoothEnabled(main));
        // With VIP, enabling stores the flag and starts no VIP page.
        assertNull(shadowOf(settings).getNextStartedActivityForResult());

        ConfirmDialog dialog = record(R.id.si_rk_left_add, KeyEvent.KEYCODE_VOLUME_UP);
        // A free key closes the dialog at once.
        assertFalse(dialog.isAdded());
        // Saved under the action name LEFT_ADD; -1 is the default and would mean no key was
        // stored.
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, main.getSharedPreferences("Setting_Bluetooth_Key",
                Context.MODE_PRIVATE).getInt("LEFT_ADD", -1));
        // The label is the key's name as the platform gives it, without its prefix.
        String name = KeyEvent.keyCodeToString(KeyEvent.KEYCODE_VOLUME_UP).replace("KEYCODE_", "").replace('_', ' ');
        assertEquals(settings.getString(R.string.remote_key) + ": " + name, text(row(R.id.si_rk_left_add)));

        backToMain();
        main.dispatchKeyEvent(down(KeyEvent.KEYCODE_VOLUME_UP));
        TestSupport.idle();
        // With the remote enabled, the mapped key adds one to team A, from 0 to 1.
        assertEquals("1", main.scoreA.getText().toString());
    }

    // The record dialog ignores back, refuses a key used by another action, and No clears a key.
    @Test
    public void recordDialogRefusesUsedKeyAndNoClears() throws InterruptedException {
        openPage(R.id.si_remote);
        // A is bound to LEFT_ADD first, so a later attempt to use it for another action clashes.
        record(R.id.si_rk_left_add, KeyEvent.KEYCODE_A);

        ConfirmDialog dialog = record(R.id.si_rk_game_sound, KeyEvent.KEYCODE_BACK);
        // BACK is not recorded and does not close the dialog.
        assertTrue(dialog.isAdded());
        dialog.getView().dispatchKeyEvent(down(KeyEvent.KEYCODE_A));
        TestSupport.idle();
        String used = settings.getString(R.string.remote_aleardy_used) + " '"
                + GameRepository.getRemoteActionLabel(main, "LEFT_ADD") + "'";
        // The refusal toast names the action that already holds the key, by its label.
        assertEquals(used, ShadowToast.getTextOfLatestToast());
        assertEquals(settings.getString(R.string.remote_not_already_defined), text(row(R.id.si_rk_game_sound)));

        Thread.sleep(500); // a row drops a second tap within 500 ms
        row(R.id.si_rk_left_add).performClick();
        // No on a row that already has a key clears that key.
        dialog("KeyListenerDialog").noButton.performClick();
        TestSupport.idle();
        assertEquals(settings.getString(R.string.remote_not_already_defined), text(row(R.id.si_rk_left_add)));
        // The key code is gone from storage, not just from the row's label.
        assertFalse(GameRepository.hasKeyValue(main, KeyEvent.KEYCODE_A));
    }

    // With the page focused a mapped key flashes its row; an unmapped key passes on.
    @Test
    public void mappedKeyFlashesItsRow() {
        openPage(R.id.si_remote);
        record(R.id.si_rk_right_minus, KeyEvent.KEYCODE_B);
        View root = settings.getCurrentFragment().getView();
        // After the dialog closes, focus returns to the page root, so key events reach the page.
        assertTrue(root.hasFocus());
        // Frames then follow the looper's clock, so the flash can be seen halfway through.
        ShadowChoreographer.setPaused(true);
        // A mapped key is consumed, which the true result shows.
        assertTrue(root.dispatchKeyEvent(down(KeyEvent.KEYCODE_B)));
        flashFor(260);
        // 260 ms in, the row shows a non-zero flash colour.
        assertNotEquals(0, ((ColorDrawable) row(R.id.si_rk_right_minus).getBackground()).getColor());
        flashFor(500);
        // After 760 ms in all, the flash has ended and the colour is back to 0, which is fully
        // transparent.
        assertEquals(0, ((ColorDrawable) row(R.id.si_rk_right_minus).getBackground()).getColor());
        // Other rows get no background at all.
        assertNull(row(R.id.si_rk_left_add).getBackground());
        // An unmapped key is not consumed, so it passes on.
        assertFalse(root.dispatchKeyEvent(down(KeyEvent.KEYCODE_C)));
    }

    /** Runs the frames of the given time one by one. */
    private static void flashFor(int millis) {
        // Steps in 20 ms frames, rounding up: 260 gives 13 steps and 500 gives 25.
        for (int t = 0; t < millis; t += 20) TestSupport.idleFor(20);
    }

    // Menu reset asks first; OK clears every key.
    @Test
    public void menuResetClearsAllKeys() {
        openPage(R.id.si_remote);
        record(R.id.si_rk_left_add, KeyEvent.KEYCODE_A);
        record(R.id.si_rk_timer_pause, KeyEvent.KEYCODE_B);
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.reset, 0);
        // Reset asks first in a dialog tagged "Msg".
        ConfirmDialog confirm = dialog("Msg");
        assertEquals(settings.getString(R.string.remote_content_reset_key), confirm.contentView.getText().toString());
        confirm.okButton.performClick();
        TestSupport.idle();
        assertEquals(settings.getString(R.string.remote_not_already_defined), text(row(R.id.si_rk_left_add)));
        assertEquals(settings.getString(R.string.remote_not_already_defined), text(row(R.id.si_rk_timer_pause)));
        // Storage no longer holds the cleared key codes.
        assertFalse(GameRepository.hasKeyValue(main, KeyEvent.KEYCODE_B));
        assertEquals(settings.getString(R.string.toast_setting_success), ShadowToast.getTextOfLatestToast());
    }

    // Unpaid: the enable switch is locked, stores false and opens the VIP page; keys do nothing.
    @Test
    public void enableSwitchWithoutVip() {
        openPage(R.id.si_remote);
        SettingItemView enable = row(R.id.si_rk_enable);
        // Unpaid, the enable box itself is disabled and the row shows the remote VIP text.
        assertFalse(enable.checkBox.isEnabled());
        assertEquals(settings.getString(R.string.vip_remote_description), text(enable));
        assertLocked(enable);
        // Keys can still be recorded without VIP.
        record(R.id.si_rk_left_add, KeyEvent.KEYCODE_A);
        enable.performClick();
        assertFalse(enable.isCheckedValue());
        assertFalse(GameRepository.isBluetoothEnabled(main));
        // Enabling stores false and opens the VIP page instead.
        assertVipPageOpened();
        backToMain();
        main.dispatchKeyEvent(down(KeyEvent.KEYCODE_A));
        // Key A is mapped but the remote is off, so team A's score stays at 0.
        assertEquals("0", main.scoreA.getText().toString());
    }
}
