/*
 * Turns an HTTP response whose JSON carries code, msg and data into a typed object and hands it to
 * onSuccess. The target type T is captured by extending Gson's TypeToken, so every instance must
 * be a subclass with T fixed. When the request enables caching, handleResponse can deliver a
 * stored copy flagged isCache true. parseResponse checks the code, stores the data on success and
 * then parses it. Failures are thrown as HttpException, and onError shows their message as a
 * toast.
 */
package com.zalleza.datamanager;

import android.content.Context;

import app.http.HttpCallback;
import app.http.HttpException;
import app.http.HttpRequest;
import app.http.Logger;

import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.reflect.TypeToken;
import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.utils.JsonUtils;
import com.zalleza.utils.StringUtils;
import com.zalleza.utils.ToastUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends TypeToken<T> implements HttpCallback<T> {

    /**
     * Resolved once from the TypeToken superclass at construction; every parse here, whether
     * cached or fresh, targets this type.
     */
    private Type mType = getType();
    private Context context;

    public JsonCallback(Context context) {
        this.context = context;
    }

    public JsonCallback() {
    }

    /**
     * Does nothing unless the request enables caching. A missing or unparsable entry is skipped,
     * and any exception is only logged, never thrown.
     */
    @Override
    public void handleResponse(Request call, HttpRequest request) {
        if (!request.isCacheEnabled()) {
            return;
        }
        try {
            String key = request.getCacheKey();
            // Holds the raw data string that parseResponse stored under the same
            // request.getCacheKey(), so both sides must agree on that key.
            String cache = StorageManager.getStorage().get(key, String.class);
            if (cache != null) {
                T t = JsonUtils.fromJson(cache, mType);
                if (t != null) {
                    onSuccess(t, true);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProgress(float progress, long bytesRead) {

    }

    @Override
    @Deprecated
    public boolean shouldRetry(Response e) {
        return true;
    }

    @Override
    public T parseResponse(Response response, HttpRequest request) throws HttpException {
        // code starts at 0, so an exception thrown before the code is read carries 0 in its
        // HttpException.
        String data = "";
        String msg = "";
        int code = 0;
        try {
            // The body can be read only once; it is logged and parsed from this single string.
            String body = response.body().string();
            Logger.error("======>> response:" + response.request().url().url());
            Logger.info(body);
            Logger.json(body);
            JSONObject object = new JSONObject(body);
            code = object.getInt("code");
            // Falls back to a "message" key when "msg" is absent. If neither key exists, the
            // JSONException reaches the generic handler and becomes the busy-retry HttpException.
            try {
                msg = object.getString("msg");
            } catch (JSONException e) {
                msg = object.getString("message");
            }
            // data is read only for codeOk. For codeEmpty it is replaced below by an empty object
            // literal, and for codeOk without data it stays the empty string.
            if (code == ApiCode.codeOk && object.has("data")) {
                data = object.getString("data");
            }
            // Runs before the success check, so an expired-login code clears the session even
            // though the call then fails.
            checkCode(code);
            if (code == ApiCode.codeOk || code == ApiCode.codeEmpty) {
                if (code == ApiCode.codeEmpty) {
                    data = "{ }";
                }
            } else {
                throw new HttpException(msg, code);
            }
            // Only success bodies are stored, and storage errors are swallowed so they never fail
            // the request.
            if (request.isCacheEnabled() && (code == ApiCode.codeOk || code == ApiCode.codeEmpty)) {
                try {
                    StorageManager.getStorage().store(request.getCacheKey(), data);
                } catch (Exception e) {
                }
            }
            // Example: {"code":1111,"msg":"x"} gives data "{ }", which is stored and parsed into
            // T.
            return JsonUtils.fromJson(data, mType);
        } catch (HttpException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof HttpException) { //抛出的自定义的异常内容直接提示
                throw new HttpException(e.getMessage(), code);
            } else {
                throw new HttpException("请求繁忙，请稍后重试", code, e);
            }
        }

    }

    /**
     * 当请求返回1401，自动退出登录
     */
    private void checkCode(int code) {
        // Only codeLoginExpired triggers logout. Every other non-success code, codeReloginRequired
        // included, is just thrown as an error.
        if (code == ApiCode.codeLoginExpired) {
            //token失效
            UserSession.getInstance().logout();
        }
    }

    @Override
    public void onError(HttpException e) {
        e.printStackTrace();
        // Falls back to a fixed network-error text when the exception has no message.
        if (!StringUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(e.getMessage());
        } else {
            ToastUtils.showToast("网络异常，请稍后重试");
        }
    }

    @Override
    public abstract void onSuccess(T data, boolean isCache);
}
