/*
 * A horizontal row that, after XML inflation, finds its first EditText child and appends, after
 * all children, an image button that empties that field. A text watcher shows the button while the
 * field is enabled and holds text, and hides it otherwise. onFinishInflate only runs for inflated
 * layouts, so a row built in code gets no button.
 */
package com.zalleza.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A horizontal row holding an edit text (its first EditText child) and a clear button that shows
 * while the field has text and empties it when tapped.
 */
public class InputEditLayout extends LinearLayout {

    private EditText editText;
    private ImageView clearButton;

    public InputEditLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public InputEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loop stops at the first EditText; later ones get no button.
        for (int i = 0; i < getChildCount() && editText == null; i++) {
            if (getChildAt(i) instanceof EditText) {
                editText = (EditText) getChildAt(i);
            }
        }
        // Without an EditText no button is added and clearButton stays null.
        if (editText == null) {
            return;
        }
        clearButton = new ImageView(getContext());
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setContentDescription("清除");
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the button.
                editText.setText("");
            }
        });
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Sets the button for any text the field already holds from XML.
        updateClearButton();
    }

    private void updateClearButton() {
        // The enabled state is only rechecked when the text changes.
        clearButton.setVisibility(editText.length() > 0 && editText.isEnabled() ? VISIBLE : GONE);
    }
}
