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

import c.b.c.g_2;
import c.k.b.m;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.control.SettingItemView;

import app.scoreboard.data.GameRepository;
import dialog.ConfirmDialog;
import app.scoreboard.core.game.CurrentGame;
import app.setting.RemoteKeyClickListener;
import app.setting.RemoteKeyHighlightListener;
import app.setting.RemoteKeyResetClickListener;
import app.setting.RemoteKeySaveCallback;
import app.setting.ToggleCheckedListener;
import app.scoreboard.util.VipManager;
import setting.SettingItemView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps remote key codes to scoreboard actions. Each row's tag is its key name in
 * "Setting_Bluetooth_Key".
 */
public class SettingRemoteKeyFragment extends m {

    public Context context;
    public g_2 activity;
    public View rootView;

    public List<SettingItemView2> keyItems = new ArrayList<>();
    public static final int NO_REQUEST_CODE = 0;

    public SettingItemView enableItem;

    @Override
    public void O(Bundle savedInstanceState) {
        this.context = this.m();
        activity = (g_2) this.h();
        A0(true);
        super.O(savedInstanceState);
    }

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_setting_remote_key, container, false);
        }

        // Set action bar title
        activity.setTitle(R.string.remote);

        // The list is rebuilt on every pass, so reusing rootView never adds the same rows twice.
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

        this.enableItem.setCheckChangeListener(new ToggleCheckedListener(this));

        this.enableItem.setClickListener(new RemoteKeyResetClickListener(this));

        // A view only receives key events while it has focus. This lets the root listener see
        // presses from the remote.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        this.rootView.setOnKeyListener(new RemoteKeyHighlightListener(this));

        for (int i = 0; i < this.keyItems.size(); i++) {

            final SettingItemView2 siv = this.keyItems.get(i);
            // Each row needs a tag in the layout. A missing tag makes toString throw
            // NullPointerException.
            final String tag = siv.getTag().toString();

            if (siv instanceof SettingItemView) {
                siv.setClickListener(new RemoteKeyClickListener(this, tag));
            }
        }


        this.refreshRemoteEnabledState();


        return this.rootView;
    }

    @Override
    public boolean b0(MenuItem item) {
        if (item.getItemId() == R.id.reset) {

            ConfirmDialog dialog = new ConfirmDialog(E(R.string.remote_title_reset_key), E(R.string.remote_content_reset_key), 1, 4);
            dialog.callback = new RemoteKeySaveCallback(this);

            dialog.L0(activity.p(), "Msg");


        }
        return false;
    }

    /**
     * -1 marks an action with no key assigned. A stored code is shown without its prefix and with
     * spaces, so KEYCODE_VOLUME_UP reads "VOLUME UP".
     */
    public final void refreshKeyLabels() {
        // Get current game
        CurrentGame.load(this.context);

        this.enableItem.setCheckedState(GameRepository.isBluetoothEnabled(this.context));

        for (int i = 0; i < this.keyItems.size(); i++) {

            final SettingItemView2 siv = this.keyItems.get(i);
            final String tag = siv.getTag().toString();

            if (siv instanceof SettingItemView) {
                SettingItemView _v = (SettingItemView) siv;

                int _keyCode = this.context.getSharedPreferences("Setting_Bluetooth_Key", Context.MODE_PRIVATE).getInt(tag, -1);
                String _keyLabel =
                        _keyCode == -1 ? E(R.string.remote_not_already_defined) :
                                E(R.string.remote_key) + ": " + KeyEvent.keyCodeToString(_keyCode).replaceAll("KEYCODE_", "").replaceAll("_", " ");
                _v.setContentText(_keyLabel);
            }
        }
    }

    public final void saveKey(String keyName, int keyCode) {
        // A code already bound to any action is refused, even when it is bound to this same
        // action. -1 always passes, so an action can be cleared.
        if (GameRepository.getBluetoothKeys(this.context).containsValue(keyCode) && keyCode != -1) {
            // Find usage
            Map.Entry<String, Integer> usedKey = GameRepository.findKeyEntryByValue(this.context, keyCode);

            String usedKeyName = "'" + GameRepository.getRemoteActionLabel(this.context, (String) usedKey.getKey()) + "'";

            Toast.makeText(this.context, E(R.string.remote_aleardy_used) + " " + usedKeyName, Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor sharedPref = this.context.getSharedPreferences("Setting_Bluetooth_Key", Context.MODE_PRIVATE).edit();
            sharedPref.putInt(keyName, keyCode);
            sharedPref.apply();

            // apply updates the in-memory preferences at once, so this refresh already reads the
            // new code.
            this.refreshKeyLabels();
        }
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        Q = true;
        this.refreshKeyLabels();
    }

    @Override
    public void J(int requestCode, int resultCode, Intent data) {
        // Only request code 4 rechecks the VIP lock. Every code still reaches the superclass.
        if (requestCode == 4) {
            this.refreshRemoteEnabledState();
        }

        super.J(requestCode, resultCode, data);
    }

    /**
     * Without VIP the enable toggle is disabled and shows a lock icon and an explanation. With VIP
     * the explanation text is cleared, which hides it.
     */
    public final void refreshRemoteEnabledState() {
        if (!VipManager.vipPurchased) {
            this.enableItem.setItemEnabled(false);
            this.enableItem.iconView.setBackground(this.context.getDrawable(R.drawable.ic_baseline_lock_open_24));
            this.enableItem.setContentText(E(R.string.vip_remote_description));
        } else {
            this.enableItem.setItemEnabled(true);
            this.enableItem.iconView.setBackground(this.context.getDrawable(R.drawable.ic_baseline_remote_24));
            this.enableItem.setContentText("");
        }
    }

    @Override
    public void R(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.setting_remote_key, menu);
    }
}
