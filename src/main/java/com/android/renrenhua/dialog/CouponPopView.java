/*
 * Draws a red filled oval centred on the top edge of its content area and overlays a circle that
 * fades from orange to transparent. onDraw works out the content width and centre from the
 * measured size and padding. It stores that width in a field that both drawing helpers read. The
 * radius field controls the oval's height and the view's default measured size, and setViewRadius
 * changes it and triggers a redraw.
 */
package com.android.renrenhua.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 	优惠券 弹框页面
 */
public class CouponPopView extends View {
	
	/**
	 * Set in onDraw before either helper runs. Both helpers read it, so drawing from any other
	 * call path would use a stale or zero width.
	 */
	private float width;
	private Paint paint = new Paint();
    private RectF rect = new RectF();
	/**
	 * Vertical half-height of the oval in pixels. It also sets the default size to twice the
	 * radius wide and one radius high, so 300 gives 600 by 300.
	 */
	private float radius = 300;

	private final static int END_COLOR = Color.parseColor("#EC1D1D");
	private final static int START_COLOR = Color.parseColor("#fa5f1c");
	
	private RadialGradient gradient;
    
    
	public CouponPopView(Context context) {
		super(context);
	}

	public CouponPopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CouponPopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * postInvalidate may be called from any thread. It only redraws and does not request a layout,
	 * so the measured size keeps the old radius until the view is measured again.
	 */
	public void setViewRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Example: measured width 600 with 20 pixels of padding on each side gives width 580,
        // contentWidth 560 and contentX 20 + 280 = 300.
        int width = getMeasuredWidth() - paddingRight;
        int height = getMeasuredHeight() - paddingBottom;
        int contentWidth = width - paddingLeft;
        int contentHeight = height - paddingTop;
        
        this.width = contentWidth;
        int contentX = paddingLeft + contentWidth / 2;
        int contentY = paddingTop;
        
        drawBackgroundOval(canvas, contentX, contentY);
        drawGradientCircle(canvas, contentX, contentY);
        
    }
	
	private void drawBackgroundOval(Canvas canvas, float contentX, float contentY) {
        int radius = (int) this.radius;
        
        // Spans the content width less 14 pixels on each side and is centred vertically on
        // contentY. With contentX 300, width 560, radius 300 and contentY 20, the rect is 34 to
        // 566 across and -280 to 320 down, so its upper half lies above the content area.
        rect.left = contentX - this.width / 2 + 14;
        rect.right = this.width / 2 + contentX - 14;
        rect.top = contentY - radius;
        rect.bottom = contentY + radius;
        
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(END_COLOR);

        canvas.drawOval(rect, paint);

        canvas.save();
        canvas.restore();
    }
	
	private void drawGradientCircle(Canvas canvas, float contentX, float contentY) {

        // The radius is a third of the content width, and the centre's y is half that radius
        // measured from the view top, ignoring top padding. A width of 560 gives radius 186 and
        // centre y 93. Colour 0 at the edge is fully transparent.
        int radius = (int) (this.width / 3);
        paint.reset();
        paint.setAntiAlias(true);
        gradient = new RadialGradient(contentX, radius / 2, radius, START_COLOR, 0, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawCircle(contentX, radius / 2, radius, paint);

        canvas.save();
        canvas.restore();
    }
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        int width = measureSize(widthMeasureSpec, defaultWidth);
        int height = measureSize(heightMeasureSpec, defaultHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // The int cast applies before the multiply, so a radius of 300.7 gives 300 * 2 = 600.
        return (int) radius * 2;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int) radius;
    }

    /**
     * AT_MOST takes the smaller of the offered size and the default, EXACTLY takes the offered
     * size, and UNSPECIFIED falls through to the default. For example, AT_MOST 500 with a default
     * of 600 gives 500.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return Math.min(specSize, defaultSize);
            case MeasureSpec.EXACTLY:
                return specSize;
        }

        return defaultSize;
    }
	
}
