package com.android.renrenhua.web;

import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevik.base.hybrid.core.BrowserActivity;

/**
 * The app's browser: every web link of the app opens here with its address in the "url" extra,
 * or, from a link routed in the app, in the link's "url" query value.
 */
@Route(path = "/app/browser")
public class WebActivity extends BrowserActivity {

    @Override
    public String getStartUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        return url != null ? url : Uri.parse(getIntent().getStringExtra(ARouter.RAW_URI)).getQueryParameter(EXTRA_URL);
    }
}
