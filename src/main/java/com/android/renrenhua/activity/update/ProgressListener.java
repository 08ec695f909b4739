/*
 * Callback reporting a current progress value against its maximum.
 */
package com.android.renrenhua.activity.update;

public interface ProgressListener {

    void onProgress(int progress, int max);
}
