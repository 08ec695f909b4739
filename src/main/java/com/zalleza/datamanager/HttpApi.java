package com.zalleza.datamanager;

import android.text.TextUtils;

import app.http.HttpRequest;

/**
 * Makes the requests to the app's server: each carries the logged-in user's token.
 */
public class HttpApi {
    private static String token = "";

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
}
