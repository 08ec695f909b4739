package com.android.renrenhua.activity.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar with the percentage written at its end; the listener hears each change.
 */
public class NumberProgressBar extends View {
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private ProgressListener listener;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reached.setColor(0xFFFF5C5C);
        unreached.setColor(0xFFE5E5E5);
        text.setColor(0xFFFF5C5C);
        text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnProgressBarListener(ProgressListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, max);
        invalidate();
        if (listener != null) {
            listener.onProgress(this.progress, max);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = (max == 0 ? 0 : progress * 100 / max) + "%";
        float labelWidth = text.measureText(label) + 8;
        float barWidth = getWidth() - labelWidth;
        float middle = getHeight() / 2f;
        float end = max == 0 ? 0 : barWidth * progress / max;
        canvas.drawRect(0, middle - 2, end, middle + 2, reached);
        canvas.drawRect(end, middle - 1, barWidth, middle + 1, unreached);
        canvas.drawText(label, barWidth + 4, middle - (text.descent() + text.ascent()) / 2, text);
    }
}
