/*
 * Clips to a circle or the full rectangle, draws a behind wave with a front wave over it, then
 * strokes the shape's outline. Each wave is a sine line around mid-height, closed along the
 * bottom.
 */
package com.brabevik.base.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loader: two waves, one behind the other, filling half of a circle or a square; the shift
 * moves them sideways.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private ShapeType shapeType = ShapeType.CIRCLE;
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float shiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWaveColor(Color.parseColor("#28FFFFFF"), Color.parseColor("#3CFFFFFF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        // The front colour also strokes the border.
        borderPaint.setColor(frontWaveColor);
        invalidate();
    }

    void setWaveShiftRatio(float shiftRatio) {
        this.shiftRatio = shiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            // The radius is half the shorter side, so a non-square view gets a centred circle.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clip.addRect(0, 0, w, h, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        // A quarter-wavelength offset keeps the behind wave visible beside the front one, which is
        // drawn later and covers it where they overlap.
        canvas.drawPath(wave(w, h, shiftRatio + 0.25f), behindPaint);
        canvas.drawPath(wave(w, h, shiftRatio), frontPaint);
        canvas.restore();
        // Drawn after restore so the clip does not cut the stroke.
        canvas.drawPath(clip, borderPaint);
    }

    private Path wave(int w, int h, float shift) {
        Path path = new Path();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            // Gives one full period across the width; max(w, 1) keeps a zero width from dividing
            // by zero.
            double angle = 2 * Math.PI * (x / (double) Math.max(w, 1) + shift);
            // Swings by 5% of the height around the middle: an h of 200 gives y from 90 to 110.
            path.lineTo(x, (float) (h / 2f + h * 0.05 * Math.sin(angle)));
        }
        // Goes back down to the bottom-right and closes, so the area under the line fills.
        path.lineTo(w, h);
        path.close();
        return path;
    }
}
