package com.obsalia.ymjnex.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮: after start() the label shows defaultString followed by the seconds left ("60S",
 * "59S", ...), the view can't be tapped, and at the end the label comes back as it was.
 */
public class CountDownButtonHelper {
    private final TextView view;
    private final CountDownTimer countDownTimer;
    private final CharSequence label;

    public CountDownButtonHelper(final TextView view, final String defaultString, int max, int interval) {
        this.view = view;
        label = view.getText();
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(defaultString + (millisUntilFinished + 500) / 1000 + "S");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(label);
            }
        };
    }

    public void start() {
        view.setEnabled(false);
        countDownTimer.start();
    }
}
