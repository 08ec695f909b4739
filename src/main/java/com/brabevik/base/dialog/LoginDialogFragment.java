/*
 * Shows a full-width bottom dialog with login and register buttons that route to the app's login
 * or register screen through RouteDispathActivity. onCreateDialog builds the dialog and makes this
 * fragment the click listener for both buttons and for the root view. Every click dismisses the
 * fragment, allowing state loss. Both show overloads swallow any exception, so a failed show
 * leaves no dialog and no crash.
 */
package com.brabevik.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.brabevik.base.R;
import com.brabevik.base.base.RouteDispathActivity;

public class LoginDialogFragment extends DialogFragment implements View.OnClickListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.login_dialog_style);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_login, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Button loginBtn = view.findViewById(R.id.dialog_login);
        Button registerBtn = view.findViewById(R.id.dialog_register);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A click on the root view reaches onClick with an id that matches neither button, so it
        // only dismisses the dialog.
        view.setOnClickListener(this);
        // The bottom gravity and full width take effect only once the changed attributes are
        // written back to the window.
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // showing may fail, e.g. after the state was saved; ignored
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns -1 when showing throws; otherwise the value from super.show, which is the id of
        // the committed transaction.
        int i = -1;
        try {
            i = super.show(transaction, tag);
        } catch (Exception e) {
            // showing may fail, e.g. after the state was saved; ignored
            return i;
        }
        return i;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the two buttons, such as the root view's, skip routing.
        if (id == R.id.dialog_login) {
            RouteDispathActivity.dispatch(getActivity(), "/app/login");
        } else if (id == R.id.dialog_register) {
            RouteDispathActivity.dispatch(getActivity(), "/app/register");
        }

        // Allowing state loss avoids an exception when the click arrives after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }
}
