package dialog;

import android.view.KeyEvent;
import android.view.View;

import app.setting.RemoteKeyInputListener;

/**
 * Captures keys for ConfirmDialog; a set dialogTarget must be a RemoteKeyInputListener, or the
 * cast throws.
 */
public final class DialogKeyListener implements View.OnKeyListener {
    public final ConfirmDialog dialog;

    public DialogKeyListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ConfirmDialog.DialogTarget target = dialog.dialogTarget;
        boolean handled = false;
        if (target != null) {
            RemoteKeyInputListener listener = (RemoteKeyInputListener) target;
            // Back and home keys are not captured
            if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
                // Any other key becomes the binding for the listener's key, and the capture dialog
                // then gets dismiss().
                listener.owner.fragment.saveKey(listener.key, keyCode);
                listener.dialog.dismiss();
            }
            // Returns true even for back and home, so while a target is set those keys are
            // consumed here.
            handled = true;
        }
        return handled;
    }
}
