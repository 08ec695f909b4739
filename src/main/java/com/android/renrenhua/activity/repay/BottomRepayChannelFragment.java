/*
 * Shows a bottom sheet that confirms a repayment and lets the user pick how to pay. It is driven
 * by a PayChannels object that arrives in the arguments bundle and is bound to the layout. A
 * ViewSwitcher flips between a summary page, which shows the current channel name, and a page that
 * lists the channels. Picking a channel sets the name, goes back to the summary page, tells the
 * RepayClickListener, and sets the show flags on PayChannels before notifyChange redraws the
 * binding.
 */
package com.android.renrenhua.activity.repay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.renrenhua.R;
import com.android.renrenhua.databinding.RrhBottomRepayChannelBinding;
import com.brabevik.base.dialog.RrhBottomSheetDialogFragment;
import com.zalleza.datamanager.model.PayChannels;

public class BottomRepayChannelFragment extends RrhBottomSheetDialogFragment {
    /**
     * Callbacks to the host screen. Each is called only when a listener is set, and the three pick
     * callbacks run before the sheet changes its show flags.
     */
    public interface RepayClickListener {
        public void onRepayNow();

        void onBankCardSelected(PayChannels.BankCardBean bankCard);

        void onAliPaySelected(PayChannels.AliPayBean aliPay);

        void onWeChatPaySelected(PayChannels.WeChatPayBean weChatPay);

        /**
         * Called from the add-card row. Unlike the other rows, this one leaves the sheet on the
         * list page.
         */
        void onAddBankCard();
    }

    private RrhBottomRepayChannelBinding binding;
    private RepayClickListener repayClickListener;
    /**
     * Read from the arguments in onCreateView, so it stays null until then. onViewCreated, every
     * click handler and updatePayChannelName read it.
     */
    private PayChannels payChannels;

    /**
     * onCreateView reads the value back into a PayChannels field, so callers must pass a
     * PayChannels instance.
     */
    public static BottomRepayChannelFragment newInstance(Parcelable data) {
        BottomRepayChannelFragment fragment = new BottomRepayChannelFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rrh_bottom_repay_channel, container, false);
        binding = DataBindingUtil.bind(view);
        payChannels = getArguments().getParcelable("data");
        binding.setInfo(payChannels);
        return view;
    }

    // selectedType: -2 add bank card, 0 bank card, 1 Alipay, 2 WeChat, 3 balance
    public void updatePayChannelName(int selectedType) {
        // Needs the binding, so call it only after onCreateView. The starting text is the balance
        // label, which is also what any selectedType outside the switch shows.
        String payChannelName = "余额支付";
        switch (selectedType) {
            case 3: {
                payChannelName = "余额支付";
                break;
            }
            case 0: {
                // A bank card counts only if it has a card number. Without one the add-card label
                // shows, as for -2.
                if (payChannels.bankCard == null || TextUtils.isEmpty(payChannels.bankCard.cardNo)) {
                    payChannelName = "添加银行卡";
                } else {
                    String cardNo = payChannels.bankCard.cardNo;
                    // Bank name plus the last four characters: card number 1234567890 gives
                    // "(7890)". A number shorter than four, such as 123, is shown whole because
                    // the start index is clamped at 0.
                    payChannelName = payChannels.bankCard.bankName + "(" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")";
                }
                break;
            }
            case 1: {
                payChannelName = "支付宝支付";
                break;
            }
            case 2: {
                payChannelName = "微信支付";
                break;
            }
            case -2: {
                payChannelName = "添加银行卡";
                break;
            }
        }
        binding.payChannelName.setText(payChannelName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The name is set from the preselected type first. Then recommended rows are marked,
        // before any listener is attached.
        updatePayChannelName(payChannels.selectedType);
        applyRecommendedChannel();
        binding.closeBottomDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Opens the channel list page, sliding in from the right. showPreviousPage mirrors these
        // animations to go back.
        binding.listChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.viewSwitcher.setInAnimation(getContext(),R.anim.slide_right_in);
                binding.viewSwitcher.setOutAnimation(getContext(),R.anim.slide_left_out);
                binding.viewSwitcher.showNext();
            }
        });
        // The host acts on its own state in onRepayNow. The sheet closes afterwards whether or not
        // a listener is set.
        binding.repayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repayClickListener != null) {
                    repayClickListener.onRepayNow();
                }
                dismiss();
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousPage();
            }
        });
        binding.bankcardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bank card and its card number must be present whenever this row can be
                // tapped. The name is built the same way as in updatePayChannelName.
                String cardNo = payChannels.bankCard.cardNo;
                binding.payChannelName.setText(payChannels.bankCard.bankName + "(" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")");
                showPreviousPage();
                if (repayClickListener != null) {
                    repayClickListener.onBankCardSelected(payChannels.bankCard);
                }
                // Leaves exactly one show flag at 1, which also clears extra flags set by
                // applyRecommendedChannel. notifyChange makes the layout re-read them.
                payChannels.showBankCard = 1;
                payChannels.showAliPay = 0;
                payChannels.showWeChatpay = 0;
                payChannels.notifyChange();
            }
        });
        binding.wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat and Alipay rows show the bean's bankName field, not the fixed labels
                // that updatePayChannelName uses.
                binding.payChannelName.setText(payChannels.weChatPay.bankName);
                showPreviousPage();
                if (repayClickListener != null) {
                    repayClickListener.onWeChatPaySelected(payChannels.weChatPay);
                }
                payChannels.showBankCard = 0;
                payChannels.showAliPay = 0;
                payChannels.showWeChatpay = 1;
                payChannels.notifyChange();
            }
        });
        binding.alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.payChannelName.setText(payChannels.aliPay.bankName);
                showPreviousPage();
                if (repayClickListener != null) {
                    repayClickListener.onAliPaySelected(payChannels.aliPay);
                }
                payChannels.showBankCard = 0;
                payChannels.showAliPay = 1;
                payChannels.showWeChatpay = 0;
                payChannels.notifyChange();
            }
        });
        binding.addbankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label changes here. The sheet stays on the list page, and notifyChange
                // runs with the flags unchanged.
                binding.payChannelName.setText("添加银行卡");
                if (repayClickListener != null) {
                    repayClickListener.onAddBankCard();
                }
                payChannels.notifyChange();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    private void showPreviousPage() {
        binding.viewSwitcher.setInAnimation(getContext(),R.anim.slide_left_in);
        binding.viewSwitcher.setOutAnimation(getContext(),R.anim.slide_right_out);
        binding.viewSwitcher.showPrevious();
    }

    /**
     * Clicks check for null each time, so with no listener set the callbacks are simply skipped.
     */
    public void setOnRepayClickListener(RepayClickListener listener) {
        repayClickListener = listener;
    }

    /**
     * This requires aliPay and weChatPay to be non-null; a missing bankCard is not recommended.
     * Several channels can be recommended, leaving more than one flag at 1. Flags that are already
     * 1 are never cleared here.
     */
    private void applyRecommendedChannel() {
        if (payChannels.bankCard != null && payChannels.bankCard.recommend) {
            payChannels.showBankCard = 1;
        }
        if (payChannels.aliPay.recommend) {
            payChannels.showAliPay = 1;
        }
        if (payChannels.weChatPay.recommend) {
            payChannels.showWeChatpay = 1;
        }
        payChannels.notifyChange();
    }
}
