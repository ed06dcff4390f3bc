// Stand-in for Play Billing's acknowledge-purchase task. The service interface here has no
// acknowledge call, so it only reports why nothing was acknowledged.
package app.billing;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class z implements Callable<Object> {
    private final BillingClientImpl client;
    private final a params;
    private final b_2 listener;

    public z(BillingClientImpl client, a params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        d.c.a.b.f.e.a.b("BillingClient", "Purchase " + params.a + " not acknowledged.");
        listener.a(client.f == null ? r.l : r.c);
        return null;
    }
}
