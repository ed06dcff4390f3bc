// Stand-in for the confirm dialog library's dialog and builder (not served here): title, content,
// positive and negative buttons, built on AppCompat's AlertDialog.
package d.b.a.a;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    /** The builder: texts, the positive callback, and the built dialog (not shown). */
    public static class a {
        private final Context context;
        public CharSequence d;
        public CharSequence e;
        public CharSequence f;
        public CharSequence g;
        public b_2 h;
        public Dialog c;

        public a(Context context) {
            this.context = context;
        }
    }

    /** The button callback. */
    public interface b_2 {
        void a(c_2 dialog);
    }

    public c_2(a builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setTitle(builder.d)
                .setMessage(builder.e);
        if (builder.g != null) {
            alert.setPositiveButton(builder.g, (dialog, which) -> {
                if (builder.h != null) {
                    builder.h.a(this);
                }
            });
        }
        if (builder.f != null) {
            alert.setNegativeButton(builder.f, null);
        }
        builder.c = alert.create();
    }
}
