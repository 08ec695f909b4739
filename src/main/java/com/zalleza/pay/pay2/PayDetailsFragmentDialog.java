/*
 * Shows a bottom-sheet repayment dialog for the PayChannels passed to newInstance. onCreateDialog
 * reads that object back, builds the channel rows and wires three panels in one window: a summary
 * with amount and chosen channel, a selectable channel list, and a verification-code entry.
 * Pressing pay requests a code, whose response carries the order number, and starts a 60-second
 * resend countdown; a complete code then posts payOrder with goodsId, selectedType and that order
 * number. Channel choices go to the PayActionListener, and a successful payment posts a ModelBase
 * event on the default EventBus.
 */
package com.zalleza.pay.pay2;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.base.widget.VerificationCodeInput;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.model.PayChannels;
import com.zalleza.datamanager.model.PayItem;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.model.OrderNumModel;
import com.zalleza.pay.R;
import com.zalleza.pay.gridpasswordview.GridPasswordView;
import com.zalleza.pay.model.ModelBase;
import com.zalleza.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付Dialog
 */
public class PayDetailsFragmentDialog extends DialogFragment {

    /**
     * From payWayLayout to closeIcon, these views are looked up in initPayWayViews and used by
     * updateBankCardView and clickListener.
     */
    private LinearLayout payWayLayout;
    private LinearLayout bankCardLayout;
    private TextView payNameText;
    private ImageView bankImage;
    private LinearLayout zhifubaoLayout;
    private LinearLayout weixinLayout;
    private TextView addBankText;
    private PayActionListener payListener;
    private TextView moneyText;
    private TextView paySureText;
    private TextView confirmText;
    private ImageView closeIcon;
    private VerificationCodeInput codeInput;
    private View progressView;
    /**
     * Channel data from the arguments bundle, set in onCreateDialog and read by every panel and
     * request, so nothing may use it before the dialog is created.
     */
    private PayChannels payChannels;
    private String selectedPayName;

    /**
     * Summary panel with the amount, the chosen channel's name and the pay button.
     */
    private LinearLayout handLayout;
    /**
     * Its tag holds the chosen channel type as an Integer: 0 bank card, 1 aliPay, 2 weChatPay, -1
     * no channel. The pay button reads it to decide what to do.
     */
    private TextView dialogNameText;
    private TextView dialogMoneyText;
    private Button handPayButton;
    private RelativeLayout listSelectLayout;

    /**
     * Channel list panel, shown in place of the summary by switchPanel.
     */
    private LinearLayout payListLayout;
    private RecyclerView payRecycler;
    private ImageView backImage;
    private PayDetailsAdapter payAdapter;
    private List<PayItem> payItems;
    /**
     * Index of the selected row in payItems, -1 for none; pushed to the adapter by refreshAdapter.
     */
    private int selectedIndex = -1;

    private Button validCodeButton;
    /**
     * Code-entry panel: passwordView collects the digits and validCodeButton asks for a new code.
     */
    private LinearLayout validCodeLayout;
    private ImageView validCodeImage;
    private VerificationCodeInput validCodeInput;
    private GridPasswordView passwordView;
    private TextView validCodeMobileText;
    /**
     * Latest getVerCode response; payOrder takes the order number from it and refuses to pay while
     * it is null.
     */
    private OrderNumModel verCodeResult;
    private ImageView closeImage;

    /**
     * listener 接口
     */
    public interface PayActionListener {
        /**
         * Called when the user must add a card, right before the dialog dismisses itself.
         */
        void onAddBank();

        /**
         * The aliPay and weChatPay callbacks get the channel bean from the list panel but null
         * from clickListener.
         */
        void onAliPaySelected(PayChannels.AliPayBean aliPayBean);

        void onBankCardSelected(PayChannels.BankCardBean bankCardBean);

        void onWeChatPaySelected(PayChannels.WeChatPayBean weChatPayBean);

        void onPayData(String bankName, String bankCardImage);

    }

    /**
     * @param data 数据源
     * @return PayDetailsFragmentDialog
     */
    public static PayDetailsFragmentDialog newInstance(Parcelable data) {  //还款支付
        // The argument must be a PayChannels, since onCreateDialog reads the same "data" key back
        // into that type.
        PayDetailsFragmentDialog f = new PayDetailsFragmentDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        f.setArguments(args);
        return f;
    }

    /**
     * payChannels and payItems must be ready before the panel setups, since initHandPayViews reads
     * the channels and initPayListViews hands payItems and selectedIndex to the adapter.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {  // 多种支付对话框
        payChannels = getArguments().getParcelable("data");
        initPayItems();
        final Dialog dialog = new Dialog(getActivity(), com.brabevik.base.R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_pay);
        dialog.setCanceledOnTouchOutside(true);
        // The window sits at the bottom at full width with the AnimBottom animation; a touch
        // outside cancels it.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initHandPayViews(dialog);
        initPayListViews(dialog);
        initValidCodeViews(dialog);
        return dialog;
    }

    /**
     * Rows come in the order aliPay, weChatPay, then the bank card or, when it is missing or
     * nameless, a placeholder of type -1 for adding a card. aliPay and weChatPay must be non-null;
     * a null bankName leaves that channel out.
     */
    private void initPayItems() {
        payItems = new ArrayList<>();
        if (payChannels.aliPay.bankName != null) {
            payItems.add(new PayItem(payChannels.aliPay.type, payChannels.aliPay.icon, payChannels.aliPay.bankName, payChannels.aliPay.recommend));
        }
        if (payChannels.weChatPay.bankName != null) {
            payItems.add(new PayItem(payChannels.weChatPay.type, payChannels.weChatPay.icon, payChannels.weChatPay.bankName, payChannels.weChatPay.recommend));
        }
        if (payChannels.bankCard != null && payChannels.bankCard.bankName != null) {
            payItems.add(new PayItem(payChannels.bankCard.type, payChannels.bankCard.icon, payChannels.bankCard.bankName, payChannels.bankCard.recommend));
        } else {
            payItems.add(new PayItem(-1, R.mipmap.icon_yinhangka_normal, "添加银行卡", false));
        }
        // The last recommended row wins: with aliPay at 0 and the bank card at 2 both recommended,
        // selectedIndex ends at 2; with none recommended it stays -1.
        for (int index = 0; index < payItems.size(); index++) {
            if (payItems.get(index).isRecommend()) {
                selectedIndex = index;
            }
        }
    }

    /**
     * Finds the pay-way views in the dialog and sends every click on them to clickListener.
     */
    private void initPayWayViews(Dialog dialog) {
        payWayLayout = ((LinearLayout) dialog.findViewById(R.id.ll_pay_way));
        bankCardLayout = ((LinearLayout) dialog.findViewById(R.id.ll_bank_card));
        payNameText = ((TextView) dialog.findViewById(R.id.tv_pay_name));
        bankImage = (ImageView) dialog.findViewById(R.id.iv_bank_img);
        zhifubaoLayout = ((LinearLayout) dialog.findViewById(R.id.ll_zhifubao));
        weixinLayout = ((LinearLayout) dialog.findViewById(R.id.ll_weixin));
        addBankText = (TextView) dialog.findViewById(R.id.tv_add_bank);
        moneyText = (TextView) dialog.findViewById(R.id.tv_money);
        paySureText = (TextView) dialog.findViewById(R.id.tv_pay_sure);
        confirmText.setEnabled(false);
        closeIcon = (ImageView) dialog.findViewById(R.id.iv_colse);
        bankCardLayout.setOnClickListener(clickListener);
        zhifubaoLayout.setOnClickListener(clickListener);
        weixinLayout.setOnClickListener(clickListener);
        addBankText.setOnClickListener(clickListener);
        paySureText.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);

        codeInput.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                progressView.setVisibility(View.GONE);
                confirmText.setEnabled(true);
            }
        });
    }

    private void initValidCodeViews(Dialog dialog) {
        validCodeLayout = dialog.findViewById(R.id.llDialogValidCodeMain);
        validCodeImage = dialog.findViewById(R.id.ivDialogValidCode);
        passwordView = dialog.findViewById(R.id.petDialogValidCode);
        validCodeMobileText = dialog.findViewById(R.id.tvDialogValidCodeMobile);
        validCodeButton = dialog.findViewById(R.id.btDialogValidCode);
        passwordView.setPasswordVisibility(true);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String s) {
                Log.d("PayDetail==>", "s.length = " + s.length());
                // A code shorter than VerificationCodeInput.DIGITS does nothing; only a
                // full-length code reaches payOrder.
                if (s.length() < VerificationCodeInput.DIGITS) {

                } else {
                    payOrder(s);
                }
            }
        });
        // The image on this panel closes the whole dialog rather than going back to the summary.
        validCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        validCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new response replaces verCodeResult, and with it the order number; the
                // countdown disables this button until it finishes.
                requestVerCode();
                countDownTimer.start();
            }
        });
        validCodeMobileText.setText("校验码已发送至您手机" + getMaskedMobile());
    }

    /**
     * Keeps the first three characters and everything from index 7 on, so four characters are
     * masked. For example, "abcdefghijk" becomes "abc****hijk". The mobile must be non-null and at
     * least 7 characters long, or substring throws.
     */
    private String getMaskedMobile() {
        String mobile = UserSession.getInstance().getPersonModel().mobile;
        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        return mobile;
    }

    private void initHandPayViews(final Dialog dialog) {
        handLayout = dialog.findViewById(R.id.llDialogPayHand);
        closeImage = dialog.findViewById(R.id.tvDialogPayClose);
        dialogMoneyText = dialog.findViewById(R.id.tvDialogPayMoney);
        dialogNameText = dialog.findViewById(R.id.tvDialogPayName);
        handPayButton = dialog.findViewById(R.id.btDialogPayHand);
        listSelectLayout = dialog.findViewById(R.id.rlDialogPayListSel);

        // The amount always shows two decimals through formatMoney.
        dialogMoneyText.setText("￥" + formatMoney(payChannels.repayMoney));
        // The first recommended channel in the order aliPay, weChatPay, bank card names the
        // summary. When none is recommended, the label asks for a card and the tag is -1, even if
        // a bank card exists.
        if (payChannels.aliPay.recommend) {
            dialogNameText.setText(payChannels.aliPay.bankName);
            dialogNameText.setTag(1);
        } else if (payChannels.weChatPay.recommend){
            dialogNameText.setText(payChannels.weChatPay.bankName);
            dialogNameText.setTag(2);
        } else if (payChannels.bankCard != null && payChannels.bankCard.recommend) {
            dialogNameText.setText(payChannels.bankCard.bankName);
            dialogNameText.setTag(0);
        } else {
            dialogNameText.setText("请添加银行卡");
            dialogNameText.setTag(-1);
        }
        handPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag -1 sends the user to add a card and closes the dialog; any other tag starts
                // code verification.
                if ((int)dialogNameText.getTag() == -1){
                    if (payListener != null) {
                        payListener.onAddBank();
                    }
                    dismiss();
                } else {
                    // Switches straight to the code panel, hiding both other panels. It clears
                    // digits left from an earlier try and starts the resend countdown. payOrder
                    // refuses to pay until the response sets verCodeResult.
                    requestVerCode();
                    validCodeLayout.setVisibility(View.VISIBLE);
                    handLayout.setVisibility(View.GONE);
                    payListLayout.setVisibility(View.GONE);
                    clearPassword();
                    countDownTimer.start();
                }
            }
        });
        listSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanel(1);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Formats to exactly two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00". The
     * annotation silences lint's API-level warning for android.icu.text.DecimalFormat.
     */
    @SuppressLint("NewApi")
    private String formatMoney(double original){
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(original);
    }

    private void initPayListViews(Dialog dialog){
        payListLayout = dialog.findViewById(R.id.llDialogPayList);
        backImage = dialog.findViewById(R.id.ivDialogPayBack);
        payRecycler = (RecyclerView) dialog.findViewById(R.id.rlDialogPay);
        payAdapter = new PayDetailsAdapter(payItems);
        // The adapter starts with the recommended row chosen by initPayItems checked.
        payAdapter.setSelectedPosition(selectedIndex);
        payRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        payRecycler.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the type check, so a tap on the placeholder also moves
                // selectedIndex even though the dialog then closes.
                selectedIndex = position;
                PayItem payItem = payAdapter.getItem(position);
                if (payItem != null) {
                    // Type -1 is the placeholder, 0 the bank card, 1 aliPay and 2 weChatPay. Each
                    // real channel moves the check mark, returns to the summary and copies its
                    // name and type into dialogNameText.
                    if (payItem.getType() == -1){
                        if (payListener != null){
                            payListener.onAddBank();
                        }
                        dismiss();
                    } else if (payItem.getType() == 0){
                        if (payListener != null) {
                            payListener.onBankCardSelected(payChannels.bankCard);
                            // selectedType, which payOrder sends as payType, is written only
                            // inside this listener check; without a listener it keeps its previous
                            // value.
                            payChannels.selectedType = 0;
                        }
                        refreshAdapter();
                        switchPanel(2);
                        updateSelectedPayName();
                    } else if (payItem.getType() == 1){
                        if (payListener != null) {
                            payListener.onAliPaySelected(payChannels.aliPay);
                            payChannels.selectedType = 1;
                        }
                        refreshAdapter();
                        switchPanel(2);
                        updateSelectedPayName();
                    } else if (payItem.getType() == 2){
                        if (payListener != null) {
                            payListener.onWeChatPaySelected(payChannels.weChatPay);
                            payChannels.selectedType = 2;
                        }
                        refreshAdapter();
                        switchPanel(2);
                        updateSelectedPayName();
                    }
                }
            }
        });
        // Back returns to the summary without changing the selection.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanel(2);
            }
        });
    }

    /**
     * Rebinds all rows so the check mark moves from the old row to the one at selectedIndex.
     */
    private void refreshAdapter(){
        payAdapter.setSelectedPosition(selectedIndex);
        payAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the selected row into the summary label. Nothing changes for -1 or the placeholder
     * row, so the tag keeps its last value.
     */
    private void updateSelectedPayName(){
        if (selectedIndex != -1) {
            PayItem payItem = payAdapter.getItem(selectedIndex);
            if (payItem != null && payItem.getType() != -1){
                dialogNameText.setText(payItem.getBankName());
                dialogNameText.setTag(payItem.getType());
            }
        }
    }

    /**
     * Uses the pay-way views from initPayWayViews. The card shows as its bank name plus last four
     * digits: a number ending in 1234 gives "Name(1234)", so cardNo needs at least four
     * characters. This amount is not passed through formatMoney.
     */
    public void updateBankCardView() {
        if (payChannels.bankCard == null || TextUtils.isEmpty(payChannels.bankCard.cardNo)) {
            addBankText.setVisibility(View.VISIBLE);
        } else {
            bankCardLayout.setVisibility(View.VISIBLE);
            String cardNo = payChannels.bankCard.cardNo;
            String payName = payChannels.bankCard.bankName + "(" + cardNo.substring((cardNo.length() - 4), cardNo.length()) + ")";
            payNameText.setText(payName);
            ImageLoaderUtils.loadImage(bankImage, payChannels.bankCard.icon);
        }
        moneyText.setText("¥" + payChannels.repayMoney);
    }

    /**
     * Handles clicks on the pay-way views. The bank-card row expects payChannels.bankCard with a
     * card number of at least four characters, and the two wallet rows report a null bean.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_bank_card) {
                String cardNo = payChannels.bankCard.cardNo;
                selectedPayName = payChannels.bankCard.bankName + "(" + cardNo.substring((cardNo.length() - 4), cardNo.length()) + ")";
                switchPanel(2);
                if (payListener != null) {
                    payListener.onBankCardSelected(payChannels.bankCard);
                }
            } else if (v.getId() == R.id.ll_zhifubao) {
                if (payListener != null) {
                    payListener.onAliPaySelected(null);
                }
                selectedPayName = "支付宝";
            } else if (v.getId() == R.id.ll_weixin) {
                if (payListener != null) {
                    payListener.onWeChatPaySelected(null);
                }
                selectedPayName = "微信";
            } else if (v.getId() == R.id.tv_add_bank) { // 点击添加银行卡
                if (payListener != null) {
                    payListener.onAddBank();
                }
                dismiss();
            } else if (v.getId() == R.id.tv_pay_sure) {
                if (payListener != null) {
                }
                dismiss();
            } else if (v.getId() == R.id.iv_colse) { //close dialog
                dismiss();
            }
        }
    };

    /**
     * 1 slides the summary out to the left and the list in from the right; 2 does the reverse; any
     * other value changes nothing. Visibility switches at once while the animations play.
     */
    private void switchPanel(int pnl) {
        Animation anim_in_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
        Animation anim_out_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
        Animation anim_in_right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
        Animation anim_out_right = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
        if (pnl == 1) { // 第一个面板
            handLayout.startAnimation(anim_out_left);
            handLayout.setVisibility(View.GONE);
            payListLayout.startAnimation(anim_in_right);
            payListLayout.setVisibility(View.VISIBLE);
        } else if (pnl == 2) { // 第二个面板
            payListLayout.startAnimation(anim_out_right);
            payListLayout.setVisibility(View.GONE);
            handLayout.startAnimation(anim_in_left);
            handLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no listener set, every PayActionListener callback is skipped.
     */
    public void setOnRepayClickListener(PayDetailsFragmentDialog.PayActionListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Posts goodsId to the code endpoint. On success the response replaces verCodeResult; on error
     * a toast shows the message and verCodeResult keeps any earlier value.
     */
    private void requestVerCode() {
        HttpRequest request = HttpApi.newRequest();
        request.addParam("goodsId", payChannels.goodsId);
        request.setUrl("/coreapi/lease/getVerCode.rrh");
        HttpClient.getInstance().post(request, new JsonCallback<OrderNumModel>() {
            @Override
            public void onSuccess(OrderNumModel orderNumModel, boolean isRefresh) {
                verCodeResult = orderNumModel;
            }

            @Override
            public void onError(HttpException e) {
                showError(e);
            }
        });
    }

    /** The request's failure, while the sheet is still attached to show it. */
    private void showError(HttpException e) {
        if (getContext() != null) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void clearPassword() {
        passwordView.clearPassword();
    }

    private void payOrder(String code) {
        if (verCodeResult == null) { // the code's answer, with the order number, has not come yet
            Toast.makeText(getContext(), "校验码尚未发送，请稍候重试", Toast.LENGTH_SHORT).show();
            clearPassword();
            return;
        }
        // Sends goodsId, selectedType as payType, the orderNum from the latest code response and
        // the typed code.
        HttpRequest request = HttpApi.newRequest();
        request.addParam("goodsId", payChannels.goodsId);
        request.addParam("payType", payChannels.selectedType);
        request.addParam("orderNum", verCodeResult.orderNum);
        request.addParam("code", code);
        request.setUrl("/coreapi/lease/payOrder.rrh");
        HttpClient.getInstance().post(request, new JsonCallback<StepResultModel>() {

            @Override
            public void onSuccess(StepResultModel stepResultModel, boolean isRefresh) {
                // Analytics reporting is wrapped so an exception there still lets the payment
                // event below be posted.
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("my_account_amount_bank", String.valueOf(payChannels.repayMoney));//银行
                    Analytics.onEvent(getContext(), "my_account_amount", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Subscribers to ModelBase on the default EventBus learn of the payment; the
                // dialog itself is not dismissed here.
                EventBus.getDefault().post(new ModelBase());
            }

            @Override
            public void onError(HttpException e) {
                showError(e);
            }
        });
    }

    /**
     * Cancels the countdown so no tick touches validCodeButton after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs 60 seconds with a tick each second and is created with the fragment, so it exists
     * before any click starts it. Integer division shows whole seconds: 42500 ms left reads 42s.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            validCodeButton.setBackgroundResource(R.drawable.loan_shape_oval_bg_f2b7);
            validCodeButton.setEnabled(false);
            validCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // When time runs out, the button gets its normal background and is enabled again so a
            // new code can be requested.
            validCodeButton.setBackgroundResource(R.drawable.loan_shape_oval_bg);
            validCodeButton.setEnabled(true);
            validCodeButton.setText("重新发送");
        }
    };
}
