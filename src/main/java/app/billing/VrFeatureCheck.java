/*
 * Callable that queries client.f.J with version 7, the package name, skuType and a Bundle whose
 * "vr" flag is true, and returns the service's reply unchanged.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class VrFeatureCheck implements Callable {
    public final BillingClientImpl client;
    public final String skuType;

    public VrFeatureCheck(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        d.c.a.b.f.e.d_2 service = client.f;
        String packageName = client.e.getPackageName();
        String skuType = this.skuType;
        // A new Bundle is built on each call, so repeated calls never share extras.
        Bundle bundle = new Bundle();
        bundle.putBoolean("vr", true);
        return service.J(7, packageName, skuType, bundle);
    }
}
