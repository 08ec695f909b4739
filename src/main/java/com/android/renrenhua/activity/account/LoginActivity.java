/*
 * Logs in by phone and password. It also passes on a successful registration to whoever opened it.
 * Registration runs as a child screen for a result. If the child reports RESULT_OK, this screen
 * reports the same and closes. A direct login ends in AccountForm.loggedIn once a
 * SessionTokenModel arrives.
 */
package com.android.renrenhua.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.R;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.zalleza.datamanager.model.SessionTokenModel;
import com.zalleza.datamanager.model.UILoginModel;

/**
 * 登录: phone and password; links to register and to find the password.
 */
@Route(path = "/app/login")
@Clear(AuthInterceptor.class)
public class LoginActivity extends RrhActivity implements View.OnClickListener {
    /**
     * Tells the registration result apart in onActivityResult.
     */
    private static final int REGISTER_REQUEST_CODE = 1;
    private final UILoginModel info = new UILoginModel();
    private EditText phoneEdit, passwordEdit;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login);
        phoneEdit = (EditText) findViewById(R.id.login_mobile);
        passwordEdit = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.login_to_register).setOnClickListener(this);
        findViewById(R.id.login_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            // The phone is trimmed but the password is not, so spaces typed into the password are
            // sent as they are.
            info.phone = phoneEdit.getText().toString().trim();
            info.password = passwordEdit.getText().toString();
            if (AccountForm.phone(this, info.phone) && AccountForm.filled(this, info.password, "请输入密码")) {
                getApiRequest().login(info.phone, info.password);
            }
        } else if (id == R.id.login_to_register) {
            startActivityForResult(RegisterActivity.newIntent(this), REGISTER_REQUEST_CODE);
        } else if (id == R.id.login_forget_pwd) {
            startActivity(FindPasswordActivity.newIntent(this));
        }
    }

    /** Registering logs the user in too: this screen is done then. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press from registration gives RESULT_CANCELED, and this screen then stays open.
        if (requestCode == REGISTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        // Matched by result type, not tag. Any reply carrying a SessionTokenModel completes the
        // login.
        if (result instanceof SessionTokenModel) {
            AccountForm.loggedIn(this, ((SessionTokenModel) result).token);
        }
    }
}
