package app.billing;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import app.billing.d_2;
import app.billing.f_2;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class SubsSkuDetailsTask implements Callable {
    public final d_2 client;
    public final f_2 sku;
    public final SkuDetails skuDetails;

    public SubsSkuDetailsTask(d_2 client, f_2 sku, SkuDetails skuDetails) {
        this.client = client;
        this.sku = sku;
        this.skuDetails = skuDetails;
    }

    @Override
    public final Object call() throws RemoteException {
        d_2 client = this.client;
        // Sends a one-element list holding sku.c with type fixed to "subs". sku and skuDetails
        // must be non-null.
        return client.f.I(5, client.e.getPackageName(), Arrays.asList(new String[]{sku.c}), skuDetails.a(), "subs", null);
    }
}
