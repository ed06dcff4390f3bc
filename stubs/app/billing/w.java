// Stand-in for Play Billing's SKU details timeout action: reports the timeout with no details.
package app.billing;

public final class w implements Runnable {
    private final SkuDetailsListener listener;

    public w(SkuDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(r.m, null);
    }
}
