/*
 * Checks the in-app browser WebActivity: how the home and mine pages reach it, and what it loads
 * with which headers and cookies. It also checks how its WebViewClient and WebChromeClient handle
 * titles, progress, special links, errors, location prompts, back presses and file picking. Tests
 * start the screen either through follow(), on an intent taken from a page, or through dispatch(),
 * which goes through the app's route dispatcher. They then fetch the clients from the shadow
 * WebView and call them directly. tearDown empties HttpManager's cookie map, because one test puts
 * a session cookie there.
 */
package com.android.renrenhua.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.http.client.HttpManager;

import com.android.renrenhua.MainActivity;
import com.brabevik.base.R;
import com.brabevik.base.base.RouteDispathActivity;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.WebUrls;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

public class WebActivityTest extends AppTest {

    @After
    public void tearDown() {
        HttpManager.me().getCookies().clear();
    }

    /** The browser screen as started by the intent. */
    static WebActivity follow(Intent intent) {
        // Fails first if the intent targets another screen. setup() then takes the activity
        // through create, start and resume.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The screen the app's dispatcher starts for an http link, as the home and mine pages do. */
    static WebActivity dispatch(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // The dispatcher starts from the application context, so the intent is read from the
        // application's shadow, not from an activity's.
        RouteDispathActivity.dispatch(app, url);
        return follow(shadowOf(app).getNextStartedActivity());
    }

    /** The main screen once the home page has the server's data. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Filled text in period1 on the home page marks that the server data has been shown.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        TextView period = (TextView) home.findViewById(com.android.renrenhua.R.id.period1);
        idleUntil(() -> period.getText().length() > 0);
        return main;
    }

    @Test
    public void mineInvitationRowOpensThePageWithTokenHeaderAndServerCookies() {
        logIn("13800000001");
        String token = UserSession.getInstance().getToken();
        // A cookie held by the HTTP client must end up in the WebView's CookieManager for the
        // server's address.
        HttpManager.me().getCookies().put("SESSION", "s1");
        MainActivity main = main();
        // Page 1 is the mine page, and idling lets it create its view before it is used.
        main.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();

        main.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(com.android.renrenhua.R.id.invite_layout).performClick();
        WebActivity activity = follow(shadowOf(main).getNextStartedActivity());

        // The invitation address ends in the token, and the same token goes out as a bearer
        // Authorization header.
        assertEquals(server.url() + "/rrhh5/#/invitation/" + token, shadowOf(activity.getWebView()).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(activity.getWebView()).getLastAdditionalHttpHeaders();
        // Version "1" is sent as an additional header along with the token.
        assertEquals("Bearer " + token, headers.get("Authorization"));
        assertEquals("1", headers.get("Version"));
        assertTrue(CookieManager.getInstance().getCookie(server.url()).contains("SESSION=s1"));
    }

    @Test
    public void homeBannerOpensItsPageWithoutHeadersWhenLoggedOut() {
        MainActivity main = main();
        ViewGroup banner = (ViewGroup) main.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(com.android.renrenhua.R.id.bannerCover);
        // the pages the banner has made: the first ad's opens the about page, the second's /app/bill
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        Intent web = null;
        // Banner pages are clicked in turn until one starts WebActivity. Pages that start
        // something else, or nothing, are skipped.
        for (int i = 0; i < pages.getChildCount() && web == null; i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            web = next != null && next.getComponent().getClassName().equals(WebActivity.class.getName()) ? next : null;
        }
        WebActivity activity = follow(web);

        assertEquals(server.url() + "/rrhh5/#/about231", shadowOf(activity.getWebView()).getLastLoadedUrl());
        // Logged out, no extra headers are sent, and the browser stays open instead of finishing
        // to ask for a login.
        assertTrue(shadowOf(activity.getWebView()).getLastAdditionalHttpHeaders().isEmpty());
        assertFalse("no login asked for: the browser is @Clear", activity.isFinishing());
    }

    @Test
    public void loadedPageShowsItsTitleAndHidesProgressAndLoader() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        View loader = activity.findViewById(R.id.tip_icon_layout);
        // The loader is visible from the start until the page finishes.
        assertEquals(View.VISIBLE, loader.getVisibility());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A partial progress such as 40 keeps the bar visible and sets it to that value.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, activity.getProgressBar().getVisibility());
        assertEquals(40, activity.getProgressBar().getProgress());
        chrome.onReceivedTitle(webView, "关于我们");
        // onPageFinished hides both the bar and the loader, and the title received before it is
        // shown in the title view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, WebUrls.aboutUrl);

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.getProgressBar().getVisibility());
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void phoneMailAndSmsLinksOpenOutsideOtherLinksStayInThePage() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Each of tel:, mailto: and sms: is claimed (true) and passed on unchanged as the data of
        // an ACTION_VIEW intent.
        for (String link : new String[]{"tel:10086", "mailto:a@example.invalid", "sms:10086"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
        // An ordinary page link returns false so the WebView loads it itself, and the screen stays
        // open.
        assertFalse(client.shouldOverrideUrlLoading(webView, WebUrls.privacyUrl));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkWithoutAnAppAndAFailedImageLeaveThePage() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        // checkActivities(true) makes starting an intent that no installed activity handles throw,
        // so the unknown scheme has no app to open it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The link is still claimed, and the failed start must not close the page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mqqwpa://im/chat?uin=10000"));
        assertFalse(activity.isFinishing());

        // A hand-made request for a subresource, with isForMainFrame false.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(WebUrls.aboutUrl + "/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // An error on a subresource leaves the page in place: the last loaded url is still the
        // page's own, not the error page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        assertEquals(WebUrls.aboutUrl, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageIsLoadedFreshAndGetsTheLocationOnlyWhenTheUserAllows() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        assertEquals(WebSettings.LOAD_DEFAULT, webView.getSettings().getCacheMode());

        final List<Boolean> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answers.add(allow);
            }
        };
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Each prompt opens a dialog, and the callback is only invoked from its buttons: left
        // answers false, right answers true.
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example.invalid", callback);
        assertTrue(answers.isEmpty());
        // Nothing is answered while the dialog is open, so answers ends up as exactly [false,
        // true].
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        chrome.onGeolocationPermissionsShowPrompt(server.url(), callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void agreementLinkLoadsTheRewrittenPage() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();

        // The agreement link is claimed, and a different page is loaded in its place in the same
        // WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://www.zmxy.com.cn/fd-agreement/index.html"));
        assertEquals("https://www.xin.xin/agreement", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rrhLinkIsRoutedInTheAppAndClosesThePage() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();

        // The rrh link carries its target as an encoded url parameter. It is routed into a new
        // WebActivity, and this one finishes.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "rrh://www.lendapp.example/app/browser?url=" + Uri.encode(WebUrls.privacyUrl)));
        WebActivity linked = follow(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals(WebUrls.privacyUrl, shadowOf(linked.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsTheErrorPageAndBackClosesIt() throws Exception {
        WebActivity activity = dispatch(server.url() + "/rrhprotocolh5/missing.html");
        WebView webView = activity.getWebView();

        // The four-argument onReceivedError, here with ERROR_HOST_LOOKUP for the main page,
        // replaces the page with the bundled error asset and hides the progress bar.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", webView.getUrl());

        String errorPage = "file:///android_asset/webkit/error.html";
        assertEquals(errorPage, shadowOf(webView).getLastLoadedUrl());
        // The asset is read back to check it holds the failure text. The \A delimiter makes the
        // whole stream one token.
        try (InputStream in = activity.getAssets().open("webkit/error.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("页面加载失败"));
        }
        assertEquals(View.GONE, activity.getProgressBar().getVisibility());
        // With the error page on top of the history, back finishes the screen instead of returning
        // to the failed page.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
        shadowOf(webView).pushEntryToHistory(errorPage);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        // Two history entries: the first back calls goBack once and keeps the screen open, the
        // second finishes it.
        shadowOf(webView).pushEntryToHistory(WebUrls.aboutUrl);
        shadowOf(webView).pushEntryToHistory(WebUrls.privacyUrl);

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedFileIsHandedToThePage() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        final Uri[][] given = new Uri[1][];
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                given[0] = value;
            }
        };

        // Returning true tells the WebView that the app will answer the callback itself.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser, started with request code 1001, wraps an ACTION_GET_CONTENT intent that
        // carries an EXTRA_OUTPUT Uri from the app's FileProvider.
        assertEquals(1001, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri output = pick.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.brabevik.rrh.fileprovider", output.getAuthority());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An OK result with data gives the page an array whose first element is the picked Uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(given[0]);
        assertEquals(picked, given[0][0]);
    }

    @Test
    public void cancelledPickerAnswersThePageWithNothing() {
        WebActivity activity = dispatch(WebUrls.aboutUrl);
        WebView webView = activity.getWebView();
        final boolean[] answered = {false};
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                // Only a null value counts as the expected answer.
                answered[0] = value == null;
            }
        }, null);

        // A cancelled result with no data must still call the callback, with null, so the page is
        // not left waiting for a file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
    }
}
