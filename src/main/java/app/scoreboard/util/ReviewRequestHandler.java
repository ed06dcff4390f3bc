package app.scoreboard.util;

import android.widget.Toast;

import com.galbelor.iscoreboard.R;

import dialog.ConfirmDialog;

import app.common.text.util.MessageUtils;

/**
 * Shows a confirm dialog for going to Google Play when the review request is confirmed.
 */
public final class ReviewRequestHandler implements ConfirmDialog.ConfirmCallback {

    /** Holder of the activity and context. */
    public final ContextHolder host;

    /** Open GooglePlay if pressing OK. */
    private static final int OK_BUTTON = 0;

    /**
     * Handle the button's click result.
     *
     * @param result specify result of which button was clicked (OK or cancel).
     */
    @Override
    public final void onResult(final ConfirmDialog.DialogResult result) {
        int resultInt = result.ordinal();
        switch (resultInt) {
            case OK_BUTTON:
                ConfirmDialog dialog = new ConfirmDialog(host.context
                        .getString(R.string.title_review),
                        host.context.getString(R.string.review_title_go_to_googleplay),
                        1, 4);
                dialog.resultListener = new ReviewResultHandler(host);
                dialog.show(host.activity.getSupportFragmentManager(), "MessageDialogFragment_OK");
                break;
            case 1:
                MessageUtils.showToast(host.context, R.string.review_thanks,
                        host.context, Toast.LENGTH_SHORT);
                break;
        }
    }

    /** Constructor. */
    public ReviewRequestHandler(final ContextHolder host) {
        this.host = host;
    }
}
