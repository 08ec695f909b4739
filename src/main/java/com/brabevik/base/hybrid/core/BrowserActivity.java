/*
 * Hosts a WebView whose start address comes from a subclass through getStartUrl. onCreate binds
 * the views, creates the JsBridge and starts the wave loading animation; initWebView then applies
 * the settings, registers the bridge, installs the page and chrome clients, copies the session
 * cookies, and loads the start URL with auth headers. The page client sends special link schemes
 * to other apps or to the router, and the chrome client handles file picking, location prompts,
 * progress and titles. onActivityResult hands each result to the pending file callback, the share
 * manager and the bridge. Back presses first follow a back action set by the page through the
 * bridge, then the error page, then WebView history.
 */
package com.brabevik.base.hybrid.core;

import app.http.client.HttpManager;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.base.R;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.base.hybrid.bridge.JsBridge;
import com.brabevik.base.hybrid.model.WebMenu;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.brabevik.base.widget.wave.WaveAnimator;
import com.brabevik.base.widget.wave.WaveView;
import com.brabevik.umeng.ShareManager;
import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.UserSession;
import com.zalleza.utils.DirUtils;
import com.zalleza.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getStartUrl is read for cookies, for the first load and by the bridge's host check, so it should
 * return the same address every time.
 */
@Clear
public abstract class BrowserActivity extends RrhActivity {

    /**
     * Every result also reaches JsBridge, which uses 2000, so this code must stay different from
     * that one.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1001;
    private static final String PHOTO_FILE_NAME = "browser.jpg";
    /**
     * Built in onCreate under the storage directory and offered to the picker as its output
     * location on Android N and above.
     */
    private File photoFile;

    private JsBridge jsBridge;

    /**
     * The single-Uri callback comes from the older openFileChooser path, and the array callback
     * from onShowFileChooser. Both are cleared after each result, so each callback is answered
     * only once.
     */
    private ValueCallback<Uri> uploadMessage;

    private ValueCallback<Uri[]> uploadMessageArray;

    private WaveView tipIcon;

    RelativeLayout tipIconLayout;

    LinearLayout tipLayout;

    TextView tipDesc;

    Button optionButton;

    ProgressBar progressBar;


    public static final String HOME_URL = "http://www.lendapp.example";

    WebSettings webSettings;
    /**
     * url 加载
     */
    WebView webView;

    /**
     * Once this holds a non-empty value from the intent, page titles no longer replace the window
     * title.
     */
    String title;//title 显示的文字

    String loadingText = "加载中...";
    List<WebMenu> menus;

    WaveAnimator waveAnimator;

    // 文件选择类型
    private int chooserMode = 1;

    //-1无, 0或1: 返回时路由到指定地址(若有)并finish
    private int backMode = -1;
    //返回时路由的地址。
    private String backRoute = "";

    protected static final String EXTRA_URL = "url";
    /**
     * title
     */
    private static final String EXTRA_TITLE = "title";

    /**
     * 加载失败时显示的页面
     */
    private static final String ERROR_PAGE_URL = "file:///android_asset/webkit/error.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags must be set before the content view is created, which is why this comes
        // before super.onCreate and setContentView.
        if ("samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        photoFile = new File(getPhotoDirectory(), PHOTO_FILE_NAME);
        tipIconLayout = (RelativeLayout) findViewById(R.id.tip_icon_layout);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        tipIcon = (WaveView) findViewById(R.id.tip_icon);
        tipIcon.setShapeType(WaveView.ShapeType.CIRCLE);
        tipIcon.setWaveColor(Color.parseColor("#ff9c9c"), Color.parseColor("#ff5c5c"));
        tipDesc = (TextView) findViewById(R.id.tip_desc);
        optionButton = (Button) findViewById(R.id.option_btn);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bridge must exist before initWebView, which registers it with the WebView.
        jsBridge = new JsBridge(this, webView);
        // The loading indicator shows until onPageFinished calls hideLoading.
        showLoading();
        initTitle();
        initWebView();
    }

    public File getPhotoDirectory() {
        return DirUtils.getStorageDir(this);
    }

    /**
     * 初始话title
     */
    private void initTitle() {
        Intent intent = getIntent();
        // Without this extra, title stays null and onReceivedTitle uses the page's title. An empty
        // extra shows loadingText until the page title arrives.
        if (intent.hasExtra(BrowserActivity.EXTRA_TITLE)) {
            title = intent.getStringExtra(BrowserActivity.EXTRA_TITLE);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                setTitle(loadingText);
            }
        }
    }

    /**
     * 初始化 webView
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // webKit核心
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //java脚本加载页面
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && shouldUseHardwareLayer()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Before KitKat, images stay off and software layers are used until onPageFinished turns
        // images on and resets the layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT > 11) {
            // Drops interface names the platform may have registered, so page scripts reach only
            // the bridge added below.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // Remote debugging of page content is enabled only when AppConfig.debugMode is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppConfig.debugMode) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.addJavascriptInterface(jsBridge, JsBridge.JS_INTERFACE_NAME);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        // 基础TouchListener
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (webView != null) {
                        webView.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the WebView still scroll and click; the listener only gives
                // focus back to the WebView on each touch.
                return false;
            }
        });

        //WebViewClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("open URL>>>>>" + url);
                // Returning true stops the WebView from loading the URL itself. Mail, phone, SMS
                // and chat links go to other apps. Links with the app's route prefix go to the
                // router and this screen closes. One agreement address is swapped for another.
                boolean flag = true;
                if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mqqwpa:")) {
                    // 打开三方
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device takes the link; the page stays as it is
                    }
                } else if (url.startsWith("rrh://www.lendapp.example")) {
                    // The screen finishes after routing, so it does not stay on the back stack
                    // behind the routed screen.
                    RouteDispathActivity.dispatch(BrowserActivity.this, url);
                    finish();
                } else {

                    // 替换协议地址
                    if(url.equals("https://www.zmxy.com.cn/fd-agreement/index.html")){
                        // The replacement is loaded into the same view, and returning true cancels
                        // the original request.
                        url = "https://www.xin.xin/agreement";
                        view.loadUrl(url);
                        return true;
                    }
                    // The default returns false, so the WebView loads ordinary links itself.
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.debug("open URL new>>>>>" + getStartUrl());
                // The default implementation passes request.getUrl() to the String overload, so
                // the scheme handling above applies on newer versions too.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                Logger.debug(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                    // The layer type set in initWebView lasts only until the first page is done.
                    webView.setLayerType(View.LAYER_TYPE_NONE, null);
                    progressBar.setVisibility(View.GONE);
                    hideLoading();
                    // Turns images back on after initWebView deferred them on versions before
                    // KitKat.
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        webSettings.setLoadsImagesAutomatically(true);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the request, so a page with a certificate
                // error is not shown.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failed page's content is cleared before the bundled error page is loaded.
                view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                view.loadUrl(ERROR_PAGE_URL);
                progressBar.setVisibility(View.GONE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed image or script leaves the page; only the page itself is replaced.
                if (request.isForMainFrame()) {
                    view.loadUrl(ERROR_PAGE_URL);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        //ChromeClient
        webView.setWebChromeClient(new WebChromeClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult answers it; returning true tells the
                // WebView the app will answer it.
                uploadMessageArray = filePathCallback;
                // Values above 1 are kept and anything else becomes 1; for example, 0 becomes 1.
                chooserMode = ((chooserMode > 1) ? chooserMode : 1);
                goToPhotos();
                return true;
            }

            // These overloads serve WebView versions before Lollipop. The two longer ones ignore
            // the accept type and capture hint and end here.
            public void openFileChooser(ValueCallback uploadMsg) {
                uploadMessage = uploadMsg;
                chooserMode = 1;
                goToPhotos();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType,
                                        String capture) {
                openFileChooser(uploadMsg);
            }

            private void goToPhotos() {
                // The user picks an image through the system chooser; the result returns with
                // FILE_CHOOSER_REQUEST_CODE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N file URIs cannot be shared with other apps, so the photo file
                    // is passed as a content URI with read and write grants.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(BrowserActivity.this,
                            "com.brabevik.rrh.fileprovider", photoFile));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // The page gets the location only when the user allows it.
                ButtonAlertDialog dialog = new ButtonAlertDialog(BrowserActivity.this);
                dialog.setTitle(null);
                dialog.setMessage(origin + " 请求获取您的位置信息");
                dialog.setLeftButton("拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The third argument, false, means the choice is not remembered, so the
                        // page asks again on its next request.
                        callback.invoke(origin, false, false);
                    }
                }).setRightButton("允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.invoke(origin, true, false);
                    }
                });
                dialog.show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Below 100 it is shown again if hidden, so a later
                // navigation shows progress from the start.
                if (newProgress >= 100) {
                    //结束加载
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titleOnReceived) {
                super.onReceivedTitle(view, titleOnReceived);
                // The page's title is used only when no title came from the intent.
                if (TextUtils.isEmpty(title))
                    setTitle(titleOnReceived);
            }
        });

        //WebView 同步cookies  设置headers

        syncCookies();
        // Cookies are written before the load so the first request carries them. The extra headers
        // go with this first request only, not with later navigations.
        webView.loadUrl(getStartUrl(), buildHeaders());

    }

    /**
     * 为了web 自动登录 准备
     */
    private void syncCookies() {
        // Older WebView versions need the sync manager created before CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Uri parse = Uri.parse(getStartUrl());
        String domain = parse.getHost();
        Map<String, String> cookies = HttpManager.me().getCookies();
        // If the start URL has no host or there are no session cookies, nothing is written,
        // including the screen, device and version cookies below.
        if (!TextUtils.isEmpty(domain) && !cookies.isEmpty()) {
            for (String key : cookies.keySet()) {
                cookieManager.setCookie(domain, key + "=" + cookies.get(key));
                Logger.info(String.format("cookie: %s", key));
            }
            cookieManager.setCookie(domain, "path=/");

            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The page can read the screen size in pixels, the platform and the app version code
            // from these cookies.
            cookieManager.setCookie(domain, "width=" + dm.widthPixels);
            cookieManager.setCookie(domain, "height=" + dm.heightPixels);
            cookieManager.setCookie(domain, "device=" + "android");
            cookieManager.setCookie(domain, "rrh_version=" + AppConfig.versionCode);
        }
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // With no token the map stays empty, so the Version header is also sent only when a user
        // is logged in.
        String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
            headers.put("Version", String.valueOf(AppConfig.versionCode));
        }
        return headers;
    }

    public void setMenus(@NonNull List<WebMenu> menus) {
        // The list is copied into the activity's own list, so later changes to the caller's list
        // have no effect. invalidateOptionsMenu rebuilds the items from it.
        if (this.menus == null) {
            this.menus = new ArrayList<>();
        }
        this.menus.clear();
        this.menus.addAll(menus);
        invalidateOptionsMenu();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setTipVisibility(int visibility) {
        tipLayout.setVisibility(visibility);
    }

    public void showLoading() {
        try {
            // The animator is created once and reused by later showLoading calls.
            if (waveAnimator == null) {
                waveAnimator = new WaveAnimator(tipIcon);
            }
            waveAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTipIconLayoutVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        try {
            if (waveAnimator != null) {
                waveAnimator.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTipIconLayoutVisibility(View.GONE);
    }

    public void setTipIconLayoutVisibility(int visibility) {
        tipIconLayout.setVisibility(visibility);
    }

    public void showSdkMessage(String message) {
        tipDesc.setText(message);
        setTipDescVisibility(View.VISIBLE);
    }

    public void setTipDescVisibility(int visibility) {
        tipDesc.setVisibility(visibility);
    }

    public void setOptionButton(String btnText, View.OnClickListener listener) {
        optionButton.setText(btnText);
        optionButton.setOnClickListener(listener);
        setOptionButtonVisibility(View.VISIBLE);
    }

    public void setOptionButtonVisibility(int visibility) {
        optionButton.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A cancelled pick or a missing intent still answers with null, so the page's chooser
            // always gets a reply.
            Uri picked = resultCode == RESULT_OK && intent != null ? intent.getData() : null;
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(picked == null ? null : new Uri[]{picked});
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(picked);
            }
            uploadMessageArray = null;
            uploadMessage = null;
        }
        // Every result is also passed on; the share manager and the bridge each react only to
        // their own request codes.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, intent);
        jsBridge.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 右上角按钮绑定
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menus != null) {
            for (int i = 0; i < menus.size(); i++) {
                WebMenu webMenu = menus.get(i);
                // The item id is the list index, and onOptionsItemSelected uses it to find the
                // WebMenu again.
                menu.add(Menu.NONE, i, webMenu.order, webMenu.title)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up button goes through the same back logic as the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The index is checked against the list size before it is read, and any valid item counts
        // as handled.
        if (menus != null && itemId >= 0 && menus.size() > itemId) {
            WebMenu webMenu = menus.get(itemId);
            String action = webMenu.action;
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static boolean shouldUseHardwareLayer() {
        // Samsung devices are excluded from the hardware layer, as in onCreate.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            return false;
        }
        return true;
    }

    /**
     * The WebView is detached from its parent before destroy. The field is then set to null, so
     * onBackPressed returns early afterwards.
     */
    private void releaseWebView() {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearFormData();
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) webView.getParent();
                group.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();

        try {
            // This clears every WebView cookie, not just this page's; the next BrowserActivity
            // writes them again in syncCookies.
            CookieManager.getInstance().removeAllCookie();
            try {
                if (waveAnimator != null) {
                    waveAnimator.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (menus != null) {
                menus.clear();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public abstract String getStartUrl();

    @Override
    public void onBackPressed() {
        // After releaseWebView the field is null and back presses are ignored.
        if (webView == null) {
            return;
        }
        // backMode and backRoute come from the bridge's bindback action. Modes 0 and 1 route to
        // backRoute if one is set and then finish, skipping the page history.
        if (backMode == 0) {
            if (!TextUtils.isEmpty(backRoute)) {
                RouteDispathActivity.dispatch(this, backRoute);
            }
            finish();
            return;
        }
        if (backMode == 1) {
            if (!TextUtils.isEmpty(backRoute)) {
                RouteDispathActivity.dispatch(this, backRoute);
            }
            finish();
            return;
        }
        // A current entry with an empty URL ignores the press. If the current entry is the error
        // page, the screen closes instead of going back to the entry that failed.
        WebBackForwardList forwardList = webView.copyBackForwardList();
        if (forwardList == null || forwardList.getSize() == 0) {
        } else {
            WebHistoryItem currentItem = forwardList.getItemAtIndex(forwardList.getCurrentIndex());
            if (currentItem != null) {
                String currentUrl = currentItem.getUrl();
                if (TextUtils.isEmpty(currentUrl)) {
                    return;
                }
                if (currentUrl.contains("android_asset/webkit/error.html")) {
                    finish();
                    return;
                }
            }
        }
        // Otherwise one history step back is taken, and the screen finishes once there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it always goes through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by JsBridge; backMode stays -1 until the page sets it.
     */
    public void setBackAction(int type, String url) {
        backMode = type;
        backRoute = url;
    }
}
