/*
 * Binds each saved game in the shared games list to a history card that shows its name, date, two
 * team colors and two scores. Colors come from the game's own teams unless the UnityHistoryColor
 * style preference, which UnityColorListener writes, switches every card to the repository's team
 * A and B colors. Each game's displayRoundScore flag picks the score it shows, either rounds won
 * or summed points. Row views are inflated in onCreateViewHolder and cached in GameViewHolder, so
 * binding only sets values.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbelor.iscoreboard.R;

import app.scoreboard.data.GameRepository;
import app.model.Game;
import app.model.ScoreEntry;
import app.model.Team;
import app.scoreboard.util.GameStats;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * This is the same list object the fragment holds, so removals made there appear after
     * notifyDataSetChanged.
     */
    public List<Game> games;
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    public View rootView;

    public HistoryAdapter(Context context, List<Game> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GameViewHolder holder = (GameViewHolder) viewHolder;
        Game game = this.games.get(position);
        // Every game needs at least two teams; index 0 is shown as team A and index 1 as team B.
        Team teamA = game.teams.get(0);
        Team teamB = game.teams.get(1);
        holder.nameText.setText(game.info.name);
        holder.dateText.setText(game.info.dateTime);
        // Colors are stored as decimal ARGB integers, so "-16777216" parses to opaque black; a
        // non-numeric string throws NumberFormatException.
        int colorA = Integer.parseInt(teamA.color);
        int colorB = Integer.parseInt(teamB.color);
        SharedPreferences stylePrefs = this.context.getSharedPreferences("Setting_Style", Context.MODE_PRIVATE);
        if (stylePrefs.getBoolean("UnityHistoryColor", false)) {
            colorA = Integer.parseInt(GameRepository.getTeamAColor(this.context));
            colorB = Integer.parseInt(GameRepository.getTeamBColor(this.context));
        }

        holder.scoreViewA.setBackgroundColor(colorA);
        holder.scoreViewB.setBackgroundColor(colorB);
        if (game.info.displayRoundScore) {
            List<ScoreEntry> scores = game.scores;
            int scoreA = GameRepository.countRoundsWon(scores, game.rounds, teamA, true);
            int scoreB = GameRepository.countRoundsWon(scores, game.rounds, teamB, true);
            holder.scoreTextA.setText(String.valueOf(scoreA));
            holder.scoreTextB.setText(String.valueOf(scoreB));
        } else {
            // Index 0 is read as team A's total and index 1 as team B's, following the order in
            // which the two ids are passed.
            List<Integer> sums = GameStats.sumCounts(game.scores, teamA.id, teamB.id);
            holder.scoreTextA.setText(String.valueOf(sums.get(0)));
            holder.scoreTextB.setText(String.valueOf(sums.get(1)));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.rv_history_game, parent, false);
        return new GameViewHolder(this.rootView);
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView nameText;
        public View scoreViewA;
        public View scoreViewB;
        public TextView scoreTextA;
        public TextView scoreTextB;

        public GameViewHolder(View itemView) {
            super(itemView);
            this.scoreViewA = itemView.findViewById(R.id.view_score_a);
            this.scoreViewB = itemView.findViewById(R.id.view_score_b);
            this.scoreTextA = itemView.findViewById(R.id.tv_score_a);
            this.scoreTextB = itemView.findViewById(R.id.tv_score_b);
            this.dateText = itemView.findViewById(R.id.tv_game_date);
            this.nameText = itemView.findViewById(R.id.tv_history_gamename);
        }
    }
}
