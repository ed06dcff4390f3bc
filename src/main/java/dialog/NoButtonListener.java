/*
 * Click handler attached to ConfirmDialog's noButton in onCreateView; when buttonMode 1 hides that
 * button, it cannot fire.
 */
package dialog;

import android.view.View;

public final class NoButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public NoButtonListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Reports NO through dismissWithResult, which also calls dismiss().
        dialog.dismissWithResult(ConfirmDialog.DialogResult.NO);
    }
}
