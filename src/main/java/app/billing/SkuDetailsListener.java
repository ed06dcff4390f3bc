package app.billing;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Receives the result and the details list together; ResultDispatcher builds the result.
 */
public interface SkuDetailsListener{

    /**
     * Receives the result of a SKU details query together with the returned details.
     *
     * @param result The result code and message of the query.
     * @param response The returned SKU details.
     */
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> response);
}
