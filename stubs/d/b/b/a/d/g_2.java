// Stand-in for BottomSheetBuilder's BottomSheetItemClickListener.
package d.b.b.a.d;

import android.view.MenuItem;

public interface g_2 {
    void a(MenuItem item);
}
