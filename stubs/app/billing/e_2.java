// Stand-in for Play Billing's BillingClientStateListener: receives the setup result.
package app.billing;

import com.android.billingclient.api.BillingResult;

public interface e_2 {
    void a(BillingResult result);
}
