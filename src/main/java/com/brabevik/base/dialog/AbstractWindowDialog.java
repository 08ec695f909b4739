package com.brabevik.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brabevik.base.R;

/**
 * 对话框抽象类
 *
 */
public abstract class AbstractWindowDialog extends Dialog {

    /**
     * Both stay null until initWindow runs; every setter and getter below needs initWindow first.
     */
    private WindowManager.LayoutParams layoutParams;
    private Window window;

    protected AbstractWindowDialog(Context context) {
        super(context, R.style.DT_DIALOG_THEME);
    }

    protected AbstractWindowDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Sets the content view and applies the common window settings.
     */
    protected void initWindow() {
        // createContentView is called here, so any field it returns must be set before initWindow
        // is called.
        super.setContentView(createContentView());

        window = getWindow();
        // The setters below change this same attributes object in place.
        layoutParams = window.getAttributes();
        super.setCanceledOnTouchOutside(true);

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Defaults for every subclass; setWindowAlpha and setDimAmount override them.
        layoutParams.alpha = 0.98765f;
        layoutParams.dimAmount = 0.56789f;

        // window setting.
        window.setWindowAnimations(R.style.DT_DIALOG_ANIMATIONS);
    }

    /**
     * Create content view.
     *
     * @return view
     */
    protected abstract View createContentView();

    /**
     * window layout position setting.
     *
     * @param x
     * @param y
     */
    public void setPosition(int x, int y) {
        // Offsets are measured from the edge chosen by the window gravity.
        layoutParams.x = x;
        layoutParams.y = y;
    }

    /**
     * window layout size setting.
     *
     * @param width
     * @param height
     */
    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     *
     * @return width
     */
    public int getWidth() {
        return layoutParams.width;
    }

    /**
     *
     * @return height
     */
    public int getHeight() {
        return layoutParams.height;
    }

    /**
     * Set window gravity <LEFT TOP RIGHT BOTTOM>
     *
     * @param value
     */
    public void setWindowGravity(int value) {
        window.setGravity(value);
    }

    /**
     * Set window animationStyle
     *
     * @param resId
     */
    public void setAnimationStyle(int resId) {
        window.setWindowAnimations(resId);
    }

    /**
     * set window alpha
     *
     * @param a
     */
    public void setWindowAlpha(float a) {
        layoutParams.alpha = a;
    }

    /**
     * set window dim amount
     *
     * @param a
     */
    public void setDimAmount(float a) {
        layoutParams.dimAmount = a;
    }

}
