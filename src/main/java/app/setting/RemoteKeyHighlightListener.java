/*
 * Flashes the settings row whose tag matches the name stored for a pressed remote key.
 * GameRepository maps key codes to named entries, and the first row in fragment.keyItems whose tag
 * equals that name gets a background color animation.
 */
package app.setting;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;

import animation.BackgroundColorUpdater;
import setting.BaseSettingItemView;
import app.scoreboard.data.GameRepository;

/**
 * Highlights the setting item bound to the pressed remote key.
 */
public final class RemoteKeyHighlightListener implements View.OnKeyListener {
    public final SettingRemoteKeyFragment fragment;

    public RemoteKeyHighlightListener(SettingRemoteKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Keys with no stored mapping return false, so the view handles them normally. Mapped keys
        // return true and are consumed even when no row matches.
        if (GameRepository.hasKeyValue(fragment.context, keyCode)) {
            String keyName = (String) GameRepository.findKeyEntryByValue(fragment.context, keyCode).getKey(); // Get the key's name

            // Find and highlight items with the same key name
            for (int i = 0; i < fragment.keyItems.size(); i++) {
                BaseSettingItemView itemView = fragment.keyItems.get(i);
                String tag = itemView.getTag().toString();

                // Is this the item we want?
                if (tag.equals(keyName)) {
                    int transparent = 0;
                    int color = fragment.context.getColor(R.color.colorPrimaryLight);
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    // Fades from fully transparent (ARGB 0) to the light primary color and back
                    // over 500 ms, with BackgroundColorUpdater applying each frame to the row.
                    // break stops after the first match, so only one row flashes even if tags
                    // repeat.
                    ValueAnimator colorAnim = ValueAnimator.ofObject(evaluator, transparent, color, transparent);
                    colorAnim.setDuration(500);
                    colorAnim.addUpdateListener(new BackgroundColorUpdater(itemView));
                    colorAnim.start();
                    break;
                }
            }

            return true;
        }
        return false;
    }
}
