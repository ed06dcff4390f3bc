/*
 * Next-round icon handler: sends code 2 to the dialog's callback, which must be a
 * GameControlListener or the cast throws ClassCastException, then dismisses the dialog.
 */
package dialog;

import android.view.View;

import app.ui.GameControlListener;

public class NextRoundButtonListener implements View.OnClickListener {
    public final GameControlDialog dialog;

    public NextRoundButtonListener(GameControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((GameControlListener) dialog.callback).handleGameControl(2);
        dialog.dismiss();
    }
}
