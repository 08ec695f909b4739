/*
 * Runs an endless, one-second, linear animation from 0 to 1 and feeds each value to the view as
 * its wave shift.
 */
package com.brabevik.base.widget.wave;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves a WaveView's waves round and round until stopped.
 */
public class WaveAnimator {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public WaveAnimator(final WaveView waveView) {
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A shift from 0 to 1 is one full wavelength, so each repeat joins without a jump.
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // end() jumps to the last value, 1, which draws the same as 0; cancel() stops where it is.
        animator.end();
    }

    public void cancel() {
        animator.cancel();
    }
}
