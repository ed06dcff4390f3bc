package app.history;

import app.scoreboard.data.GameRepository;
import app.model.CurrentGame;
import app.scoreboard.util.AnalyticsLogger;

import java.util.ArrayList;

/**
 * Runs on the thread started by HistoryFragment. It replaces the fragment's games list, then sends
 * message 1 so the handler builds the view.
 */
public final class HistoryLoadTask implements Runnable {
    public final HistoryFragment fragment;

    public HistoryLoadTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        try {
            fragment.games = GameRepository.getGamesWithRounds(fragment.getActivity());

            // the game that is currently running is not part of the history
            for (int index = 0; index < fragment.games.size(); ++index) {
                if (fragment.games.get(index).info.id.equals(CurrentGame.get().info.id)) {
                    fragment.games.remove(index);
                    break;
                }
            }

            fragment.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
            // An empty list still ends the progress bar and shows the no-data text.
            fragment.games = new ArrayList<>();
            fragment.handler.sendEmptyMessage(1);
        }

    }
}
