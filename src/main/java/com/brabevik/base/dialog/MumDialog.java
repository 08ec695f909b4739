/*
 * Shows a dialog with the mum_dialog style and layout; back cancels it, a touch outside does not.
 */
package com.brabevik.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brabevik.base.R;

public class MumDialog extends Dialog {
    public Context context;

    public MumDialog(@NonNull Context context) {
        super(context, R.style.mum_dialog);
        this.context = context;
        setCancelable(true);                //设置可取消
        setCanceledOnTouchOutside(false);   //设置点击Dialog外部不消失
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, so the content exists only once the dialog is first created,
        // normally on show.
        setContentView(R.layout.mum_dialog);
    }
}
