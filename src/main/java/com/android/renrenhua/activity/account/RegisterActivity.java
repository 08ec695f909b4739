/*
 * Registers a phone number. An image code, fetched directly with the HTTP client, unlocks the SMS
 * code. If the SMS request fails, a new image code is loaded. Like FindPasswordActivity, it keeps
 * its fields in a bound model and resumes a running SMS wait by screen class. A TokenModel reply
 * logs the user in through AccountForm.loggedIn, which also tells LoginActivity with RESULT_OK.
 */
package com.android.renrenhua.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.databinding.ActivityRegisterBinding;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.api.UserApi;
import com.zalleza.datamanager.model.TokenModel;
import com.zalleza.datamanager.model.UIRegisterModel;
import com.zalleza.widget.countdown.CountdownController;

import java.io.IOException;

import app.http.HttpClient;
import app.http.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 注册: phone, the image code, the SMS code it unlocks, password, invitation code and the
 * agreements; registering logs the user in.
 */
@Route(path = "/app/register")
@Clear(AuthInterceptor.class)
public class RegisterActivity extends RrhActivity implements View.OnClickListener {
    /**
     * Filled by the bound layout. The click handlers read it directly.
     */
    private final UIRegisterModel info = new UIRegisterModel();
    private ActivityRegisterBinding binding;
    private CountdownController countdown;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideActionBar();
        // Resumes a wait left over from an earlier visit and restores its phone.
        countdown = AccountForm.countdown(binding.registerSendVcode, RegisterActivity.class);
        if (countdown != null) {
            info.phone = CountDownHelper.getMobile(RegisterActivity.class);
        }
        binding.setInfo(info);
        for (View view : new View[]{binding.registerBack, binding.registerImgVcode, binding.registerSendVcode,
                binding.btnVisiablePwd, binding.userAgreement, binding.loanAgreement, binding.userCostTable,
                binding.btnRegister, binding.resigterToLogin}) {
            view.setOnClickListener(this);
        }
        // Loaded at once, because the SMS button needs an image code first.
        loadImageCode();
    }

    @Override
    protected void onDestroy() {
        if (countdown != null) {
            countdown.onCancel();
        }
        super.onDestroy();
    }

    /** A new image code; the cookie the server sets with it ties the code to this client. */
    private void loadImageCode() {
        HttpRequest request = HttpApi.newRequest();
        request.setPath(UserApi.randomCodePath);
        // The raw call returns the image bytes instead of a parsed model, so the callback decodes
        // them itself.
        HttpClient.getInstance().getRaw(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed load only logs. The old image stays, and a tap on it tries again.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Decoded on the callback thread. BitmapFactory gives null for bytes that are not
                // an image, and null then clears the view.
                final Bitmap image = BitmapFactory.decodeStream(response.body().byteStream());
                // Closed once decoded, which releases the connection.
                response.close();
                // Views may only be touched on the UI thread, and this callback runs off it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.registerImgVcode.setImageBitmap(image);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.registerBack) {
            finish();
        } else if (v == binding.registerImgVcode) {
            loadImageCode();
        } else if (v == binding.registerSendVcode) {
            // The image code must be filled before an SMS is requested. "register" is the purpose
            // sent with the request.
            if (AccountForm.phone(this, info.phone) && AccountForm.filled(this, info.imgCode, "请输入图形验证码")) {
                getApiRequest().sendCode(info.phone, info.imgCode, "register");
            }
        } else if (v == binding.btnVisiablePwd) {
            AccountForm.togglePassword(binding.registerPwd);
        } else if (v == binding.userAgreement) {
            // The three agreement links open the corresponding URLs through the route dispatcher.
            RouteDispathActivity.dispatch(this, WebUrls.registerUrl);
        } else if (v == binding.loanAgreement) {
            RouteDispathActivity.dispatch(this, WebUrls.authorizeUrl);
        } else if (v == binding.userCostTable) {
            RouteDispathActivity.dispatch(this, WebUrls.costUrl);
        } else if (v == binding.btnRegister) {
            // Same chain as the reset flow, but the agreement checkbox takes the place of the
            // second password.
            if (AccountForm.phone(this, info.phone) && AccountForm.filled(this, info.code2, "请输入短信验证码")
                    && AccountForm.filled(this, info.password, "请输入密码")
                    && (binding.agreeCheckBox.isChecked() || AccountForm.refuse(this, "请阅读并同意相关协议"))) {
                getApiRequest().register(info);
            }
        } else if (v == binding.resigterToLogin) {
            AccountForm.toLogin(this);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        // Checked before the tag, so a token reply logs in whatever its tag.
        if (result instanceof TokenModel) {
            AccountForm.loggedIn(this, ((TokenModel) result).token);
        } else if ("sendCode".equals(tag)) {
            countdown = AccountForm.codeSent(this, binding.registerSendVcode, info.phone);
        }
    }

    /** A refused code asks for a new image code. */
    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        // The old image code is useless once refused, so a new image is fetched for the next try.
        if ("sendCode".equals(tag)) {
            loadImageCode();
        }
    }
}
