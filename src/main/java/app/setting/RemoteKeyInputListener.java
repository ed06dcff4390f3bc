/*
 * Holds the click listener, the key and the dialog for a ConfirmDialog that takes it as its
 * dialogTarget; it defines no methods of its own.
 */
package app.setting;

import dialog.ConfirmDialog;

public final class RemoteKeyInputListener implements ConfirmDialog.DialogTarget {
    public final RemoteKeyClickListener owner;
    public final String key;
    public final ConfirmDialog dialog;

    public RemoteKeyInputListener(RemoteKeyClickListener owner, String key, ConfirmDialog dialog) {
        this.owner = owner;
        this.key = key;
        this.dialog = dialog;
    }
}
