/*
 * Shows a small circular wave animation as a cancelable loading dialog. The constructor inflates
 * the layout, sets up the wave view and its animator, then runs the base window setup and turns
 * off background dimming. The wave runs only between startAnimation and stopAnimation calls.
 */
package com.brabevik.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.brabevik.base.R;
import com.brabevik.base.widget.wave.WaveAnimator;
import com.brabevik.base.widget.wave.WaveView;

/**
 * 波浪加载等待
 *
 */
public class WaveLoadingDialog extends AbstractWindowDialog {

    // view
    private View contentView;
    private WaveView waveView;

    // animator
    private WaveAnimator waveAnimator;

    public WaveLoadingDialog(Context context) {
        super(context, R.style.DT_DIALOG_THEME_SVG);
        // The view must exist before initWindow, because initWindow reads it through
        // createContentView and would otherwise get null.
        contentView = LayoutInflater.from(context).inflate(R.layout.dt_now_page_loading, null);
        waveView = (WaveView) contentView.findViewById(R.id.loding_img);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        waveView.setWaveColor(Color.parseColor("#ff9c9c"), Color.parseColor("#ff5c5c"));
        waveAnimator = new WaveAnimator(waveView);

        super.initWindow();
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);

        // Overrides the dim amount set by initWindow so the screen behind is not darkened.
        setDimAmount(0f);

        // Sizes the window as a square 60 dp on each side.
        int px = dpToPx(context, 60);
        setSize(px, px);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 60 dp gives 157.5, plus 0.5 is 158.0,
     * truncated to 158.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected View createContentView() {
        return contentView;
    }

    public void startAnimation() {
        waveAnimator.start();
    }

    public void stopAnimation() {
        waveAnimator.cancel();
    }

}
