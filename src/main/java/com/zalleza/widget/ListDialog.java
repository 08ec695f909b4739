/*
 * A dialog fragment showing one WheelView of items, pinned to the bottom of the screen at full
 * width. setData and the listener must be set before the view is created, because onCreateView
 * builds the wheel from items and moves it to selectPos. Confirm reports the wheel's current
 * position and closes; cancel only closes. setButtons and showAtBottom are static and
 * package-visible, taking the dialog or window as arguments, so they hold no state of this dialog.
 */
package com.zalleza.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.brabevik.com.lib_widget.R;

import com.zalleza.widget.WheelView.WheelView;
import com.zalleza.widget.items.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one wheel of items; confirming tells the listener the chosen position.
 */
public class ListDialog extends DialogFragment {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
    /**
     * Handed to WheelView.setCurrentItem, which clamps it into the item range.
     */
    private int selectPos;
    private OnItemSelectListener listener;

    public void setData(List<ListWheelAdapter.WheelItem> items, int selectPos) {
        // The list is kept as given; confirm checks it for null and empty.
        this.items = items;
        this.selectPos = selectPos;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_dialog_list, container, false);
        final WheelView wheel = (WheelView) view.findViewById(R.id.wheel_first);
        wheel.setViewAdapter(new ListWheelAdapter(getContext(), wheel, items, 0, 0, 0));
        // Set after the adapter, since setCurrentItem clamps against the adapter's count.
        wheel.setCurrentItem(selectPos);
        setButtons(view, this, new Runnable() {
            @Override
            public void run() {
                // With a null or empty list the listener is not told, but the dialog still closes.
                if (listener != null && items != null && !items.isEmpty()) {
                    listener.onItemSelected(wheel.getCurrentItem());
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog's window exists, so bottom gravity and full width apply
        // each time it is shown.
        showAtBottom(getDialog().getWindow());
    }

    /** Cancel closes the dialog; confirm runs onConfirm, then closes it. */
    static void setButtons(View view, final DialogFragment dialog, final Runnable onConfirm) {
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss, so it reads the wheel while the view is still in
                // place.
                onConfirm.run();
                dialog.dismiss();
            }
        });
    }

    static void showAtBottom(Window window) {
        // A null window is skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, height wrapped to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
