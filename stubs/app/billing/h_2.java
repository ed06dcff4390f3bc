// Stand-in for Play Billing's PurchasesUpdatedListener.
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void a(BillingResult result, List<Purchase> purchases);
}
