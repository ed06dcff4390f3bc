// Stand-in for Play Billing's BillingFlowParams: the parameters of a purchase flow.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;

    public BillingFlowParams() {
    }
}
