/*
 * Compound widget that wraps a SeekBar from an inflated layout, with a floating label that tracks
 * the thumb and start and end labels that fade with progress. Each progress change and each layout
 * pass places the floating label by hand from the thumb drawable's bounds, clamped inside this
 * view. The change is then forwarded to an optional ProgressChangingListener. Screen size picks
 * between small and large text-size constants at a 1080 by 1920 pixel threshold, and most setters
 * pass straight through to the inner SeekBar or TextViews.
 */
package com.brabevik.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabevik.base.R;
import com.zalleza.utils.DisplayUtils;
import com.zalleza.utils.Logger;

public class MySeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener{

    /**
     * Read once at construction; a screen at most 1080 wide and 1920 tall counts as small.
     */
    private int screenWidth;
    private int screenHeight;
    private Drawable thumbDrawable;
    private TextView floatText, startText, endText;
    private SeekBar seekBar;
    private RelativeLayout textLayout;
    /**
     * Window position of the SeekBar, read in initView; layoutFloatText adds its x to the thumb
     * position.
     */
    private int[] seekBarLocation = new int[2];
    /**
     * Pixel sizes converted from sp once per instance; the active sizes are chosen while progress
     * is strictly between 0 and max.
     */
    private int TEXT_SIZE_LARGE = DisplayUtils.spToPx(9.0F);
    private int TEXT_ACTIVE_SIZE_LARGE = DisplayUtils.spToPx(9.0F);
    private int TEXT_SIZE_SMALL = DisplayUtils.spToPx(9.0F);
    private int TEXT_ACTIVE_SIZE_SMALL = DisplayUtils.spToPx(9.0F);

    private ProgressChangingListener changingListener;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @TargetApi(16)
    private void initView(Context context) {
        // Inflated with a null parent, then added with MATCH_PARENT params so the inner layout
        // fills this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_float_seekbar, null);
        floatText = (TextView) view.findViewById(R.id.floatText);
        startText = (TextView) view.findViewById(R.id.tv_start);
        endText = (TextView) view.findViewById(R.id.tv_end);
        seekBar = (SeekBar) view.findViewById(R.id.balance_seekBar);
        textLayout = (RelativeLayout) view.findViewById(R.id.textLayout);

        thumbDrawable = seekBar.getThumb();
        seekBar.getLocationInWindow(seekBarLocation);

        // initScreenSize runs before setFloatHeight because the height measurement reads the
        // screen size fields it sets.
        seekBar.setOnSeekBarChangeListener(this);
        initScreenSize();
        setFloatHeight(context);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, params);
    }

    /**
     * 计算并设置悬浮TextView的高度，避免显示跳动
     */
    private void setFloatHeight(Context context) {
        // A five-digit throwaway TextView is measured at the active size. (1 << 30) - 1 is the
        // largest size a MeasureSpec can carry, so AT_MOST sets no real limit.
        TextView test = new TextView(context);
        test.setText("10000");
        // The sizes are already in pixels.
        if (screenWidth<=1080 && screenHeight<=1920) {
            test.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ACTIVE_SIZE_SMALL);
        } else {
            test.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_ACTIVE_SIZE_LARGE);
        }
        test.measure(MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST), MeasureSpec
                .makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));
        int height = test.getMeasuredHeight();

        // Both the label row and the label get this height, edited in place before the view is
        // added, so the first layout uses it.
        ViewGroup.LayoutParams params = textLayout.getLayoutParams();
        params.height = height;

        params = floatText.getLayoutParams();
        params.height = height;

        // Places the labels once for the initial progress; changingListener is still null during
        // construction, so no listener is notified.
        onProgressChanged(seekBar, seekBar.getProgress(), true);
    }

    private void initScreenSize() {
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
        if (screenWidth<=1080 && screenHeight<=1920) {
            setFlTextViewSize(TEXT_SIZE_SMALL);
        } else {
            setFlTextViewSize(TEXT_SIZE_LARGE);
        }
    }

    /**
     * Setting another OnSeekBarChangeListener on the returned SeekBar replaces this widget as
     * listener and stops the label updates.
     */
    public SeekBar getMySeekBar() {
        return seekBar;
    }

    public void setMax (int max) {
        seekBar.setMax(max);
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public void setProgress (int progress) {
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setFlTextViewText(String text) {
        floatText.setText(text);
    }

    public void setFlTextViewColor(int color) {
        floatText.setTextColor(color);
    }

    public void setFlTextViewSize(int textSize) {
    }

    public TextView getFlTextView() {
        return floatText;
    }

    public TextView getTv_end() {
        return endText;
    }

    public void setTv_startText(String text) {
        startText.setText(text);
    }

    public void setTv_startTextColor(int color) {
        startText.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value as sp.
     */
    public void setTv_startTextSize(int textSize) {
        startText.setTextSize(textSize);
    }

    public void setTv_endText(String text) {
        endText.setText(text);
    }

    public void setTv_endTextColor(int color) {
        endText.setTextColor(color);
    }

    public void setTv_endTextSize(int textSize) {
        endText.setTextSize(textSize);
    }

    public void setSeekBarThumb(Drawable icon) {
        seekBar.setThumb(icon);
    }

    public void setSeekBarStyle(Drawable style) {
        seekBar.setProgressDrawable(style);
    }

    /**
     * Example: thumb center 200, window x 0, SeekBar padding 16, thumb 32 wide, label 80 wide with
     * left padding 8. The offset is (80 - 8) / 2 = 36, so startX = 200 + 0 + 16 - 16 - 36 = 164.
     */
    public void layoutFloatText() {
        Rect bounds = thumbDrawable.getBounds();
        int paddingLeft = (floatText.getMeasuredWidth() - floatText.getPaddingLeft()) / 2;
        int startX = bounds.centerX() + seekBarLocation[0] + seekBar.getPaddingLeft() - thumbDrawable.getIntrinsicWidth() / 2 - paddingLeft;

        // 以下代码防止滑块超过最后一个百分点时，漂浮显示文字超出屏幕
        Logger.e("FloatSeekBar", startX);
        Logger.e("FloatSeekBar", getWidth() - floatText.getWidth());
        // Clamped on the right so the label ends at this view's width, then on the left to this
        // view's left padding; the left clamp wins when the label is wider than the view.
        if (startX > getWidth() - floatText.getWidth()) {
            startX = getWidth() - floatText.getWidth();
        }
        int minStartX = 0 + this.getPaddingLeft();
        if (startX < minStartX) startX = minStartX;

        // Placed directly at top 0 with its measured size; onLayout calls this again after each
        // pass, so the normal placement does not stay.
        floatText.layout(startX, 0, floatText.getMeasuredWidth() + startX, floatText.getMeasuredHeight());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The floating label follows the thumb, and the start and end labels fade as it nears them.
        setStartEndScale(progress);
        layoutFloatText();
        if (changingListener != null) {
            changingListener.onProgressChanging(seekBar, progress, fromUser);
        }
    }

    /**
     * 设置首尾文字的变化
     */
    private void setStartEndScale(int progress) {
        // 设置逐渐消失
        double x = 0.8 * seekBar.getMax();
        // Start alpha rises from 0 at progress 0 to 1 at 80% of max; end alpha stays 1 up to 50%
        // and falls to 0 at max. With max 100, progress 40 gives start 0.5 and end 1, and progress
        // 75 gives start 0.9375 and end 0.5. With max 0, both take the alpha-1 branch, so no
        // division by zero occurs.
        if(progress < x) {
            startText.setAlpha((float) (progress / x));
        } else {
            startText.setAlpha(1f);
        }
        x = 0.5 * seekBar.getMax();
        if(progress > x) {
            endText.setAlpha(1f - (float) ((progress - x) / (seekBar.getMax() - x)));
        } else {
            endText.setAlpha(1f);
        }
        // Reads the SeekBar's own progress rather than the argument; values at either end pick the
        // normal size, and any value between picks the active size.
        if(seekBar.getProgress()==seekBar.getMax() || seekBar.getProgress()==0) {
            if (screenWidth<=1080 && screenHeight<=1920) {
                setFlTextViewSize(TEXT_SIZE_SMALL);
            } else {
                setFlTextViewSize(TEXT_SIZE_LARGE);
            }
        } else {
            if (screenWidth<=1080 && screenHeight<=1920) {
                setFlTextViewSize(TEXT_ACTIVE_SIZE_SMALL);
            } else {
                setFlTextViewSize(TEXT_ACTIVE_SIZE_LARGE);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the thumb switches back to the normal size for this screen class.
        if (screenWidth <= 1080 && screenHeight <= 1920) {
            setFlTextViewSize(TEXT_SIZE_SMALL);
        } else {
            setFlTextViewSize(TEXT_SIZE_LARGE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions the label after the children are laid out, so the normal layout pass does not
        // leave it at its XML position.
        super.onLayout(changed, left, top, right, bottom);
        layoutFloatText();
    }

    /**
     * 滑动监听的接口，提供的方式参考seekBar的监听 <p/> 在回调方法数为三个
     */
    public interface ProgressChangingListener {

        /**
         * 进度改变时的回调
         */
        public void onProgressChanging(SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * 设置进度改变时的监听
     */
    public void setOnSeekBarChangingListener(ProgressChangingListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops notifications.
        changingListener = listener;
    }
}
