// Stand-in for Play Billing's SkuDetails: a product's details read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    /**
     * Unlike Play Billing's SkuDetails, this stub accepts JSON with an empty productId or type
     * without throwing.
     */
    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
