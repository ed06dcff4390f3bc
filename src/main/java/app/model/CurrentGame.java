/*
 * Keeps the game in use in a shared static field; load refreshes it from the repository by id and
 * get returns it, both logging its state.
 */
package app.model;

import android.app.Application;
import android.content.Context;

import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.data.GameRepository;

public class CurrentGame extends Application {
    public static Game currentGame;

    public static boolean load(Context context) {
        Game current = currentGame;
        Game cached;
        // Returns false and keeps currentGame as it was when no game is held, its id is null, or
        // nothing is stored under that id.
        if (current != null && current.info.id != null && (cached = GameRepository.getGame(context, current.info.id)) != null) {
            currentGame = cached;
            AnalyticsLogger.logGameState(cached);
            return true;
        } else {
            return false;
        }
    }

    public static Game get() {
        AnalyticsLogger.logGameState(currentGame);
        return currentGame;
    }
}
