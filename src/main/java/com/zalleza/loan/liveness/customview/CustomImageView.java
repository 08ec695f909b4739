/*
 * An image view that draws its image clipped to a circle or a rounded rectangle, followed by a
 * press overlay and an optional border of the same shape. Shape, corner radius, press colour and
 * alpha, and the border all come from XML attributes, with defaults. A drawable that is not a
 * BitmapDrawable is first rendered into a view-sized bitmap, so every drawable goes through the
 * same masking path. Touch events change only the overlay paint's alpha and ask for a redraw.
 */
package com.zalleza.loan.liveness.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalleza.loan.R;

public class CustomImageView extends AppCompatImageView {
    /**
     * Shape type 0 draws a circle and any other value a rounded rectangle; only 1 also gets the
     * press overlay.
     */
    private static final int DEFAULT_SHAPE_TYPE = 1;
    private static final int DEFAULT_BORDER_WIDTH = 2;
    /**
     * A 1-pixel default radius gives nearly square corners unless the radius attribute is set.
     */
    private static final int DEFAULT_RADIUS = 1;
    private static final int DEFAULT_PRESS_ALPHA = 64;

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int pressAlpha;
    private int pressColor;
    private int shapeType;
    private int radius;
    private int borderColor;
    private int borderWidth;

    public CustomImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        pressAlpha = DEFAULT_PRESS_ALPHA;
        pressColor = getResources().getColor(R.color.ml_gray);

        radius = DEFAULT_RADIUS;
        shapeType = DEFAULT_SHAPE_TYPE;
        borderWidth = DEFAULT_BORDER_WIDTH;
        borderColor = getResources().getColor(android.R.color.white);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
            pressColor = a.getColor(R.styleable.CustomImageView_press_color, pressColor);
            pressAlpha = a.getInteger(R.styleable.CustomImageView_press_alpha, pressAlpha);
            // getDimensionPixelSize rounds the radius to whole pixels, while the border width
            // below is truncated by getDimensionPixelOffset.
            radius = a.getDimensionPixelSize(R.styleable.CustomImageView_radius, radius);
            shapeType = a.getInteger(R.styleable.CustomImageView_shape_type, shapeType);
            borderWidth = a.getDimensionPixelOffset(R.styleable.CustomImageView_border_width, borderWidth);
            borderColor = a.getColor(R.styleable.CustomImageView_border_color, borderColor);
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressColor);
        // Alpha is set after setColor because setColor also sets alpha from the colour; 0 hides
        // the overlay until a touch down.
        paint.setAlpha(0);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        setClickable(true);
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so this method alone decides how the image appears, and the
        // view's scale type is not applied.
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bm;
        if (drawable instanceof BitmapDrawable) {
            bm = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // vector, color and shape drawables are first drawn into a bitmap of the view's size
            bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(new Canvas(bm));
        }
        drawBitmapShape(canvas, bm);
        drawPressOverlay(canvas);
        drawBorder(canvas);
    }

    private void drawBitmapShape(Canvas canvas, Bitmap bm) {
        Paint bitmapPaint = new Paint();
        bitmapPaint.setColor(0xFFFFFFFF);
        bitmapPaint.setAntiAlias(true);

        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // The layer keeps the masking apart from the rest of the canvas: the shape is drawn in
        // opaque white, then SRC_IN keeps the bitmap only where the shape is, and restore puts the
        // result onto the view.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        if (shapeType == 0) {
            // The radius is half the width, so on a 200×100 view the circle has radius 100 centred
            // at (100, 50) and is cut off at the top and bottom.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, bitmapPaint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, bitmapPaint);
        }
        bitmapPaint.setXfermode(porterDuffXfermode);
        // Example: a 50×50 bitmap on a 200×100 view gives sx 4 and sy 2, so it fills the view
        // without keeping its aspect ratio.
        if (bm.getWidth() > 0 && bm.getHeight() > 0) {
            float sx = ((float) getWidth() / bm.getWidth());
            float sy = ((float) getHeight() / bm.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }
        canvas.drawBitmap(bm, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(null);
        // Balances the saveLayer above, so the masked image is put onto the canvas before the
        // overlay and border are drawn.
        canvas.restore();
    }

    private void drawPressOverlay(Canvas canvas) {
        // Shape types other than 0 and 1 get no overlay at all.
        if (shapeType == 0) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, paint);
        } else if (shapeType == 1) {
            canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), radius, radius, paint);
        }
    }

    private void drawBorder(Canvas canvas) {
        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);

            // A stroke is centred on its path, so half of the border lies outside the view and is
            // cut off; a width of 2 shows about 1 pixel.
            if (shapeType == 0) {
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, borderPaint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, borderPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paint.setAlpha(pressAlpha);
                invalidate();
                break;
            // A move also clears the overlay, so the pressed tint disappears as soon as the finger
            // moves, even while it is still down.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                paint.setAlpha(0);
                invalidate();
                break;
            default:
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
