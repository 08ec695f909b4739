/*
 * A button that paints itself in layers over its background bitmap: a translucent shadow band at
 * the top, the background stretched to the view, a press overlay, an optional stroked border and a
 * centred white label on a dark translucent panel. Colours, press alpha and border width come from
 * XML attributes, with defaults. Touch events change only the overlay paint's alpha and ask for a
 * redraw, so the pressed look is produced entirely in onDraw. Any background that is not a
 * BitmapDrawable fails the cast in onDraw, and only the shadow is drawn.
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
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.zalleza.loan.R;

public class CustomButton extends AppCompatButton {
    private Paint paint;
    private int pressAlpha;
    private int pressColor;
    private int shadowColor;
    private int borderColor;
    private int borderWidth;
    private int viewWidth,viewHeight;
    /**
     * An alpha of 64 out of 255 gives an overlay of about a quarter opacity while pressed.
     */
    private int defaultPressAlpha = 64;
    private int defaultBorderWidth = 1;
    /**
     * These initializers run after the superclass constructor returns and before init, so
     * getResources already works and init can copy these values.
     */
    private int defaultPressColor = getResources().getColor(R.color.ml_gray);
    private int defaultBorderColor = getResources().getColor(android.R.color.white);

    public CustomButton(Context context) {
        super(context);
        init(context,null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);

    }

    /**
     * Defaults are assigned first so any attribute missing from XML keeps them; shadowColor has no
     * default and stays 0, which is fully transparent, unless its attribute is set.
     */
    public void init(Context context,AttributeSet attrs){
        pressAlpha = defaultPressAlpha;
        pressColor = defaultPressColor;
        borderWidth = defaultBorderWidth;
        borderColor = defaultBorderColor;

        if(attrs !=null){
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CustomButton);
            pressColor = a.getColor(R.styleable.CustomButton_press_color1,pressColor);
            pressAlpha = a.getInteger(R.styleable.CustomButton_press_alpha1,pressAlpha);
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            borderWidth = a.getDimensionPixelOffset(R.styleable.CustomButton_border_width1,borderWidth);
            borderColor = a.getColor(R.styleable.CustomButton_border_color1,borderColor);
            shadowColor = a.getColor(R.styleable.CustomButton_shadow_color1,shadowColor);
            a.recycle();
        }

        paint  = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressColor);
        // Alpha is set after setColor because setColor also sets alpha from the colour; starting
        // at 0 keeps the overlay invisible until a touch down.
        paint.setAlpha(0);
        // setFlags replaces every paint flag with anti-aliasing alone.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        setClickable(true);
        setDrawingCacheEnabled(true);
        // Needed so onDraw is called and the custom layers are painted.
        setWillNotDraw(false);
    }

    @Override
   protected void onDraw(Canvas canvas){
        // The button's own drawing comes first, and the layers below paint over it, with drawLabel
        // writing the text again on top.
        super.onDraw(canvas);
        Drawable drawable = getBackground();
        // Nothing extra is drawn without a background or before the view has a size, which also
        // keeps the bitmap scaling away from a zero size.
        if(drawable == null || getWidth() == 0 || getHeight() == 0){
            return;
        }

        drawShadow(canvas);
        try{
            // Colour or shape backgrounds throw here; the catch leaves only the shadow drawn.
            Bitmap bm = ((BitmapDrawable)drawable).getBitmap();
            drawMaskedBitmap(canvas,bm);
            drawPressOverlay(canvas);
            drawBorder(canvas);
            drawLabel(canvas);
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    private void drawShadow(Canvas canvas){
        Paint dropShadowPaint = new Paint();
        dropShadowPaint.setStyle(Paint.Style.FILL);
        dropShadowPaint.setAntiAlias(true);
        dropShadowPaint.setColor(shadowColor);
        dropShadowPaint.setAlpha(150);
        dropShadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Both bands start above the top edge at negative y and are inset 8 and then 12 pixels
        // from the sides; the second, at lower alpha, is drawn over the first.
        canvas.drawRect(new Rect(8,-8,getWidth()-8,20),dropShadowPaint);
        dropShadowPaint.setAlpha(100);
        canvas.drawRect(new Rect(12,-12,getWidth()-12,15),dropShadowPaint);
    }

    private void drawMaskedBitmap(Canvas canvas,Bitmap bm){
        Paint bitmapPaint = new Paint();
        bitmapPaint.setColor(0xFFFFFFFF);
        bitmapPaint.setAntiAlias(true);

        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // The layer is bounded by the size saved in onSizeChanged; the white rectangle drawn in it
        // is the mask that the SRC_IN paint then fills with the bitmap.
        canvas.saveLayer(0,0,viewWidth,viewHeight,null,Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawRect(0,0,this.getWidth(),this.getHeight(),bitmapPaint);
        bitmapPaint.setXfermode(porterDuffXfermode);

        // Example: a 100×50 bitmap on a 300×100 view gives sx 3 and sy 2, so the bitmap exactly
        // fills the view, stretched without keeping its aspect ratio.
        if(bm.getWidth()>0&&bm.getHeight()>0){
            float sx = ((float)this.getWidth()/bm.getWidth());
            float sy = ((float)this.getHeight()/bm.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(sx,sy);
            bm = Bitmap.createBitmap(bm,0,0,bm.getWidth(),bm.getHeight(),matrix,true);
        }
        canvas.drawBitmap(bm,0,0,bitmapPaint);
    }

    private void drawPressOverlay(Canvas canvas){
        // Covers the whole view and stays invisible unless a touch down has raised the paint's
        // alpha.
        canvas.drawRect(new Rect(0,0,viewWidth,viewHeight),paint);
    }

    private void drawBorder(Canvas canvas){
        // A border width of 0 from XML turns the border off.
        if(borderWidth>0){
            Paint borderPaint = new Paint();
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
            canvas.drawRect(new Rect(0,0,getWidth(),getHeight()),borderPaint);
        }
    }

    private void drawLabel(Canvas canvas){
        Paint labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setColor(0xFF000000);
        labelBackgroundPaint.setAlpha(150);
        labelBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The panel is inset by borderWidth so it leaves the border stroke uncovered.
        Rect rect = new Rect(borderWidth,borderWidth,getWidth()-borderWidth,getHeight()-borderWidth);
        canvas.drawRect(rect,labelBackgroundPaint);

        labelBackgroundPaint.setColor(0xFFFFFFFF);
        labelBackgroundPaint.setTextAlign(Paint.Align.CENTER);

        // 20sp is turned into pixels with the display metrics, so the label follows the user's
        // font scale.
        labelBackgroundPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,20,getResources().getDisplayMetrics()));
        Paint.FontMetricsInt fontMetricsInt = labelBackgroundPaint.getFontMetricsInt();
        // Centres the text vertically, because top is negative and bottom positive relative to the
        // baseline. Example: a panel from 0 to 100 with top -20 and bottom 5 gives (100 + 0 - 5 +
        // 20) / 2 = 57, so the text spans 37 to 62, about the panel's middle.
        int baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top)/2;
        canvas.drawText(getText().toString(),rect.centerX(),baseline,labelBackgroundPaint);
    }

    @Override
    protected void onSizeChanged(int w,int h,int oldw,int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // The saved size bounds the mask layer and the press overlay.
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Down shows the overlay, up and cancel hide it, and other actions only redraw; super
        // still runs, so normal click handling is kept.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                paint.setAlpha(pressAlpha);
                invalidate();
                break;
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
