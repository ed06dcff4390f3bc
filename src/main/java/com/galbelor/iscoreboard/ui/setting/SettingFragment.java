/*
 * The settings screen for the game currently loaded through CurrentGame. onCreate caches the host
 * activity, and onCreateView loads the game, closing the activity if there is none. Otherwise
 * onCreateView looks up each setting row, fills them through refreshSettings, and only then
 * attaches a listener to each row, passing the fragment itself. refreshSettings reads game info,
 * several SharedPreferences files, the timer, the VIP flag and the saved game count, and it runs
 * again after the activity is created and on result code 4. The options menu can save the current
 * game's settings as defaults under "DefaultSetting".
 */
package com.galbelor.iscoreboard.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.control.SettingItemView;

import app.scoreboard.data.GameRepository;
import app.model.CurrentGame;
import app.model.Game;
import app.setting.CountdownClickListener;
import app.setting.CountdownToggleListener;
import app.setting.EndSoundListener;
import app.setting.HalfGameListener;
import app.setting.RateAppClickListener;
import app.setting.RenameClickListener;
import app.setting.ReviewPromptClickListener;
import app.setting.RoundEndSoundListener;
import app.setting.SignalScoreListener;
import app.setting.TeamNavClickListener;
import app.setting.TimerMenuClickListener;
import app.setting.TimerPickClickListener;
import app.setting.UnityColorListener;
import app.setting.RemoteKeyNavClickListener;
import app.scoreboard.util.GameTimer;
import app.scoreboard.util.VipManager;

public class SettingFragment extends Fragment {

    /**
     * Set in onCreate from getActivity(), together with activity and as the same object;
     * onCreateView and refreshSettings depend on both.
     */
    public Context context;
    public AppCompatActivity activity;
    /**
     * Inflated only once and reused on later onCreateView calls, so the row fields keep pointing
     * at the same views.
     */
    public View rootView;
    public Game game;
    public SettingItemView gameNameItem;
    public SettingItemView scoreStepItem;
    public SettingItemView halfGameItem;
    public SettingItemView teamItem;
    public SettingItemView remoteItem;
    public SettingItemView timeEditItem;
    public SettingItemView timeCountdownItem;
    public SettingItemView timeCountdownTimeItem;
    public SettingItemView displayWinsItem;
    public SettingItemView unityHistoryItem;
    public SettingItemView soundGameEndItem;
    public SettingItemView soundRoundEndItem;
    public SettingItemView vipItem;
    public SettingItemView reviewItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            // Inflate the layout for this fragment
            this.rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        }

        // The game is reloaded from storage each time the view is created, so the screen shows the
        // saved state.
        CurrentGame.load(this.context);

        this.game = CurrentGame.get();
        // With no game, the activity is closed, the row fields stay unset and no listeners are
        // attached, but the root view is still returned.
        if (this.game == null) {
            activity.finish();
        } else {

            // Set action bar title
            activity.setTitle(R.string.title_setting);


            // Find si_review
            this.reviewItem = this.rootView.findViewById(R.id.si_review);

            // Find si_vip
            this.vipItem = this.rootView.findViewById(R.id.si_vip);

            // Find si_game_name
            this.gameNameItem = this.rootView.findViewById(R.id.si_game_name);

            // Find si_score_step
            this.scoreStepItem = this.rootView.findViewById(R.id.si_score_step);

            // Find si_half_game
            this.halfGameItem = this.rootView.findViewById(R.id.si_half_game);

            // Find si_display_wins_per_round
            this.displayWinsItem = this.rootView.findViewById(R.id.si_display_wins_per_round);

            // Find si_remote
            this.remoteItem = this.rootView.findViewById(R.id.si_remote);

            // Find si_team
            this.teamItem = this.rootView.findViewById(R.id.si_team);

            // Find unity history color
            this.unityHistoryItem = this.rootView.findViewById(R.id.si_style_unity_history_color);

            // Find si_sound_game_end
            this.soundGameEndItem = this.rootView.findViewById(R.id.si_sound_game_end);

            // Find si_sound_round_end
            this.soundRoundEndItem = this.rootView.findViewById(R.id.si_sound_round_end);

            // Find time edit
            this.timeEditItem = this.rootView.findViewById(R.id.si_time_edit);

            // Find time countdown
            this.timeCountdownItem = this.rootView.findViewById(R.id.si_time_countdown);

            // Find time countdown time
            this.timeCountdownTimeItem = this.rootView.findViewById(R.id.si_time_countdown_time);


            // Refresh settings
            this.refreshSettings();


            // ClickListener
            this.gameNameItem.setClickListener(new RenameClickListener(this));
            this.scoreStepItem.setClickListener(new TimerPickClickListener(this));

            // Check-change listeners are attached after refreshSettings has set the initial
            // states. setCheckedState notifies on a change, and on a freshly inflated view no
            // listener is set yet.
            this.halfGameItem.setCheckChangeListener(new HalfGameListener(this));

            this.teamItem.setClickListener(new TeamNavClickListener(this));

            this.remoteItem.setClickListener(new RemoteKeyNavClickListener(this));

            this.displayWinsItem.setCheckChangeListener(new SignalScoreListener(this));

            // Color
            this.unityHistoryItem.setCheckChangeListener(new UnityColorListener(this));

            // Sound
            this.soundGameEndItem.setCheckChangeListener(new EndSoundListener(this));
            this.soundRoundEndItem.setCheckChangeListener(new RoundEndSoundListener(this));

            // Time
            this.timeEditItem.setClickListener(new TimerMenuClickListener(this));
            this.timeCountdownItem.setCheckChangeListener(new CountdownToggleListener(this));
            this.timeCountdownTimeItem.setClickListener(new CountdownClickListener(this));

            // VIP
            this.vipItem.setClickListener(new RateAppClickListener(this));

            // Review
            this.reviewItem.setClickListener(new ReviewPromptClickListener(this));
        }

        // This is returned even after finish(), because the fragment must still supply a view.
        return this.rootView;
    }

    /**
     * Needs game and every row field from onCreateView; called with game null it would throw,
     * which is why onActivityCreated checks game first. Preference reads default to false when a
     * key was never written.
     */
    public final void refreshSettings() {
        // Game name
        this.gameNameItem.setContentText(game.info.name);

        // Score step
        this.scoreStepItem.setContentText(game.info.formatStep(true));

        // Half Game
        this.halfGameItem.setCheckedState(game.info.halfGame);

        // Display wins per round
        this.displayWinsItem.setCheckedState(game.info.displayRoundScore);

        // Remote
        this.remoteItem.setContentText(GameRepository.isBluetoothEnabled(this.context) ?
                this.context.getString(R.string.enabled) : this.context.getString(R.string.disabled));

        // Unity Color
        this.unityHistoryItem.setCheckedState(this.context.getSharedPreferences("Setting_Style", Context.MODE_PRIVATE).getBoolean("UnityHistoryColor", false));

        // Game end sound
        this.soundGameEndItem.setCheckedState(this.context.getSharedPreferences("Setting_Sound", Context.MODE_PRIVATE).getBoolean("End", false));

        // Round end sound
        this.soundRoundEndItem.setCheckedState(this.context.getSharedPreferences("Setting_Sound", Context.MODE_PRIVATE).getBoolean("RoundEnd", false));


        //TimerValue
        String[] timerParts = GameTimer.splitTime(Integer.parseInt(GameTimer.elapsedString()));

        // Time edit
        this.timeEditItem.setContentText(GameTimer.formatHms(Integer.parseInt(timerParts[0]), Integer.parseInt(timerParts[1]), Integer.parseInt(timerParts[2])));


        // CountDown
        if (game.info.timeCountdown) {
            // The countdown duration row is shown only while countdown mode is on.
            this.timeCountdownTimeItem.setVisibility(View.VISIBLE);
        } else this.timeCountdownTimeItem.setVisibility(View.GONE);

        // countdownValue is stored as text. It is parsed to an int, split by GameTimer into three
        // string parts, and each part is parsed again for formatHms. Any non-numeric value makes
        // parseInt throw NumberFormatException. The elapsed-timer row above follows the same path.
        String[] countdownParts = GameTimer.splitTime(Integer.parseInt(game.info.countdownValue));

        this.timeCountdownTimeItem.setContentText(GameTimer.formatHms(Integer.parseInt(countdownParts[0]), Integer.parseInt(countdownParts[1]), Integer.parseInt(countdownParts[2])));

        // The toggle is synced after the duration row's visibility has been set from the same
        // flag.
        this.timeCountdownItem.setCheckedState(game.info.timeCountdown);

        // Vip
        if (!VipManager.vipPurchased) {
            // The VIP row is shown only while the purchase flag is false.
            this.vipItem.setVisibility(View.VISIBLE);
        } else {
            this.vipItem.setVisibility(View.GONE);
        }

        // Review
        if (GameRepository.getGameNames(this.context).size() >= 5 && !this.context.getSharedPreferences("Setting_Review", Context.MODE_PRIVATE).getBoolean("ReviewStatus", false)) {
            // The review row appears once at least five saved games exist and ReviewStatus has not
            // been set to true. For example, 4 games keeps it hidden, and 5 games with no flag
            // shows it.
            this.reviewItem.setVisibility(View.VISIBLE);
        } else {
            this.reviewItem.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Writes the current game's name, half-game flag, formatted step, first two team names,
        // timer values and round-score flag as defaults. game.teams must hold at least two
        // entries, or get(1) throws.
        if (item.getItemId() == R.id.set_as_default) {
            // Set Current game as default

            // Save setting to shared preferences UI
            SharedPreferences.Editor sharedPref = this.context.getSharedPreferences("DefaultSetting", Context.MODE_PRIVATE).edit();

            // Get current game
            Game game = CurrentGame.get();

            // Game name
            sharedPref.putString("GameName", game.info.name);

            // Half Game
            sharedPref.putBoolean("HalfGame", game.info.halfGame);

            // Score step
            sharedPref.putString("ScoreStep", game.info.formatStep(true));

            // Team A
            sharedPref.putString("TeamAName", game.teams.get(0).name);

            // Team B
            sharedPref.putString("TeamBName", game.teams.get(1).name);

            // Timer value
            sharedPref.putString("TimerValue", game.info.timeCountdown ? game.info.countdownValue : game.info.elapsedTime);

            // Timer Countdown value
            sharedPref.putString("TimeCountdownValue", game.info.countdownValue);

            // IsTimeCountdown
            sharedPref.putBoolean("isTimeCountdown", game.info.timeCountdown);

            // Display wins per round
            sharedPref.putBoolean("DisplaySignalRoundScore", game.info.displayRoundScore);

            // Apply
            sharedPref.apply();

            // "TimerValue" holds countdownValue when countdown is on and elapsedTime otherwise, so
            // countdown games keep the same value under both keys.
            Toast.makeText(this.context, this.context.getString(R.string.toast_setting_success), Toast.LENGTH_SHORT).show();
        }
        // Returning false, even after handling the item, lets menu processing continue to other
        // handlers.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh, unless onCreateView found no game and closed the activity
        if (this.game != null) this.refreshSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 triggers a refresh; every result is still passed to the superclass.
        if (requestCode == 4) {
            // Refresh
            this.refreshSettings();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is needed so onCreateOptionsMenu is called and menu selections reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // The cast requires an AppCompatActivity host; any other host throws ClassCastException.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.setting_control, menu);
    }
}
