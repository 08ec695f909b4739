/*
 * Covers the order list and the detail screen it opens. With two orders, the refused one, added
 * last, is the first row. Tapping it must start OrderDetailActivity with its id, and that screen,
 * built from the same intent, shows the reason, the failure line, two progress steps and each fee.
 * With no orders, the empty view's button goes back to MainActivity on page 0.
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.renrenhua.MainActivity;
import com.zalleza.loan.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.User;
import support.AppTest;

public class OrderListActivityTest extends AppTest {

    @Test
    public void theOrdersShowAndOneOpensItsDetailWithStepsAndRefusal() {
        User user = logIn("13800000104");
        user.addOrder("1000", 1, "");
        // addOrder returns the server's order map; only its id is kept, to match against the
        // extra.
        int refused = (Integer) user.addOrder("2000", 3, "综合评分不足").get("id");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                OrderListActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.listview);
        // Both rows must be laid out before getChildAt(0) can be tapped.
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(refused, intent.getIntExtra(OrderDetailActivity.EXTRA_ORDER_ID, 0));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView reason = (TextView) detail.findViewById(R.id.text_rejectReason);
        idleUntil(() -> reason.getText().length() > 0);
        assertEquals("综合评分不足", reason.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_ps_line_fail).getVisibility());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.list_view_ps)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.emptyView).getVisibility());
        // each fee beside its label (the server's order: audit fee 10.00, management fee 5.00)
        assertEquals("5.00元", fee(detail, "管理费"));
        assertEquals("10.00元", fee(detail, "审核费"));
    }

    /**
     * findViewsWithText matches any view whose text contains the label, ignoring case, and the
     * first match is taken. The value is read as child 1 of the label's parent, so the layout must
     * put label and value side by side in that order. No match throws IndexOutOfBoundsException.
     */
    private static String fee(OrderDetailActivity detail, String label) {
        ArrayList<View> found = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return ((TextView) ((ViewGroup) found.get(0).getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void noOrdersShowTheEmptyViewWhoseButtonGoesToTheLoanPage() {
        logIn("13800000105");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View empty = orders.findViewById(R.id.empty_view);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        orders.findViewById(R.id.gotoLoan).performClick();
        Intent home = shadowOf(orders).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Using -1 as the default makes a missing extra fail rather than pass as page 0.
        assertEquals(0, home.getIntExtra("page", -1));
    }
}
