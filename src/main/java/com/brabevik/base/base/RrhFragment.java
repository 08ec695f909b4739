package com.brabevik.base.base;

import android.support.v4.app.Fragment;

import com.zalleza.datamanager.HttpApi;

/**
 * The app's page: server calls through getApiRequest() with their results in handleObjectResult.
 */
public class RrhFragment extends Fragment implements HttpApi.Host {
    private HttpApi apiRequest;

    public HttpApi getApiRequest() {
        if (apiRequest == null) {
            apiRequest = new HttpApi(this);
        }
        return apiRequest;
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
    }
}
