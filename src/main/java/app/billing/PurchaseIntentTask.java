/*
 * Callable, run through an executor, that asks client.f.L with apiVersion, the package name from
 * client.e, the SKU id of skuDetails, accountId, a null argument and extras, and returns the reply
 * as is. A RemoteException is not caught here and reaches whoever runs the task.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class PurchaseIntentTask implements Callable {
    public final BillingClientImpl client;
    public final String accountId;
    public final int apiVersion;
    public final Bundle extras;
    public final SkuDetails skuDetails;

    /**
     * apiVersion is passed on unchanged as the first argument of L. extras is held by reference
     * and read only when call runs, so changes made to that Bundle before then are sent.
     */
    public PurchaseIntentTask(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String accountId, BillingFlowParams skuInfo, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.accountId = accountId;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        return client.f.L(apiVersion, client.e.getPackageName(), skuDetails.getSku(), accountId, null, extras);
    }
}
