/*
 * Shows a full-screen, non-cancelable tip dialog with a banner image loaded from the picUrl
 * argument and a close button. Tapping the banner opens clickUrl through RouteDispathActivity when
 * it is non-empty, and either tap dismisses the dialog. It needs to be built with newInstance,
 * which stores the activity that show2 later uses to reach the fragment manager.
 */
package com.zalleza.loan.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brabevik.base.base.RouteDispathActivity;
import com.zalleza.loan.R;
import com.zalleza.utils.ImageLoaderUtils;

public class TipsDialogFragment extends DialogFragment {
    /**
     * Used only by show2 and set only through newInstance; any other way of creating the dialog
     * leaves it null.
     */
    private FragmentActivity activity;

    public static TipsDialogFragment newInstance(AppCompatActivity activity, Bundle args) {
        TipsDialogFragment dialog = new TipsDialogFragment();
        dialog.setActivity(activity);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        // Applies the no-title style with this theme; setStyle has to run before the dialog is
        // created to take effect.
        dialog.setTheme(R.style.CouponPop_Dialog);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows. The
        // fullscreen flag goes on the host activity's window, not the dialog's.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return LayoutInflater.from(getActivity()).inflate(R.layout.loan_dialog_tips, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView banner = (ImageView) view.findViewById(R.id.banner);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        // Either value may be absent; a null or empty clickUrl makes a banner tap just dismiss.
        String picUrl = getArguments().getString("picUrl");
        final String clickUrl = getArguments().getString("clickUrl");
        ImageLoaderUtils.loadImage(banner, picUrl);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clickUrl))
                    RouteDispathActivity.dispatch(getActivity(), clickUrl);
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public TipsDialogFragment setTheme(int theme) {
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        return this;
    }

    public void show2() {
        // Nothing is shown while the activity is finishing. Any exception from show, such as one
        // raised after the activity saved its state, is dropped without notice.
        try {
            if (!activity.isFinishing())
                show(activity.getSupportFragmentManager(), "tipDialog");
        } catch (Exception e) {

        }
    }
}
