/*
 * Runs the pay module's screens against the test server for a user made certified by certified().
 * Most tests open a screen the way a user does: tapOnMinePage taps a view on the mine page and
 * returns the intent it starts, and StartTest.follow is given that intent together with the
 * expected screen class. form() reads each screen's data binding so fields can be reached by name.
 * SMS codes are read back with server.smsCode, and bank confirmation is toggled with
 * server.cardPaymentsSucceed.
 */
package com.zalleza.pay.view.activity;

import static com.android.renrenhua.StartTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.zalleza.datamanager.UserSession;
import com.zalleza.pay.databinding.PayActivityBankCardBinding;
import com.zalleza.pay.databinding.PayActivityBankCardMainBinding;
import com.zalleza.pay.databinding.PayActivityBindCardBinding;
import com.zalleza.pay.databinding.PayActivityPaymentBinding;
import com.zalleza.pay.databinding.PayActivityUnbindCardBinding;
import com.zalleza.pay.databinding.PayActivityWithdrawBinding;
import com.zalleza.pay.pay.AuthActivity;
import com.zalleza.widget.WheelView.WheelView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.User;
import support.AppTest;

/**
 * The pay screens as a certified user reaches them: binding a card, the card page and unbinding,
 * paying by card, withdrawing, and the auth-pay screen.
 */
public class PayTest extends AppTest {
    /**
     * The phone the bank card is registered with, kept apart from the login phones so the codes
     * sent to it are read back by that number.
     */
    private static final String BANK_PHONE = "13900000010";
    /**
     * Set by tapOnMinePage and by the repayment test; later lines use it to see what MainActivity
     * started.
     */
    private MainActivity main;

    /** A logged-in user whose real name is certified. */
    private User certified(String phone) {
        User user = logIn(phone);
        user.certification = true;
        user.realName = "张三";
        user.idcardNum = "110101199001011234";
        return user;
    }

    /** A tap on the mine page (header or row) once it shows the user: what it starts. */
    private Intent tapOnMinePage(int id) {
        // Builds a new MainActivity on each call, replacing any earlier one in main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 is the mine page, and its fragment is taken as index 1 of the fragment list
        // below.
        main.setCurrentPage(1);
        // Waits until the session holds the user's certified person model, so the page shows the
        // user before the tap.
        idleUntil(() -> UserSession.getInstance().getPersonModel().certification);
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(id).performClick();
        // peek does not remove the intent and get then takes it, so the caller receives it exactly
        // once.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends ViewDataBinding> T form(Activity screen) {
        // Each pay screen's bound layout is the first child of the base container. The binding
        // type comes from the caller's assignment, and a wrong type throws ClassCastException.
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(com.brabevik.base.R.id.container)).getChildAt(0));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void toastUntil(String text) {
        // Matches only the latest toast, so a text already replaced by a later toast is missed.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCertifiedUserBindsACardWithTheBanksCodeAndSeesIt() {
        User user = certified("13800000010");
        BindCardActivity bind = follow(tapOnMinePage(R.id.bankcard), BindCardActivity.class);
        PayActivityBindCardBinding form = form(bind);
        // The first child of the form shows the certified real name.
        assertEquals("张三", text(((ViewGroup) form.getRoot()).getChildAt(0)));
        form.bindcard.performClick();
        // Binding without a bank is refused on the screen before any request is made.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        // the bank list opens once the server's banks are there (a tap before asks for them again)
        idleUntil(() -> {
            form.tvBank.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return bind.getSupportFragmentManager().findFragmentByTag("bank") != null;
        });
        DialogFragment banks = (DialogFragment) bind.getSupportFragmentManager().findFragmentByTag("bank");
        ((WheelView) banks.getView().findViewById(R.id.wheel_first)).setCurrentItem(1);
        banks.getView().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国建设银行", text(form.tvBank));
        form.etBankCard.setText("6217000010001234567");
        // Seven digits fail the phone check, so no code is sent.
        form.etPhone.setText("1390000");
        form.btGetsmsOne.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        form.etPhone.setText(BANK_PHONE);
        form.btGetsmsOne.performClick();
        toastUntil("验证码已发送");
        // The code button stays disabled after a send.
        assertFalse(form.btGetsmsOne.isEnabled());

        // A wrong code is refused by the server, and the user stays unbound.
        form.etCode.setText("0");
        form.bindcard.performClick();
        toastUntil("短信验证码错误");
        assertFalse(user.bindingCard);
        form.etCode.setText(server.smsCode(BANK_PHONE));
        form.bindcard.performClick();
        idleUntil(bind::isFinishing);
        assertTrue(user.bindingCard);

        // on to the callbackUrl: the card page shows the new card
        BankCardActivity page = follow(shadowOf(bind).getNextStartedActivity(), BankCardActivity.class);
        PayActivityBankCardMainBinding cards = form(page);
        // The card list is a view stub, inflated only once cards arrive.
        idleUntil(() -> cards.bankCardListVs.isInflated());
        PayActivityBankCardBinding card = (PayActivityBankCardBinding) cards.bankCardListVs.getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国建设银行", text(card.tvBankName));
        // The last four digits, "4567" of the number typed above, sit beside the stars view.
        assertEquals("4567", text(((ViewGroup) card.stars.getParent()).getChildAt(1)));
        // Adding a card is hidden while one is bound.
        assertEquals(View.GONE, cards.addcard.getVisibility());
    }

    @Test
    public void theCardIsUnboundWithTheCodeSentToItsPhoneUnlessALoanIsBeingRepaid() {
        User user = certified("13800000011");
        server.bindCard(user, "ICBC", "6222020000001234", BANK_PHONE);
        BankCardActivity page = follow(tapOnMinePage(R.id.bankcard), BankCardActivity.class);
        PayActivityBankCardMainBinding cards = form(page);
        idleUntil(() -> cards.bankCardListVs.isInflated());

        // Set only for the first tap, which must only toast; once the flag is cleared, the same
        // tap opens the unbind screen.
        user.inRepayment = true;
        cards.bankCardListVs.getRoot().performClick();
        toastUntil("您有借款正在还款中，暂时不能更换银行卡");
        user.inRepayment = false;
        cards.bankCardListVs.getRoot().performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent started = shadowOf(page).getNextStartedActivity();
        UnbindCardActivity unbind = follow(started, UnbindCardActivity.class);
        PayActivityUnbindCardBinding form = form(unbind);
        // The phone field is filled with the card's bank phone.
        EditText phone = (EditText) ((ViewGroup) form.getRoot()).getChildAt(0);
        assertEquals(BANK_PHONE, phone.getText().toString());
        phone.setText("13900000099");
        form.btGetsmsOne.performClick();
        toastUntil("请输入银行预留手机号");
        phone.setText(BANK_PHONE);
        form.btGetsmsOne.performClick();
        toastUntil("验证码已发送");
        form.etCode.setText(server.smsCode(BANK_PHONE));
        form.unbindcard.performClick();
        idleUntil(unbind::isFinishing);
        // The unbind screen reports RESULT_OK to the card page.
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        assertFalse(user.bindingCard);

        // The result is delivered by hand for the intent the page started, which makes the page
        // swap the list stub for the empty stub.
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, null);
        idleUntil(() -> cards.bankCardEmptyVs.isInflated());
        assertEquals(View.GONE, cards.bankCardListVs.getRoot().getVisibility());
        assertEquals(View.VISIBLE, cards.addcard.getVisibility());
    }

    @Test
    public void aRechargeByCardStaysUnpaidUntilTheBankConfirms() {
        User user = certified("13800000012");
        server.bindCard(user, "ICBC", "6222020000001234", BANK_PHONE);
        PaymentActivity pay = follow(tapOnMinePage(R.id.repay), PaymentActivity.class);
        PayActivityPaymentBinding form = form(pay);
        // The card is shown masked, keeping only the last four digits of "6222020000001234".
        idleUntil(() -> "**** **** **** 1234".equals(form.getInfo().local_bk_no));
        form.btGetsmsOne.performClick();
        // With no amount, no code is sent.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        form.etActualPay.setText("100");
        form.btGetsmsOne.performClick();
        toastUntil("验证码已发送");
        form.etCode.setText(server.smsCode(BANK_PHONE));
        form.btPay.performClick();
        // While cardPaymentsSucceed is false the bank does not confirm, so the screen stays open
        // and the balance is untouched.
        toastUntil("银行尚未确认扣款，支付未完成");
        assertFalse(pay.isFinishing());
        assertEquals(0, user.balance, 0);

        server.cardPaymentsSucceed = true;
        // Advances the main looper's clock by 60 seconds so delayed work, such as the code
        // button's wait, runs before the button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        form.btGetsmsOne.performClick();
        idleUntil(() -> server.smsCode(BANK_PHONE) != null);
        form.etCode.setText(server.smsCode(BANK_PHONE));
        form.btPay.performClick();
        idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The confirmed recharge adds the 100 to the balance.
        assertEquals(100, user.balance, 0);
    }

    @Test
    public void aRepaymentByCardPaysTheAmountItIsGiven() {
        User user = certified("13800000013");
        server.bindCard(user, "ICBC", "6222020000001234", BANK_PHONE);
        server.cardPaymentsSucceed = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigating with request code 10 starts the payment screen for a result, and source_type
        // "85.0" becomes the amount, which the screen must not change.
        ARouter.getInstance().build("/pay/android/payment").withString("source_type", "85.0")
                .withString("source_id", "T").withString("vouchersId", "").navigation(main, 10);
        PaymentActivity pay = follow(shadowOf(main).getNextStartedActivityForResult().intent, PaymentActivity.class);
        PayActivityPaymentBinding form = form(pay);
        assertEquals("85.0", form.etActualPay.getText().toString());
        form.btGetsmsOne.performClick();
        // A disabled button means the code was sent.
        idleUntil(() -> !form.btGetsmsOne.isEnabled());
        form.etCode.setText(server.smsCode(BANK_PHONE));
        form.btPay.performClick();
        idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("T", user.payments.get(0).get("sourceId"));
        assertEquals(85.0, (Double) user.payments.get(0).get("money"), 0);
        // A repayment is recorded against sourceId "T" with money 85.0 and does not change the
        // balance.
        assertEquals(0, user.balance, 0);
    }

    @Test
    public void withdrawalsStayWithinTheBalanceAndWaitForTheBank() {
        User user = certified("13800000014");
        server.bindCard(user, "CCB", "6217000010001234567", BANK_PHONE);
        user.balance = 100;
        WithdrawActivity withdraw = follow(tapOnMinePage(R.id.uc_balance_layout), WithdrawActivity.class);
        PayActivityWithdrawBinding form = form(withdraw);
        idleUntil(() -> "2小时内到账".equals(form.getInfo().time));
        // 150 exceeds the balance of 100 the screen read, so the screen refuses at once.
        form.etActualPay.setText("150");
        form.withdraw.performClick();
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        // the server keeps the limit too: the balance went down since the screen read it
        user.balance = 30;
        form.etActualPay.setText("50");
        form.withdraw.performClick();
        toastUntil("提现金额超过账户余额");
        user.balance = 100;
        form.withdraw.performClick();
        // Without bank confirmation, the withdrawal is only submitted and the balance is
        // unchanged.
        toastUntil("提现申请已提交，等待银行处理");
        assertEquals(100, user.balance, 0);
        server.cardPaymentsSucceed = true;
        form.withdraw.performClick();
        idleUntil(withdraw::isFinishing);
        // Once confirmed, 100 − 50 leaves a balance of 50, and the withdrawal is recorded with
        // that money.
        assertEquals(50, user.balance, 0);
        assertEquals(50, user.withdrawals.get(0).get("money"));

        // while a loan is being repaid the balance is frozen, and withdrawing says why
        user.inRepayment = true;
        // Built directly, with no intent from the mine page.
        WithdrawActivity frozen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        PayActivityWithdrawBinding frozenForm = form(frozen);
        idleUntil(() -> frozenForm.frozenReason.getVisibility() == View.VISIBLE);
        frozenForm.withdraw.performClick();
        assertEquals("您有借款正在还款中，暂时不能提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authPayWithTheBoundCardShowsThePayServicesFailure() {
        User user = certified("13800000015");
        server.bindCard(user, "ICBC", "6222020000001234", BANK_PHONE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        EditText cardNo = (EditText) auth.findViewById(R.id.bankno);
        // The card number is filled in from the bound card and cannot be edited.
        idleUntil(() -> cardNo.length() > 0);
        assertFalse(cardNo.isEnabled());
        ((EditText) auth.findViewById(R.id.money)).setText("0.01");
        // No dialog may exist before the tap, so the one found after it is the failure dialog.
        assertNull(ShadowDialog.getLatestDialog());
        auth.findViewById(R.id.jump_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(message);
        assertTrue(message.getText().toString().startsWith("未支付，交易状态码:9999"));
        // No log line may contain card_no.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("card_no")));
    }
}
