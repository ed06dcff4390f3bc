// Stand-in for Play Billing's BillingClient (the billing library is not served here).
package com.android.billingclient.api;

public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void endConnection();
}
