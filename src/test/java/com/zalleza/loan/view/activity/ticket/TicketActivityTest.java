package com.zalleza.loan.view.activity.ticket;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.User;
import support.AppTest;
import support.MinePage;

public class TicketActivityTest extends AppTest {

    /** The page's coupon list, once the page shows. */
    static View page(TicketActivity tickets, int page) {
        ViewPager pages = (ViewPager) tickets.findViewById(R.id.tab_pages);
        pages.setCurrentItem(page, false);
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
        user.giveCoupon("已用券", 20).put("status", 1);
        user.giveCoupon("过期券", 30).put("expire_time", "2018-01-01");
        ActivityController<TicketActivity> controller = Robolectric.buildActivity(TicketActivity.class,
                new MinePage(user).tap(com.android.renrenhua.R.id.uc_voucher_layout)).setup();
        TicketActivity tickets = controller.get();
        View valid = page(tickets, 0);
        idleUntil(() -> count(valid) == 10);
        // a restart asks for page 1 again (more pages are left): it replaces the list
        int[] changes = {0};
        ((RecyclerView) valid.findViewById(R.id.coupon_recycler)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        changes[0]++;
                    }
                });
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> changes[0] > 0);
        assertEquals(10, count(valid));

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
