/*
 * Resets the password by SMS code. The fields live in a ModifyPwdModel bound to the layout. Clicks
 * read that model and run the AccountForm checks in order before a request. The server's reply
 * comes back through handleObjectResult, matched by tag: "sendCode" starts the wait on the send
 * button, and "resetPassword" closes the screen.
 */
package com.android.renrenhua.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.databinding.ActivityFindPassWordBinding;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.zalleza.datamanager.model.ModifyPwdModel;
import com.zalleza.widget.countdown.CountdownController;

/**
 * 找回密码 / 修改密码: phone, the SMS code sent to it, the new password twice.
 */
@Route(path = "/app/android/modifypwd")
@Clear(AuthInterceptor.class)
public class FindPasswordActivity extends RrhActivity implements View.OnClickListener {
    /**
     * Read directly by the click handlers, so the bound layout is what writes the typed text into
     * it.
     */
    private final ModifyPwdModel info = new ModifyPwdModel();
    private ActivityFindPassWordBinding binding;
    private CountdownController countdown;

    public static Intent newIntent(Context context) {
        return new Intent(context, FindPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFindPassWordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideActionBar();
        // Resumes a wait that was started before this screen was last opened. Null means none is
        // running.
        countdown = AccountForm.countdown(binding.btGetsmsOne, FindPasswordActivity.class);
        if (countdown != null) {
            // Put back only while a wait runs, so the code that was sent matches the phone shown.
            info.phone = CountDownHelper.getMobile(FindPasswordActivity.class);
        }
        binding.setInfo(info);
        // All the buttons share one listener. onClick tells them apart by identity.
        for (View view : new View[]{binding.ivCloase, binding.btGetsmsOne, binding.btnVisiablePwd,
                binding.btnVisiablePwd2, binding.submit, binding.resigterToLogin}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks, which would otherwise keep writing to the destroyed button.
        if (countdown != null) {
            countdown.onCancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivCloase) {
            finish();
        } else if (v == binding.btGetsmsOne) {
            if (AccountForm.phone(this, info.phone)) {
                // The empty argument is the image code, which this flow does not ask for. "reset"
                // is the purpose sent with the request.
                getApiRequest().sendCode(info.phone, "", "reset");
            }
        } else if (v == binding.btnVisiablePwd) {
            AccountForm.togglePassword(binding.registerPwd);
        } else if (v == binding.btnVisiablePwd2) {
            AccountForm.togglePassword(binding.registerPwd2);
        } else if (v == binding.submit) {
            // Stops at the first failing check. A password mismatch is refused only after the
            // phone, code and new password have passed. Two empty passwords count as equal, but
            // the filled check has already stopped that case.
            if (AccountForm.phone(this, info.phone) && AccountForm.filled(this, info.code2, "请输入短信验证码")
                    && AccountForm.filled(this, info.password, "请输入新密码")
                    && (TextUtils.equals(info.password, info.password2) || AccountForm.refuse(this, "两次输入的密码不一致"))) {
                getApiRequest().resetPassword(info);
            }
        } else if (v == binding.resigterToLogin) {
            AccountForm.toLogin(this);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if ("sendCode".equals(tag)) {
            // Replaces the controller kept for onDestroy with the new wait.
            countdown = AccountForm.codeSent(this, binding.btGetsmsOne, info.phone);
        } else if ("resetPassword".equals(tag)) {
            Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
