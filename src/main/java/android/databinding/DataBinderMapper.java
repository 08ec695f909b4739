/*
 * Maps each binding layout to its generated binding class, in both directions, and maps binding
 * variable ids back to their names. getLayoutId turns a root view's tag string into a layout id.
 * getDataBinder takes that id, checks the tag once more and builds the matching binding from the
 * component and the root view. convertBrIdToString does the same kind of lookup for the BR
 * constants. The tag strings in getDataBinder and getLayoutId must match character for character.
 * A layout added to one switch but not the other either cannot be found from its tag or is found
 * but not bound.
 */
package android.databinding;

import android.view.View;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;

/**
 * The per-app mapper the data binding compiler generates: which binding class goes with each
 * binding layout (all layouts share the one resource table, so com.android.renrenhua.R names them
 * all), the layout of each root tag, and the names of the BR ids.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    /**
     * The mapper keeps no state of its own, so one instance can serve every lookup.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the case by layoutId and then requires the root's tag to be that layout's own tag
     * string. The result is a new binding for a listed layout with the right tag, an
     * IllegalArgumentException for a listed layout with any other tag, and null for a layout id
     * that no case lists.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout that is no binding layout (an empty ViewStub's) gets no binding.
        Object tag = view.getTag();
        // Each case label is an R.layout constant, so two layouts can never share a branch: a
        // repeated id would be a duplicate case label, which Java rejects at compile time.
        switch (layoutId) {
            case R.layout.activity_category_detail:
                // equals is called on the literal, not on the tag, so a root with no tag makes the
                // test false and reaches the throw instead of raising a NullPointerException.
                if ("layout/activity_category_detail_0".equals(tag)) {
                    // The binding class takes the component and the root view itself; the mapper
                    // only chooses which class to build.
                    return new com.android.renrenhua.databinding.ActivityCategoryDetailBinding(bindingComponent, view);
                }
                // Every case ends in return or throw, so control never falls through into the next
                // layout's tag test. For example, a null tag on activity_register gives "The tag
                // for activity_register is invalid. Received: null".
                throw new IllegalArgumentException("The tag for activity_category_detail is invalid. Received: " + tag);
            case R.layout.activity_confirm_order:
                if ("layout/activity_confirm_order_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.ActivityConfirmOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
            case R.layout.activity_edit_address:
                if ("layout/activity_edit_address_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.ActivityEditAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
            case R.layout.activity_find_pass_word:
                if ("layout/activity_find_pass_word_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.ActivityFindPassWordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_find_pass_word is invalid. Received: " + tag);
            case R.layout.activity_register:
                if ("layout/activity_register_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.ActivityRegisterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case R.layout.activity_repay_confirm:
                if ("layout/activity_repay_confirm_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.ActivityRepayConfirmBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_repay_confirm is invalid. Received: " + tag);
            // adapter_ layouts follow the same rule as activities, so every list row view handed
            // in must be a root inflated from that layout with its tag still set.
            case R.layout.adapter_gold_withdraw_log:
                if ("layout/adapter_gold_withdraw_log_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.AdapterGoldWithdrawLogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_gold_withdraw_log is invalid. Received: " + tag);
            case R.layout.adapter_product_item:
                if ("layout/adapter_product_item_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.AdapterProductItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_product_item is invalid. Received: " + tag);
            case R.layout.coupon_notice_dialog:
                if ("layout/coupon_notice_dialog_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.CouponNoticeDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for coupon_notice_dialog is invalid. Received: " + tag);
            case R.layout.dialog_gold_withdraw_log:
                if ("layout/dialog_gold_withdraw_log_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.DialogGoldWithdrawLogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gold_withdraw_log is invalid. Received: " + tag);
            // fragment_mine_content_view and fragment_mine_header_view are separate layouts with
            // separate tags, so each root binds only to its own class.
            case R.layout.fragment_mine_content_view:
                if ("layout/fragment_mine_content_view_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.FragmentMineContentViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_content_view is invalid. Received: " + tag);
            case R.layout.fragment_mine_header_view:
                if ("layout/fragment_mine_header_view_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.FragmentMineHeaderViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_header_view is invalid. Received: " + tag);
            // From here the loan_ layouts build binding classes from another package's databinding
            // classes, while their layout ids still come from the app's R.
            case R.layout.loan_activity_credit:
                if ("layout/loan_activity_credit_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanActivityCreditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_activity_credit is invalid. Received: " + tag);
            case R.layout.loan_activity_job:
                if ("layout/loan_activity_job_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanActivityJobBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_activity_job is invalid. Received: " + tag);
            case R.layout.loan_activity_order_detail:
                if ("layout/loan_activity_order_detail_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanActivityOrderDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_activity_order_detail is invalid. Received: " + tag);
            case R.layout.loan_activity_order_list:
                if ("layout/loan_activity_order_list_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanActivityOrderListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_activity_order_list is invalid. Received: " + tag);
            case R.layout.loan_activity_repay_history:
                if ("layout/loan_activity_repay_history_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_activity_repay_history is invalid. Received: " + tag);
            case R.layout.loan_activity_sesame:
                if ("layout/loan_activity_sesame_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanActivitySesameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_activity_sesame is invalid. Received: " + tag);
            // The order-item and repay-item row layouts differ only in name. A root carries
            // exactly one of these tags, so a row can never be bound to a sibling row's class.
            case R.layout.loan_adapter_order_item:
                if ("layout/loan_adapter_order_item_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanAdapterOrderItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_adapter_order_item is invalid. Received: " + tag);
            case R.layout.loan_adapter_order_ps_item:
                if ("layout/loan_adapter_order_ps_item_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanAdapterOrderPsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_adapter_order_ps_item is invalid. Received: " + tag);
            case R.layout.loan_adapter_repay_history_item:
                if ("layout/loan_adapter_repay_history_item_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanAdapterRepayHistoryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_adapter_repay_history_item is invalid. Received: " + tag);
            case R.layout.loan_adapter_repay_frag_item:
                if ("layout/loan_adapter_repay_frag_item_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanAdapterRepayFragItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_adapter_repay_frag_item is invalid. Received: " + tag);
            case R.layout.loan_adapter_repay_item:
                if ("layout/loan_adapter_repay_item_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanAdapterRepayItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_adapter_repay_item is invalid. Received: " + tag);
            case R.layout.loan_fragment_account_recharge:
                if ("layout/loan_fragment_account_recharge_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanFragmentAccountRechargeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_fragment_account_recharge is invalid. Received: " + tag);
            case R.layout.loan_fragment_account_withdraw:
                if ("layout/loan_fragment_account_withdraw_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanFragmentAccountWithdrawBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_fragment_account_withdraw is invalid. Received: " + tag);
            case R.layout.loan_mine_contact_activity:
                if ("layout/loan_mine_contact_activity_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanMineContactActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_mine_contact_activity is invalid. Received: " + tag);
            case R.layout.loan_mine_personinfo_activity:
                if ("layout/loan_mine_personinfo_activity_0".equals(tag)) {
                    return new com.zalleza.loan.databinding.LoanMinePersoninfoActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loan_mine_personinfo_activity is invalid. Received: " + tag);
            // The pay_ layouts likewise build bindings from another package's databinding classes.
            // pay_activity_bank_card and pay_activity_bank_card_main are told apart only by the
            // full tag string.
            case R.layout.pay_activity_bank_card:
                if ("layout/pay_activity_bank_card_0".equals(tag)) {
                    return new com.zalleza.pay.databinding.PayActivityBankCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_activity_bank_card is invalid. Received: " + tag);
            case R.layout.pay_activity_bank_card_main:
                if ("layout/pay_activity_bank_card_main_0".equals(tag)) {
                    return new com.zalleza.pay.databinding.PayActivityBankCardMainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_activity_bank_card_main is invalid. Received: " + tag);
            case R.layout.pay_activity_bind_card:
                if ("layout/pay_activity_bind_card_0".equals(tag)) {
                    return new com.zalleza.pay.databinding.PayActivityBindCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_activity_bind_card is invalid. Received: " + tag);
            case R.layout.pay_activity_payment:
                if ("layout/pay_activity_payment_0".equals(tag)) {
                    return new com.zalleza.pay.databinding.PayActivityPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_activity_payment is invalid. Received: " + tag);
            case R.layout.pay_activity_unbind_card:
                if ("layout/pay_activity_unbind_card_0".equals(tag)) {
                    return new com.zalleza.pay.databinding.PayActivityUnbindCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_activity_unbind_card is invalid. Received: " + tag);
            case R.layout.pay_activity_withdraw:
                if ("layout/pay_activity_withdraw_0".equals(tag)) {
                    return new com.zalleza.pay.databinding.PayActivityWithdrawBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_activity_withdraw is invalid. Received: " + tag);
            // person_ and rrh_ layouts go back to the app's own binding package.
            case R.layout.person_auth:
                if ("layout/person_auth_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.PersonAuthBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for person_auth is invalid. Received: " + tag);
            case R.layout.person_info:
                if ("layout/person_info_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.PersonInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for person_info is invalid. Received: " + tag);
            case R.layout.person_login:
                if ("layout/person_login_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.PersonLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for person_login is invalid. Received: " + tag);
            case R.layout.rrh_bottom_repay_channel:
                if ("layout/rrh_bottom_repay_channel_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.RrhBottomRepayChannelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rrh_bottom_repay_channel is invalid. Received: " + tag);
            // The settings_ layouts take their bindings from yet another package, still keyed by
            // the shared layout ids.
            case R.layout.settings_activity_help_feed_back:
                if ("layout/settings_activity_help_feed_back_0".equals(tag)) {
                    return new com.zalleza.settings.databinding.SettingsActivityHelpFeedBackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_activity_help_feed_back is invalid. Received: " + tag);
            case R.layout.settings_activity_message_list:
                if ("layout/settings_activity_message_list_0".equals(tag)) {
                    return new com.zalleza.settings.databinding.SettingsActivityMessageListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_activity_message_list is invalid. Received: " + tag);
            case R.layout.settings_activity_setting:
                if ("layout/settings_activity_setting_0".equals(tag)) {
                    return new com.zalleza.settings.databinding.SettingsActivitySettingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_activity_setting is invalid. Received: " + tag);
            case R.layout.settings_message_item:
                if ("layout/settings_message_item_0".equals(tag)) {
                    return new com.zalleza.settings.databinding.SettingsMessageItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_message_item is invalid. Received: " + tag);
            case R.layout.tab_1:
                if ("layout/tab_1_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.Tab1Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tab_1 is invalid. Received: " + tag);
            // tab_home and tab_home2 are matched on the whole tag, so "layout/tab_home2_0" never
            // satisfies the tab_home test even though it starts with the same letters.
            case R.layout.tab_home:
                if ("layout/tab_home_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.TabHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tab_home is invalid. Received: " + tag);
            case R.layout.tab_home2:
                if ("layout/tab_home2_0".equals(tag)) {
                    return new com.android.renrenhua.databinding.TabHome2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tab_home2 is invalid. Received: " + tag);
        }
        // Reached only when no case matched. For example, R.layout.activity_main, which
        // MainActivity inflates, is not listed and yields null here.
        return null;
    }

    /**
     * The View[] overload is the entry point for layouts whose root is a merge, which inflate to
     * several top-level views. It always returns null here, so such a layout gets no binding.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No binding layout has a merge root.
        return null;
    }

    /**
     * The inverse of the tag tests in getDataBinder: a root's tag string gives its layout id, or 0
     * when the tag belongs to no binding layout. Android never gives a real resource 0 as its id,
     * so 0 cannot be mistaken for a layout.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a view with no tag has to be
        // turned into 0 here before the switch.
        if (tag == null) {
            return 0;
        }
        // The string switch compares the whole tag. For example, "layout/tab_home_0" yields
        // R.layout.tab_home, and that id fed back into getDataBinder with the same root builds the
        // tab_home binding.
        switch (tag) {
            case "layout/activity_category_detail_0":
                return R.layout.activity_category_detail;
            case "layout/activity_confirm_order_0":
                return R.layout.activity_confirm_order;
            case "layout/activity_edit_address_0":
                return R.layout.activity_edit_address;
            case "layout/activity_find_pass_word_0":
                return R.layout.activity_find_pass_word;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_repay_confirm_0":
                return R.layout.activity_repay_confirm;
            case "layout/adapter_gold_withdraw_log_0":
                return R.layout.adapter_gold_withdraw_log;
            case "layout/adapter_product_item_0":
                return R.layout.adapter_product_item;
            case "layout/coupon_notice_dialog_0":
                return R.layout.coupon_notice_dialog;
            case "layout/dialog_gold_withdraw_log_0":
                return R.layout.dialog_gold_withdraw_log;
            case "layout/fragment_mine_content_view_0":
                return R.layout.fragment_mine_content_view;
            case "layout/fragment_mine_header_view_0":
                return R.layout.fragment_mine_header_view;
            case "layout/loan_activity_credit_0":
                return R.layout.loan_activity_credit;
            case "layout/loan_activity_job_0":
                return R.layout.loan_activity_job;
            case "layout/loan_activity_order_detail_0":
                return R.layout.loan_activity_order_detail;
            case "layout/loan_activity_order_list_0":
                return R.layout.loan_activity_order_list;
            case "layout/loan_activity_repay_history_0":
                return R.layout.loan_activity_repay_history;
            case "layout/loan_activity_sesame_0":
                return R.layout.loan_activity_sesame;
            case "layout/loan_adapter_order_item_0":
                return R.layout.loan_adapter_order_item;
            case "layout/loan_adapter_order_ps_item_0":
                return R.layout.loan_adapter_order_ps_item;
            case "layout/loan_adapter_repay_history_item_0":
                return R.layout.loan_adapter_repay_history_item;
            case "layout/loan_adapter_repay_frag_item_0":
                return R.layout.loan_adapter_repay_frag_item;
            case "layout/loan_adapter_repay_item_0":
                return R.layout.loan_adapter_repay_item;
            case "layout/loan_fragment_account_recharge_0":
                return R.layout.loan_fragment_account_recharge;
            case "layout/loan_fragment_account_withdraw_0":
                return R.layout.loan_fragment_account_withdraw;
            case "layout/loan_mine_contact_activity_0":
                return R.layout.loan_mine_contact_activity;
            case "layout/loan_mine_personinfo_activity_0":
                return R.layout.loan_mine_personinfo_activity;
            case "layout/pay_activity_bank_card_0":
                return R.layout.pay_activity_bank_card;
            case "layout/pay_activity_bank_card_main_0":
                return R.layout.pay_activity_bank_card_main;
            case "layout/pay_activity_bind_card_0":
                return R.layout.pay_activity_bind_card;
            case "layout/pay_activity_payment_0":
                return R.layout.pay_activity_payment;
            case "layout/pay_activity_unbind_card_0":
                return R.layout.pay_activity_unbind_card;
            case "layout/pay_activity_withdraw_0":
                return R.layout.pay_activity_withdraw;
            case "layout/person_auth_0":
                return R.layout.person_auth;
            case "layout/person_info_0":
                return R.layout.person_info;
            case "layout/person_login_0":
                return R.layout.person_login;
            case "layout/rrh_bottom_repay_channel_0":
                return R.layout.rrh_bottom_repay_channel;
            case "layout/settings_activity_help_feed_back_0":
                return R.layout.settings_activity_help_feed_back;
            case "layout/settings_activity_message_list_0":
                return R.layout.settings_activity_message_list;
            case "layout/settings_activity_setting_0":
                return R.layout.settings_activity_setting;
            case "layout/settings_message_item_0":
                return R.layout.settings_message_item;
            case "layout/tab_1_0":
                return R.layout.tab_1;
            case "layout/tab_home_0":
                return R.layout.tab_home;
            case "layout/tab_home2_0":
                return R.layout.tab_home2;
            // Any other text, including a tag with a different suffix such as "layout/tab_home_1",
            // also gives 0.
            default:
                return 0;
        }
    }

    /**
     * Turns a binding variable id back into the name of its BR field. Each returned string must
     * equal the field name, because it is the only link between the number and the variable.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            // BR fields are compile-time constants, which is what lets them serve as case labels.
            case BR._all:
                return "_all";
            case BR.data:
                return "data";
            case BR.flow:
                return "flow";
            case BR.huabiLog:
                return "huabiLog";
            case BR.info:
                return "info";
            // For example, id 5 is BR.info2 and gives "info2", while 4 gives "info".
            case BR.info2:
                return "info2";
            case BR.mineClick:
                return "mineClick";
            // Any id outside 0 to 6 gives null rather than a made-up name.
            default:
                return null;
        }
    }
}
