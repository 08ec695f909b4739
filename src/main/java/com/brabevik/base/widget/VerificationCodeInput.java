/*
 * Limits a numeric EditText to six characters and watches every edit. onCodeChanged hears each new
 * value, then the listener hears it whenever the length reaches six.
 */
package com.brabevik.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit code typed in one field; the listener hears the code once all its digits are in.
 */
public class VerificationCodeInput extends EditText {
    public static final int DIGITS = 6;
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context) {
        // Passes a null AttributeSet so both constructors share the setup below.
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts longer input, such as a paste, down to six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
                // Fires each time the length reaches six, so deleting one digit and typing it
                // again calls the listener again. With no listener set, the full code reaches only
                // onCodeChanged.
                if (s.length() == DIGITS && onCompleteListener != null) {
                    onCompleteListener.onComplete(s.toString());
                }
            }
        });
    }

    /** Every change of the code, complete or not. */
    protected void onCodeChanged(String code) {
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }
}
