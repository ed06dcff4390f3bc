// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package app.billing;

import com.android.billingclient.api.BillingResult;

public interface b_2 {
    void a(BillingResult result);
}
