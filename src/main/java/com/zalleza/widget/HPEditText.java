/*
 * An EditText with nothing of its own; the three constructors pass straight through, so it can be
 * built in code or inflated from XML with or without a style.
 */
package com.zalleza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The bank card number field of the bind-card form; a plain EditText.
 */
public class HPEditText extends EditText {

    public HPEditText(Context context) {
        super(context);
    }

    public HPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
