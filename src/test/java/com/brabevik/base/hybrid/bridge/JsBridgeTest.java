/*
 * Drives the web screen's JavaScript bridge directly from Java. Each test opens WebActivity on a
 * page served by the test server and takes the JsBridge registered on its WebView under
 * JS_INTERFACE_NAME. It then feeds the bridge call messages in the bridge's JSON shape and checks
 * either the screen the call started or the answer written back to the page. Answers are read from
 * the last URL the WebView was told to load, which is a javascript: call into rrh.callbacks keyed
 * by callid. So each answer must be read before the next call replaces it.
 */
package com.brabevik.base.hybrid.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.android.renrenhua.activity.account.LoginActivity;
import com.android.renrenhua.web.WebActivity;
import com.zalleza.datamanager.UserSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

/** The page's calls through window.rrhandroid, and the answers the page gets in rrh.callbacks. */
public class JsBridgeTest extends AppTest {
    /**
     * The page URL for the current test, built fresh before each test from the test server's
     * address.
     */
    private String page;
    /**
     * The activity opened by open(). answer() reads from its WebView, so open() must run before
     * any answer is read.
     */
    private WebActivity activity;

    @Before
    public void setUp() {
        page = server.url() + "/rrhh5/#/bridge";
    }

    private JsBridge open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", page);
        // setup() runs the lifecycle through to resumed, so the WebView exists and has its
        // interface registered before the bridge is fetched.
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return (JsBridge) shadowOf(activity.getWebView()).getJavascriptInterface(JsBridge.JS_INTERFACE_NAME);
    }

    private static void call(JsBridge bridge, String name, String callid, String data) {
        // Builds the message from callname, callid and calldata. calldata is always sent as a JSON
        // string, not a nested object: JSONObject.quote escapes the quotes in data, so urlRoute's
        // arguments arrive as a string holding JSON.
        bridge.call("{\"callname\":\"" + name + "\",\"callid\":\"" + callid + "\",\"calldata\":" + JSONObject.quote(data) + "}");
    }

    /** The answer the page was given for the call: the javascript: URL the WebView was asked to load. */
    private JSONObject answer(String callid) throws JSONException {
        // Only the latest loaded URL is visible here. So an answer must be read after its own call
        // and before the next call.
        String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
        // For callid 5 the expected head is javascript:rrh.callbacks["5"]( and the JSON answer
        // sits between that head and the closing parenthesis.
        String head = "javascript:rrh.callbacks[\"" + callid + "\"](";
        assertTrue(url, url.startsWith(head) && url.endsWith(")"));
        // Stripping the head and the trailing parenthesis leaves the answer object, whose callid
        // must echo the call's callid.
        JSONObject answer = new JSONObject(url.substring(head.length(), url.length() - 1));
        assertEquals(callid, answer.getString("callid"));
        return answer;
    }

    @Test
    public void getTokenAnswersTheStartPageOnly() throws JSONException {
        logIn("13800000002");
        JsBridge bridge = open();

        // The WebView is still on the page it was opened with, so the token is given with code
        // 200.
        call(bridge, "getToken", "1", "");
        JSONObject answer = answer("1");
        assertEquals(200, answer.getInt("code"));
        assertEquals(UserSession.getInstance().getToken(), answer.getString("result"));

        // Once another URL is pushed into the history, the same call is expected to get 400 and
        // "no login", even though the user is still logged in.
        shadowOf(activity.getWebView()).pushEntryToHistory("http://elsewhere.example/page");
        call(bridge, "getToken", "2", "");
        assertEquals(400, answer("2").getInt("code"));
        assertEquals("no login", answer("2").getString("message"));
    }

    @Test
    public void urlRouteOpensTheScreenAndAsksForLoginFirstWhenNeeded() {
        JsBridge bridge = open();
        String about = server.url() + "/rrhh5/#/about231";

        // needLogin is true while nobody is logged in, so the login screen is started instead of
        // the page.
        call(bridge, "urlRoute", "1", "{\"url\":\"" + about + "\",\"needLogin\":true}");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000003");
        // After login, the same request starts a new WebActivity and passes the page in its url
        // extra.
        call(bridge, "urlRoute", "2", "{\"url\":\"" + about + "\",\"needLogin\":true}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(about, next.getStringExtra("url"));
    }

    @Test
    public void closeWindowClosesTheScreen() {
        JsBridge bridge = open();
        // Nothing the call answers is read here. The call only has to finish the activity.
        call(bridge, "closeWindow", "1", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareGoesThroughTheShareSheetAndAnswersWhenItReturns() throws JSONException {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.ShareActivity";
        // Registers one app that accepts a plain-text SEND intent, so the share sheet has a
        // target. Without it the call is refused, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        JsBridge bridge = open();

        call(bridge, "share", "5", "{\"link\":\"" + page + "\",\"imgUrl\":\"\",\"title\":\"人人花\",\"desc\":\"分享给你\"}");
        // The share goes out as a chooser started for a result, wrapping a SEND intent whose text
        // holds the page link.
        ShadowActivity.IntentForResult sheet = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, sheet.intent.getAction());
        Intent send = sheet.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(page));

        // The page gets no answer for callid 5 until the chooser's result comes back. On RESULT_OK
        // the answer has code 200.
        shadowOf(activity).receiveResult(sheet.intent, Activity.RESULT_OK, null);
        assertEquals(200, answer("5").getInt("code"));
    }

    @Test
    public void shareWithoutAnAppToShareWithAnswersSo() throws JSONException {
        JsBridge bridge = open();
        // With no app registered for SEND, the call is answered at once with 400 and a message,
        // instead of a chooser being opened.
        call(bridge, "share", "6", "{\"link\":\"" + page + "\",\"imgUrl\":\"\",\"title\":\"t\",\"desc\":\"d\"}");
        assertEquals(400, answer("6").getInt("code"));
        assertEquals("没有安装对应的应用程序", answer("6").getString("message"));
    }

    @Test
    public void loginAnswersThePageWhenTheLoginScreenReturns() throws JSONException {
        JsBridge bridge = open();
        // login starts LoginActivity for a result, and callid 9 is answered only when that result
        // returns.
        call(bridge, "login", "9", "");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The user is logged in before the result arrives, so the answer carries the token the
        // session holds by then.
        logIn("13800000004");
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        JSONObject answer = answer("9");
        assertEquals(200, answer.getInt("code"));
        assertEquals(UserSession.getInstance().getToken(), answer.getString("result"));
    }

    @Test
    public void showLoadingShowsAndHidesTheLoadingDialog() throws JSONException {
        JsBridge bridge = open();
        // showLoad true shows a dialog, and the latest dialog shown is taken to be the loading
        // one.
        call(bridge, "showLoading", "1", "{\"showLoad\":true}");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // showLoad false must hide that same dialog instance. Only this second call is checked for
        // a 200 answer.
        call(bridge, "showLoading", "2", "{\"showLoad\":false}");
        assertFalse(loading.isShowing());
        assertEquals(200, answer("2").getInt("code"));
    }

    @Test
    public void bindbackMakesBackOpenTheGivenPageAndClose() {
        JsBridge bridge = open();
        String about = server.url() + "/rrhh5/#/about231";
        // type 0 with a url binds the back key: afterwards, pressing back opens that url in a new
        // screen and finishes this one.
        call(bridge, "bindback", "1", "{\"type\":0,\"url\":\"" + about + "\"}");

        activity.onBackPressed();
        assertEquals(about, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherCallsAreRefused() throws JSONException {
        JsBridge bridge = open();
        // Any callname the bridge does not handle is answered with 400 and "not support".
        call(bridge, "showMenuX", "3", "");
        assertEquals(400, answer("3").getInt("code"));
        assertEquals("not support", answer("3").getString("message"));
    }
}
