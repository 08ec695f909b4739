/*
 * Repays a loan plan through the bill, the repayment confirmation, the channel sheet and, for
 * cards, the payment screen, against the in-memory server. One case pays from the balance with a
 * coupon toggled, and another pays an overdue bill where the balance was spent and Alipay covers
 * the rest. A third binds a card and charges it on the payment screen, and the last two check the
 * sheet's parcelled choice and a channel list without a card. cardPaymentsSucceed stays false
 * until flipped, so each paid path is first seen failing; results between screens are delivered by
 * hand with receiveResult.
 */
package com.android.renrenhua.activity.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.android.renrenhua.activity.bill.BillActivity;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.PayChannels;
import com.zalleza.loan.view.activity.OrderListActivity;
import com.zalleza.pay.databinding.PayActivityPaymentBinding;
import com.zalleza.pay.view.activity.BindCardActivity;
import com.zalleza.pay.view.activity.PaymentActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.User;
import support.AppTest;
import support.MinePage;

public class RepayTest extends AppTest {

    @Test
    public void theBillIsRepaidFromTheBalanceWithACouponPickedSkippedAndPickedAgain() {
        User user = logIn("13800000090");
        // The second argument is the days left until the due date: 3 here shows "3天" remaining,
        // while a negative value makes the plan overdue.
        Map<String, Object> plan = user.lend(1000, 3);
        Map<String, Object> coupon = user.giveCoupon("还款券", 50);
        // A balance of 2000 covers the 950 due after the coupon.
        user.balance = 2000;
        MinePage page = new MinePage(user);

        // the mine page's header shows the amount owed and opens the bill
        assertEquals("1000.00", ((TextView) page.mine.getView().findViewById(R.id.money_str)).getText().toString());
        // tap returns the intent the header's view starts, and the bill is built from it.
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, page.tap(R.id.withdraw)).setup().get();
        idleUntil(() -> "1000.00".equals(text(bill, R.id.tvBillMoney)));
        assertEquals("含逾期管理费0.00元", text(bill, R.id.tvBillServiceMoney));
        assertEquals("3天", text(bill, R.id.tvBillResidue));
        assertEquals("暂未逾期", text(bill, R.id.tvBillOverdue));
        bill.findViewById(R.id.repay).performClick();
        // Started for result, so this intent is kept for receiveResult once the repayment is done.
        Intent confirmIntent = shadowOf(bill).getNextStartedActivityForResult().intent;
        RepayConfirmActivity confirm = Robolectric.buildActivity(RepayConfirmActivity.class, confirmIntent).setup().get();

        // the coupon: picked, skipped, picked again
        idleUntil(() -> "1张可用".equals(couponText(confirm)));
        // Picking the first coupon gives 1000 - 50 = 950.00.
        pickCoupon(confirm).getListView().performItemClick(null, 0, 0);
        idleUntil(() -> "950.00元".equals(amountText(confirm)));
        assertEquals("-50元", couponText(confirm));
        // The negative button drops the coupon: the amount returns to 1000.00 and the count of
        // available coupons shows again.
        pickCoupon(confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> "1000.00元".equals(amountText(confirm)));
        assertEquals("1张可用", couponText(confirm));
        pickCoupon(confirm).getListView().performItemClick(null, 0, 0);

        // the channels: the balance covers it
        Dialog sheet = openChannels(confirm);
        assertEquals("余额支付", ((TextView) sheet.findViewById(R.id.payChannelName)).getText().toString());
        sheet.findViewById(R.id.repayNow).performClick();
        idleUntil(confirm::isFinishing);
        // The confirm screen returns RESULT_OK, which is what makes the bill finish once the
        // result is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        Activity success = Robolectric.buildActivity(RepaySuccessActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertEquals("950.00元", text(success, R.id.moneyView));
        assertEquals("余额支付", text(success, R.id.methodView));
        success.findViewById(R.id.detail).performClick();
        assertTrue(success.isFinishing());
        shadowOf(bill).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        assertTrue(bill.isFinishing());

        // the server: paid from the balance, the coupon used, the plan settled; the mine page reloads the user
        assertEquals(1050.0, user.balance, 0.001);
        assertEquals(1, coupon.get("status"));
        assertEquals(true, plan.get("settled"));
        // The session's person model is refreshed from the server, so the balance text and the
        // amount owed follow the repayment.
        idleUntil(() -> "1050.00".equals(UserSession.getInstance().getPersonModel().balanceMoney));
        assertEquals(0, UserSession.getInstance().getPersonModel().repaymentAmount);
    }

    @Test
    public void aShortBalanceAsksToRechargeAndAlipayPaysTheRest() {
        User user = logIn("13800000091");
        // Due two days ago, so it is overdue by 2 days.
        Map<String, Object> plan = user.lend(1000, -2);
        user.balance = 2000;
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        // two days overdue: 0.5% a day
        idleUntil(() -> "1010.00".equals(text(bill, R.id.tvBillMoney)));
        assertEquals("含逾期管理费10.00元", text(bill, R.id.tvBillServiceMoney));
        // Once overdue, the remaining days show 0.
        assertEquals("0天", text(bill, R.id.tvBillResidue));
        assertEquals("2天", text(bill, R.id.tvBillOverdue));
        bill.findViewById(R.id.tvTitleRight).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        bill.findViewById(R.id.repay).performClick();
        RepayConfirmActivity confirm = Robolectric.buildActivity(RepayConfirmActivity.class,
                shadowOf(bill).getNextStartedActivityForResult().intent).setup().get();

        // the balance was spent after the channels came
        Dialog sheet = openChannels(confirm);
        // The balance is lowered only after the sheet opened, so the screen still believes 2000
        // while the server sees 100.
        user.balance = 100;
        sheet.findViewById(R.id.repayNow).performClick();
        idleUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // A refused balance payment deducts nothing.
        assertEquals(100.0, user.balance, 0.001);
        // the payment screen, for the plan
        Intent recharge = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), recharge.getComponent().getClassName());
        // source_type carries the plan id and source_id the fixed "T".
        assertEquals(String.valueOf(plan.get("planId")), recharge.getStringExtra("source_type"));
        assertEquals("T", recharge.getStringExtra("source_id"));

        // the balance pays what it has, Alipay the rest: unpaid until the server says so
        sheet = openChannels(confirm);
        // Reopened, the sheet shows the balance as it now stands, 100.00, as the part paid from
        // the balance.
        assertEquals("使用余额100.00元还款", ((TextView) sheet.findViewById(R.id.balance_pay_note)).getText().toString());
        payWithAlipay(sheet);
        // With cardPaymentsSucceed false the Alipay part is refused as well.
        idleUntil(() -> "支付宝还款未成功，账单未还清".equals(ShadowToast.getTextOfLatestToast()));
        server.cardPaymentsSucceed = true;
        payWithAlipay(openChannels(confirm));
        idleUntil(confirm::isFinishing);
        Activity success = Robolectric.buildActivity(RepaySuccessActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertEquals("1010.00元", text(success, R.id.moneyView));
        assertEquals("支付宝支付", text(success, R.id.methodView));
        // 100 came from the balance and 910 through Alipay, so 1010.00 is repaid and the balance
        // is empty.
        assertEquals(0.0, user.balance, 0.001);
    }

    @Test
    public void withoutACardTheSheetAddsOneAndTheCardPaysOnThePaymentScreen() {
        User user = logIn("13800000093");
        Map<String, Object> plan = user.lend(500, 5);
        Intent confirmIntent = RepayConfirmActivity.createIntent(RuntimeEnvironment.getApplication(), "1", 1, 500);

        // no card: the sheet offers to add one, and repaying goes to binding it
        RepayConfirmActivity confirm = Robolectric.buildActivity(RepayConfirmActivity.class, confirmIntent).setup().get();
        Dialog sheet = openChannels(confirm);
        assertEquals("添加银行卡", ((TextView) sheet.findViewById(R.id.payChannelName)).getText().toString());
        sheet.findViewById(R.id.repayNow).performClick();
        assertEquals(BindCardActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // Choosing to add a card starts the bind screen and finishes the confirmation, so a fresh
        // one is built after binding.
        assertTrue(confirm.isFinishing());

        // the bound card pays the amount on the payment screen: unpaid until the bank confirms
        server.bindCard(user, "ICBC", "6222020000001234", "13900000093");
        RepayConfirmActivity again = Robolectric.buildActivity(RepayConfirmActivity.class, confirmIntent).setup().get();
        sheet = openChannels(again);
        // The card is shown as the bank name with the last four digits in parentheses.
        assertEquals("中国工商银行(1234)", ((TextView) sheet.findViewById(R.id.payChannelName)).getText().toString());
        sheet.findViewById(R.id.repayNow).performClick();
        Intent paymentIntent = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(String.valueOf(plan.get("planId")), paymentIntent.getStringExtra("source_type"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, paymentIntent).setup().get();
        ((PayActivityPaymentBinding) DataBindingUtil.findBinding(payment.findViewById(R.id.bt_pay))).etActualPay.setText("500");
        payByCard(payment);
        // The bank hasn't confirmed yet, so the plan stays unsettled.
        idleUntil(() -> "银行尚未确认扣款，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, plan.get("settled"));
        server.cardPaymentsSucceed = true;
        // Lets the SMS countdown from the first attempt run out; payByCard waits for the button to
        // turn disabled, which needs it enabled first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        payByCard(payment);
        idleUntil(payment::isFinishing);
        // The payment screen's result is handed back by hand, which finishes the confirmation with
        // RESULT_OK.
        shadowOf(again).receiveResult(paymentIntent, shadowOf(payment).getResultCode(), null);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(true, plan.get("settled"));
        assertEquals(0.0, user.balance, 0.001);
    }

    /**
     * Requests the SMS code, waits for its answer, types the code and pays; the code is read from
     * the server for the card's phone number.
     */
    private void payByCard(PaymentActivity payment) {
        PayActivityPaymentBinding form = DataBindingUtil.findBinding(payment.findViewById(R.id.bt_pay));
        form.btGetsmsOne.performClick();
        // the code's answer has come: its countdown runs
        idleUntil(() -> !form.btGetsmsOne.isEnabled());
        form.etCode.setText(server.smsCode("13900000093"));
        form.btPay.performClick();
    }

    @Test
    public void theSheetKeepsTheChoiceThroughAParcelAndShowsAShortCardNumber() {
        logIn("13800000092");
        // Channels are built by hand and passed through a Parcel, so the sheet must read back the
        // choice as it was written.
        PayChannels channels = new PayChannels();
        channels.bankCard.bankName = "工商银行";
        channels.bankCard.cardNo = "12";
        channels.aliPay.bankName = "支付宝支付";
        // selectedType 1 makes the sheet open showing the Alipay name.
        channels.selectedType = 1;
        Parcel parcel = Parcel.obtain();
        channels.writeToParcel(parcel, 0);
        // The data position is reset so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        RepayConfirmActivity confirm = Robolectric.buildActivity(RepayConfirmActivity.class).setup().get();
        BottomRepayChannelFragment.newInstance(PayChannels.CREATOR.createFromParcel(parcel)).show(confirm.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("sheet")).getDialog();
        assertEquals("支付宝支付", ((TextView) sheet.findViewById(R.id.payChannelName)).getText().toString());
        sheet.findViewById(R.id.bankcard_layout).performClick();
        // A two-digit card number is shown whole in the parentheses.
        assertEquals("工商银行(12)", ((TextView) sheet.findViewById(R.id.payChannelName)).getText().toString());
    }

    @Test
    public void channelsWithNoCardOpenTheSheetOfferingToAddOne() {
        logIn("13800000091");
        PayChannels channels = new PayChannels();
        // A null bankCard stands for a user with no card bound.
        channels.bankCard = null;
        RepayConfirmActivity confirm = Robolectric.buildActivity(RepayConfirmActivity.class,
                RepayConfirmActivity.createIntent(RuntimeEnvironment.getApplication(), "1", 1, 500)).setup().get();
        // The server's answer for the "requestPayChannels" request is fed in directly, and the
        // screen opens the sheet itself.
        confirm.handleObjectResult(channels, "", "requestPayChannels");
        idleUntil(() -> sheet(confirm) != null && sheet(confirm).getDialog() != null);
        assertEquals("添加银行卡", ((TextView) sheet(confirm).getDialog().findViewById(R.id.payChannelName)).getText().toString());
    }

    private static void payWithAlipay(Dialog sheet) {
        // Expands the channel list so the Alipay row can be picked.
        sheet.findViewById(R.id.list_channel).performClick();
        sheet.findViewById(R.id.alipay_layout).performClick();
        assertEquals("支付宝支付", ((TextView) sheet.findViewById(R.id.payChannelName)).getText().toString());
        sheet.findViewById(R.id.repayNow).performClick();
    }

    private static AlertDialog pickCoupon(RepayConfirmActivity confirm) {
        confirm.findViewById(R.id.selectCoupon).performClick();
        // The coupon picker is the latest dialog once selectCoupon is clicked; each call opens it
        // anew.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Dialog openChannels(RepayConfirmActivity confirm) {
        confirm.findViewById(R.id.showRepayChannel).performClick();
        // The sheet fragment and its dialog come asynchronously, so both are awaited.
        idleUntil(() -> sheet(confirm) != null && sheet(confirm).getDialog() != null);
        return sheet(confirm).getDialog();
    }

    private static DialogFragment sheet(RepayConfirmActivity confirm) {
        // The sheet is found under its class's simple name as the tag.
        return (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag(BottomRepayChannelFragment.class.getSimpleName());
    }

    private static String couponText(RepayConfirmActivity confirm) {
        // The coupon text is the second child of the selectCoupon row.
        return ((TextView) ((ViewGroup) confirm.findViewById(R.id.selectCoupon)).getChildAt(1)).getText().toString();
    }

    private static String amountText(RepayConfirmActivity confirm) {
        // The amount is the third child of the row's parent, a sibling of selectCoupon.
        return ((TextView) ((ViewGroup) confirm.findViewById(R.id.selectCoupon).getParent()).getChildAt(2)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
