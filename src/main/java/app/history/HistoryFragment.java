/*
 * Shows the history list. onCreateView inflates the layout and starts HistoryLoadTask on a new
 * thread; that task fills games, leaving out the current game or using an empty list on error, and
 * then sends message 1. UpdateHandler handles that message by attaching the layout manager, touch
 * listener and adapter, hiding the progress bar and toggling the no-data text. The games list is
 * shared with the adapter and with the menu and delete listeners, which remove entries from it
 * directly.
 */
package app.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galbelor.iscoreboard.R;

import androidx.fragment.app.Fragment;

import app.model.Game;

import java.util.List;

public class HistoryFragment extends Fragment {
    public View rootView;
    public List<Game> games;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView noDataText;
    /**
     * Created in the constructor; a no-argument Handler uses the Looper of the thread that
     * constructs the fragment.
     */
    public Handler handler;

    public HistoryFragment() {
        this.handler = new UpdateHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps games and handler across configuration changes, but every
        // new view still starts a fresh load.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_history, container, false);
        this.recyclerView = this.rootView.findViewById(R.id.rv_gamehistory);
        this.progressBar = this.rootView.findViewById(R.id.progressBar);
        this.noDataText = this.rootView.findViewById(R.id.tv_no_data);
        (new Thread(new HistoryLoadTask(this))).start();
        return this.rootView;
    }

    public class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is acted on; any other message is ignored.
            if (msg.what == 1) {
                // Everything is attached here, after loading, so there is no adapter before
                // message 1. Each message adds one more touch listener.
                // One span, vertical orientation.
                HistoryFragment.this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                RecyclerView recyclerView = HistoryFragment.this.recyclerView;
                recyclerView.addOnItemTouchListener(new HistoryScrollListener(HistoryFragment.this, recyclerView));
                // The adapter gets getActivity() as its context and the fragment's own games list,
                // not a copy.
                HistoryFragment.this.recyclerView.setAdapter(new HistoryAdapter(HistoryFragment.this.getActivity(), HistoryFragment.this.games));
                HistoryFragment.this.progressBar.setVisibility(View.GONE);
                // An empty list shows the no-data text.
                if (HistoryFragment.this.games.size() == 0) {
                    HistoryFragment.this.noDataText.setVisibility(View.VISIBLE);
                } else {
                    HistoryFragment.this.noDataText.setVisibility(View.GONE);
                }

            }
        }
    }
}
