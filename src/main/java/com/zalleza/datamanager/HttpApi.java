package com.zalleza.datamanager;

import android.text.TextUtils;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import com.zalleza.datamanager.api.CoreApi;
import com.zalleza.datamanager.api.UserApi;
import com.zalleza.datamanager.model.AppUpdateModel;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.ItemPagingModel;
import com.zalleza.datamanager.model.ModifyPwdModel;
import com.zalleza.datamanager.model.SessionTokenModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.model.TokenModel;
import com.zalleza.datamanager.model.UIRegisterModel;

import java.io.File;

/**
 * Makes the requests to the app's server: each carries the logged-in user's token. An instance
 * serves one screen: each of its calls posts one server path with its parameters and hands the
 * parsed model, or the failure, to the screen under the name of the call.
 */
public class HttpApi {
    private static String token = "";
    private final Host host;

    /** The screen that receives the results. */
    public interface Host {
        void handleObjectResult(Object result, String msg, String tag);

        void handleErrorCode(int code, String msg, String tag);

        void showErrorMessage(String code, String msg, String tag);
    }

    public HttpApi(Host host) {
        this.host = host;
    }

    public static void setToken(String newToken) {
        token = newToken == null ? "" : newToken;
    }

    public static HttpRequest newRequest() {
        HttpRequest request = new HttpRequest(AppConfig.baseUrl);
        if (!TextUtils.isEmpty(token)) {
            request.getHeaders().put("Authorization", "Bearer " + token);
        }
        return request;
    }

    /** Hands a call's model to the host; a server's refusal to handleErrorCode, no answer to showErrorMessage. */
    private abstract class Delivery<T> extends JsonCallback<T> {
        private final String tag;

        Delivery(String tag) {
            this.tag = tag;
        }

        void post(HttpRequest request) {
            HttpClient.getInstance().post(request, this);
        }

        @Override
        public void onSuccess(T data, boolean isCache) {
            host.handleObjectResult(data, "", tag);
        }

        @Override
        public void onError(HttpException e) {
            super.onError(e);
            if (e.getStatus() != 0) {
                host.handleErrorCode(e.getStatus(), e.getMessage(), tag);
            } else {
                host.showErrorMessage("", e.getMessage(), tag);
            }
        }
    }

    private static HttpRequest request(String path) {
        HttpRequest request = newRequest();
        request.setPath(path);
        return request;
    }

    /** The server's current version for this channel. */
    public void checkVersion(String vest) {
        HttpRequest request = request(CoreApi.currentVersionPath);
        request.addParam("vest", vest);
        new Delivery<AppUpdateModel>("checkVersion") { }.post(request);
    }

    // account (issue 5)

    /** Logs in with the phone and password: the session's token. */
    public void login(String phone, String password) {
        HttpRequest request = request(UserApi.loginPath);
        request.addParam("mobile", phone);
        request.addParam("password", password);
        new Delivery<SessionTokenModel>("login") { }.post(request);
    }

    /** Sends an SMS code to the phone, for "register" (which asks the image code) or "reset". */
    public void sendCode(String phone, String imgCode, String type) {
        HttpRequest request = request(UserApi.sendCodePath);
        request.addParam("mobile", phone);
        request.addParam("imgCode", imgCode);
        request.addParam("type", type);
        new Delivery<StepResultModel>("sendCode") { }.post(request);
    }

    /** Makes the account with the SMS code sent to its phone: the new account's token. */
    public void register(UIRegisterModel info) {
        HttpRequest request = request(UserApi.registerPath);
        request.addParam("mobile", info.phone);
        request.addParam("code", info.code2);
        request.addParam("password", info.password);
        request.addParam("recommendId", info.recommend_id == null ? "" : info.recommend_id);
        new Delivery<TokenModel>("register") { }.post(request);
    }

    /** Sets a new password with the SMS code sent to the phone. */
    public void resetPassword(ModifyPwdModel info) {
        HttpRequest request = request(UserApi.resetPasswordPath);
        request.addParam("mobile", info.phone);
        request.addParam("code", info.code2);
        request.addParam("password", info.password);
        new Delivery<StepResultModel>("resetPassword") { }.post(request);
    }

    /** Ends the session of the token. */
    public void logout() {
        new Delivery<StepResultModel>("logout") { }.post(request(UserApi.logoutPath));
    }

    // home and messages (issue 6)

    /** The user's coupons, for the home page's notice; the model's class is the caller's. */
    public void getVouchersList(Class<?> modelClass) {
        new Delivery<ItemPagingModel>("getVouchersList") { }.post(request(CoreApi.vouchersListPath));
    }

    /** Whether the user may apply for a new loan now, and if not why. */
    public void getBeforeNewOrder() {
        new Delivery<HomeIndexOutput.AuthenticationInfo>("getBeforeNewOrder") { }.post(request(CoreApi.beforeNewOrderPath));
    }

    // mine rows (issue 7)

    /** The new head portrait; the answer's result is its address. */
    public void uploadHeadPortrait(File file) {
        HttpRequest request = request(UserApi.headPortraitPath);
        request.addFile("file", file);
        new Delivery<StepResultModel>("uploadHeadPortrait") { }.post(request);
    }

    // rent (issue 8)

    // repay (issue 9)

    // pay (issue 10)

    // certification (issue 11)
}
