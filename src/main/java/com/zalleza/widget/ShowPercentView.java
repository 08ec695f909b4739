/*
 * Draws a grey ring with an arc filled to progress out of max, starting at the top and running
 * clockwise, and writes progress as a number in the centre. setProgress stores both values and
 * asks for a redraw; all geometry is worked out in onDraw from the current size.
 */
package com.zalleza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a chosen loan amount against the loan limit: a grey ring with an arc for amount/max, and
 * the amount written in the middle.
 */
public class ShowPercentView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    /**
     * Ring total until setProgress replaces it.
     */
    private int max = 100;

    public ShowPercentView(Context context) {
        this(context, null);
    }

    public ShowPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#F73E3E"));
        textPaint.setColor(Color.parseColor("#303030"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
    }

    /**
     * @param progress the amount chosen
     * @param max      the amount the full ring stands for
     */
    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside the view. Width 300, height 200 and
        // density 2 give stroke 16, inset 8, size 184, left 58, top 8.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Progress is clamped to 0..1 of the ring: 3000 of 10000 gives 0.3, a 108° sweep from
        // −90°, the top; progress above max gives a full ring, and max ≤ 0 gives no arc.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, (float) progress / max)) : 0f;
        canvas.drawArc(oval, -90, 360 * fraction, false, arcPaint);
        // ascent is negative, so subtracting half of descent + ascent puts the text's vertical
        // centre at the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The raw amount is written, not the percentage.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, baseline, textPaint);
    }
}
