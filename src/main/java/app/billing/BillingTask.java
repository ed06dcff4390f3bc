package app.billing;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import app.billing.d_2;

import java.util.concurrent.Callable;

public final class BillingTask implements Callable {
    public final d_2 client;
    public final SkuDetails skuDetails;
    public final String purchaseToken;

    public BillingTask(d_2 client, SkuDetails skuDetails, String purchaseToken) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Object call() throws RemoteException {
        d_2 client = this.client;
        // Passes version 3, the package name, skuDetails.a() and purchaseToken with a null final
        // argument. RemoteException propagates to the executor.
        return client.f.z(3, client.e.getPackageName(), skuDetails.a(), purchaseToken, null);
    }
}
