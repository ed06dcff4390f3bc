/*
 * Runs a two-team scoreboard screen. onCreate deletes the game left from the previous launch, then
 * builds a fresh game row with its first round and two teams from the DefaultSetting preferences,
 * and wires taps and mapped remote keys to scoring, timer and round actions. The current game
 * lives in the shared CurrentGame holder and the clock in GameTimer's static fields, so initGame
 * or loadGame must run before updateUi, recordScore or updateRoundScores read them. Scores go to
 * SQLite first and are then appended to the in-memory list. onPause saves the elapsed time, and
 * onDestroy deletes the game unless the activity is only being recreated.
 */
package com.galbelor.iscoreboard;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.galbelor.iscoreboard.control.RoundView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.LogTask;

import app.ui.AddScoreAClickListener;
import app.ui.AddScoreBClickListener;
import app.ui.BaseActivity;
import app.ui.ButtonHost;
import app.ui.EventClickListener;
import app.ui.GameControlClickListener;
import app.ui.GameNameClickListener;
import app.ui.HistoryClickListener;
import app.ui.MainButtonClickListener;
import app.ui.MinusScoreAClickListener;
import app.ui.MinusScoreBClickListener;
import app.ui.ScoreboardHost;
import app.ui.SettingClickListener;
import app.scoreboard.data.GameRepository;
import app.model.CurrentGame;
import app.model.Game;
import app.model.GameRecord;
import app.model.RoundKey;
import app.model.ScoreEntry;
import app.model.Team;
import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.util.VipManager;
import app.scoreboard.util.CounterRunnable;
import app.scoreboard.util.GameStats;
import app.scoreboard.util.GameTimer;
import app.scoreboard.util.PurchaseUpdateListener;
import app.scoreboard.util.SkuDetailsListener;
import app.scoreboard.util.SoundPlayer;
import database.GameInfoHelper;
import database.ScoreInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

    public View scoreViewA;
    public View scoreViewB;
    public View gameNameView;
    public TextView scoreA;
    public TextView scoreB;
    public TextView minusRight;
    public TextView minusLeft;
    public TextView timeCode;
    public TextView gameName;
    public RoundView roundView;
    public TextView roundA;
    public TextView roundB;

    public ImageView historyIcon;
    public ImageView eventIcon;
    public ImageView settingIcon;
    public ImageView gameControlIcon;

    public Context context;
    /**
     * Drives the clock blinking while paused. A cancelled java.util.Timer cannot be scheduled
     * again, so toggleTimer replaces it with a new instance each time the clock starts.
     */
    public Timer timer = new Timer();
    /**
     * Created while the activity is constructed, so it delivers to that thread's looper. The
     * TimerTask threads use it to recolour the clock on the UI thread.
     */
    public final Handler blinkHandler = new BlinkHandler();
    /**
     * Starting at 0 makes the first back press always more than 2000 ms late, so it only shows the
     * exit hint.
     */
    public long lastBackPressTime = 0L;
    public boolean versusMode;

    /**
     * Each message with what 1 swaps the clock between white and time_stop, so a steady stream of
     * them makes it blink. Other message codes are ignored.
     */
    public class BlinkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                if (timeCode.getCurrentTextColor() == getBaseContext().getColor(R.color.white)) {
                    timeCode.setTextColor(getBaseContext().getColor(R.color.time_stop));
                } else {
                    timeCode.setTextColor(getBaseContext().getColor(R.color.white));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        scoreViewA = findViewById(R.id.view_score_a);
        scoreViewB = findViewById(R.id.view_score_b);
        gameNameView = findViewById(R.id.view_gamename);
        scoreA = findViewById(R.id.tv_score_a);
        scoreB = findViewById(R.id.tv_score_b);
        minusRight = findViewById(R.id.tv_minus_right);
        minusLeft = findViewById(R.id.tv_minus_left);
        timeCode = findViewById(R.id.tv_timecode);
        gameName = findViewById(R.id.tv_gamename);
        roundView = findViewById(R.id.tv_round);
        roundA = findViewById(R.id.tv_round_a);
        roundB = findViewById(R.id.tv_round_b);

        historyIcon = findViewById(R.id.iv_history);
        eventIcon = findViewById(R.id.iv_event);
        settingIcon = findViewById(R.id.iv_setting);
        gameControlIcon = findViewById(R.id.ic_game_control);

        // Set before the old-game cleanup and initGame, and later used by nextRound, onDestroy,
        // onPause and resetTimer.
        context = this;
        // ## fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ## set screen stay on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // ## landscape
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		// The previous launch stored its game id under NextDeleteGame, and that game is deleted
		// here. This must run before initGame, which overwrites the key with the new game's id.
		// "-1" is passed when nothing was stored. A game that onRestoreInstanceState reloads is
		// kept.
		SharedPreferences systemSettings = context.getSharedPreferences("System", Context.MODE_PRIVATE);
	    String nextDeleteGame = systemSettings.getString("NextDeleteGame", "-1");

	    // On a fresh start savedInstanceState is null, so the stored id is always deleted.
	    if (savedInstanceState == null || !nextDeleteGame.equals(savedInstanceState.getString("GameID")))
	        GameRepository.deleteGame(context, nextDeleteGame);

        // Gives GameTimer's static code this activity's buttons and score views. The hosts are
        // replaced on every creation, before initGame calls into GameTimer.
        GameTimer.playButton = new ButtonHost(this);
	    GameTimer.scoreView = new ScoreboardHost(this);

	    // A new game is created even during recreation; onRestoreInstanceState runs later and
	    // switches to the saved game through loadGame.
	    initGame();

        List<SkuDetails> skuDetails = VipManager.skuDetailsList;
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(this);
        // VipManager keeps static references to this client and activity, and connect starts the
        // billing connection that onDestroy ends.
        VipManager.billingClient = new BillingClientImpl(null, this, purchaseUpdateListener);
        VipManager.hostActivity = this;
        VipManager.connect(new SkuDetailsListener());

        historyIcon.setOnClickListener(new HistoryClickListener(this));
        gameNameView.setOnClickListener(new GameNameClickListener(this));
        eventIcon.setOnClickListener(new EventClickListener(this));
        gameControlIcon.setOnClickListener(new GameControlClickListener(this));
        settingIcon.setOnClickListener(new SettingClickListener(this));
        scoreViewA.setOnClickListener(new AddScoreAClickListener(this));
        scoreViewB.setOnClickListener(new AddScoreBClickListener(this));
        minusLeft.setOnClickListener(new MinusScoreAClickListener(this));
        minusRight.setOnClickListener(new MinusScoreBClickListener(this));
        // A remote TIMER key reaches this same listener through callOnClick in onKeyDown.
        timeCode.setOnClickListener(new MainButtonClickListener(this));

        // Constructed only for what its constructor does; the instance is not kept.
        new AnalyticsLogger(this);

    }

    public final void nextRound() {
        // Adds a round row for the current game. The new round becomes the last entry, which
        // recordScore and updateRoundScores treat as the current round.
        CurrentGame.get().rounds = GameRepository.insertRound(context, CurrentGame.get().info.id);
        updateUi();
        Toast.makeText(context, context.getString(R.string.next_round), Toast.LENGTH_SHORT).show();
        updateRoundScores();
        SharedPreferences gameControlSetting = context.getSharedPreferences("Setting_Sound", Context.MODE_PRIVATE);
        // The round-end sound plays only when the Setting_Sound flag RoundEnd is on; it defaults
        // to off.
        Boolean roundEnd = gameControlSetting.getBoolean("RoundEnd", false);
        if (roundEnd)
            SoundPlayer.playRepeated(context, 1);
    }

    // ## Start/Stop timer
    public final void toggleTimer() {
        AnalyticsLogger.logSelectContent("Main", "Time Code");
        try {
            // Queues a "Click_Time" entry in the Crashlytics log, stamped with milliseconds since
            // Crashlytics started. Any exception is only logged, so the timer still toggles.
            CrashlyticsCore core = FirebaseCrashlytics.getInstance().core;
            long timestamp = System.currentTimeMillis() - core.startTime;
            CrashlyticsController controller = core.controller;
            controller.backgroundWorker.submit(new LogTask(controller, timestamp, "Click_Time"));
        } catch (Exception e) {
            Log.e(AnalyticsLogger.tag, e.getMessage());
        }
        // Start branch: CounterRunnable runs every 10 ms (100 ticks a second), counting down or up
        // according to the game's timeCountdown flag.
        if (!GameTimer.timerRunning) {
            Context context = this;
            boolean timeCountdown = CurrentGame.get().info.timeCountdown;

            if (!GameTimer.timerRunning) {
                (GameTimer.timerExecutor = Executors.newScheduledThreadPool(30))
                        .scheduleAtFixedRate(new CounterRunnable(timeCountdown, context), 0L, 10L, TimeUnit.MILLISECONDS);
                GameTimer.timerRunning = true;
            }
            // Stops any pause blinking and replaces the cancelled Timer so the next pause can
            // schedule on it. The clock is reset to white in case a blink left it in the stop
            // colour.
            timer.cancel();
            timer = new Timer();
            timeCode.setTextColor(getBaseContext().getColor(R.color.white));
            eventIcon.setImageResource(R.drawable.ic_baseline_pause_24);
        } else {
            // Stop branch: updateTimerSchedule is called while timerRunning is still true, so it
            // schedules the blinking. If the flag were cleared first, it would cancel the Timer
            // instead.
            updateTimerSchedule();
            if (GameTimer.timerExecutor != null) GameTimer.timerExecutor.shutdown();
            GameTimer.timerRunning = false;
            eventIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        }
    }

    //Intent result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 3 returns the chosen game's id in the NewGameID extra and loads it; request 256
        // only refreshes the screen. requireNonNull throws if the result intent has no extras.
        switch (requestCode) {
            case 3: {
                if (intent != null) {
                    Bundle data = intent.getExtras();

                    Objects.requireNonNull(data);
                    String gameId = data.getString("NewGameID");
                    loadGame(gameId);
                }
                break;
            }

            case 256: {
                updateUi();
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Context context = this;
        // ## "BACK click twice to exit."
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Long currentTime = System.currentTimeMillis();
            Long delayTime = currentTime - lastBackPressTime;

            // A press more than 2000 ms after the last one only shows the hint and is consumed.
            // Example: the last press at 10000 and this one at 11500 give 1500, so the press falls
            // through to the default handling, which closes the screen.
            if (delayTime > 2000) {
                Toast.makeText(this, getString(R.string.content_double_back_click),
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
                return true;
            }
        } else if (GameRepository.hasKeyValue(context, keyCode)) {
            if (GameRepository.isBluetoothEnabled(context)) {
                Map.Entry buttonProperty = GameRepository.findKeyEntryByValue(context, keyCode);
                if (buttonProperty != null) {
                    String action = (String) buttonProperty.getKey();
                    if (context.getString(R.string.Setting_Remote_LEFT_ADD).equals(action)) {
                        scoreViewA.callOnClick();
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_LEFT_MINUS).equals(action)) {
                        minusLeft.callOnClick();
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_RIGHT_ADD).equals(action)) {
                        scoreViewB.callOnClick();
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_RIGHT_MINUS).equals(action)) {
                        minusRight.callOnClick();
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_TIMER).equals(action)) {
                        timeCode.callOnClick();
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_TIMER_RESET).equals(action)) {
                        resetTimer();
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_GAME_SOUND).equals(action)) {
                        SoundPlayer.playRepeated(context, 1);
                        return true;
                    } else if (context.getString(R.string.Setting_Remote_GAME_NEXT_ROUND).equals(action)) {
                        nextRound();
                        return true;
                    }
                    // A mapped key whose action matches none of the names is still consumed.
                    return true;
                }
       		}
        }
        // Unmapped keys, remote control turned off, or no entry found for the code all get the
        // platform's default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The saved id lets onCreate skip deleting this game and lets onRestoreInstanceState
        // reload it.
        savedInstanceState.putString("GameID", CurrentGame.get().info.id);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so loading here replaces the fresh game that initGame created.
        String gameId = savedInstanceState.getString("GameID");
        if (gameId != null) {
            loadGame(gameId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks VIP status each time the screen returns to the foreground.
        VipManager.refreshVipStatus();

    }

    @Override
    public void onDestroy() {
        // The current game is deleted when the activity ends, but not when it is only recreated
        // for a configuration change. If this never runs, its id is still under NextDeleteGame
        // and onCreate deletes it on the next launch.
        if (!isChangingConfigurations()) GameRepository.deleteGame(context, CurrentGame.get().info.id);
        // The clock and the blink Timer stop with the activity.
        GameTimer.stopTimer();
        timer.cancel();
        // Closes the billing connection opened in onCreate.
        VipManager.billingClient.endConnection();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Saves the clock to the database and to the in-memory record. loadGame parses a game's
        // elapsedTime with Integer.parseInt to restore the clock.
        GameRepository.updateGameTime(context, CurrentGame.get().info.id, GameTimer.elapsedString());
        CurrentGame.get().info.elapsedTime = GameTimer.elapsedString();

        super.onPause();
    }

    public final void initGame() {
        // Stops any running clock, clears the display, then creates and selects a new game built
        // from the DefaultSetting preferences. Defaults when unset: team names "A" and "B", timer
        // "0", countdown "0", score step "1", all flags off.
        GameTimer.stopTimer();

        eventIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        scoreA.setText("0");
        scoreB.setText("0");
        timeCode.setText(GameTimer.styleTime(context, GameTimer.formattedElapsed(), timeCode.getTextSize()));

        Context context = this;

        // ## Default game settings
        String gameNameDefaultSetting = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getString("GameName", "");

        String defaultTeamA = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getString("TeamAName", "A");

        String defaultTeamB = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getString("TeamBName", "B");

        String defaultTimeCode = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getString("TimerValue", "0");

        String defaultTimeCodeCountdown = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getString("TimeCountdownValue", "0");

        String defaultScoreStep = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getString("ScoreStep", "1");

        boolean isHalfGameSetting = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getBoolean("HalfGame", false);

        boolean isTimeCountdown = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getBoolean("isTimeCountdown", false);

        boolean isDisplaySignalRoundScoreSetting = context.getSharedPreferences(
                "DefaultSetting", Context.MODE_PRIVATE).getBoolean("DisplaySignalRoundScore", false);

        //## Inserir nuevo juego en la base de datos
        GameInfoHelper mHelper = new GameInfoHelper(context);
        SQLiteDatabase mDb = mHelper.getReadableDatabase();
        // Ensures the GameInfo table exists before the insert.
        mHelper.createGameTable(mDb);

        ContentValues mNewValues = new ContentValues();

        mNewValues.put("name", gameNameDefaultSetting);
        mNewValues.put("isHalfGame", isHalfGameSetting);
        mNewValues.put("ScoreStep", defaultScoreStep);
        mNewValues.put("timeValue", defaultTimeCode);
        mNewValues.put("isTimeCountdown", isTimeCountdown);
        mNewValues.put("isDiaplaySignalRoundScore",
                isDisplaySignalRoundScoreSetting);
        mNewValues.put("TimeCountdownValue",
                defaultTimeCodeCountdown);

        mDb.insert("GameInfo", null, mNewValues);

        // ## get latest created Game data
        GameRecord game = null;
        // The new row is taken to be the last record getGameRecords returns. With an empty list
        // game stays null, and game.id below throws NullPointerException.
        List<GameRecord> gameList = GameRepository.getGameRecords(context);
        if (gameList.size() > 0) {
            game = gameList.get(gameList.size() - 1);
        }

        mDb.close();
        mHelper.close();

        List<RoundKey> round = GameRepository.insertRound(context, game.id);
        List<ScoreEntry> score = GameRepository.getScores(context, null, null);

        // Team A is added before team B; updateUi and updateRoundScores rely on that order through
        // teams.get(0) and teams.get(1).
        Team teamA = GameRepository.insertTeam(context,
                game.id, defaultTeamA, GameRepository.getTeamAColor(context));
        Team teamB = GameRepository.insertTeam(context,
                game.id, defaultTeamB, GameRepository.getTeamBColor(context));

        ArrayList<Team> teams = new ArrayList<>();
        teams.add(teamA);
        teams.add(teamB);

        Game newGame = new Game(game, round, teams, score);
        // The holder must point at the new game before updateGameName and updateUi run below.
        CurrentGame.currentGame = newGame;
        AnalyticsLogger.logGameState(newGame);

        if (gameNameDefaultSetting.equals("")) {
            // ## game name += Generate by sequence
            Game currentGame = CurrentGame.get();
            GameInfoHelper countHelper = new GameInfoHelper(context);
            SQLiteDatabase countDb = countHelper.getReadableDatabase();
            countHelper.createGameTable(countDb);
            // The count includes the row just inserted. Example: with 3 rows the name tried first
            // is "NewGame3"; if that name already exists, "NewGame4" is tried, and so on until a
            // free name is found.
            long gameEntries = DatabaseUtils.queryNumEntries(countDb, "GameInfo");
            countDb.close();
            String newGameName;
            int gameCount = (int) gameEntries;
            newGameName = "NewGame" + gameCount;
            List<String> gameNames = GameRepository.getGameNames(context);
            while (gameNames.contains(newGameName)) {
                gameCount = gameCount + 1;
                newGameName = "NewGame" + gameCount;
            }
            gameName.setText(newGameName);
            GameRepository.updateGameName(context, currentGame, newGameName);

        } else {
            Game currentGame = CurrentGame.get();
            gameName.setText(gameNameDefaultSetting);
            GameRepository.updateGameName(context, currentGame, gameNameDefaultSetting);
        }


        // ## set game timer
        GameTimer.elapsedCentis = Integer.parseInt(defaultTimeCode);
        // The clock starts at the TimerValue preference, parsed as an integer; a non-numeric value
        // throws NumberFormatException.
        GameTimer.uiHandler.sendEmptyMessage(1);

        updateUi();

        //save last game
        SharedPreferences systemSettings = context.getSharedPreferences("System", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = systemSettings.edit();
        // Records this game's id so the next onCreate deletes it if onDestroy never ran.
        edit.putString("NextDeleteGame", CurrentGame.get().info.id);
        edit.apply();
    }

    public final void loadGame(String gameId) {
        // The clock is stopped even when nothing is loaded. A null id, or an id the repository
        // cannot find, leaves the current game and the screen as they were.
        GameTimer.stopTimer();
        Context context = this;

        Game oldGame = CurrentGame.currentGame;

        boolean gameChanged = false;

        if (gameId != null) {
            Game newGame = GameRepository.getGame(context, gameId);

            if (newGame != null) {
                CurrentGame.currentGame = newGame;
                AnalyticsLogger.logGameState(newGame);
                gameChanged = true;
            }
        }

        if (gameChanged) {
            // Restores the clock from the loaded game's saved elapsed time, then redraws.
            GameTimer.elapsedCentis = Integer.parseInt(CurrentGame.get().info.elapsedTime);
            GameTimer.uiHandler.sendEmptyMessage(1);
            updateUi();
        }

    }

    //Función para recibir puntuación
    public final void recordScore(String team, int points) {
        // Writes one ScoreInfo row for the given team id in the latest round, with the points, the
        // current clock string and event 0. It then reads the table's last row back into a
        // ScoreEntry and appends it to the in-memory scores. The screen is not redrawn here.
        Context context = this;
        GameRecord game = CurrentGame.get().info;
        // The last round is the current one, so the rounds list must not be empty.
        RoundKey currentRound = CurrentGame.get().rounds.get(CurrentGame.get().rounds.size() - 1);
        String pointsString = String.valueOf(points);
        String gameId = game.id;
        String round = currentRound.id;
        String timecode = GameTimer.elapsedString();
        String event = String.valueOf(0);

        ContentValues values = new ContentValues();

        ScoreInfoHelper helper = new ScoreInfoHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        helper.createScoreTable(db);

        values.put("game_id", gameId);
        values.put("team_id", team);
        values.put("round_id", round);
        values.put("event_id", event);
        values.put("score", pointsString);
        values.put("timecode", timecode);

        // insert into database
        db.insert("ScoreInfo", null, values);

        // get the table data
        // create cursor
        Cursor cursor = helper.queryScores(db, null);
        // move to last data
        cursor.moveToLast();

        // get score id and new score
        ScoreEntry newRecord = GameRepository.readScore(cursor);

        // close the cursor
        cursor.close();
        // close the database
        db.close();
        //close the helper
        helper.close();

        // The in-memory list only grows after the database insert, so both hold the same entries.
        CurrentGame.get().scores.add(newRecord);
    }

    // Función para actualizar la información
    public final void updateUi() {
        Context context = this;
        // Rounds are re-read from the database, so a round added by nextRound appears here.
        List<RoundKey> rounds = GameRepository.getRounds(context, new String[]{CurrentGame.get().info.id});
        CurrentGame.get().rounds = rounds;

        // Index 0 is team A and index 1 is team B; the game must hold at least two teams.
        final Team teamA = CurrentGame.get().teams.get(0);
        final Team teamB = CurrentGame.get().teams.get(1);
        // Game Name
        if (versusMode) {
            // In versus mode the title shows the team names, e.g. "Red" and "Blue" give "Red vs
            // Blue". Otherwise it shows the game name.
            String teamAName = teamA.name;
            String teamBName = teamB.name;
            String gameNameWithVs = String.format("%s vs %s", teamAName, teamBName);
            gameName.setText(gameNameWithVs);
        } else {
            gameName.setText(CurrentGame.get().info.name);
        }

        // Round
        roundView.count = CurrentGame.get().rounds.size();
        // Each RoundView field change is followed by refresh so the view redraws with the new
        // value.
        roundView.refresh();


        roundView.halfMode = CurrentGame.get().info.halfGame;
        roundView.refresh();


        // Score info
        scoreViewA.setBackgroundColor(Integer.parseInt(teamA.color));
        // Colours are stored as signed decimal ARGB strings; for example "-65536" parses to opaque
        // red.
        scoreViewB.setBackgroundColor(Integer.parseInt(teamB.color));
        // Both minus buttons show the same step label from the game's ScoreStep.
        minusRight.setText(CurrentGame.get().info.formatStep(false));
        minusLeft.setText(CurrentGame.get().info.formatStep(false));

        // Time code
        timeCode.setText(GameTimer.styleTime(context, GameTimer.formattedElapsed(), timeCode.getTextSize()));

        // Total score
        final List<Integer> totalScores = GameStats.sumCounts(CurrentGame.get().scores, CurrentGame.get().teams.get(0).id, CurrentGame.get().teams.get(1).id);
        // These game totals are shown briefly; updateRoundScores below overwrites them when round
        // scores are displayed.
        scoreA.setText(String.valueOf(totalScores.get(0)));
        scoreB.setText(String.valueOf(totalScores.get(1)));

        updateRoundScores();

        AnalyticsLogger.logGameState(CurrentGame.get());

    }

    // Función control de puntuaciones por ronda
    public final void updateRoundScores() {
        // With displayRoundScore on, the small labels show rounds won by each team and the large
        // scores show only the current (last) round's points. With it off, the labels are hidden
        // and the large scores show whole-game totals.
        final List<ScoreEntry> score = CurrentGame.get().scores;
        final Team teamA = CurrentGame.get().teams.get(0);
        final Team teamB = CurrentGame.get().teams.get(1);
        String teamAScore;
        String teamBScore;

        if (CurrentGame.get().info.displayRoundScore) {
            int scoreA = GameRepository.countRoundsWon(score, CurrentGame.get().rounds, teamA, false);
            int scoreB = GameRepository.countRoundsWon(score, CurrentGame.get().rounds, teamB, false);

            roundA.setText(String.valueOf(scoreA));
            roundB.setText(String.valueOf(scoreB));

            roundA.setVisibility(View.VISIBLE);
            roundB.setVisibility(View.VISIBLE);
        } else {
            roundA.setVisibility(View.GONE);
            roundB.setVisibility(View.GONE);
        }

        if (CurrentGame.get().info.displayRoundScore) {

            final List<ScoreEntry> allScore = CurrentGame.get().scores;
            final Team teamALocal = CurrentGame.get().teams.get(0);
            final Team teamBLocal = CurrentGame.get().teams.get(1);
            final RoundKey currentRound = CurrentGame.get().rounds.get(CurrentGame.get().rounds.size() - 1);

            teamAScore = GameStats.countMatching(teamALocal, currentRound, allScore);
            teamBScore = GameStats.countMatching(teamBLocal, currentRound, allScore);
        } else {
            final List<ScoreEntry> allScore = CurrentGame.get().scores;
            final Team teamALocal = CurrentGame.get().teams.get(0);
            final Team teamBLocal = CurrentGame.get().teams.get(1);

            final List<Integer> gameScores = GameStats.sumCounts(allScore, teamALocal.id, teamBLocal.id);

            teamAScore = String.valueOf(gameScores.get(0));
            teamBScore = String.valueOf(gameScores.get(1));
        }

        scoreA.setText(teamAScore);
        scoreB.setText(teamBScore);
    }

	// Función para actualizar el reloj
	public final void updateTimerSchedule() {
		// While running, posts a blink message 100 ms after scheduling and then every 350 ms (at
		// 100, 450, 800 ms and so on). Otherwise the Timer is cancelled, and it cannot be
		// scheduled again until toggleTimer replaces it.
		if (GameTimer.timerRunning) {

			final long blinkPeriod = 350;
			final long blinkDelay = 100;

			final TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					blinkHandler.sendEmptyMessage(1);
				}
			};

			timer.schedule(timerTask, blinkDelay, blinkPeriod);
		} else {
			timer.cancel();
        }
    }

    public final void resetTimer() {
        // Restarts the clock through GameTimer for the current game, then confirms with a toast.
        GameTimer.startTimer(context,
                CurrentGame.get());
        Toast.makeText(context,
                context.getString(R.string.title_reset_time), Toast.LENGTH_SHORT).show();
    }

}
