/*
 * Beep icon handler: sends code 3 to the dialog's callback, which must be a GameControlListener or
 * the cast throws ClassCastException, then dismisses the dialog.
 */
package dialog;

import android.view.View;

import app.ui.GameControlListener;

public class BeepButtonListener implements View.OnClickListener {
    public final GameControlDialog dialog;

    public BeepButtonListener(GameControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((GameControlListener) dialog.callback).handleGameControl(3);
        dialog.dismiss();
    }
}
