/*
 * Forwards the remaining milliseconds of each tick, and the final finish, from the platform
 * CountDownTimer to a CountdownListener. Both calls are skipped when the listener is null.
 */
package com.zalleza.widget.countdown;

import android.os.CountDownTimer;

public class ListenerCountDownTimer extends CountDownTimer{
    /**
     *创建的时候可能会为空
     */
    private CountdownListener listener = null;

    public ListenerCountDownTimer(long millisInFuture, long countDownInterval, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
