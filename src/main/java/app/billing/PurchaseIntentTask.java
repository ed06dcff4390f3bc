package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import app.billing.d_2;
import app.billing.f_2;

import java.util.concurrent.Callable;

public final class PurchaseIntentTask implements Callable {
    public final d_2 client;
    public final String accountId;
    public final int apiVersion;
    public final Bundle extras;
    public final SkuDetails skuDetails;

    public PurchaseIntentTask(d_2 client, int apiVersion, SkuDetails skuDetails, String accountId, f_2 skuInfo, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.accountId = accountId;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        d_2 client = this.client;
        // skuDetails must be non-null because a() is called on it. The fifth argument is always
        // null, and a RemoteException reaches the caller.
        return client.f.L(apiVersion, client.e.getPackageName(), skuDetails.a(), accountId, null, extras);
    }
}
