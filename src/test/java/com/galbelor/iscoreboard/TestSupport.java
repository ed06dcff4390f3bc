package com.galbelor.iscoreboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.scoreboard.util.GameTimer;
import app.scoreboard.util.VipManager;

/**
 * Shared steps of the tests: the host's media info, the main looper, and the static state that
 * Robolectric keeps from one test to the next.
 */
public final class TestSupport {

    /** Robolectric's MediaPlayer plays a source only once the host knows its media info. */
    public static void knowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Clears the statics that outlive a test: the clock, the VIP flag and the billing client. */
    public static void resetStatics() {
        if (GameTimer.timerExecutor != null) GameTimer.timerExecutor.shutdownNow();
        GameTimer.timerRunning = false;
        GameTimer.elapsedCentis = 0;
        VipManager.vipPurchased = false;
        VipManager.billingReady = false;
        VipManager.skuDetailsList = new java.util.ArrayList<>();
    }

    public static MainActivity launchMain() {
        knowSounds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for at most five seconds of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 5 s");
            Thread.sleep(20);
            idle();
        }
    }

    private TestSupport() {
    }
}
