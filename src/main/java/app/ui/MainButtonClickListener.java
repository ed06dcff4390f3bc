/*
 * Click handler that calls the activity's toggleTimer directly; unlike EventClickListener it logs
 * no analytics event.
 */
package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleTimer();
    }
}
