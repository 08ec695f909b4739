/*
 * Drives the loan confirm screen against the test server. A logged-in user holding the
 * certifications listed is given a home-page choice in UserSession, and then the screen is built.
 * The test reads the screen's amount and interest, submits, and expects an order to be created on
 * the server and OrderDetailActivity to open with that order's id.
 */
package com.zalleza.loan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.loan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import server.User;
import support.AppTest;

public class LoanConfirmActivityTest extends AppTest {

    @Test
    public void theLoanChosenOnTheHomePageIsAppliedForAndItsOrderShown() {
        User user = logIn("13800000007");
        user.certified.addAll(Arrays.asList("personal", "idverification", "job", "contacts", "zmauth"));
        // What the home page keeps of the user's choice.
        HomeIndexOutput home = new HomeIndexOutput();
        HomeIndexOutput.FeeConfigEntity fees = new HomeIndexOutput.FeeConfigEntity();
        fees.group = "14-14";
        fees.interestFee = "14.00";
        home.feeConfig.add(fees);
        home.productId = "1";
        home.local_repayAmount = "1500";
        home.local_loanPeriod = "14";
        // Stored before buildActivity, since setup() runs the screen's lifecycle and the values
        // must already be in the session by then.
        UserSession.getInstance().setHomeIndex(home);

        LoanConfirmActivity activity = Robolectric.buildActivity(LoanConfirmActivity.class).setup().get();
        assertEquals("1500.00元", ((TextView) activity.findViewById(R.id.confirm_amount)).getText().toString());
        assertEquals("14.00元", ((TextView) activity.findViewById(R.id.confirm_interest)).getText().toString());
        activity.findViewById(R.id.confirm_submit).performClick();
        // The submit answers asynchronously, so the test idles until the screen finishes itself.
        idleUntil(activity::isFinishing);

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The id passed on is the one the server gave the first order, and reqMoney keeps the raw
        // "1500" rather than the formatted "1500.00元".
        assertEquals(user.orders.get(0).get("id"), order.getIntExtra("orderId", 0));
        assertEquals("1500", user.orders.get(0).get("reqMoney"));
    }
}
