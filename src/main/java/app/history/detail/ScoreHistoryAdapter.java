/*
 * Flattens a game's rounds and scores into one list of rows, where each round's divider is
 * followed by that round's scores for team A or team B. The constructor builds a label per round
 * and two parallel lists, itemTypes and itemIndices, indexed by the same adapter position. For a
 * divider row the index points into labels, for a score row into game.scores. These lists are
 * built once in the constructor and never updated.
 */
package app.history.detail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbelor.iscoreboard.R;

import app.model.Game;
import app.model.RoundKey;
import app.model.ScoreEntry;
import app.model.Team;

import app.scoreboard.util.GameTimer;

import java.util.ArrayList;
import java.util.List;

public class ScoreHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Game game;
    /**
     * One label per round, in round order, indexed by round position.
     */
    public final List<String> labels;
    // Item types: 1 = team A score, 2 = team B score, 3 = round divider
    public final List<Integer> itemTypes = new ArrayList<>();
    /**
     * Parallel to itemTypes: the entry at a position is a labels index for dividers and a
     * game.scores index for score rows.
     */
    public final List<Integer> itemIndices = new ArrayList<>();

    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        public TextView scoreText;
        public TextView scoreTimeText;
        public TextView timeText;
        public TextView messageText;
        public ImageView boxIcon;
        public ImageView arrowIcon;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            scoreText = itemView.findViewById(R.id.tv_score);
            scoreTimeText = itemView.findViewById(R.id.tv_score_timecode);
            timeText = itemView.findViewById(R.id.tv_time);
            messageText = itemView.findViewById(R.id.tv_message);
            boxIcon = itemView.findViewById(R.id.iv_box);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
        }
    }

    public ScoreHistoryAdapter(Context context, Game game) {
        this.context = context;
        this.game = game;

        List<RoundKey> rounds = this.game.rounds;
        labels = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++) {
            final int round = i + 1;
            String label;
            if (!this.game.info.halfGame) {
                label = String.valueOf(round);
            } else {
                int num = (int) Math.ceil(round / 2.0);
                String dir;
                if (round % 2 == 0) {
                    dir = "\u2193";
                } else {
                    dir = "\u2191";
                }
                label = num + dir;
            }
            labels.add(label);
        }

        List<ScoreEntry> scores = this.game.scores;
        for (int i = 0; i < rounds.size(); i++) {
            RoundKey round = rounds.get(i);
            // The divider comes first for each round, carrying the round's position i as its
            // labels index.
            itemTypes.add(3);
            itemIndices.add(i);
            Team teamA = this.game.teams.get(0);
            String teamAID = teamA.id;
            Team teamB = this.game.teams.get(1);
            String teamBID = teamB.id;
            // Every score is scanned for each round, so rows within a round keep the order of
            // game.scores.
            for (int j = 0; j < scores.size(); j++) {
                ScoreEntry entry = scores.get(j);
                boolean teamIsA;
                if (entry.teamId.equals(teamAID)) {
                    teamIsA = true;
                } else if (entry.teamId.equals(teamBID)) {
                    teamIsA = false;
                } else {
                    // Entries for neither of the first two teams are never listed.
                    continue;
                }
                // A score whose round id matches no round in game.rounds never appears.
                if (entry.roundId.equals(round.id)) {
                    itemTypes.add((teamIsA) ? 1 : 2);
                    itemIndices.add(j);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreViewHolder h = (ScoreViewHolder) holder;
        h.boxIcon.getDrawable().setColorFilter(
                context.getColor(R.color.light_black), PorterDuff.Mode.SRC_ATOP);
        h.arrowIcon.getDrawable().setColorFilter(
                context.getColor(R.color.light_black), PorterDuff.Mode.SRC_ATOP);
        switch (itemTypes.get(position)) {
            case 1:
            case 2:
                // For score rows the stored index points into game.scores.
                ScoreEntry entry = game.scores.get(itemIndices.get(position));
                String scoreTime = entry.timecode;
                // The timecode is an integer string in the unit formatCentis expects, then styled
                // to the text size of its view.
                scoreTime = GameTimer.formatCentis(Integer.parseInt(scoreTime));
                h.scoreTimeText.setText(
                        GameTimer.styleTime(context, scoreTime, h.scoreTimeText.getTextSize()));
                h.scoreText.setText(entry.score);
                // Shows the part after the first space, the time of a "date time" string.
                h.timeText.setText(entry.time.split(" ")[1]);
                break;
            case 3:
                // For dividers the stored index is the round position into labels.
                h.messageText.setText(labels.get(itemIndices.get(position)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three layouts share ScoreViewHolder; the layout chosen by view type decides which of
        // its views are present.
        RecyclerView.ViewHolder holder = null;
        View v;

        switch (viewType) {
            case 1:
                v = LayoutInflater.from(context).inflate(
                        R.layout.rv_history_score_a, parent, false);
                holder = new ScoreViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(
                        R.layout.rv_history_score_b, parent, false);
                holder = new ScoreViewHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(
                        R.layout.rv_divider, parent, false);
                holder = new ScoreViewHolder(v);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind doubles as the view type, so RecyclerView only recycles a view into a row
        // of the same kind.
        return itemTypes.get(position);
    }
}
