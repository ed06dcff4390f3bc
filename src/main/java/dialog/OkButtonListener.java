/*
 * Click handler attached to ConfirmDialog's okButton in onCreateView; when buttonMode 2 hides that
 * button, it cannot fire.
 */
package dialog;

import android.view.View;

public final class OkButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public OkButtonListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Reports OK through dismissWithResult, which also calls dismiss().
        dialog.dismissWithResult(ConfirmDialog.DialogResult.OK);
    }
}
