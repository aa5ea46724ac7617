/*
 * Runs a 60-second resend countdown on a text view. It disables the view and shows the starting
 * label. A background thread then wakes once a second and posts the remaining count to the UI
 * thread. At zero it switches to the request label and colour and re-enables the view.
 */
package cn.net.calridor.dlfstore.views.countdown;

import android.app.Activity;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;

public class SendCode {

    //开启计时器
    public static void startTimer(final Activity activity, final TextView textView) {
        textView.setTextColor(activity.getResources().getColor(R.color.color_d3b74f));
        textView.setText("60s后重发");
        textView.setEnabled(false);
        new Thread() {
            @Override
            public void run() {
                // Sixty one-second sleeps give labels 59 down to 1, then the reset at 0; an
                // interrupt only cuts one wait short and the loop carries on.
                for (int i = 59; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final int remaining = i;
                    activity.runOnUiThread(new Runnable() {//必须运行在UI线程才可以更改界面。
                        @Override
                        public void run() {
                            if (remaining <= 0) {
                                textView.setTextColor(activity.getResources().getColor(R.color.color_FFD943));
                                textView.setText("获取验证码");
                                textView.setEnabled(true);
                            } else {
                                textView.setTextColor(activity.getResources().getColor(R.color.color_d3b74f));
                                textView.setText(remaining + "s后重发");
                            }
                        }
                    });

                }

            }
        }.start();
    }

}
