/*
 * Builds an alert dialog with a title, a message and either two buttons or one, using a layout
 * from this module and a default theme from the SweetAlert library. The views are set up in the
 * constructor, so callers chain setTitle, setMessage, setLeftButton, setRightButton and
 * showSingleButton before show. Each button handler dismisses the dialog before running the
 * caller's listener, and show fixes a centered width before displaying.
 */
package com.brabevik.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;

import com.zalleza.utils.DensityUtils;

public class ButtonAlertDialog extends Dialog {
    /**
     * Kept only so show can convert the width from dp to pixels.
     */
    private Context context;

    public ButtonAlertDialog(@NonNull Context context) {
        this(context, R.style.alert_dialog);
    }

    public ButtonAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The content view is set here, so the findViewById calls in the setters always find their
        // views.
        initView(context);
    }

    private void initView(Context context) {
        setContentView(com.brabevik.base.R.layout.dialog_loan_lock);
        this.context = context;
        // A click anywhere on the single-button container only dismisses; no caller listener can
        // be attached to it.
        findViewById(com.brabevik.base.R.id.ll_single_btn_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void setTitle(@Nullable CharSequence text) {
        TextView title = (TextView) findViewById(com.brabevik.base.R.id.title);
        // An empty or null title hides the title view, so no blank row remains.
        if (TextUtils.isEmpty(text)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
    }

    public ButtonAlertDialog setLeftButton(String buttonTitle, View.OnClickListener listener) {
        // An empty title leaves the button with its layout text and no added handler, so it does
        // not dismiss the dialog.
        if (TextUtils.isEmpty(buttonTitle)) return this;
        Button leftButton = (Button) findViewById(com.brabevik.base.R.id.left_button);
        leftButton.setText(buttonTitle);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs; a null listener makes
                // the button a plain close button.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public ButtonAlertDialog setRightButton(String buttonTitle, View.OnClickListener listener) {
        if (TextUtils.isEmpty(buttonTitle)) return this;
        Button rightButton = (Button) findViewById(com.brabevik.base.R.id.right_button);
        rightButton.setText(buttonTitle);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public ButtonAlertDialog setMessage(String message) {
        // An empty message leaves the layout's text unchanged.
        if (TextUtils.isEmpty(message)) return this;
        TextView messageView = (TextView) findViewById(com.brabevik.base.R.id.message);
        messageView.setText(message);
        return this;
    }

    /**
     * There is no method that switches back, so once called, the two-button row stays hidden for
     * this dialog.
     */
    public ButtonAlertDialog showSingleButton() {
        findViewById(com.brabevik.base.R.id.ll_double_btn_container).setVisibility(View.GONE);
        findViewById(com.brabevik.base.R.id.ll_single_btn_container).setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the width to the pixel value DensityUtils.dip2px gives for 280 and centers the
        // window.
        lp.width = DensityUtils.dip2px(context, 280.0F);
        lp.gravity = Gravity.CENTER;
        // The changed attributes are written back before super.show so the dialog appears at this
        // size.
        getWindow().setAttributes(lp);
        super.show();
    }
}
