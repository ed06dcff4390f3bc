/*
 * Runnable that hands a fixed BillingResult to owner.c while holding the owner.a_4 lock, so
 * reading c and running the callback happen under the same monitor.
 */
package app.billing;

import app.billing.e_2;
import com.android.billingclient.api.BillingResult;
import app.billing.q;

public final class ResultNotifier implements Runnable {
    public final q owner;
    public final BillingResult result;

    public ResultNotifier(q owner, BillingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized(owner.a_4) {
            e_2 callback = this.owner.c;
            // With no callback set, the result is dropped.
            if (callback != null) {
                BillingResult result = this.result;
                callback.a(result);
            }
        }
    }
}
