/*
 * Handles the a() call from one history row's delete dialog. It first removes the game from
 * storage by id, then from the fragment's list, and then redraws. The adapter holds that same
 * list, so removing the game from the list is what hides the row.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import app.scoreboard.data.GameRepository;
import app.model.Game;
import d.b.a.a.c_2;

import java.util.Objects;

public final class DeleteConfirmListener implements c_2.b_2 {
    public final HistoryMenuListener listener;
    public final Game game;
    public final RecyclerView.ViewHolder holder;

    public DeleteConfirmListener(HistoryMenuListener listener, Game game, RecyclerView.ViewHolder holder) {
        this.listener = listener;
        this.game = game;
        this.holder = holder;
    }

    @Override
    public final void a(c_2 dialog) {
        GameRepository.deleteGame(listener.scrollListener.fragment.getContext(), game.info.id);
        // The index is the holder's current adapter position, not the position it had when it was
        // bound.
        listener.scrollListener.fragment.games.remove(holder.getAdapterPosition());
        RecyclerView.Adapter adapter = listener.scrollListener.fragment.recyclerView.getAdapter();
        Objects.requireNonNull(adapter);
        // tell the adapter that its data changed
        adapter.notifyDataSetChanged();
    }
}
