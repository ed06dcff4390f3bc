/*
 * Keeps a stopwatch or countdown value in static state as hundredths of a second, and formats it
 * for display. Changes reach the UI through uiHandler. Message 1 redraws the time text on the
 * activity held by scoreView, and message 2 restores the play icon on the activity held by
 * playButton. startTimer stops the current run, seeds the counter from the game's countdown or
 * from zero, and stores it both through GameRepository and in the game info. The handler casts
 * scoreView to ScoreboardHost and playButton to ButtonHost, so both must be set to such objects
 * before their messages are handled.
 */
package app.scoreboard.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.galbelor.iscoreboard.MainActivity;
import com.galbelor.iscoreboard.R;

import app.ui.ButtonHost;
import app.ui.ScoreboardHost;
import app.scoreboard.data.GameRepository;
import app.model.Game;

import java.text.DecimalFormat;
import java.util.concurrent.ScheduledExecutorService;

public class GameTimer {

    /**
     * Example: 1 h 2 min 5.50 s is 372550.
     */
    public static int elapsedCentis = 0; //已消耗的百分之一秒数
    /**
     * Cleared by stopTimer and read by AnalyticsLogger for its IsTiming key.
     */
    public static boolean timerRunning = false; //计时器是否运行中
    public static ScheduledExecutorService timerExecutor;

    /**
     * Must hold a ScoreboardHost before message 1 is handled, and playButton must hold a
     * ButtonHost before message 2.
     */
    public static ScoreViewHost scoreView;
    public static PlayButtonHost playButton;

    //时间更新UI主进程Handler(TimerExecutor-UI-Object)
    public static Handler uiHandler = new UpdateHandler();
    public static class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages other than 1 and 2 are ignored.
            switch (msg.what) {
                case 1:
                    MainActivity timeActivity = ((ScoreboardHost)scoreView).activity;
                    // The formatted time must contain a '.', because styleTime splits on it.
                    timeActivity.timeCode.setText(styleTime(timeActivity.context, formattedElapsed(), timeActivity.timeCode.getTextSize()));
                    break;
                case 2:
                    MainActivity buttonActivity = ((ButtonHost)playButton).activity;
                    buttonActivity.eventIcon.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                    buttonActivity.updateTimerSchedule();
                    break;
            }
        }
    }

    public static void startTimer(final Context activity, Game data) {
        // stopTimer runs first, which shuts down the executor, zeroes the counter and posts
        // message 2. setElapsed then posts message 1, so the icon reset is handled before the
        // redraw.
        stopTimer();
        if (data.info.timeCountdown) {
            // countdownValue is in hundredths, but only its hours, minutes and seconds are kept.
            String[] st = splitTime(Integer.parseInt(data.info.countdownValue));
            setElapsed(Integer.parseInt(st[0]), Integer.parseInt(st[1]), Integer.parseInt(st[2]), 0);
        } else {
            setElapsed(0, 0, 0, 0);
        }
        // The value is saved as a string of hundredths, such as "366000".
        GameRepository.updateGameTime(activity, data.info.id, elapsedString());
        data.info.elapsedTime = elapsedString();
    }

    //停止计时
    public static void stopTimer() {
        // The counter is zeroed and message 2 posted even when no executor exists, so every call
        // resets the play icon.
        if (timerExecutor != null) timerExecutor.shutdown();
        timerRunning = false;
        elapsedCentis = 0;
        uiHandler.sendEmptyMessage(2);
    }

    //格式化小时分钟秒
    public static String formatHms(int hour, int minute, int second) {
        // Pads each part to two digits: (1, 2, 5) gives "01:02:05".
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public static String formatCentis(int centis) {
        DecimalFormat df_hour = new DecimalFormat("00");
        DecimalFormat df_minute = new DecimalFormat("00");
        DecimalFormat df_second = new DecimalFormat("00");
        DecimalFormat df_centis = new DecimalFormat("00");

        // Example: 372550 gives 50 hundredths and 3725 s, which the third branch splits into 1 h,
        // 2 min and 5 s, formatted "01:02:05.50".
        int mycentis = centis % 100;
        int remsecs = centis / 100;
        int mysecs;
        int mymins;
        int myhours;
        // remsecs is negative only when centis is -100 or less, and only then is "N/A" returned.
        // Smaller negatives like -50 reach the first branch with a negative hundredths part.
        if (remsecs >= 0 && remsecs < 60) {
            mysecs = remsecs;
            mymins = 0;
            myhours = 0;
        } else if (remsecs >= 60 && remsecs < 3600) {
            mymins = remsecs / 60;
            remsecs = remsecs % 60;
            mysecs = remsecs;
            myhours = 0;
        } else if (remsecs >= 3600) {
            myhours = remsecs / 3600;
            remsecs = remsecs % 3600;
            mymins = remsecs / 60;
            remsecs = remsecs % 60;
            mysecs = remsecs;
        } else {
            return "N/A";
        }

        // The "00" patterns give at least two digits and never cap hours, so 100 hours prints
        // "100".
        return String.format("%s:%s:%s.%s",
            df_hour.format(myhours), df_minute.format(mymins), df_second.format(mysecs), df_centis.format(mycentis));
    }

    public static String formattedElapsed() {
        try {
            return formatCentis(elapsedCentis);
        } catch (Exception ex) {
            // This fallback has no '.', unlike every normal result.
            return "0";
        }
    }

    public static String elapsedString() {
        return String.valueOf(elapsedCentis);
    }

    //格式化时分秒
    public static String[] splitTime(Integer time)
    {
        String ft = formatCentis(time);
        // Drops the hundredths and returns hours, minutes and seconds as strings.
        String noc = ft.split("\\.")[0]; return noc.split(":");
    }

    public static Spannable styleTime(Context activity, String time, float textSize)
    {
        //小数字的Size, 同时缩小手机分辨率影响
        float cs = textSize - 8 * activity.getResources().getDisplayMetrics().scaledDensity;
        //小数部分的起始位置
        int cms = time.length() - time.split("\\.")[1].length();
        //富文本对象
        SpannableString ss = new SpannableString(time);
        //设置绝对大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int)(textSize / activity.getResources().getDisplayMetrics().scaledDensity), true);
        // Covers everything before the '.', "01:02:05" in the example.
        ss.setSpan(ass, 0, cms - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置绝对大小(小数点)
        ass = new AbsoluteSizeSpan((int)(cs / activity.getResources().getDisplayMetrics().scaledDensity), true);

        // Covers the '.' and the fraction, ".50" in the example.
        ss.setSpan(ass, cms - 1, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static void setElapsed(int th, int tm, int ts, int tc) {
        // Example: (1, 2, 5, 50) gives 360000 + 12000 + 500 + 50 = 372550. The int overflows past
        // about 5965 hours.
        elapsedCentis = ts * 100
                + tm * 60 * 100
                + th * 60 * 60 * 100
                + tc;

        // Every change to the counter posts a redraw.
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * Has no members; UpdateHandler casts the stored object to ScoreboardHost.
     */
    public interface ScoreViewHost {}

    /**
     * Has no members; UpdateHandler casts the stored object to ButtonHost.
     */
    public interface PlayButtonHost {}
}
