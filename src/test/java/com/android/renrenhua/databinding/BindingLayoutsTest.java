package com.android.renrenhua.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.zalleza.datamanager.model.GoodsOrderModel;
import com.zalleza.datamanager.model.OrderListItemModel;
import com.zalleza.datamanager.model.PersonModel;
import com.zalleza.datamanager.model.TaobaoCreditModel;
import com.zalleza.loan.databinding.LoanActivityCreditBinding;
import com.zalleza.loan.databinding.LoanAdapterOrderItemBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding layout inflates through DataBindingUtil into its binding class with every view
 * field found, and bound expressions reach the views.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Binding package, then the layouts whose binding classes live there. */
    private static final String[][] LAYOUTS = {
            {"com.android.renrenhua.databinding", "activity_category_detail", "activity_confirm_order",
                    "activity_edit_address", "activity_find_pass_word", "activity_register",
                    "adapter_gold_withdraw_log", "adapter_product_item", "coupon_notice_dialog",
                    "dialog_gold_withdraw_log", "fragment_mine_content_view", "fragment_mine_header_view",
                    "person_login", "rrh_bottom_repay_channel", "tab_1", "tab_home", "tab_home2"},
            {"com.zalleza.loan.databinding", "loan_activity_credit", "loan_activity_job",
                    "loan_activity_order_detail", "loan_activity_order_list", "loan_activity_repay_history",
                    "loan_activity_sesame", "loan_adapter_order_item", "loan_adapter_order_ps_item", "loan_adapter_repay_frag_item", "loan_adapter_repay_history_item",
                    "loan_adapter_repay_item",
                    "loan_fragment_account_recharge", "loan_fragment_account_withdraw",
                    "loan_mine_contact_activity", "loan_mine_personinfo_activity"},
            {"com.zalleza.pay.databinding", "pay_activity_bank_card", "pay_activity_bank_card_main",
                    "pay_activity_bind_card", "pay_activity_payment", "pay_activity_unbind_card",
                    "pay_activity_withdraw"},
            {"com.zalleza.settings.databinding", "settings_activity_help_feed_back",
                    "settings_activity_message_list", "settings_activity_setting", "settings_message_item"},
    };

    /** The header's stubs and the binding each inflated stub gets. */
    private static final String[][] PERSON_STUBS = {
            {"personInfo", "PersonInfoBinding"},
            {"personLogin", "PersonLoginBinding"},
            {"personAuth", "PersonAuthBinding"},
    };

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingLayoutInflatesToItsBindingWithAllViews() throws Exception {
        for (String[] group : LAYOUTS) {
            for (int i = 1; i < group.length; i++) {
                String layout = group[i];
                Class<?> type = Class.forName(group[0] + "." + className(layout));
                int id = R.layout.class.getField(layout).getInt(null);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                assertNotNull(layout, binding);
                assertSame(layout, type, binding.getClass());
                assertViewsSet(binding);
                binding.executePendingBindings();
            }
        }
    }

    @Test
    public void personStubsBindWhenInflated() throws Exception {
        FragmentMineHeaderViewBinding header = DataBindingUtil.inflate(inflater,
                R.layout.fragment_mine_header_view, null, false);
        for (String[] stub : PERSON_STUBS) {
            ViewStubProxy proxy = (ViewStubProxy) FragmentMineHeaderViewBinding.class.getField(stub[0]).get(header);
            ViewStub viewStub = proxy.getViewStub();
            View inflated = viewStub.inflate();
            ViewDataBinding binding = proxy.getBinding();
            assertEquals(stub[1], binding.getClass().getSimpleName());
            assertSame(binding, DataBindingUtil.getBinding(inflated));
            assertViewsSet(binding);
        }
        PersonModel person = new PersonModel();
        person.realName = "张三";
        header.setInfo(person);
        header.executePendingBindings();
        assertEquals("张三", ((TextView) view(header.personInfo.getBinding(), "mboundView2")).getText().toString());
    }

    @Test
    public void textAndVisibilityFollowTheModel() {
        ActivityConfirmOrderBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.activity_confirm_order, null, false);
        GoodsOrderModel order = new GoodsOrderModel();
        order.goods = new GoodsOrderModel.GoodsInfo();
        order.goods.name = "iPhone";
        order.goods.deposit = 500;
        order.authPass = true;
        binding.setInfo(order);
        binding.executePendingBindings();
        assertEquals("iPhone", ((TextView) view(binding, "mboundView1")).getText().toString());
        assertEquals("押金 ¥ 500", ((TextView) view(binding, "mboundView3")).getText().toString());
        assertEquals(View.GONE, view(binding, "mboundView4").getVisibility());
        assertEquals(View.VISIBLE, view(binding, "mboundView5").getVisibility());
    }

    @Test
    public void twoWayTextFillsTheFieldAndWritesBack() {
        LoanActivityCreditBinding binding = DataBindingUtil.inflate(inflater,
                com.zalleza.loan.R.layout.loan_activity_credit, null, false);
        TaobaoCreditModel model = new TaobaoCreditModel();
        model.name = "张三";
        binding.setInfo(model);
        binding.executePendingBindings();
        assertEquals("张三", ((EditText) view(binding, "mboundView1")).getText().toString());
        ((EditText) view(binding, "mboundView2")).setText("110101199001011234");
        assertEquals("110101199001011234", model.idnumber);
    }

    @Test
    public void colourFollowsTheOrderStatus() {
        LoanAdapterOrderItemBinding binding = DataBindingUtil.inflate(inflater,
                com.zalleza.loan.R.layout.loan_adapter_order_item, null, false);
        OrderListItemModel.OrderListItem item = new OrderListItemModel.OrderListItem();
        item.reqMoney = "1000";
        binding.setInfo2(item);
        binding.executePendingBindings();
        TextView money = (TextView) view(binding, "mboundView2");
        assertEquals(context.getColor(R.color.red), money.getCurrentTextColor());
        item.status = 11;
        binding.setInfo2(item);
        binding.executePendingBindings();
        assertEquals(context.getColor(R.color.color_ACACAC), money.getCurrentTextColor());
    }

    private static View view(ViewDataBinding binding, String field) {
        try {
            Field f = binding.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (View) f.get(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }

    /** Every view (and stub) field of the binding was found in the layout, of its declared class. */
    private static void assertViewsSet(ViewDataBinding binding) throws IllegalAccessException {
        int views = 0;
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())
                    || !(View.class.isAssignableFrom(field.getType()) || field.getType() == ViewStubProxy.class)) {
                continue;
            }
            field.setAccessible(true);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
            views++;
        }
        assertTrue(binding.getClass().getSimpleName(), views > 0);
        assertTrue(binding.getRoot() instanceof ViewGroup);
    }
}
