package app.billing;

import app.billing.g_2;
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
        // Copies the response's code and message into a new g_2, then passes it with response.a to
        // owner.c.
        SkuDetailsListener listener = owner.c;
        s responseHolder = response;
        int code = responseHolder.b;
        String message = responseHolder.c;
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        listener.onSkuDetailsResponse(result, response.a);
    }
}
