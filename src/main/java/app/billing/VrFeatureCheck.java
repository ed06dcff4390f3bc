package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import app.billing.d_2;

import java.util.concurrent.Callable;

/**
 * Returns whatever service.J returns for this package and skuType. The bundle always carries
 * vr=true.
 */
public final class VrFeatureCheck implements Callable {
    public final d_2 client;
    public final String skuType;

    public VrFeatureCheck(d_2 client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public final Object call() throws RemoteException {
        d_2 client = this.client;
        d.c.a.b.f.e.d_2 service = client.f;
        String packageName = client.e.getPackageName();
        String skuType = this.skuType;
        Bundle bundle = new Bundle();
        bundle.putBoolean("vr", true);
        // A RemoteException propagates to whoever runs this callable.
        return service.J(7, packageName, skuType, bundle);
    }
}
