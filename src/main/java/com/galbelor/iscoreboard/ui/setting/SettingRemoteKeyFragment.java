/*
 * The screen for mapping remote-control key codes to scoreboard actions. onCreateView collects
 * eight action rows into keyItems. Each row's tag is its key in the "Setting_Bluetooth_Key"
 * preferences, where the mapped key code is stored, or -1 when the action is unset.
 * refreshKeyLabels rebuilds each row's label from those preferences and syncs the enable toggle.
 * saveKey writes a code only if no action already uses it. refreshRemoteEnabledState locks or
 * unlocks the enable row by VIP status, and the reset menu item asks for confirmation through a
 * dialog whose result goes to RemoteKeySaveCallback.
 */
package com.galbelor.iscoreboard.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.control.SettingItemView;

import app.scoreboard.data.GameRepository;
import dialog.ConfirmDialog;
import app.model.CurrentGame;
import app.setting.RemoteKeyClickListener;
import app.setting.RemoteKeyHighlightListener;
import app.setting.RemoteKeyResetClickListener;
import app.setting.RemoteKeySaveCallback;
import app.setting.ToggleCheckedListener;
import app.scoreboard.util.VipManager;
import setting.BaseSettingItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingRemoteKeyFragment extends Fragment {

    public Context context;
    public AppCompatActivity activity;
    public View rootView;

    /**
     * The order of this list sets the order in which rows are labelled and wired.
     */
    public List<BaseSettingItemView> keyItems = new ArrayList<>();
    public static final int NO_REQUEST_CODE = 0;

    public SettingItemView enableItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.context = this.getContext();
        activity = (AppCompatActivity) this.getActivity();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_setting_remote_key, container, false);
        }

        // Set action bar title
        activity.setTitle(R.string.remote);

        // Rebuilt on every view creation, because rootView is reused; without this the same eight
        // rows would be added again each time.
        this.keyItems = new ArrayList<>();

        this.enableItem = this.rootView.findViewById(R.id.si_rk_enable);

        SettingItemView leftAddItem = this.rootView.findViewById(R.id.si_rk_left_add);
        SettingItemView leftMinusItem = this.rootView.findViewById(R.id.si_rk_left_minus);

        SettingItemView rightAddItem = this.rootView.findViewById(R.id.si_rk_right_add);
        SettingItemView rightMinusItem = this.rootView.findViewById(R.id.si_rk_right_minus);

        SettingItemView timeStartItem = this.rootView.findViewById(R.id.si_rk_time_start);
        SettingItemView timerPauseItem = this.rootView.findViewById(R.id.si_rk_timer_pause);

        SettingItemView gameNextRoundItem = this.rootView.findViewById(R.id.si_rk_game_next_round);
        SettingItemView gameSoundItem = this.rootView.findViewById(R.id.si_rk_game_sound);

        this.keyItems.add(leftAddItem);
        this.keyItems.add(leftMinusItem);

        this.keyItems.add(rightAddItem);
        this.keyItems.add(rightMinusItem);

        this.keyItems.add(timeStartItem);
        this.keyItems.add(timerPauseItem);

        this.keyItems.add(gameNextRoundItem);

        this.keyItems.add(gameSoundItem);

        this.refreshKeyLabels();

        // The enable row gets both a check-change listener and a click listener.
        this.enableItem.setCheckChangeListener(new ToggleCheckedListener(this));

        this.enableItem.setClickListener(new RemoteKeyResetClickListener(this));

        // The root must be focusable in touch mode and hold focus to receive key events through
        // its OnKeyListener.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        this.rootView.setOnKeyListener(new RemoteKeyHighlightListener(this));

        for (int i = 0; i < this.keyItems.size(); i++) {

            final BaseSettingItemView siv = this.keyItems.get(i);
            // Each row needs a tag in the layout; a missing tag makes toString throw
            // NullPointerException. The tag also serves as the preference key.
            final String tag = siv.getTag().toString();

            // Only SettingItemView rows get a key-capture listener, which is bound to that row's
            // tag.
            if (siv instanceof SettingItemView) {
                siv.setClickListener(new RemoteKeyClickListener(this, tag));
            }
        }


        // Applied last, so the VIP state overrides the enable row's icon and content text.
        this.refreshRemoteEnabledState();


        return this.rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reset) {

            // Reset needs confirmation; the dialog's result goes to RemoteKeySaveCallback, which
            // holds this fragment.
            ConfirmDialog dialog = new ConfirmDialog(getString(R.string.remote_title_reset_key), getString(R.string.remote_content_reset_key), 1, 4);
            dialog.resultListener = new RemoteKeySaveCallback(this);

            dialog.show(activity.getSupportFragmentManager(), "Msg");


        }
        // Returning false lets other handlers also see the menu selection.
        return false;
    }

    public final void refreshKeyLabels() {
        // Get current game
        CurrentGame.load(this.context);

        // Once ToggleCheckedListener is attached, this fires it only if the stored Bluetooth flag
        // differs from the box.
        this.enableItem.setCheckedState(GameRepository.isBluetoothEnabled(this.context));

        for (int i = 0; i < this.keyItems.size(); i++) {

            final BaseSettingItemView siv = this.keyItems.get(i);
            final String tag = siv.getTag().toString();

            if (siv instanceof SettingItemView) {
                SettingItemView keyItem = (SettingItemView) siv;

                // -1 is the default and means no key has been saved for this action.
                int keyCode = this.context.getSharedPreferences("Setting_Bluetooth_Key", Context.MODE_PRIVATE).getInt(tag, -1);
                String keyLabel =
                        keyCode == -1 ? getString(R.string.remote_not_already_defined) :
                                getString(R.string.remote_key) + ": " + KeyEvent.keyCodeToString(keyCode).replaceAll("KEYCODE_", "").replaceAll("_", " ");
                // A saved code 19 is turned by keyCodeToString into "KEYCODE_DPAD_UP", which is
                // shown as "DPAD UP" after the remote_key prefix.
                keyItem.setContentText(keyLabel);
            }
        }
    }

    public final void saveKey(String keyName, int keyCode) {
        // A code already stored under any action, including this one, is refused with a toast
        // naming the action that holds it. -1 skips the check and is always stored, and its label
        // then reads as not defined.
        if (GameRepository.getBluetoothKeys(this.context).containsValue(keyCode) && keyCode != -1) {
            // Find usage
            Map.Entry<String, ?> usedKey = GameRepository.findKeyEntryByValue(this.context, keyCode);

            // The key found in preferences is an action tag, which is turned into its readable
            // action label.
            String usedKeyName = "'" + GameRepository.getRemoteActionLabel(this.context, (String) usedKey.getKey()) + "'";

            Toast.makeText(this.context, getString(R.string.remote_aleardy_used) + " " + usedKeyName, Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor sharedPref = this.context.getSharedPreferences("Setting_Bluetooth_Key", Context.MODE_PRIVATE).edit();
            // keyName is the row tag, so the write matches what refreshKeyLabels reads.
            sharedPref.putInt(keyName, keyCode);
            sharedPref.apply();

            // Labels are refreshed only after a successful save; a refused key leaves them
            // unchanged.
            this.refreshKeyLabels();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs again once the activity exists, and the enable toggle's listener is attached
        // by now.
        this.refreshKeyLabels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4 refreshes only the VIP lock state, not the key labels.
        if (requestCode == 4) {
            this.refreshRemoteEnabledState();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void refreshRemoteEnabledState() {
        // Without VIP, only the checkbox is disabled, and the row shows a lock icon and the VIP
        // description. Its click listener stays attached.
        if (!VipManager.vipPurchased) {
            this.enableItem.setItemEnabled(false);
            this.enableItem.iconView.setBackground(this.context.getDrawable(R.drawable.ic_baseline_lock_open_24));
            this.enableItem.setContentText(getString(R.string.vip_remote_description));
        } else {
            this.enableItem.setItemEnabled(true);
            this.enableItem.iconView.setBackground(this.context.getDrawable(R.drawable.ic_baseline_remote_24));
            // An empty string hides the content line through setContentText.
            this.enableItem.setContentText("");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.setting_remote_key, menu);
    }
}
