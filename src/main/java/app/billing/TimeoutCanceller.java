/*
 * Runnable, run once a deadline passes, that cancels a still-pending Future with interruption,
 * logs that the task took too long, and then runs timeoutAction if one was given.
 */
package app.billing;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {
    public final Future future;
    public final Runnable timeoutAction;

    public TimeoutCanceller(Future future, Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        // A future that is already done or cancelled is left alone, and timeoutAction is not run.
        if (!future.isDone()) {
            if (!future.isCancelled()) {
                future.cancel(true);
                d.c.a.b.f.e.a.b("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = timeoutAction;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }
}
