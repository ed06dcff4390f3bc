/*
 * Shows a review prompt from the settings page and records in shared preferences that it was
 * opened there. The dialog's answer goes to ReviewRequestHandler, which receives the fragment's
 * context and activity bundled in a ContextHolder.
 */
package app.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import dialog.ConfirmDialog;
import app.scoreboard.util.ContextHolder;
import app.scoreboard.util.ReviewRequestHandler;

public class ReviewPromptClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public ReviewPromptClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        ContextHolder contextHolder = new ContextHolder(fragment.context, fragment.activity);

        // Show review dialog
        String title = fragment.context.getString(R.string.title_review);
        String content = fragment.context.getString(R.string.content_review);
        ConfirmDialog dialog = new ConfirmDialog(title, content, 1, 4);
        // Here the result listener is attached before show, unlike in the rename and countdown
        // dialogs.
        dialog.resultListener = new ReviewRequestHandler(contextHolder);
        dialog.show(fragment.activity.getSupportFragmentManager(), "MessageDialogFragment");

        // Store that the review has been initiated from setting page
        Context context = fragment.context;
        // The flag is written on every tap, whatever the dialog's answer turns out to be. apply
        // saves it asynchronously, so the click does not block.
        SharedPreferences prefs = context.getSharedPreferences("Setting_Review", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ReviewStatus", true);
        editor.apply();
    }
}
