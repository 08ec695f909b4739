/*
 * Checks the two-tab records screen, where tab 0 lists repayments and tab 1 lists withdrawals,
 * each in a RecyclerView loaded from the test server ten records a page as the last row comes into
 * view. The first test walks 12 repayments to the end footer and finds the withdrawal tab empty.
 * The second makes one next-page request fail by pointing AppConfig.baseUrl at a closed port,
 * restores the URL, and expects a rebind to fetch the page again on each tab.
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalleza.datamanager.AppConfig;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;
import support.AppTest;
import support.MinePage;

public class MoneyDetailActivityTest extends AppTest {

    @Test
    public void repaymentsLoadPageByPageUpToTheNoMoreFooterAndNoWithdrawalShowsEmpty() {
        User user = logIn("13800000108");
        user.certification = true;
        for (int i = 1; i <= 12; i++) {
            user.addRepayment(100 * i, "还款");
        }
        MoneyDetailActivity records = Robolectric.buildActivity(MoneyDetailActivity.class,
                new MinePage(user).tap(com.android.renrenhua.R.id.rl_loan_record)).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_account_detail_fragment);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Newest first: the top row is the twelfth repayment, 100 × 12 = 1200, shown with two
        // decimals.
        assertEquals("1200.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_detail_money)).getText().toString());
        list.scrollToPosition(9);
        // Showing row 9, the last of page one, asks for page two, which adds the remaining 2
        // records.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // 13 is the 12 records plus one footer row, added once no more pages exist.
        idleUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        TextView footer = (TextView) list.findViewById(R.id.footTextView);
        assertEquals("没有更多还款记录", footer.getText().toString());

        ((ViewPager) records.findViewById(R.id.tab_pages)).setCurrentItem(1, false);
        View empty = records.findViewById(R.id.account_withdraw_empty_container);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无提现记录", ((TextView) empty.findViewById(R.id.tv_empty_tip)).getText().toString());
    }

    @Test
    public void aNextPageThatFailsOnTheNetworkIsAskedForAgainOnBothTabs() {
        User user = logIn("13800000110");
        for (int i = 1; i <= 12; i++) {
            user.addRepayment(100 * i, "还款");
            user.addWithdrawal(100 * i);
        }
        MoneyDetailActivity records = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) records.findViewById(R.id.tab_pages)).setCurrentItem(tab, false);
            RecyclerView list = (RecyclerView) records.findViewById(
                    tab == 0 ? R.id.rv_account_detail_fragment : R.id.rv_account_withdraw_fragment);
            idleUntil(() -> list.getAdapter().getItemCount() == 10);
            // nothing answers while the second page is asked for
            AppConfig.baseUrl = "http://127.0.0.1:1";
            list.scrollToPosition(9);
            settle();
            AppConfig.baseUrl = server.url();
            // Rebinding shows row 9 again, which is expected to repeat the failed page-two
            // request; a count of 12 means it succeeded and no records were doubled.
            list.getAdapter().notifyDataSetChanged();
            settle();
            assertEquals(12, list.getAdapter().getItemCount());
        }
    }
}
