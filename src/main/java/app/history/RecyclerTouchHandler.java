/*
 * Turns touches on a history RecyclerView into long-press and single-tap actions on individual
 * game rows. Every event is passed to one gesture detector built in the constructor, whose inner
 * listener maps the touch point to a row, its adapter position to a game in the fragment's games
 * list, and then opens either a bottom-sheet menu or a detail dialog. Both gesture handlers cast
 * the outer instance to HistoryScrollListener, so the concrete object must be that subclass or a
 * ClassCastException is thrown.
 */
package app.history;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.galbelor.iscoreboard.R;

import app.history.detail.DashboardFragment;
import app.model.CurrentGame;
import app.model.Game;

public abstract class RecyclerTouchHandler implements RecyclerView.OnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Events are only observed here: returning false lets RecyclerView keep scrolling and lets
        // row views still receive their own touches.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;

    public RecyclerTouchHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The listener is an inner class, so it reads this instance's recyclerView field when a
        // gesture fires.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TouchGestureListener());
    }

    public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        public TouchGestureListener() {
            super();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Null when the press lands between rows or in empty space below the last row, in
            // which case nothing happens.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                int position = holder.getAdapterPosition();
                // A row that is being removed or re-laid out has no position yet.
                if (position == RecyclerView.NO_POSITION) return;
                HistoryScrollListener scrollListener = (HistoryScrollListener) RecyclerTouchHandler.this;
                // The adapter position indexes fragment.games directly, so that list must be in
                // the same order as the adapter's rows.
                Game game = scrollListener.fragment.games.get(position);
                // Only games other than the current one offer the history menu
                if (!game.info.id.equals(CurrentGame.get().info.id)) {
                    BottomSheetBuilder bottomSheet = new BottomSheetBuilder(scrollListener.fragment.getActivity(), R.style.AppTheme_BottomSheetDialog);
                    bottomSheet.setMode(BottomSheetBuilder.MODE_LIST);
                    bottomSheet.setMenu(R.menu.bottom_sheet_history);
                    // The holder is passed along so that menu actions can act on the pressed row.
                    bottomSheet.setItemClickListener(new HistoryMenuListener(scrollListener, game, holder));
                    bottomSheet.createDialog().show();
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            String TAG = "DF";

            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return true;
                HistoryScrollListener scrollListener = (HistoryScrollListener) RecyclerTouchHandler.this;
                Game game = scrollListener.fragment.games.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("GameID", game.info.id);
                DashboardFragment fragment = new DashboardFragment();
                fragment.setArguments(bundle);
                // Only the game id travels in the arguments; DashboardFragment loads the game
                // itself from the repository.
                fragment.show(scrollListener.fragment.getActivity().getSupportFragmentManager(), TAG);
            }
            // The tap is reported as handled whether or not it hit a row.
            return true;
        }
    }
}
