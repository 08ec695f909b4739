/*
 * Checks the transaction history. Records come ten to a page, scrolling to the end loads the next
 * page, and a filter chosen from the toolbar menu rebuilds the list from its own first page.
 * Twelve records are made: one loan credit of type 1 and eleven repayments of type 2.
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.User;
import support.AppTest;

public class RepayHistoryActivityTest extends AppTest {

    @Test
    public void theHistoryPagesByTenAndAFilterStartsAgainFromItsFirstPage() {
        User user = logIn("13800000109");
        user.addTransaction(1, "借款到账", "1000.00");
        for (int i = 0; i < 11; i++) {
            user.addTransaction(2, "还款", "100.00");
        }
        RepayHistoryActivity history = Robolectric.buildActivity(RepayHistoryActivity.class,
                RepayHistoryActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idleUntil(() -> history.findViewById(R.id.listview) != null);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 0 is a repayment, shown negative; the amount text is the last child of the row's
        // second child.
        ViewGroup amountRow = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        assertEquals("-100.00元", ((TextView) amountRow.getChildAt(amountRow.getChildCount() - 1)).getText().toString());
        list.scrollToPosition(9);
        // 12 is the ten already shown plus the other two.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);

        // the toolbar's filter item opens the filter menu on itself; its choices reach onMenuItemClick
        shadowOf(history).clickMenuItem(R.id.meun_cond);
        // Used only to get MenuItems with the filter ids to pass to onMenuItemClick; it is never
        // shown.
        PopupMenu filter = new PopupMenu(history, list);
        filter.inflate(R.menu.menu_order);
        // the old list stays shown, and can be scrolled to its end, until the new filter's answer arrives
        synchronized (server) {
            history.onMenuItemClick(filter.getMenu().findItem(R.id.condition_repay));
            list.scrollToPosition(11);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The filtered answer replaces the RecyclerView, so the wait is for a different instance;
        // the eleven repayments give a first page of ten.
        idleUntil(() -> history.findViewById(R.id.listview) != list);
        assertEquals(10, ((RecyclerView) history.findViewById(R.id.listview)).getAdapter().getItemCount());

        history.onMenuItemClick(filter.getMenu().findItem(R.id.condition_recharge));
        // No record matches the recharge filter, so the empty text is shown.
        idleUntil(() -> history.findViewById(R.id.empty_history_text) != null);
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_history_text).getVisibility());
    }
}
