package animation;

import android.view.animation.Animation;

public class ZeroDurationAnimation extends Animation {

    /** Predefined int for zero. */
    public static final int ZERO = 0;

}
