// Stand-in for Play Billing's purchases query task. It never finds a purchase.
package app.billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public final class k implements Callable<Purchase.a> {
    private final BillingClientImpl client;
    private final String skuType;

    public k(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.a call() {
        if (client.f == null) {
            return new Purchase.a(r.l, null);
        }
        // The service interface here has no purchases query.
        d.c.a.b.f.e.a.b("BillingClient", "No purchases query for " + skuType + " items.");
        return new Purchase.a(r.c, null);
    }
}
