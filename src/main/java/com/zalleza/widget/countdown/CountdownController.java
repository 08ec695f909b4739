/*
 * Wraps one ListenerCountDownTimer behind start and cancel calls.
 */
package com.zalleza.widget.countdown;

public class CountdownController {
    public ListenerCountDownTimer timer;
    public CountdownController(long time, long countdownInterval, CountdownListener countdownListener) {
        timer = new ListenerCountDownTimer(time, countdownInterval, countdownListener);
    }

    /**
     * 开始
     */
    public void start() {
        if (timer != null)
            timer.start();
    }

    /**
     * 取消
     */
    public void onCancel() {
        // Cancel also drops the timer, so a later start does nothing; counting again needs a new
        // controller.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
