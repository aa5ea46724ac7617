/*
 * Checks how the countdown view splits a total of seconds into day, hour, minute and second fields
 * after one tick. Two days is 172800 seconds; one second later 172799 remains, which is 1 day, 23
 * hours, 59 minutes and 59 seconds, hence "01 23 59 59".
 */
package cn.net.calridor.dlfstore.account;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;

import static org.junit.Assert.assertEquals;

/** The group-buying countdown (days, hours, minutes, seconds). */
public class CountDownViewTest extends Flow {

    @Test
    public void aDayLaterTheHourComesBackAs23() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownView countdown = new CountDownView(host, null);
        countdown.setTextTime(2 * 24 * 3600);
        countdown.start(host, 1);
        waitFor(() -> text(countdown, R.id.tv_second).equals("59"));
        // Stopping before the read keeps further ticks from changing the digits between the wait
        // and the assertion.
        countdown.stop();
        assertEquals("01 23 59 59", text(countdown, R.id.tv_day) + " " + text(countdown, R.id.tv_hour) + " "
                + text(countdown, R.id.tv_minute) + " " + text(countdown, R.id.tv_second));
    }
}
