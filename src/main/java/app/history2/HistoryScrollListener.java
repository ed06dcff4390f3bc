package app.history2;

import androidx.recyclerview.widget.RecyclerView;

import app.history.RecyclerTouchHandler;

/**
 * Keeps the fragment so row menus can reach its list and view.
 */
public class HistoryScrollListener extends RecyclerTouchHandler {
    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }
}
