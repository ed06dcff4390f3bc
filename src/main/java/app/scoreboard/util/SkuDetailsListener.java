package app.scoreboard.util;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Stores the SKU details returned by the billing client.
 */
public class SkuDetailsListener implements app.billing.SkuDetailsListener {

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        VipManager.skuDetailsList = skuDetailsList;
    }
}
