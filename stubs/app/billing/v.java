// Stand-in for Play Billing's broadcast manager: the context and the purchases-updated receiver.
package app.billing;

import android.content.Context;

public final class v {
    public final Context a_4;
    public final u b;

    public v(Context context, h_2 listener) {
        this.a_4 = context;
        this.b = new u(this, listener);
    }
}
