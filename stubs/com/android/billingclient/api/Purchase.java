// Stand-in for Play Billing's Purchase. Nothing in the stand-in ever creates a purchase.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONObject;

public final class Purchase {
    public JSONObject c;

    /** A purchases query result: the purchases and the result of the query. */
    public static class a {
        public final List<Purchase> a;
        public final BillingResult b;

        public a(BillingResult result, List<Purchase> purchases) {
            this.a = purchases;
            this.b = result;
        }
    }
}
