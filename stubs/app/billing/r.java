// Stand-in for Play Billing's table of fixed results (response codes as in BillingResponseCode).
package app.billing;

import com.android.billingclient.api.BillingResult;

public final class r {
    public static final BillingResult b = of(5, "Acknowledging needs pending purchases enabled.");
    public static final BillingResult c = of(3, "Billing service unavailable on device.");
    public static final BillingResult d = of(5, "Client is already connecting to the billing service.");
    public static final BillingResult f = of(5, "SKU type can't be empty.");
    public static final BillingResult g = of(-2, "Client doesn't support extra params for buy intent.");
    public static final BillingResult h = of(-2, "Feature is not supported by this client.");
    public static final BillingResult i = of(5, "Invalid purchase token.");
    public static final BillingResult j = of(6, "An internal error occurred.");
    public static final BillingResult k = of(0, "");
    public static final BillingResult l = of(-1, "Service connection is disconnected.");
    public static final BillingResult m = of(-3, "Timeout communicating with the billing service.");
    public static final BillingResult n = of(-2, "Client doesn't support subscriptions.");
    public static final BillingResult o = of(-2, "Client doesn't support subscriptions update.");
    public static final BillingResult p = of(-2, "Client doesn't support multi-item purchases.");
    public static final BillingResult q = of(5, "Unknown feature.");

    private static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
