package app.billing;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class BillingTask implements Callable {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final String purchaseToken;

    public BillingTask(BillingClientImpl client, SkuDetails skuDetails, String purchaseToken) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        // Passes version 3, the package name, skuDetails.getSku() and purchaseToken with a null final
        // argument. RemoteException propagates to the executor.
        return client.f.z(3, client.e.getPackageName(), skuDetails.getSku(), purchaseToken, null);
    }
}
