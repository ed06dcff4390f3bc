/*
 * Runnable that, when run, reads the BillingResult held in r.m and throws NullPointerException if
 * the listener given at construction is null.
 */
package app.billing;

import app.billing.b_2;
import com.android.billingclient.api.BillingResult;
import app.billing.r;

import java.util.Objects;

public final class ListenerDispatcher implements Runnable {
    public final b_2 listener;

    public ListenerDispatcher(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BillingResult result = r.m;
        Objects.requireNonNull(listener);
    }
}
