/*
 * Paints the entered code itself: a stroked frame split into DIGITS equal cells, with each entered
 * character centred in its cell, drawn as typed or as a dot depending on passwordVisible. onDraw
 * never calls the superclass's onDraw, so the text view's own text is not drawn. Input comes from
 * VerificationCodeInput. Its two callbacks, onCodeChanged on every change and the completion
 * listener set in the constructor, are passed on to the one OnPasswordChangedListener. That
 * listener may be set at any time and is skipped while null.
 */
package com.zalleza.pay.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.brabevik.base.widget.VerificationCodeInput;

/**
 * The six-digit code drawn as a row of cells, each digit in its cell, as itself or as a dot; the
 * listener hears every change and the finished code.
 */
public class GridPasswordView extends VerificationCodeInput {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The characters are painted by onDraw, so the text's own cursor is turned off.
        setCursorVisible(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFCCCCCC);
        // A width of 2 matches the insets of 1 used in onDraw: a line centred at 1 covers 0 to 2,
        // so the frame stays inside the view's bounds.
        linePaint.setStrokeWidth(2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Set once here, but it reads the listener field only when it fires, so a listener set
        // later still hears the finished code.
        setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                if (listener != null) {
                    listener.onInputFinish(content);
                }
            }
        });
    }

    @Override
    protected void onCodeChanged(String code) {
        if (listener != null) {
            listener.onTextChanged(code);
        }
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        invalidate();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 602 with DIGITS 6 gives cell = 600 / 6 = 100, so the dividers fall
        // at x = 101, 201 … 501 and the first digit is centred at 1 + 0.5 * 100 = 51.
        float cell = (getWidth() - 2) / (float) DIGITS;
        float height = getHeight() - 2;
        canvas.drawRect(1, 1, getWidth() - 1, height + 1, linePaint);
        for (int i = 1; i < DIGITS; i++) {
            canvas.drawLine(1 + i * cell, 1, 1 + i * cell, height + 1, linePaint);
        }
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        CharSequence code = getText();
        // ascent is negative, so (height - descent - ascent) / 2 puts the middle of the glyph box
        // on the view's vertical middle.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        for (int i = 0; i < code.length(); i++) {
            // Only as many cells as getText() has characters are filled; the rest stay empty.
            String digit = passwordVisible ? String.valueOf(code.charAt(i)) : "●";
            canvas.drawText(digit, 1 + (i + 0.5f) * cell, baseline, textPaint);
        }
    }
}
