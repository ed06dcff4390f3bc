package com.galbelor.iscoreboard;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.history.detail.DashboardFragment;
import app.history.HistoryFragment;

/**
 * History screen: the dashboard of the game in the "GameID" extra and the saved games, one page
 * each, starting on the page that "LoadingPage" names.
 */
public class HistoryActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(this);
        navView.setSelectedItemId(getIntent().getIntExtra("LoadingPage", R.id.navigation_dashboard));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment page = new HistoryFragment();
        if (item.getItemId() == R.id.navigation_dashboard) {
            // Added as a page, so the dashboard shows without a dialog.
            page = new DashboardFragment();
            page.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commit();
        return true;
    }
}
