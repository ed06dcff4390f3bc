// Stand-in for Play Billing's purchases-updated broadcast receiver: hands the broadcast's result
// to the purchases listener, with no purchases.
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;

public final class u extends BroadcastReceiver {
    public final h_2 a_4;
    /** Whether it is registered. */
    public boolean b;
    public final v c;

    public u(v owner, h_2 listener) {
        this.c = owner;
        this.a_4 = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.a = d.c.a.b.f.e.a.d(extras, "BillingBroadcastManager");
        result.b = d.c.a.b.f.e.a.e(extras, "BillingBroadcastManager");
        a_4.a(result, null);
    }
}
