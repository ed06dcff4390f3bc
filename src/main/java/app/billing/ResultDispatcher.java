package app.billing;

import com.android.billingclient.api.BillingResult;
import app.billing.m;
import app.billing.s;

public final class ResultDispatcher implements Runnable {
    public final m owner;
    public final s response;

    public ResultDispatcher(m owner, s response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // Copies the response's code and message into a new BillingResult, then passes it with response.a to
        // owner.c.
        SkuDetailsListener listener = owner.c;
        s responseHolder = response;
        int code = responseHolder.b;
        String message = responseHolder.c;
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        listener.onSkuDetailsResponse(result, response.a);
    }
}
