/*
 * Drives the first page of the main screen through Robolectric against the server from AppTest. It
 * checks banners, the danmu notes, the amount and the periods, the coupon and reject dialogs,
 * where the apply button leads for each user state, the message icon and reloads. Each test seeds
 * server or user state through server.home(), logIn and User fields, before or after start().
 * start() builds MainActivity, takes fragment 0 as Home2Fragment and waits for its homeIndex. The
 * helpers read views by id from that fragment, take the next started Intent from the shadow
 * activity and find ButtonAlertDialogs through ShadowDialog. Only start() sets controller, main
 * and home, so every helper needs start() to have run.
 */
package com.android.renrenhua.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.dialog.CouponNoticeDialog;
import com.android.renrenhua.web.WebActivity;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.base.widget.danmu.DanMuView;
import com.brabevik.base.widget.danmu.model.DanmuItem;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.event.RefreshEvent;
import com.zalleza.loan.view.activity.AuthListActivity;
import com.zalleza.loan.view.activity.OrderDetailActivity;
import com.zalleza.loan.view.activity.RealNameAuthAct;
import com.zalleza.loan.view.activity.ticket.TicketActivity;
import com.zalleza.settings.view.activity.MessageListActivity;
import com.zalleza.utils.DisplayUtils;
import com.zalleza.widget.Banner;
import com.zalleza.widget.ShowPercentView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import server.User;
import support.AppTest;

/**
 * The home page (page 0 of the main screen) against the server replacement.
 */
public class HomeTest extends AppTest {
    /**
     * Set by start(). Later, recreate() and pause().resume() on it drive the lifecycle reloads the
     * tests check.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Never reassigned after start(). After controller.recreate() it still refers to the first
     * fragment, so the recreate test reads the rebuilt screen through controller.get() instead.
     */
    private Home2Fragment home;

    /** Starts the main screen and waits for the home page's data. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (Home2Fragment) main.getSupportFragmentManager().getFragments().get(0);
        // A non-null homeIndex marks that the first home data has arrived. settle() runs only
        // after that, so the assertions in each test see the loaded page.
        idleUntil(() -> home.homeIndex != null);
        settle();
    }

    private View view(int id) {
        // Searches only the home fragment's own view tree. Ids that live on MainActivity, such as
        // main_pages, must be looked up on main instead.
        return home.getView().findViewById(id);
    }

    private int progress() {
        // The private field progress is read by reflection. It is the number the amount tests
        // compare, e.g. 5000 once loanLimitMax is set to 5000.
        return ReflectionHelpers.getField((ShowPercentView) view(R.id.myShowPercentView), "progress");
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns from the queue. Each call therefore
        // yields the next started activity, or null once none are left, and every assertStarts or
        // assertBrowses uses up one of them.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> expected, Intent intent) {
        // Fails with a readable message when nothing was started, instead of a
        // NullPointerException on getComponent.
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** A loan application of the user's in verification (the certification issue's orders). */
    private static void orderInVerify(User user, int id) {
        // Tests call this before start() when the first home load must already include the order,
        // and the map keeps id and status in insertion order.
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("status", 1);
        user.orders.add(order);
    }

    private void assertBrowses(String url) {
        Intent browser = started();
        // The address travels in the url extra and is compared exactly. A caller expecting a token
        // or query must build it into the expected string, as the invitation check does.
        assertStarts(WebActivity.class, browser);
        assertEquals(url, browser.getStringExtra("url"));
    }

    private boolean loginDialogShown() {
        // Idling the main looper first lets the pending fragment transaction that adds the login
        // dialog commit. Without it, findFragmentByTag could still return null right after the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment login = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        // A missing fragment and a fragment whose dialog is not showing both count as not shown.
        return login != null && login.getDialog().isShowing();
    }

    private static ButtonAlertDialog alert() {
        // Both the type and isShowing are required, because the latest dialog can briefly be
        // another kind or one not yet shown.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ButtonAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ButtonAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // The message view's id comes from the base library's R, not the app's, since the dialog's
        // layout belongs to that library.
        return ((TextView) dialog.findViewById(com.brabevik.base.R.id.message)).getText().toString();
    }

    @Test
    public void aBannerTapOpensItsLinkWithItsEvent() {
        start();
        // The Banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) view(R.id.bannerCover)).getChildAt(0);
        // Instantiating an item before the adapter reports all 4 pages could hit a page that does
        // not exist yet.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // looping pages: page 1 shows the first banner, a web page
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        assertBrowses(server.url() + "/rrhh5/#/about231");
        // The click event is checked only through the log: some log line must contain the event
        // key together with the banner's title.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("home_page_click=新人专享")));
    }

    @Test
    public void theRulesAndTheInvitationOpenInTheBrowser() {
        start();
        // Logged out, the detail link opens violate2Url unchanged.
        view(R.id.see_detail).performClick();
        assertBrowses(WebUrls.violate2Url);
        logIn("13800000016");
        view(R.id.btn_all_pay).performClick();
        // The invitation address has {token} replaced by the session token, which is why this part
        // comes after logIn.
        assertBrowses(WebUrls.invitationUrl.replace("{token}", UserSession.getInstance().getToken()));
    }

    @Test
    public void theNotesRunAsADanmuWithTheirPictures() {
        // Only note index 1 gets a head_img. It is set before start() so the first load includes
        // it, and the danmu item checked below must end up with an avatar.
        server.home().getAsJsonArray("noteMess").get(1).getAsJsonObject()
                .addProperty("head_img", server.url() + "/static/banner2.png");
        start();
        // One simulated second gives the danmu view time to post its first items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // items, and item inside each entry, are private fields read by reflection.
        List<?> items = ReflectionHelpers.getField((DanMuView) view(R.id.danmu_view), "items");
        assertFalse(items.isEmpty());
        DanmuItem item = ReflectionHelpers.getField(items.get(0), "item");
        assertEquals("用户139****5678 成功租赁手机一台", item.text);
        idleUntil(() -> item.avatar != null);
        // The avatar is expected to be scaled to 28dp, converted to pixels by DisplayUtils.dpToPx
        // for the test display.
        assertEquals(DisplayUtils.dpToPx(28), item.avatar.getWidth());
    }

    @Test
    public void theAmountIsTheLimitLoggedOutAndTheLargestGroupLoggedIn() {
        // Logged out, the percent view shows the limit itself, so setting loanLimitMax to 5000
        // makes progress 5000.
        server.home().addProperty("loanLimitMax", 5000);
        start();
        assertEquals("7天", ((TextView) view(R.id.period1)).getText().toString());
        assertEquals("14天", ((TextView) view(R.id.period2)).getText().toString());
        assertEquals(5000, progress());

        // After logIn and a RefreshEvent the page reloads for the logged-in user.
        logIn("13800000010");
        EventBus.getDefault().post(new RefreshEvent());
        // The amount then moves from the limit, 5000, to 3000, the figure the test name calls the
        // largest group.
        idleUntil(() -> progress() == 3000);
    }

    @Test
    public void theFirstLoggedInLoadShowsUpToThreeCouponsAndMore() {
        start();
        // logging in posts the refresh event; the first logged-in load asks for the coupons
        User user = logIn("13800000011");
        // Four coupons, worth 10, 20, 30 and 40, so that the count goes past the three the list
        // shows.
        for (int i = 1; i <= 4; i++) {
            user.giveCoupon("还款券" + i, 10 * i);
        }
        // The posted RefreshEvent makes the page reload now that the coupons are on the server.
        EventBus.getDefault().post(new RefreshEvent());
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CouponNoticeDialog") != null);
        // The dialog fragment is found as soon as it is added. One more idle lets its view be
        // created before getView() is used.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment coupons = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CouponNoticeDialog");
        View content = coupons.getView();
        assertEquals("恭喜获得4张优惠券", ((TextView) content.findViewById(R.id.tv_coupon_account)).getText().toString());
        // The list holds 3 of the 4 coupons. The more link is visible because a coupon is left
        // over, and it opens TicketActivity.
        assertEquals(3, ((ListView) content.findViewById(R.id.lv_coupon_list)).getAdapter().getCount());
        View more = content.findViewById(R.id.tv_more_coupon);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertStarts(TicketActivity.class, started());
    }

    @Test
    public void theCouponsDialogRebuiltWithoutItsCouponsCloses() {
        start();
        logIn("13800000018").giveCoupon("还款券", 10);
        EventBus.getDefault().post(new RefreshEvent());
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CouponNoticeDialog") != null);
        // recreate() destroys and rebuilds the activity, and the fragment manager restores the
        // dialog fragment without the coupons it was given.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the one the system rebuilt has no coupons: it is gone, and the reloaded page shows its own
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream()
                .noneMatch(shown -> shown instanceof CouponNoticeDialog && shown.getView() == null));
    }

    @Test
    public void aRejectNoticeShowsAsADialog() {
        // The notice is set on the user before start(), so the first load already carries it.
        logIn("13800000012").rejectNotice = "很抱歉，您的借款申请未通过审核";
        start();
        assertEquals("很抱歉，您的借款申请未通过审核", message(alert()));
    }

    @Test
    public void applyingAsksToLogInFirst() {
        start();
        // Logged out, tapping apply shows the login dialog fragment.
        view(R.id.now_replay).performClick();
        assertTrue(loginDialogShown());
    }

    @Test
    public void applyingGoesWhereTheUsersStateSays() {
        // One user walks through each state in turn. Each block resets the field it set, so the
        // next tap reaches the next branch.
        User user = logIn("13800000013");
        orderInVerify(user, 7);
        start();
        // in verification: the order's progress
        ((TextView) view(R.id.period1)).performClick();
        view(R.id.now_replay).performClick();
        ButtonAlertDialog dialog = alert();
        assertEquals("你当前有笔借款订单正在审核中", message(dialog));
        // The dialog's right button opens the order details with the seeded order's id, 7.
        dialog.findViewById(com.brabevik.base.R.id.right_button).performClick();
        Intent detail = started();
        assertStarts(OrderDetailActivity.class, detail);
        assertEquals(7, detail.getIntExtra(OrderDetailActivity.EXTRA_ORDER_ID, 0));
        assertEquals("7", UserSession.getInstance().getHomeIndex().local_loanPeriod);
        dialog.dismiss();
        // Clearing the orders lets the next tap get past the verification branch.
        user.orders.clear();

        // overdue: "repay now" goes to the mine page
        user.overduePlans = 1;
        // With one overdue plan, the dialog's right button switches the main pager, and page 1 of
        // main_pages is the mine page.
        view(R.id.now_replay).performClick();
        dialog = alert();
        assertEquals("你当前有未结清账单，还清后才能继续借款", message(dialog));
        dialog.findViewById(com.brabevik.base.R.id.right_button).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pages)).getCurrentItem());
        dialog.dismiss();
        user.overduePlans = 0;

        // refused within fifteen days: the server's message
        user.refusedAt = System.currentTimeMillis();
        // refusedAt was just set to now, which lies inside the fifteen days.
        view(R.id.now_replay).performClick();
        dialog = alert();
        assertEquals("你的借款申请未通过，请15天后再来申请", message(dialog));
        dialog.dismiss();
        user.refusedAt = 0;

        // not certified: the ID card first; certified: the certification list
        view(R.id.now_replay).performClick();
        // The screen may start only after a server round trip, so the test waits on
        // peekNextStartedActivity, which leaves the intent in the queue for started().
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarts(RealNameAuthAct.class, started());
        user.certification = true;
        view(R.id.now_replay).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarts(AuthListActivity.class, started());

        // over quota: no more applying today
        user.overQuota = true;
        // The overQuota flag is left set, since this is the last branch.
        view(R.id.now_replay).performClick();
        assertEquals("今日申请量已达上限，请明日再来申请", message(alert()));
        // Besides the dialog, being over quota also disables the apply button.
        assertFalse(view(R.id.now_replay).isEnabled());
    }

    @Test
    public void theCheckedPeriodStaysCheckedOnAReloadAndIsTheOneAppliedFor() {
        // An order in verification is seeded so that applying stops at a dialog. The period that
        // was applied for can then be read from the session.
        orderInVerify(logIn("13800000017"), 8);
        start();
        // On the first load, period2 is the one checked.
        assertTrue(((RadioButton) view(R.id.period2)).isChecked());
        view(R.id.period1).performClick();
        EventBus.getDefault().post(new RefreshEvent());
        // After the reload, the user's pick, period1, must still be checked instead of the
        // default.
        settle();
        assertTrue(((RadioButton) view(R.id.period1)).isChecked());
        view(R.id.now_replay).performClick();
        alert();
        // The applied period follows the checked button: "7" for period1.
        assertEquals("7", UserSession.getInstance().getHomeIndex().local_loanPeriod);
    }

    @Test
    public void theMessageIconOpensTheMessagesWhenLoggedInAndShowsTheirDot() {
        start();
        view(R.id.bt_notice).performClick();
        assertTrue(loginDialogShown());
        // Logged out, the icon only asks for a login and starts nothing.
        assertNull(started());

        logIn("13800000014");
        // After resetMsgStatus, pause().resume() reloads the page, and the icon then shows
        // message_notice.
        UserSession.getInstance().resetMsgStatus();
        controller.pause().resume();
        ImageView icon = (ImageView) view(R.id.bt_notice);
        assertEquals(R.mipmap.message_notice, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        Intent messages = started();
        assertStarts(MessageListActivity.class, messages);
        // Starting MessageListActivity with the captured intent is expected to mark the messages
        // as seen. On the next resume the icon is back to plain message.
        Robolectric.buildActivity(MessageListActivity.class, messages).setup();
        controller.pause().resume();
        assertEquals(R.mipmap.message, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void checkPendingOpensTheOrder() {
        orderInVerify(logIn("13800000015"), 9);
        start();
        view(R.id.btn_check_pending).performClick();
        Intent detail = started();
        assertStarts(OrderDetailActivity.class, detail);
        assertEquals(9, detail.getIntExtra(OrderDetailActivity.EXTRA_ORDER_ID, 0));
    }

    @Test
    public void thePageReloadsOnResumeOnShowingAndOnRefreshAndPausesItsBannerWhenHidden() {
        start();
        Banner banner = (Banner) view(R.id.bannerCover);
        // Each reload is detected by a new loanLimitMax reaching the percent view: 4000 through
        // RefreshEvent, then 4500 through pause().resume().
        server.home().addProperty("loanLimitMax", 4000);
        EventBus.getDefault().post(new RefreshEvent());
        idleUntil(() -> progress() == 4000);
        server.home().addProperty("loanLimitMax", 4500);
        controller.pause().resume();
        idleUntil(() -> progress() == 4500);

        // Switching to page 1 hides the home page, and its Banner's private playing flag must go
        // false.
        main.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ReflectionHelpers.<Boolean>getField(banner, "playing"));
        server.home().addProperty("loanLimitMax", 5000);
        // Showing page 0 again reloads the page, which shows 5000, and sets the banner playing
        // again.
        main.setCurrentPage(0);
        idleUntil(() -> progress() == 5000);
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "playing"));
    }
}
