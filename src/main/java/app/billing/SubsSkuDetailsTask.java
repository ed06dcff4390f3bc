/*
 * Callable that calls client.f.I with version 5, the package name, a one-element list holding
 * sku.c, the SKU id of skuDetails, the type "subs" and a null last argument.
 */
package app.billing;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class SubsSkuDetailsTask implements Callable {
    public final BillingClientImpl client;
    public final BillingFlowParams sku;
    public final SkuDetails skuDetails;

    public SubsSkuDetailsTask(BillingClientImpl client, BillingFlowParams sku, SkuDetails skuDetails) {
        this.client = client;
        this.sku = sku;
        this.skuDetails = skuDetails;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        // The service's reply is returned unchanged. A RemoteException propagates to the executor
        // running the task.
        return client.f.I(5, client.e.getPackageName(), Arrays.asList(new String[]{sku.c}), skuDetails.getSku(), "subs", null);
    }
}
