package app.scoreboard.util;

import com.android.billingclient.api.SkuDetails;

import app.billing.g_2;
import app.billing.i;

import java.util.List;

/**
 * Stores the SKU details returned by the billing client.
 */
public class SkuDetailsListener implements i {

    @Override
    public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
        VipManager.skuDetailsList = skuDetailsList;
    }
}
