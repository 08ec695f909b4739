/*
 * Collects a name and ID number and starts the sesame credit authorisation with them. onCreate
 * shows an empty, editable form and asks for the real name on record; if one is held, the form is
 * filled with it and locked. The auth button validates the trimmed inputs and sends them, and
 * stays disabled until a reply or error. A reply with a url dispatches to that url, and one
 * reporting the authorised status shows its label and closes. Both requests answer with the same
 * model, told apart by the tag.
 */
package com.zalleza.loan.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.QueryUserIdCardModel;
import com.zalleza.loan.R;
import com.zalleza.loan.databinding.LoanActivitySesameBinding;
import com.zalleza.loan.model.LoadRealNameOutput;
import com.zalleza.loan.prefs.InputValidator;

/**
 * 芝麻信用授权: the user's real name and ID number (fixed once the server holds them) are sent for
 * the sesame credit authorisation; an authorisation page the server names is opened.
 */
@Route(path = "/credit/zmauth")
public class SesameActivity extends RrhActivity implements View.OnClickListener {
    /**
     * zmopStatus value compared against for the authorised state; in that state the button stays
     * off.
     */
    private static final int AUTHORIZED = 1;
    private LoanActivitySesameBinding binding;
    /**
     * The layout shows this form, and onClick reads the name and number from it.
     */
    private final LoadRealNameOutput form = new LoadRealNameOutput();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoanActivitySesameBinding.inflate(getLayoutInflater());
        // Editable and empty until the server says a real name is on record.
        form.editable = true;
        form.local_name = "";
        form.local_idcard_no = "";
        binding.setInfo(form);
        setContentView(binding.getRoot());
        setTitle("芝麻信用");
        binding.auth.setOnClickListener(this);
        getApiRequest().requestRealName();
    }

    @Override
    public void onClick(View v) {
        String name = form.local_name == null ? "" : form.local_name.trim();
        // The number is trimmed and upper-cased before checking, so a lower-case x is checked as
        // X.
        String number = form.local_idcard_no == null ? "" : form.local_idcard_no.trim().toUpperCase();
        if (!InputValidator.isNameValid(name) || !InputValidator.isNameAllowed(name)) {
            showToast(getString(R.string.loan_name_error));
        } else if (!InputValidator.isValidIdNumber(number)) {
            showToast(getString(R.string.loan_idcard_error));
        } else {
            // Disabled while the request runs; the error callbacks turn it back on.
            binding.auth.setEnabled(false);
            getApiRequest().submitZmAuth(name, number);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (!(result instanceof QueryUserIdCardModel)) {
            return;
        }
        QueryUserIdCardModel state = (QueryUserIdCardModel) result;
        // The status label is shown whenever the server sends one, for either request.
        if (!TextUtils.isEmpty(state.zmopStatusLabel)) {
            binding.sesameText.setText(state.zmopStatusLabel);
        }
        // The tag tells the real-name load apart from the authorisation reply, since both return
        // QueryUserIdCardModel.
        if ("requestRealName".equals(tag)) {
            // With no real name on record, the fields stay empty and editable; otherwise they show
            // the record and are locked.
            form.editable = TextUtils.isEmpty(state.realName);
            form.local_name = form.editable ? "" : state.realName;
            form.local_idcard_no = form.editable ? "" : state.idcardNum;
            form.notifyChange();
            // A user who is already authorised cannot start again.
            binding.auth.setEnabled(state.zmopStatus != AUTHORIZED);
        } else if (!TextUtils.isEmpty(state.zmopUrl)) {
            RouteDispathActivity.dispatch(this, state.zmopUrl);
            finish();
        } else if (state.zmopStatus == AUTHORIZED) {
            showToast(state.zmopStatusLabel);
            finish();
        }
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        binding.auth.setEnabled(true);
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        binding.auth.setEnabled(true);
    }
}
