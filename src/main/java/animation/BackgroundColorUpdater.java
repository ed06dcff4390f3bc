package animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Updates the background color of a view during a ValueAnimator.
 */
public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    /** The View whose color will be animated. */
    public final View view;

    /** The constructor. */
    public BackgroundColorUpdater(View view) {
        this.view = view;
    }

    /**
     * Updates the background color of the view in question.
     *
     * @param animation the animation that's running
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int newColor = (Integer) animation.getAnimatedValue();
        view.setBackgroundColor(newColor);
    }
}
