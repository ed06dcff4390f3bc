/*
 * Acts on the bottom-sheet menu opened for one history row. Delete opens a yes/no confirmation
 * whose builder.h is a DeleteConfirmListener for the same game and holder. Resume redraws the
 * list, hands the game id back to the calling activity and finishes it. Any other item id does
 * nothing.
 */
package app.history;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.galbelor.iscoreboard.R;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

import app.model.Game;
import d.b.a.a.c_2;

import java.util.Objects;

public class HistoryMenuListener implements BottomSheetItemClickListener {
    public final HistoryScrollListener scrollListener;
    public final Game game;
    public final RecyclerView.ViewHolder holder;

    public HistoryMenuListener(HistoryScrollListener scrollListener, Game game, RecyclerView.ViewHolder holder) {
        this.scrollListener = scrollListener;
        this.game = game;
        this.holder = holder;
    }

    @Override
    public void onBottomSheetItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.navigation_delete:
                // Fields d and e take the delete title and message, g takes the yes label and f
                // takes the no label.
                c_2.a builder = new c_2.a(this.scrollListener.fragment.getActivity());
                builder.d = this.scrollListener.fragment.getString(R.string.delete);
                builder.e = this.scrollListener.fragment.getString(R.string.content_dialog_delete_game);
                builder.g = this.scrollListener.fragment.getString(android.R.string.yes);
                builder.f = this.scrollListener.fragment.getString(android.R.string.no);
                builder.h = new DeleteConfirmListener(this, this.game, this.holder);
                new c_2(builder);
                // builder.c is read only after new c_2(builder) has run, and it is shown only when
                // it is not null.
                Dialog dialog = builder.c;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.navigation_resume:
                // requireNonNull throws NullPointerException if the recycler has no adapter; the
                // adapter is set when HistoryFragment handles message 1.
                RecyclerView.Adapter adapter = this.scrollListener.fragment.recyclerView.getAdapter();
                Objects.requireNonNull(adapter);
                // tell the adapter that its data changed
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("NewGameID", this.game.info.id);
                // Resume returns the game id under "NewGameID" with RESULT_OK, and then finishes
                // the host activity.
                this.scrollListener.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.scrollListener.fragment.getActivity().finish();
        }

    }
}
