/*
 * Adds the owning fragment to RecyclerTouchHandler so the menu and delete listeners can reach its
 * list, recycler and activity.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

public class HistoryScrollListener extends RecyclerTouchHandler {
    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }
}
