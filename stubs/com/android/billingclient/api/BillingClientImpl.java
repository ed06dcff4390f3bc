// Stand-in for Play Billing's BillingClientImpl. It only talks to a Play Store billing service,
// and this stand-in has no protocol for one, so it is never connected and the app stays unpaid.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.billing.TimeoutCanceller;
import app.billing.VrFeatureCheck;
import app.billing.h_2;
import app.billing.q;
import app.billing.r;
import app.billing.u;
import app.billing.v;
import d.c.a.b.f.e.d_2;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    public String b = "stand-in";
    public final v d_4;
    public final Context e;
    /** The billing service; null until connected. */
    public d_2 f;
    public q g;
    public boolean h, i, k, l, m, o, p, q, r_2, s;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing-worker");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(String unused, Context context, h_2 listener) {
        this.e = context.getApplicationContext();
        this.d_4 = new v(this.e, listener);
    }

    @Override
    public boolean isReady() {
        return a_4 == 2 && f != null;
    }

    @Override
    public void endConnection() {
        u receiver = d_4.b;
        if (receiver.b) {
            d_4.a_4.unregisterReceiver(receiver);
            receiver.b = false;
        }
        // A connection is bound while connecting or connected.
        if (g != null && (a_4 == 1 || a_4 == 2)) {
            e.unbindService(g);
        }
        a_4 = 3;
        g = null;
        f = null;
        executor.shutdownNow();
    }

    /** Whether the service supports items of this type on VR. */
    public BillingResult c(String skuType) {
        try {
            Future future = g(new VrFeatureCheck(this, skuType), 5000L, null);
            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            return d.c.a.b.f.e.a.d(bundle, "BillingClient") == 0 ? r.k : r.h;
        } catch (Exception ex) {
            return r.j;
        }
    }

    /** The result for a task that could not be started. */
    public BillingResult d() {
        return (a_4 == 0 || a_4 == 3) ? r.l : r.j;
    }

    /** Hands a result to the purchases listener. */
    public void f(BillingResult result) {
        d_4.b.a_4.a(result, null);
    }

    /** Runs the task on a worker; after timeoutMs a still running task is cancelled. */
    public Future g(Callable task, long timeoutMs, Runnable onTimeout) {
        try {
            Future future = executor.submit(task);
            handler.postDelayed(new TimeoutCanceller(future, onTimeout), timeoutMs);
            return future;
        } catch (Exception ex) {
            d.c.a.b.f.e.a.b("BillingClient", "Async task could not be started: " + ex);
            return null;
        }
    }
}
