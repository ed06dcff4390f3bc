// Stand-in for Play Billing's SKU details query response: details, code and message.
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class s {
    public final List<SkuDetails> a;
    public final int b;
    public final String c;

    public s(List<SkuDetails> details, int code, String message) {
        this.a = details;
        this.b = code;
        this.c = message;
    }
}
