// Stand-in for Play Billing's SKU details query task. Billing is unavailable here, so it answers
// that on the main thread, with no details.
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class m implements Callable<Object> {
    private final String skuType;
    private final ArrayList<t> skus;
    public final SkuDetailsListener c;

    public m(BillingClientImpl client, String skuType, ArrayList<t> skus, SkuDetailsListener listener) {
        this.skuType = skuType;
        this.skus = skus;
        this.c = listener;
    }

    @Override
    public Object call() {
        BillingResult result = r.c;
        d.c.a.b.f.e.a.b("BillingClient", "No details for " + skus.size() + " " + skuType + " items: " + result.b);
        new Handler(Looper.getMainLooper()).post(new ResultDispatcher(this, new s(null, result.a, result.b)));
        return null;
    }
}
