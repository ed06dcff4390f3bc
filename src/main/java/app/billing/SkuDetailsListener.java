package app.billing;

import com.android.billingclient.api.SkuDetails;

import app.billing.g_2;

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
    void onSkuDetailsResponse(g_2 result, List<SkuDetails> response);
}
