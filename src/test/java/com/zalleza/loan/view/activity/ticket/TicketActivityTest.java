/*
 * Checks the coupon screen's three pages: valid, used and expired. page() switches the pager and
 * finds the page's fragment by the tag FragmentPagerAdapter gives it, and count() reads that
 * page's adapter size. One test sorts fourteen coupons by state and checks that a full restart
 * reloads without repeating any. The other expects the empty view on every page when there are no
 * coupons.
 */
package com.zalleza.loan.view.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalleza.loan.R;

import com.zalleza.datamanager.model.TicketInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.User;
import support.AppTest;
import support.MinePage;

public class TicketActivityTest extends AppTest {

    /** The page's coupon list, once the page shows. */
    static View page(TicketActivity tickets, int page) {
        ViewPager pages = (ViewPager) tickets.findViewById(R.id.tab_pages);
        pages.setCurrentItem(page, false);
        // The tag has the form "android:switcher:" + pager id + ":" + position; if the fragment
        // does not exist yet, the lookup gives null and getView() throws.
        return tickets.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pages + ":" + page).getView();
    }

    static int count(View page) {
        return ((RecyclerView) page.findViewById(R.id.coupon_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void theCouponsShowByStateAndARestartDoesNotRepeatThem() {
        User user = logIn("13800000102");
        user.certification = true;
        for (int i = 0; i < 12; i++) {
            user.giveCoupon("还款券" + i, 10);
        }
        // Status 1 puts this coupon on the used page.
        user.giveCoupon("已用券", 20).put("status", 1);
        // An expire_time in the past puts it on the expired page.
        user.giveCoupon("过期券", 30).put("expire_time", "2018-01-01");
        ActivityController<TicketActivity> controller = Robolectric.buildActivity(TicketActivity.class,
                new MinePage(user).tap(com.android.renrenhua.R.id.uc_voucher_layout)).setup();
        TicketActivity tickets = controller.get();
        View valid = page(tickets, 0);
        settle();
        // Only ten or more are required, since the first page may be all that has loaded.
        assertTrue(count(valid) >= 10);
        // a restart asks for page 1 again: it replaces the list instead of adding to it
        controller.pause().stop().restart().start().resume();
        settle();
        // The adapter keeps its list in a private "tickets" field. Titles are made unique by their
        // index, so a repeated title means the list was appended to.
        List<TicketInfo> shown = ReflectionHelpers.getField(
                ((RecyclerView) valid.findViewById(R.id.coupon_recycler)).getAdapter(), "tickets");
        Set<String> names = new HashSet<>();
        for (TicketInfo ticket : shown) {
            assertTrue("shown twice: " + ticket.title, names.add(ticket.title));
        }
        assertTrue(shown.size() >= 10);

        View used = page(tickets, 1);
        idleUntil(() -> count(used) == 1);
        View expired = page(tickets, 2);
        idleUntil(() -> count(expired) == 1);
        RecyclerView list = (RecyclerView) expired.findViewById(R.id.coupon_recycler);
        assertEquals("过期券", ((TextView) list.getChildAt(0).findViewById(R.id.ticket_name)).getText().toString());
    }

    @Test
    public void noCouponsShowTheEmptyViewOnEveryPage() {
        User user = logIn("13800000103");
        user.certification = true;
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            View page = page(tickets, i);
            idleUntil(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        }
    }
}
