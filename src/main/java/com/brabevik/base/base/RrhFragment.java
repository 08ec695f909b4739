package com.brabevik.base.base;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.brabevik.base.R;
import com.zalleza.utils.DensityUtils;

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

    /** Before KitKat the status bar is not drawn over, so the page's toolbar keeps the plain height. */
    protected void adjustToolbarHeight(View view) {
        View toolbar = view == null ? null : view.findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height = DensityUtils.dpToPx(getActivity(), 48.0F);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, 0, 0, 0);
        }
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
