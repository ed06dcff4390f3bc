package app.scoreboard.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galbelor.iscoreboard.R;

import dialog.ConfirmDialog;

import app.common.text.util.MessageUtils;

/**
 * Opens the app's Google Play page based on the user's button click in the dialog.
 */
public final class ReviewResultHandler implements ConfirmDialog.ConfirmCallback {

    /** Holder of the activity and context. */
    public final ContextHolder host;

    /** Open GooglePlay if pressing OK. */
    private static final int OK_BUTTON = 0;

    /**
     * Handle the user's click result of the dialog.
     *
     * @param result specify result of which button was clicked (OK or cancel).
     */
    @Override
    public final void onResult(final ConfirmDialog.DialogResult result) {
        int resultInt = result.ordinal();
        switch (resultInt) {
            case OK_BUTTON:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + host.activity.getPackageName()));
                    host.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    host.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(MessageUtils
                                    .newStringBuilder("http://play.google.com/store/apps/details?id=")
                                    .append(host.activity.getPackageName())
                                    .toString())));
                }
                break;
            case 1:
                MessageUtils.showToast(host.context, R.string.review_thanks,
                        host.context, Toast.LENGTH_SHORT);
                break;
        }
    }

    /** Constructor. */
    public ReviewResultHandler(final ContextHolder host) {
        this.host = host;
    }
}
