/*
 * Value object sent to the screen that started a scan. It is immutable once built, and it has no
 * setters.
 */
package com.sensetime.sample.common.idcard;

import android.content.Intent;

/**
 * The outcome of one ID-card scan, for the screen that started it: success, the side scanned, and
 * on success the result extras.
 */
public class IdCardEvent {
    /**
     * This is null when the two-argument constructor was used, as it is for failures.
     */
    private final Intent intent;
    private final boolean success;
    private final boolean front;

    public IdCardEvent(boolean success, boolean front) {
        this(null, success, front);
    }

    public IdCardEvent(Intent intent, boolean success, boolean front) {
        this.intent = intent;
        this.success = success;
        this.front = front;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFront() {
        return front;
    }
}
