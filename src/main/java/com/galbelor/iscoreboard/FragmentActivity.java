package com.galbelor.iscoreboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.vip.VipFragment;

/**
 * Shows the page whose layout the "LoadingPage" extra names; the VIP page is the one opened here.
 */
public class FragmentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && getIntent().getIntExtra("LoadingPage", 0) == R.layout.fragment_vip) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VipFragment()).commit();
        }
    }
}
