/*
 * Walks a rental from the home page's goods list through detail, order confirmation, address entry
 * and the payment sheet, then checks the deposit under the mine page. The remaining cases cover
 * the empty deposit list, a code typed before the SMS answer, binding a card from the sheet, and
 * Alipay without a card. Screens started by one activity are built with the same intent by follow,
 * and results between them are handed over by hand with receiveResult. The helpers read private
 * fields and dialog fragments by reflection and tag, so those names are tied to the app's code.
 */
package com.android.renrenhua.activity.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.fragment.Home2Fragment;
import com.android.renrenhua.fragment.MineFragment;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.PersonModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.loan.view.activity.AuthListActivity;
import com.zalleza.pay.gridpasswordview.GridPasswordView;
import com.zalleza.pay.view.activity.BindCardActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.User;
import support.AppTest;

public class RentTest extends AppTest {

    @Test
    public void goodsFromTheHomePageAreRentedSentToAnAddressAndPaidForWithTheirDeposit() {
        User user = logIn("13800000008");
        // The card is bound before the main screen starts, so the pay sheet later finds it already
        // on the server.
        server.bindCard(user, "ICBC", "6222020000001234", user.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        Home2Fragment home = (Home2Fragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView goods = (RecyclerView) home.getView().findViewById(R.id.rlTabHome1);
        // Waits for both goods and for the session's mobile, so the user is known to have loaded
        // before any goods item is opened.
        idleUntil(() -> goods.getAdapter().getItemCount() == 2 && UserSession.getInstance().getPersonModel().mobile != null);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();

        // the goods' detail, no login asked
        GoodDetailAct detail = follow(main, GoodDetailAct.class);
        TextView name = (TextView) detail.findViewById(R.id.tvGoodDetailName);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("手机 X1 64G", name.getText().toString());
        assertEquals("￥199", ((TextView) detail.findViewById(R.id.tvGoodDetailPrice)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rlGoodDetail)).getAdapter().getItemCount());
        SubsamplingScaleImageView detailImage = (SubsamplingScaleImageView) detail.findViewById(R.id.ivGoodDetailBig);
        idleUntil(detailImage::hasImage);
        detail.findViewById(R.id.btGoodDetailRent).performClick();

        // the order: not certified yet, no address, so no payment
        ConfirmOrderActivity confirm = follow(detail, ConfirmOrderActivity.class);
        // The confirm screen's private "order" field turns non-null once the server's order
        // arrives; clicks made earlier would act on no order.
        idleUntil(() -> confirmOrder(confirm) != null);
        confirm.findViewById(R.id.ll_auth).performClick();
        // Not yet certified, so the auth row opens the auth list.
        assertEquals(AuthListActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        confirm.findViewById(R.id.bt_pay).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        // the address: an empty name is refused
        confirm.findViewById(R.id.ll_address).performClick();
        // peek leaves the intent in place for follow to consume, while keeping it so that
        // receiveResult can hand back the result later.
        Intent addressIntent = shadowOf(confirm).peekNextStartedActivity();
        EditAddressActivity address = follow(confirm, EditAddressActivity.class);
        // With every field empty, the name check is the first to fail.
        address.findViewById(R.id.bt_save).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_mobile)).setText("1380000");
        address.findViewById(R.id.bt_save).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_mobile)).setText("13800000008");
        // Province, city and county are required parts of the saved address and come before the
        // street in the text shown later.
        pickFirstArea(address);
        ((EditText) address.findViewById(R.id.et_address)).setText("东直门南大街1号");
        address.findViewById(R.id.bt_save).performClick();
        idleUntil(address::isFinishing);
        // Separately built activities don't pass results to each other, so the editor's result
        // code is delivered to the confirm screen by hand.
        shadowOf(confirm).receiveResult(addressIntent, shadowOf(address).getResultCode(), null);
        idleUntil(() -> !text(confirm, R.id.tv_address).isEmpty());
        // The shown address is province, city, county and street joined with no separator.
        assertEquals("北京市北京市东城区东直门南大街1号", text(confirm, R.id.tv_address));

        // the payment sheet: the code, then a card charge the server leaves unpaid
        Dialog sheet = openSheet(confirm);
        // 699.00 equals the 199 rent from the detail plus the 500 later listed as the deposit.
        assertEquals("￥699.00", ((TextView) sheet.findViewById(R.id.tvDialogPayMoney)).getText().toString());
        assertEquals("中国工商银行", ((TextView) sheet.findViewById(R.id.tvDialogPayName)).getText().toString());
        GridPasswordView code = (GridPasswordView) sheet.findViewById(R.id.petDialogValidCode);
        // This asks for the SMS code; the dialog's verCodeResult field is set only once the answer
        // arrives, and a code typed earlier is refused, as aCodeTypedBeforeTheSmsAnswerAsksToWait
        // shows.
        sheet.findViewById(R.id.btDialogPayHand).performClick();
        idleUntil(() -> field(payDialog(confirm), "verCodeResult") != null);
        code.setText(user.leasePayCode);
        idleUntil(() -> "银行卡扣款未成功，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // cardPaymentsSucceed is still false, so the server reports the charge as failed and the
        // order stays unpaid (isPay 0).
        assertEquals(0, user.leaseOrders.get(0).get("isPay"));

        // paid: the card picked from the list after Alipay and WeChat (pay type 0), the order shows as paid
        server.cardPaymentsSucceed = true;
        sheet.findViewById(R.id.rlDialogPayListSel).performClick();
        RecyclerView channels = (RecyclerView) sheet.findViewById(R.id.rlDialogPay);
        // The channel list lays out only after the looper runs; position 2 is the card, after
        // Alipay at 0 and WeChat at 1.
        shadowOf(Looper.getMainLooper()).idle();
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The six digits from the failed attempt stay in the field, so they are cleared before the
        // code is typed again.
        code.clearPassword();
        code.setText(user.leasePayCode);
        TextView pay = (TextView) confirm.findViewById(R.id.bt_pay);
        idleUntil(() -> "已支付".equals(pay.getText().toString()));
        // Once paid, the pay button shows the paid text and is disabled, so the order can't be
        // paid twice.
        assertFalse(pay.isEnabled());
        assertEquals(1, user.leaseOrders.get(0).get("isPay"));

        // its deposit under the mine page's deposits
        main.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(1);
        mine.getView().findViewById(R.id.cash_pledge_layout).performClick();
        MyCashPledgeAct deposits = follow(main, MyCashPledgeAct.class);
        // A single paid order gives one deposit row and a total of 500.
        idleUntil(() -> "500".equals(text(deposits, R.id.tvMyCashPledgeTotal)));
        assertEquals(1, ((RecyclerView) deposits.findViewById(R.id.rlMyCashPledge)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAPaidOrderTheDepositsAreEmpty() {
        logIn("13800000009");
        MyCashPledgeAct deposits = Robolectric.buildActivity(MyCashPledgeAct.class).setup().get();
        View empty = deposits.findViewById(R.id.llMyCashPledgeEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The content is INVISIBLE, not GONE, while the empty view shows.
        assertEquals(View.INVISIBLE, deposits.findViewById(R.id.llMyCashPledgeContent).getVisibility());
    }

    @Test
    public void aCodeTypedBeforeTheSmsAnswerAsksToWait() {
        User user = logIn("13800000010");
        server.bindCard(user, "ICBC", "6222020000001234", user.phone);
        ConfirmOrderActivity confirm = confirmWithAddress(user);
        Dialog sheet = openSheet(confirm);
        sheet.findViewById(R.id.btDialogPayHand).performClick();
        ((GridPasswordView) sheet.findViewById(R.id.petDialogValidCode)).setText("123456");
        // The code went in before the SMS answer, so it is refused with a toast and the field is
        // emptied.
        assertEquals("校验码尚未发送，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((GridPasswordView) sheet.findViewById(R.id.petDialogValidCode)).getText().toString());
    }

    @Test
    public void aCardAddedFromTheSheetIsOfferedOnTheSameOrder() {
        User user = logIn("13800000011");
        ConfirmOrderActivity confirm = confirmWithAddress(user);
        Dialog sheet = openSheet(confirm);
        // Without a bound card the sheet shows the add-card text, and the hand button goes on to
        // the bind screen.
        assertEquals("请添加银行卡", ((TextView) sheet.findViewById(R.id.tvDialogPayName)).getText().toString());
        sheet.findViewById(R.id.btDialogPayHand).performClick();

        // bound: the bind screen closes and starts nothing, the order's sheet offers the card
        ShadowActivity.IntentForResult bindIntent = shadowOf(confirm).peekNextStartedActivityForResult();
        BindCardActivity bind = follow(confirm, BindCardActivity.class);
        server.bindCard(user, "ICBC", "6222020000001234", user.phone);
        // Calls the bind step's result handler with the "bind" tag directly, standing in for the
        // server's answer to the bind request.
        bind.handleObjectResult(new StepResultModel(), "", "bind");
        assertNull(shadowOf(bind).getNextStartedActivity());
        shadowOf(confirm).receiveResult(bindIntent.intent, shadowOf(bind).getResultCode(), null);
        // After the result the sheet opens again as a new dialog, so the test waits for a dialog
        // other than the old one.
        idleUntil(() -> payDialog(confirm) != null && payDialog(confirm).getDialog() != sheet
                && payDialog(confirm).getDialog() != null);
        assertEquals("中国工商银行", ((TextView) payDialog(confirm).getDialog().findViewById(R.id.tvDialogPayName)).getText().toString());
        assertEquals("￥1099.00", ((TextView) payDialog(confirm).getDialog().findViewById(R.id.tvDialogPayMoney)).getText().toString());
    }

    @Test
    public void withoutACardAlipayPickedFromTheListAsksForTheCode() {
        // No card is bound, and Alipay is at position 0 of the channel list.
        ConfirmOrderActivity confirm = confirmWithAddress(logIn("13800000012"));
        Dialog sheet = openSheet(confirm);
        sheet.findViewById(R.id.rlDialogPayListSel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) sheet.findViewById(R.id.rlDialogPay)).findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.btDialogPayHand).performClick();
        // Alipay needs no card, so no bind screen starts and the code area is shown instead.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llDialogValidCodeMain).getVisibility());
    }

    /** The order for goods 2 of a user with an address, as the mine page knows the user. */
    private static ConfirmOrderActivity confirmWithAddress(User user) {
        // The address is stored on the server, so the confirm screen fills the receiver without
        // going through the address editor.
        user.leaseAddress = new HashMap<>();
        user.leaseAddress.put("receiver", "李四");
        user.leaseAddress.put("address", "某路2号");
        // what the mine page keeps of the user
        PersonModel person = new PersonModel();
        person.mobile = user.phone;
        // The session's person model is set with the mobile, as the mine page would leave it.
        UserSession.getInstance().setPersonModel(person);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("goodsId", 2)).setup().get();
        // The receiver's name filling in shows that the order and address answers have arrived.
        idleUntil(() -> !text(confirm, R.id.tv_name).isEmpty());
        return confirm;
    }

    private static Dialog openSheet(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.bt_pay).performClick();
        // The dialog fragment is added asynchronously and creates its dialog when shown, so both
        // must exist before the dialog is returned.
        idleUntil(() -> payDialog(confirm) != null && payDialog(confirm).getDialog() != null);
        return payDialog(confirm).getDialog();
    }

    private static DialogFragment payDialog(FragmentActivity activity) {
        // Null until the pay sheet has been shown under the "pay" tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay");
    }

    /** Turns nothing in the area picker and confirms its first province, city and county. */
    private static void pickFirstArea(FragmentActivity activity) {
        // Inside the address editor this id opens the area picker.
        activity.findViewById(R.id.ll_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("area");
        // Confirming without turning the wheels keeps each wheel's first entry.
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object confirmOrder(ConfirmOrderActivity confirm) {
        return field(confirm, "order");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started, started as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the very intent the activity started, so its extras arrive as they would in
        // the app.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so the field must be
            // declared there and not in a superclass.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }
}
