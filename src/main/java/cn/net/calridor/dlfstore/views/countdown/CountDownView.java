/*
 * Shows a days/hours/minutes/seconds countdown in an inflated layout and ticks it down once a
 * second. setTextTime seeds the four digit fields and the seconds counter. start launches a Timer
 * whose thread only posts to a main-thread Handler, so each countDown runs on the UI thread. Each
 * tick decrements the counter and, separately, the displayed digits with borrow upward. Once the
 * counter is already zero, the timer stops and a RefreshGroup event carrying the group id is
 * posted.
 */
package cn.net.calridor.dlfstore.views.countdown;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.event.RefreshGroup;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CountDownView extends LinearLayout {

    private Context context;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;

    private TimerTask timerTask = null;
    private Timer timer = null;
    /**
     * Built without a Looper, so it binds to the thread that constructs the view, normally the
     * main thread, which is where countDown then runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };
    /**
     * Set by setTextTime and lowered once per tick, apart from the displayed digits, which are
     * decremented by parsing their own text.
     */
    long remainingSeconds = 0;
    private Activity activity;
    int groupId;

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view as root and attaches it; binding must finish before initProperty
        // or setTextTime touch the fields.
        View view = inflater.inflate(R.layout.layout_countdown, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Style 3 makes all text color_ffffff. Styles 4 and 6 give the hour, minute and second digits
     * a color_ffffff background with no padding, and use color_666666 or color_999999 text. Any
     * other value keeps the layout defaults.
     */
    public void initProperty(int styleType) {
        if (styleType == 3) {
            tvDay.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvHour.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvMinute.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvSecond.setTextColor(getResources().getColor(R.color.color_ffffff));
            day.setTextColor(getResources().getColor(R.color.color_ffffff));
            hour.setTextColor(getResources().getColor(R.color.color_ffffff));
            minute.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else if (styleType == 4) {
            tvHour.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            tvMinute.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            tvSecond.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            tvHour.setPadding(0, 0, 0, 0);
            tvMinute.setPadding(0, 0, 0, 0);
            tvSecond.setPadding(0, 0, 0, 0);
            hour.setPadding(0, 0, 0, 0);
            minute.setPadding(0, 0, 0, 0);

            tvDay.setTextColor(getResources().getColor(R.color.color_666666));
            tvHour.setTextColor(getResources().getColor(R.color.color_666666));
            tvMinute.setTextColor(getResources().getColor(R.color.color_666666));
            tvSecond.setTextColor(getResources().getColor(R.color.color_666666));
            day.setTextColor(getResources().getColor(R.color.color_666666));
            hour.setTextColor(getResources().getColor(R.color.color_666666));
            minute.setTextColor(getResources().getColor(R.color.color_666666));
        } else if (styleType == 6) {
            tvHour.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            tvMinute.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            tvSecond.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            tvHour.setPadding(0, 0, 0, 0);
            tvMinute.setPadding(0, 0, 0, 0);
            tvSecond.setPadding(0, 0, 0, 0);
            hour.setPadding(0, 0, 0, 0);
            minute.setPadding(0, 0, 0, 0);

            tvDay.setTextColor(getResources().getColor(R.color.color_999999));
            tvHour.setTextColor(getResources().getColor(R.color.color_999999));
            tvMinute.setTextColor(getResources().getColor(R.color.color_999999));
            tvSecond.setTextColor(getResources().getColor(R.color.color_999999));
            day.setTextColor(getResources().getColor(R.color.color_999999));
            hour.setTextColor(getResources().getColor(R.color.color_999999));
            minute.setTextColor(getResources().getColor(R.color.color_999999));


        }
    }

    /**
     * A Timer is created only when no task exists, so repeated calls without stop add no extra
     * timers; the first tick comes after one second, then every second.
     */
    public void start(Activity activity, int groupId) {
        this.activity = activity;
        this.groupId = groupId;
        setVisible(activity, tvDay, day);
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 1000, 1000);
            }
        }
    }

    /**
     * Both references are nulled so start can build a fresh Timer, since a cancelled one cannot be
     * rescheduled.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Call before start, because each tick parses these texts as integers. Example: 3725 gives
     * "00", "01", "02", "05" and remainingSeconds 3725.
     */
    public void setTextTime(long seconds) {
        String[] strings = TimeUtils.formatTimer(seconds);
        tvDay.setText(strings[0]);
        tvHour.setText(strings[1]);
        tvMinute.setText(strings[2]);
        tvSecond.setText(strings[3]);
        remainingSeconds = seconds;
    }

    /**
     * setVisible runs before this tick's decrement, so day visibility follows the previous tick's
     * text. The && short-circuits, so a higher unit is decremented only when the lower one
     * borrowed.
     */
    private void countDown() {
        setVisible(activity, tvDay, day);
        if (remainingSeconds > 0) {
            remainingSeconds--;
            // Example: 00 02 00 00 becomes 00 01 59 59; seconds and minutes borrow, hours do not,
            // and tvDay is left alone.
            if (isCarry4Unit(tvSecond) && isCarry4Unit(tvMinute) && isCarry4Unit(tvHour) && isCarry4Unit(tvDay)) {
                stop();
            }
        } else {
            // Hit on the tick after the counter reached zero, about one second after the display
            // reads all zeros.
            stop();
            EventBus.getDefault().post(new RefreshGroup(groupId));
        }
    }

    /**
     * Writes the value minus one back as two digits. Below zero it wraps to 23 for tvHour or 59
     * for any other field and returns true as a borrow. Non-numeric text makes Integer.valueOf
     * throw NumberFormatException.
     */
    private boolean isCarry4Unit(TextView textView) {
        int time = Integer.valueOf(textView.getText().toString()) - 1;
        if (time < 0) {
            textView.setText((textView == tvHour ? 23 : 59) + "");
            return true;
        } else if (time < 10) {
            textView.setText("0" + time);
        } else {
            textView.setText("" + time);
        }
        return false;
    }

    /**
     * Hides both views when view reads exactly "00", else shows them; runOnUiThread runs at once
     * on the UI thread and posts otherwise.
     */
    public void setVisible(Activity activity, final TextView view, final TextView textView) {
        activity.runOnUiThread(new Runnable() {//必须运行在UI线程才可以更改界面。
            @Override
            public void run() {
                if (view.getText().toString().equals("00")) {
                    textView.setVisibility(GONE);
                    view.setVisibility(GONE);
                } else {
                    textView.setVisibility(VISIBLE);
                    view.setVisibility(VISIBLE);
                }
            }
        });
    }

}
