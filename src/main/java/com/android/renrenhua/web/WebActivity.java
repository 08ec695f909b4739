package com.android.renrenhua.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.hybrid.core.BrowserActivity;

/**
 * The app's browser: every web link of the app opens here with its address in the "url" extra.
 */
@Route(path = "/app/browser")
public class WebActivity extends BrowserActivity {

    @Override
    public String onSkip() {
        return getIntent().getStringExtra(EXTRA_URL);
    }
}
