/*
 * Lets the web page call into the app by sending JSON requests that name an action and a callback
 * id. Each request is parsed on the calling thread and then dispatched on the UI thread to the
 * handler for that action. A handler answers by building a JsResponse and passing it to
 * sendResponse, which runs a javascript: URL calling the page's callback stored under that id. Two
 * actions answer later: login keeps its callid until the activity forwards the login screen's
 * result to handleActivityResult, and share answers from the share listener.
 */
package com.brabevik.base.hybrid.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.hybrid.core.BrowserActivity;
import com.brabevik.umeng.ShareManager;
import com.zalleza.datamanager.UserSession;
import com.zalleza.utils.JsonUtils;
import com.zalleza.utils.Logger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

import org.json.JSONObject;

public class JsBridge {

    /**
     * Page scripts see the bridge under this name, because BrowserActivity passes it to
     * addJavascriptInterface; they call it as rrhandroid.call(json).
     */
    public static String JS_INTERFACE_NAME = "rrhandroid";

    private final WebView webView;
    private BrowserActivity activity;
    /**
     * The activity forwards every result here, so this code must differ from its own file chooser
     * code (1001).
     */
    private static final int LOGIN_REQUEST_CODE = 2000;
    /**
     * Time in milliseconds of the last share request. It is also updated when a call is dropped,
     * so calls at 0, 300 and 700 ms start one share: 300 is dropped, and 700 minus 300 is still
     * under 500.
     */
    private long lastShareTime = 0;
    // the "login" call waiting for the login screen's result
    private String loginCallid;

    public JsBridge(BrowserActivity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * WebView runs JavascriptInterface methods on its own thread, not the UI thread. If parsing
     * fails the error is only logged and no response is sent, so the page's callback is never
     * called.
     */
    @JavascriptInterface
    public void call(final String json) {
        Logger.e("js call param="+json);
        try {
            final JsRequest request = JsonUtils.fromJson(json, JsRequest.class);
            // The handlers touch the activity and the WebView, which must be used on the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dispatch(request);
                    } catch (Exception e) {
                        Logger.e("js call error. paramJson=" + json);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("js call error. paramJson=" + json);
        }
    }

    //分发处理
    private void dispatch(JsRequest request) throws Exception {
        // A null request is dropped without any response.
        if (request == null) {
            return;
        }
        Logger.e("js handle " + request.callname + "||" + request.callid + "||" + request.calldata);
        // Without a callid no answer could reach the page, so the request is dropped rather than
        // answered.
        if (TextUtils.isEmpty(request.callname) || TextUtils.isEmpty(request.callid)) {
            Logger.e("js handle error. callname or callid not exist");
            return;
        }
        // getToken, showLoading with showLoad false, and unknown names answer at once;
        // closeWindow, showMenu, urlRoute and bindback never answer; share and login answer later.
        switch (request.callname) {
            case "getToken":
                // The token is only handed to a page on the start URL's host. A logged-in user
                // whose page has moved to another host still gets 400 "no login".
                String token = isPageOnStartHost() ? UserSession.getInstance().getToken() : null;
                if (TextUtils.isEmpty(token)) {
                    JsResponse res = new JsResponse(request.callid, 400, "", "no login");
                    sendResponse(res);
                } else {
                    JsResponse res = new JsResponse(request.callid, 200, token, "success");
                    sendResponse(res);
                }
                break;
            case "closeWindow":
                activity.finish();
                break;
            case "showMenu":
                break;
            case "urlRoute":
                // calldata is itself JSON text, for example {"needLogin":true,"url":"..."}. A
                // missing key throws, the exception is caught in call's runnable, and no response
                // is sent.
                JSONObject urlRouteO = new JSONObject(request.calldata);
                if (urlRouteO.getBoolean("needLogin")) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        RouteDispathActivity.dispatch(activity, urlRouteO.getString("url"));
                    } else {
                        RouteDispathActivity.dispatch(activity, "/app/login");
                    }
                } else {
                    RouteDispathActivity.dispatch(activity, urlRouteO.getString("url"));
                }
                break;
            case "showLoading":
                JSONObject loadingO = new JSONObject(request.calldata);
                // Showing the dialog sends no answer; only hiding it answers with 200.
                if (loadingO.getBoolean("showLoad")) {
                    activity.showLoadingDialog(true); //有loading则loading
                } else {
                    activity.dismissLoadingDialog();
                    JsResponse res = new JsResponse(request.callid, 200, "", "success");
                    sendResponse(res);
                }
                break;
            case "share":
                // 500ms 内的重复调用忽略
                if (System.currentTimeMillis() - lastShareTime < 500 * 1) {
                    lastShareTime = System.currentTimeMillis();
                    return;
                }
                lastShareTime = System.currentTimeMillis();
                // All four keys are required; if any is missing, the call throws before the share
                // starts.
                JSONObject jo = new JSONObject(request.calldata);
                String link = jo.getString("link");
                String imgUrl = jo.getString("imgUrl");
                String title = jo.getString("title");
                String desc = jo.getString("desc");
                share(request.callid, title, desc, link, imgUrl);
                break;
            case "login":
                // Only one login can be pending. A second login call before the first returns
                // overwrites the id, so the first callback is never answered.
                loginCallid = request.callid;
                RouteDispathActivity.dispatch(activity, "/app/login", LOGIN_REQUEST_CODE);
                break;
            case "bindback":
                JSONObject backO = new JSONObject(request.calldata);
                // BrowserActivity.onBackPressed treats types 0 and 1 as "route to url and finish";
                // any other value keeps the normal history behaviour.
                int type = backO.getInt("type");
                String backRoute = backO.getString("url");
                activity.setBackAction(type, backRoute);
                break;
            default:
                Logger.e("not support " + request.callname);
                JsResponse res2 = new JsResponse(request.callid, 400, "", "not support");
                sendResponse(res2);
                break;
        }
    }

    /**
     * Every answer to the page goes through here; it drops a response with no callid or with a
     * code other than 200 or 400.
     */
    private void sendResponse(final JsResponse response) {
        Logger.e("callback js running");
        if (response == null) {
            return;
        }
        if (TextUtils.isEmpty(response.callid)) {
            Logger.log("callback js error,callid empty");
            return;
        }
        if (response.code != 200 && response.code != 400) {
            Logger.log("callback js error,code=" + response.code);
            return;
        }
        String jData = JsonUtils.toJson(response);
        // For callid "c7" this builds javascript:rrh.callbacks["c7"]({...}), so the page must have
        // registered its callback under that key.
        final String url = "javascript:rrh.callbacks[\"" + response.callid + "\"](" + jData + ")";
        Logger.e("======callback=" + response.callid);
        // loadUrl must run on the UI thread; posting here makes sendResponse usable from the share
        // listener as well.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * BrowserActivity passes every activity result here; only the login request code is handled.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //登录请求
            case LOGIN_REQUEST_CODE:
                // A cancelled login sends nothing, so the page's login callback stays pending.
                if (resultCode == Activity.RESULT_OK) {
                    // Even after a successful login the host check is applied again; a page off
                    // the start host gets 400 "login failed".
                    String token = isPageOnStartHost() ? UserSession.getInstance().getToken() : null;
                    if (TextUtils.isEmpty(token)) {
                        JsResponse res = new JsResponse(loginCallid, 400, "", "login failed");
                        sendResponse(res);
                    } else {
                        JsResponse res = new JsResponse(loginCallid, 200, token, "success");
                        sendResponse(res);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 当前页面与起始页面同域时才提供 token（与 cookies 和请求头的作用域一致）
    private boolean isPageOnStartHost() {
        // Both URLs must be present, and hosts are compared ignoring case. A page whose URL has no
        // host yields null and returns false.
        String pageUrl = webView.getUrl();
        String startUrl = activity.getStartUrl();
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(startUrl)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String startHost = Uri.parse(startUrl).getHost();
        return !TextUtils.isEmpty(startHost) && startHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Each listener callback produces exactly one response: result gives 200, error and cancel
     * give 400, and onStart sends nothing.
     */
    public void share(final String callid, String title, String desc, String link, String imgUrl) {
        ShareManager manager = ShareManager.getInstance(activity);
        manager.share(link, title, desc, imgUrl, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                JsResponse res = new JsResponse(callid, 200, "", "success");
                sendResponse(res);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // A missing target app is told apart from other failures only by a substring of
                // the error message.
                if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("没有安装应用")) {
                    JsResponse res = new JsResponse(callid, 400, "", "没有安装对应的应用程序");
                    sendResponse(res);
                } else {
                    JsResponse res = new JsResponse(callid, 400, "", "分享失败");
                    sendResponse(res);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                JsResponse res = new JsResponse(callid, 400, "", "分享取消");
                sendResponse(res);
            }
        });
    }

    /**
     * Filled from the request JSON by field name; calldata arrives as a string and is parsed again
     * by each action that needs it.
     */
    public class JsRequest implements Serializable {
        String callname; //调用名字
        String callid; //回调id
        String calldata; //调用数据
    }

    /**
     * Serialized whole, so these field names are the keys the page's callback reads.
     */
    public class JsResponse implements Serializable {
        public JsResponse(String callid, int code, String result, String message) {
            this.callid = callid;
            this.code = code;
            this.result = result;
            this.message = message;
        }

        public String callid;
        public int code;
        public String result;
        public String message;
    }

}
