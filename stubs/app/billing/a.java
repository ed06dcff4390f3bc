// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token to acknowledge.
package app.billing;

public final class a {
    public String a;
}
