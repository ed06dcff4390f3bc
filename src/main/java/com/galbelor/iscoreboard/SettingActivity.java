package com.galbelor.iscoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import c.b.c.g_2;
import c.k.b.m;

import app.scoreboard.CloseActivityHandler;
import app.scoreboard.data.SelectionListener;
import app.scoreboard.model.CurrentGame;

/**
 * Settings screen. Selection events and request-4 results are passed on to the fragment from
 * getCurrentFragment.
 */
public class SettingActivity extends g_2 implements SelectionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        t().x(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new CloseActivityHandler(this));

        // finish() does not end onCreate, so the lines below still run.
        if (CurrentGame.get() == null) {
            finish();
        }

        c.h.b.e_2.q(this, R.id.fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDismissed(int position) {

    }

    @Override
    public void onSelected(int indexRow, int indexColumn) {
        m currentFragment = getCurrentFragment();
        if (currentFragment instanceof SelectionListener)
            ((SelectionListener)currentFragment).onSelected(indexRow, indexColumn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4 results go to that fragment before super handles them.
        if (requestCode == 4) {
            m currentFragment = getCurrentFragment();
            currentFragment.J(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the first fragment, then that fragment's first child, so both lists must be non-empty.
     */
    public final m getCurrentFragment() {
        m fragment = (m) p().L().get(0);
        return (m) fragment.l().L().get(0);
    }
}
