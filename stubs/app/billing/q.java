// Stand-in for Play Billing's service connection. This stand-in has no Play Store service
// protocol, so a connected service is let go again and setup ends "billing unavailable".
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;

public final class q implements ServiceConnection {
    public final Object a_4 = new Object();
    public e_2 c;
    private final BillingClientImpl client;

    public q(BillingClientImpl client, e_2 listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        d.c.a.b.f.e.a.b("BillingClient", "No protocol for the billing service " + name + ".");
        client.a_4 = 0;
        client.e.unbindService(this);
        new Handler(Looper.getMainLooper()).post(new ResultNotifier(this, r.c));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        d.c.a.b.f.e.a.b("BillingClient", "Billing service disconnected.");
        client.f = null;
        client.a_4 = 0;
    }
}
