/*
 * Builds and shows a simple dialog fragment. A static factory inflates the default layout, and
 * chained setters store the title, message, button texts, colors and listeners in fields.
 * showDialog adds the fragment through the activity's support fragment manager. Nothing touches
 * the views until onCreateView returns the held view and onViewCreated fills it, so every setter
 * must run before showDialog. Empty texts hide their views, and which buttons are present decides
 * whether the dividers and the button row show. Clicks go through onClick to the matching listener
 * with the framework Dialog; the dialog is not dismissed by a click here.
 */
package com.brabevik.base.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brabevik.base.R;

/**
 * Function: 弹窗
 */
public class Dialoger extends DialogFragment implements View.OnClickListener {

    /**
     * Passed to show(); createDefault uses the class's simple name, so two default dialogs share
     * the same tag.
     */
    private String tag;
    /**
     * Kept only in this field, not in saved state, so it is null when the framework recreates the
     * fragment itself.
     */
    private View customView;
    private FragmentActivity activity;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * Color ints where 0 means keep the layout's own color, so passing Color.TRANSPARENT (value 0)
     * is treated as unset.
     */
    private int titleColor;
    private int messageColor;
    private int positiveColor;
    private int negativeColor;
    /**
     * Applied only to the message text, never to the title.
     */
    private int gravity = Gravity.CENTER;

    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    private boolean extraDividerVisible = false;

    /**
     * The activity is set before setCustomLayout because inflation uses it as the context. The
     * dialog cannot be closed by back or an outside touch, and theme 0 with STYLE_NO_TITLE falls
     * back to the default dialog theme; args may be null.
     */
    public static Dialoger create(FragmentActivity activity, String tag, Bundle args) {
        Dialoger dialoger = new Dialoger();
        dialoger.setActivity(activity);
        dialoger.setFragmentTag(tag);
        dialoger.setArguments(args);
        dialoger.setCancelable(false);
        dialoger.setThemeResId(0);
        dialoger.setCustomLayout(R.layout.widget_dialog_default);
        return dialoger;
    }

    public static Dialoger createDefault(FragmentActivity activity) {
        return create(activity, Dialoger.class.getSimpleName(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Rebuilt by the framework (e.g. after rotation), the dialog has lost its view, texts and
        // listeners, so it closes instead of showing empty.
        if (customView == null) {
            dismissAllowingStateLoss();
        }
        return customView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every view below is looked up by id, so a custom view or layout must contain all of
        // these ids, or the calls on a null result throw NullPointerException.
        TextView titleTextView = view.findViewById(R.id.dialog_title_tv2);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            if (titleColor != 0) titleTextView.setTextColor(titleColor);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        TextView messageTextView = view.findViewById(R.id.dialog_text_tv);
        messageTextView.setGravity(gravity);
        if (!TextUtils.isEmpty(message)) {
            messageTextView.setText(message);
            if (messageColor != 0) messageTextView.setTextColor(messageColor);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        // The row starts hidden and is shown only when at least one button text is non-empty.
        View buttonsLayout = view.findViewById(R.id.buttons_layout);
        buttonsLayout.setVisibility(View.GONE);

        boolean hasNegative = true;
        Button negativeBtn = view.findViewById(R.id.btn_negative);
        if (!TextUtils.isEmpty(negativeText)) {
            buttonsLayout.setVisibility(View.VISIBLE);
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(negativeText);
            negativeBtn.setOnClickListener(this);
            if (negativeColor != 0) negativeBtn.setTextColor(negativeColor);
        } else {
            hasNegative = false;
            negativeBtn.setVisibility(View.GONE);
        }

        boolean hasPositive = true;
        Button positiveBtn = view.findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(positiveText)) {
            buttonsLayout.setVisibility(View.VISIBLE);
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(positiveText);
            positiveBtn.setOnClickListener(this);
            if (positiveColor != 0) positiveBtn.setTextColor(positiveColor);
        } else {
            hasPositive = false;
            positiveBtn.setVisibility(View.GONE);
        }
        View horizontal_divider = view.findViewById(R.id.horizontal_divider);
        View vertical_divider = view.findViewById(R.id.vertical_divider);

        // Divider cases: with both buttons, the horizontal and vertical dividers show; with
        // positive only, both are hidden; with negative only, just the horizontal one shows; with
        // neither, the row stays hidden, the horizontal divider is gone and the vertical divider
        // keeps its layout value.
        if (hasPositive) {
            if (hasNegative) {
                horizontal_divider.setVisibility(View.VISIBLE);
                vertical_divider.setVisibility(View.VISIBLE);
            } else {
                horizontal_divider.setVisibility(View.GONE);
                vertical_divider.setVisibility(View.GONE);
            }
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            if (hasNegative) {
                horizontal_divider.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.VISIBLE);
                vertical_divider.setVisibility(View.GONE);
            } else {
                horizontal_divider.setVisibility(View.GONE);
            }
        }
        // Only ever turned on here; when false, the extra divider keeps whatever visibility the
        // layout gives it.
        if (extraDividerVisible) {
            view.findViewById(R.id.horizontal_divider_15).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A button with a null listener still takes the click but does nothing, and the dialog
        // stays open.
        if (v.getId() == R.id.btn_negative) {
            if (negativeListener != null) {
                negativeListener.onClick(getDialog());
            }
        } else if (v.getId() == R.id.btn_positive) {
            if (positiveListener != null) {
                positiveListener.onClick(getDialog());
            }
        }
    }

    private void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void setFragmentTag(String tag) {
        this.tag = tag;
    }

    public Dialoger setCustomLayout(int layoutRes) {
        // Inflated with a null parent, so the root's XML layout params are not applied; it needs
        // the activity already set, which create ensures.
        customView = LayoutInflater.from(activity).inflate(layoutRes, null);
        return this;
    }

    /**
     * Replaces the view that onCreateView returns; it must hold the ids that onViewCreated looks
     * up.
     */
    public Dialoger setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * Always removes the title area, and resId 0 uses the default dialog theme; it takes effect
     * only if called before the dialog is created.
     */
    public Dialoger setThemeResId(@StyleRes int resId) {
        setStyle(STYLE_NO_TITLE, resId);
        return this;
    }

    public Dialoger setTitle(String title) {
        this.title = title;
        return this;
    }


    public Dialoger setMessage(String message) {
        this.message = message;
        return this;
    }

    public Dialoger setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Dialoger setExtraDividerVisible(boolean visible) {
        this.extraDividerVisible = visible;
        return this;
    }

    public Dialoger setTitle(String title, @ColorInt int color) {
        this.title = title;
        this.titleColor = color;
        return this;
    }

    public Dialoger setMessage(String message, @ColorInt int color) {
        this.message = message;
        this.messageColor = color;
        return this;
    }

    /**
     * A null or empty text hides the button even when a listener is given.
     */
    public Dialoger setNegativeButton(String negativeText, NegativeClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }

    public Dialoger setNegativeColor(@ColorInt int color) {
        this.negativeColor = color;
        return this;
    }

    public Dialoger setPositiveButton(String positiveText, PositiveClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
    }

    public Dialoger setPositiveColor(@ColorInt int color) {
        this.positiveColor = color;
        return this;
    }

    public void showDialog() {
        try {
            // Nothing is shown while the activity is finishing; any exception from show() is
            // caught, so the dialog simply does not appear.
            if (!activity.isFinishing()) {
                show(activity.getSupportFragmentManager(), tag);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks receive the Dialog so the caller can dismiss it.
     */
    public interface PositiveClickListener {
        void onClick(Dialog dialog);
    }

    public interface NegativeClickListener {
        void onClick(Dialog dialog);
    }
}
