// Stand-in for Play Billing's product entry of a SKU details query.
package app.billing;

public final class t {
    public final String a;

    public t(String sku) {
        this.a = sku;
    }
}
