/*
 * Opens the rental-order list from the mine page against the in-memory server. Orders appear
 * newest first, and only an unpaid order shows a cancel button. Cancelling removes the order from
 * the adapter and from the server's list. With no orders the screen shows its empty view.
 */
package com.android.renrenhua.activity.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.renrenhua.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;
import support.AppTest;
import support.MinePage;

public class MyOrderActivityTest extends AppTest {

    @Test
    public void theRentalOrdersShowNewestFirstAndAnUnpaidOneIsCancelled() {
        User user = logIn("13800000106");
        user.addLeaseOrder("iPhone X", true);
        // Added second and unpaid, so it is expected at position 0 with its cancel button, while
        // the paid one at position 1 hides it.
        user.addLeaseOrder("华为 P20", false);
        Intent intent = new MinePage(user).tap(R.id.my_order_layout);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.my_order_list);
        idleUntil(() -> list.getChildCount() == 2);
        View unpaid = list.getChildAt(0);
        assertEquals("华为 P20", ((TextView) unpaid.findViewById(R.id.my_order_name)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.my_order_cancel).getVisibility());

        unpaid.findViewById(R.id.my_order_cancel).performClick();
        // The cancel goes through the server, so the adapter shrinks to 1 only after the answer,
        // and the order left on the server is the paid one.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("iPhone X", user.leaseOrders.get(0).get("name"));
    }

    @Test
    public void noRentalOrderShowsTheEmptyView() {
        logIn("13800000107");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        idleUntil(() -> orders.findViewById(R.id.my_order_empty).getVisibility() == View.VISIBLE);
    }
}
