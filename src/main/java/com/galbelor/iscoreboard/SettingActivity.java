/*
 * Hosts the settings screens in a navigation fragment, and closes immediately when no game is
 * loaded. Colour-picker results and request-code-4 activity results are passed to the fragment
 * currently shown inside the navigation host.
 */
package com.galbelor.iscoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.ui.SettingBackClickListener;
import app.model.CurrentGame;

public class SettingActivity extends AppCompatActivity implements ColorPickerDialogListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new SettingBackClickListener(this));

        if (CurrentGame.get() == null) {
            // finish does not return, so the navigation lookup below still runs.
            finish();
        }

        Navigation.findNavController(this, R.id.fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        Fragment currentFragment = getCurrentFragment();
        // Forwarded only when the visible screen implements the colour-picker listener.
        if (currentFragment instanceof ColorPickerDialogListener)
            ((ColorPickerDialogListener)currentFragment).onColorSelected(dialogId, color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            Fragment currentFragment = getCurrentFragment();
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public final Fragment getCurrentFragment() {
        // The first fragment is the navigation host, and its first child is the screen shown. An
        // empty list throws IndexOutOfBoundsException.
        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
        return fragment.getChildFragmentManager().getFragments().get(0);
    }
}
