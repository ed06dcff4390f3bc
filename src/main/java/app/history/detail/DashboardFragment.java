/*
 * Shows one game's summary: final scores, date, timer value, team names, and a scrollable
 * per-round scoring history. onCreate loads the game named by the "GameID" argument and merges its
 * score records; onCreateView picks a layout by orientation, fills the header views and attaches a
 * ScoreHistoryAdapter; onStart restyles the container when shown as a dialog. The game field links
 * these steps: if it stays null, the views are inflated but left unfilled. Whether getDialog
 * returns null separates embedded use from bottom-sheet use.
 */
package app.history.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galbelor.iscoreboard.R;

import app.scoreboard.data.GameRepository;
import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.util.GameStats;
import app.scoreboard.util.GameTimer;

import app.model.Game;
import app.model.ScoreEntry;
import app.model.Team;

import java.text.ParseException;
import java.util.List;

public class DashboardFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public Context context;
    public Game game;
    public View rootView;

    public LinearLayoutCompat contentLayout;

    public ImageButton scrollButton;

    public TextView dateText;
    public TextView timecodeText;
    public TextView teamAScoreText;
    public TextView teamBScoreText;
    public TextView teamANameText;
    public TextView teamBNameText;

    public RecyclerView historyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes, so the loaded game survives
        // rotation while onCreateView still runs again and picks the layout for the new
        // orientation.
        setRetainInstance(true);
        context = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String gameID = bundle.getString("GameID");
            // Null when no game has this id; the hosting activity is then finished instead of
            // showing an empty dialog.
            game = GameRepository.getGame(context, gameID);
            if (game == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            try {
                // The merged list replaces game.scores, so the totals and the adapter below both
                // see merged records; on a parse failure the unmerged list stays and the exception
                // is only logged.
                game.scores = GameStats.mergeRecords(game.scores);
            } catch (ParseException e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int orientation = getResources().getConfiguration().orientation;
        // Any orientation other than portrait gets the landscape layout.
        rootView = inflater.inflate((orientation == Configuration.ORIENTATION_PORTRAIT) ? R.layout.fragment_dashboard : R.layout.fragment_dashboard_l,
                container, false);
        contentLayout = rootView.findViewById(R.id.linearLayout);
        historyList = rootView.findViewById(R.id.rv_singalhistory);
        dateText = rootView.findViewById(R.id.tv_date);
        timecodeText = rootView.findViewById(R.id.tv_timecode);
        teamAScoreText = rootView.findViewById(R.id.tv_team_a);
        teamBScoreText = rootView.findViewById(R.id.tv_team_b);
        teamANameText = rootView.findViewById(R.id.tv_team_name_a);
        teamBNameText = rootView.findViewById(R.id.tv_team_name_b);
        // Without a dialog the fragment is embedded, so the scroll button is hidden.
        if (getDialog() == null) {
            scrollButton = rootView.findViewById(R.id.iv_scroll);
            scrollButton.setVisibility(View.GONE);
        }

        if (game != null) {
            // Round-score games show how many rounds each team won; other games show summed score
            // counts.
            if (game.info.displayRoundScore) {
                List<ScoreEntry> scores = game.scores;
                Team teamA = game.teams.get(0);
                Team teamB = game.teams.get(1);
                int numA = GameRepository.countRoundsWon(scores, game.rounds, teamA, true);
                int numB = GameRepository.countRoundsWon(scores, game.rounds, teamB, true);
                teamAScoreText.setText(String.valueOf(numA));
                teamBScoreText.setText(String.valueOf(numB));
            } else {
                // The result holds team A's total first and team B's second, following the order
                // of the ids passed.
                List<Integer> numbers = GameStats.sumCounts(
                        game.scores, game.teams.get(0).id, game.teams.get(1).id);
                teamAScoreText.setText(String.valueOf(numbers.get(0)));
                teamBScoreText.setText(String.valueOf(numbers.get(1)));
            }
            // Team colours are stored as decimal integer strings and parsed into colour ints; a
            // non-numeric value throws NumberFormatException.
            teamAScoreText.setTextColor(Integer.parseInt(game.teams.get(0).color));
            teamBScoreText.setTextColor(Integer.parseInt(game.teams.get(1).color));
            // Keeps the text before the first space, the date part of a "date time" string.
            dateText.setText(game.info.dateTime.split(" ")[0]);
            teamANameText.setText(game.teams.get(0).name);
            teamBNameText.setText(game.teams.get(1).name);
            // Countdown games show their countdown value, all others the elapsed time; either way
            // the string must parse as an integer.
            String timeRaw = (game.info.timeCountdown) ? game.info.countdownValue : game.info.elapsedTime;
            int seconds = Integer.parseInt(timeRaw);
            timecodeText.setText(GameTimer.formatCentis(seconds));

            // One vertical column, so the staggered grid behaves as a plain list.
            historyList.setLayoutManager(
                    new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            historyList.setAdapter(new ScoreHistoryAdapter(getActivity(), game));
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only in dialog mode does rootView have the bottom-sheet container as parent to recolour,
        // and the content padding is dropped to fit it.
        if (getDialog() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.setBackgroundResource(R.color.black_background);
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }
}
