/*
 * Text view that paints its text with a linear gradient between two fixed colors, from its
 * top-left to its bottom-right corner. The shader is rebuilt on each layout pass where the bounds
 * changed, so the gradient always spans the view's current size.
 */
package com.brabevik.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class GradientColorTextView extends AppCompatTextView {

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader uses view pixels, so stops 0 and 1 map to the two corners, and CLAMP holds
        // the end colors beyond them; unchanged bounds keep the existing shader.
        if (changed) {
            ///设置一个从左上角至右下角，颜色FF7101到F72927的线性渐变shader
            TextPaint textPaint = getPaint();
            Shader shader = new LinearGradient(0,
                    0, getWidth(),
                    getHeight(),
                    new int[]{Color.parseColor("#FF7101"), Color.parseColor("#F72927")},
                    new float[]{0f, 1f}, Shader.TileMode.CLAMP);
            textPaint.setShader(shader);
        }
    }
}
