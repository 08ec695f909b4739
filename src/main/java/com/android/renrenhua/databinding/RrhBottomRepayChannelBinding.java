/*
 * Holds the views of the rrh_bottom_repay_channel layout and fills them from one PayChannels
 * object. setInfo stores the object, registers it for change callbacks and sets dirty bit 0x1;
 * invalidateAll sets bit 0x2; both schedule a rebind. executeBindings takes and clears the dirty
 * bits under the object lock. It then derives every text, image and visibility from the object in
 * one pass, and writes them to the views only when bit 0x1 or 0x2 was set. The static inflate and
 * bind methods create the binding, and bind rejects a root view whose tag does not name this
 * layout.
 */
package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;
import com.zalleza.datamanager.model.PayChannels;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.zalleza.utils.AmountFormatter;

public class RrhBottomRepayChannelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps five view ids to slots 23 to 27 of the bindings array; mapBindings finds these views by
     * id and the remaining slots by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewSwitcher, 23);
        sViewsWithIds.put(R.id.closeBottomDialog, 24);
        sViewsWithIds.put(R.id.payChannelName, 25);
        sViewsWithIds.put(R.id.repayNow, 26);
        sViewsWithIds.put(R.id.back, 27);
    }

    public final LinearLayout addbankLayout;
    public final LinearLayout alipayLayout;
    public final RelativeLayout back;
    public final TextView balancePayNote;
    public final LinearLayout bankcardLayout;
    public final RelativeLayout banlancePay;
    public final ImageView closeBottomDialog;
    public final RelativeLayout listChannel;
    /**
     * The number in each private view name is its slot in the bindings array; these views are
     * reached only from executeBindings.
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    private final ImageView mboundView11;
    private final ImageView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final ImageView mboundView16;
    private final ImageView mboundView18;
    private final TextView mboundView19;
    private final TextView mboundView2;
    private final TextView mboundView20;
    private final ImageView mboundView21;
    private final LinearLayout mboundView6;
    private final ImageView mboundView8;
    private final TextView mboundView9;
    public final TextView payChannelName;
    public final Button repayNow;
    public final ViewSwitcher viewSwitcher;
    public final LinearLayout wechatLayout;
    // variables
    private PayChannels mInfo;
    /**
     * Bit 0x1 marks a new or changed info and bit 0x2 a full refresh; the starting -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public RrhBottomRepayChannelBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed objects, matching the single registration slot 0 that
        // setInfo uses.
        super(bindingComponent, root, 1);

        // 28 slots cover indices 0 to 27; any index beyond that would overrun the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.addbankLayout = (LinearLayout) bindings[22];
        // Clearing the tag after lookup drops the binding marker; views found by id, such as back
        // at slot 27, are not cleared.
        this.addbankLayout.setTag(null);

        this.alipayLayout = (LinearLayout) bindings[12];
        this.alipayLayout.setTag(null);

        this.back = (RelativeLayout) bindings[27];

        this.balancePayNote = (TextView) bindings[3];
        this.balancePayNote.setTag(null);

        this.bankcardLayout = (LinearLayout) bindings[7];
        this.bankcardLayout.setTag(null);

        this.banlancePay = (RelativeLayout) bindings[5];
        this.banlancePay.setTag(null);

        this.closeBottomDialog = (ImageView) bindings[24];

        this.listChannel = (RelativeLayout) bindings[4];
        this.listChannel.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);

        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);

        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);

        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);

        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);

        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);

        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);

        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);

        this.mboundView21 = (ImageView) bindings[21];
        this.mboundView21.setTag(null);

        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);

        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);

        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);

        this.payChannelName = (TextView) bindings[25];

        this.repayNow = (Button) bindings[26];

        this.viewSwitcher = (ViewSwitcher) bindings[23];

        this.wechatLayout = (LinearLayout) bindings[17];
        this.wechatLayout.setTag(null);

        // Tags the root so bind can recognise it, then invalidateAll queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is replaced; 0x2 alone still passes the
            // 0x3 test in executeBindings, so all views are rewritten.
            mDirtyFlags = 2;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including bits set only by executeBindings' local copy, counts as
            // pending; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {

            case BR.info:
                // A value that is not a PayChannels makes the cast throw ClassCastException
                // instead of returning false.
                setInfo((PayChannels) variable);
                variableSet = true;
                break;
            default:
                // Any other id returns false, telling the caller the variable belongs to a
                // different layout.
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(PayChannels Info) {
        // Registers the new object under local id 0 so its change callbacks reach onFieldChange,
        // before the field is replaced.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        // Schedules executeBindings; several calls before it runs share one pass because the bits
        // are ORed together.
        super.requestRebind();
    }

    public PayChannels getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the only slot, the one registered in setInfo.
                return onChangeInfo((PayChannels) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(PayChannels Info, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks the binding dirty; a change reported for a
            // single field id returns false and triggers no rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setInfo that arrives during
        // the pass sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoAliPayIcon = null;
        double infoBalance = 0;
        // A local copy keeps one object for the whole pass even if setInfo runs meanwhile.
        PayChannels info = mInfo;
        int bankCardRecommendVisibility = 0;
        String infoBankCardCardNo = null;
        double infoRepayMoney = 0;
        int bankCardShowVisibility;
        int bankcardLayoutVisibility;
        int wechatLayoutVisibility;
        boolean balanceNotEnough;
        int aliPayShowVisibility;
        String infoAliPayBankName;
        int balanceNotEnoughVisibility;
        int weChatShowVisibility;
        String infoWeChatPayBankName;
        int aliPayRecommendVisibility;
        String bankCardText;
        int balanceEnoughVisibility;
        int alipayLayoutVisibility;
        String infoWeChatPayIcon;
        String balancePayNoteText;
        String infoBankCardIcon;
        int weChatRecommendVisibility;
        int addbankLayoutVisibility;

        // Either a new info (0x1) or a full refresh (0x2) recomputes every value; with neither
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            PayChannels.AliPayBean infoAliPay;
            PayChannels.WeChatPayBean infoWeChatPay;
            int infoShowBankCard;
            PayChannels.BankCardBean infoBankCard;
            int infoShowWeChatpay;
            int infoShowAliPay;

            if (info != null) {
                // read info.bankCard
                infoBankCard = info.bankCard;
                // read info.balance
                infoBalance = info.balance;
                // read info.showWeChatpay
                infoShowWeChatpay = info.showWeChatpay;
                // read info.weChatPay
                infoWeChatPay = info.weChatPay;
                // read info.aliPay
                infoAliPay = info.aliPay;
                // read info.showBankCard
                infoShowBankCard = info.showBankCard;
                // read info.showAliPay
                infoShowAliPay = info.showAliPay;
                // read info.repayMoney
                infoRepayMoney = info.repayMoney;
            } else {
                // A null info behaves as an object with zero amounts, all show flags 0 and no
                // channel entries.
                infoRepayMoney = 0;
                infoShowAliPay = 0;
                infoShowBankCard = 0;
                infoAliPay = null;
                infoWeChatPay = null;
                infoShowWeChatpay = 0;
                infoBankCard = null;
            }

            boolean infoBankCardRecommend;
            String infoBankCardBankName;
            // Without a bankCard entry the name, icon and number stay null, so the card row is
            // hidden and the add-card row is shown below.
            if (infoBankCard != null) {
                // read info.bankCard.icon
                infoBankCardIcon = infoBankCard.icon;
                // read info.bankCard.bankName
                infoBankCardBankName = infoBankCard.bankName;
                // read info.bankCard.recommend
                infoBankCardRecommend = infoBankCard.recommend;
                // read info.bankCard.cardNo
                infoBankCardCardNo = infoBankCard.cardNo;
            } else {
                infoBankCardRecommend = false;
                infoBankCardBankName = null;
                infoBankCardIcon = null;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoBankCardRecommend) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            // read AmountFormatter.formatAmount(info.balance)
            String infoBalanceFormatted = AmountFormatter.formatAmount(infoBalance);
            // read info.showWeChatpay == 1
            boolean showWeChatpay = infoShowWeChatpay == 1;
            // read info.showBankCard == 1
            boolean showBankCard = infoShowBankCard == 1;
            // read info.showAliPay == 1
            boolean showAliPay = infoShowAliPay == 1;
            // read info.balance < info.repayMoney
            balanceNotEnough = infoBalance < infoRepayMoney;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showWeChatpay) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showBankCard) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showAliPay) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Bit 0x80000 (balance short) or 0x40000 (balance enough) selects which amount string
            // is built after this block.
            if ((dirtyFlags & 0x3L) != 0) {
                if (balanceNotEnough) {
                    dirtyFlags |= 0x2000L | 0x8000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x4000L | 0x40000L;
                }
            }

            boolean infoWeChatPayRecommend;
            if (infoWeChatPay != null) {
                // read info.weChatPay.icon
                infoWeChatPayIcon = infoWeChatPay.icon;
                // read info.weChatPay.bankName
                infoWeChatPayBankName = infoWeChatPay.bankName;
                // read info.weChatPay.recommend
                infoWeChatPayRecommend = infoWeChatPay.recommend;
            } else {
                infoWeChatPayRecommend = false;
                infoWeChatPayBankName = null;
                infoWeChatPayIcon = null;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoWeChatPayRecommend) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            boolean infoAliPayRecommend;
            if (infoAliPay != null) {
                // read info.aliPay.recommend
                infoAliPayRecommend = infoAliPay.recommend;
                // read info.aliPay.icon
                infoAliPayIcon = infoAliPay.icon;
                // read info.aliPay.bankName
                infoAliPayBankName = infoAliPay.bankName;
            } else {
                infoAliPayBankName = null;
                infoAliPayRecommend = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoAliPayRecommend) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read TextUtils.isEmpty(info.bankCard.bankName)
            boolean bankCardNameEmpty = TextUtils.isEmpty(infoBankCardBankName);
            // read info.bankCard.bankName + "("
            String bankCardNamePrefix = infoBankCardBankName + "(";
            // Each recommend flag toggles a marker view, and each show flag equal to exactly 1
            // toggles an indicator; any other show value hides it.
            bankCardRecommendVisibility = infoBankCardRecommend ? View.VISIBLE : View.GONE;
            // read "使用余额" + AmountFormatter.formatAmount(info.balance)
            String useBalanceText = "使用余额" + infoBalanceFormatted;
            weChatShowVisibility = showWeChatpay ? View.VISIBLE : View.GONE;
            bankCardShowVisibility = showBankCard ? View.VISIBLE : View.GONE;
            aliPayShowVisibility = showAliPay ? View.VISIBLE : View.GONE;
            // Exactly one of banlancePay and the note/channel-list pair is visible. For example,
            // balance 30 and repayMoney 100 give balanceNotEnough true, which hides banlancePay
            // and shows the note and the channel list.
            balanceEnoughVisibility = balanceNotEnough ? View.GONE : View.VISIBLE;
            balanceNotEnoughVisibility = balanceNotEnough ? View.VISIBLE : View.GONE;
            // read TextUtils.isEmpty(info.weChatPay.bankName)
            boolean weChatPayNameEmpty = TextUtils.isEmpty(infoWeChatPayBankName);
            weChatRecommendVisibility = infoWeChatPayRecommend ? View.VISIBLE : View.GONE;
            aliPayRecommendVisibility = infoAliPayRecommend ? View.VISIBLE : View.GONE;
            // read TextUtils.isEmpty(info.aliPay.bankName)
            boolean aliPayNameEmpty = TextUtils.isEmpty(infoAliPayBankName);
            if ((dirtyFlags & 0x3L) != 0) {
                if (bankCardNameEmpty) {
                    dirtyFlags |= 0x800000L | 0x8L;
                } else {
                    dirtyFlags |= 0x400000L | 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (weChatPayNameEmpty) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (aliPayNameEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            int cardNoLength;
            if (infoBankCardCardNo != null) {
                // read info.bankCard.cardNo.length()
                cardNoLength = infoBankCardCardNo.length();
            } else {
                cardNoLength = 0;
            }
            // An empty or null bank name shows addbankLayout and hides bankcardLayout; a non-empty
            // name does the reverse.
            addbankLayoutVisibility = bankCardNameEmpty ? View.VISIBLE : View.GONE;
            bankcardLayoutVisibility = bankCardNameEmpty ? View.GONE : View.VISIBLE;
            // read "使用余额" + AmountFormatter.formatAmount(info.balance) + "元还款"
            balancePayNoteText = useBalanceText + "元还款";
            // The weChatPay and aliPay rows appear only when their bankName is non-empty,
            // independent of the show flags.
            wechatLayoutVisibility = weChatPayNameEmpty ? View.GONE : View.VISIBLE;
            alipayLayoutVisibility = aliPayNameEmpty ? View.GONE : View.VISIBLE;

            // last four digits of the card number
            String cardNoTail = infoBankCardCardNo != null ? infoBankCardCardNo.substring(Math.max(0, cardNoLength - 4), cardNoLength) : null;
            // Keeps at most the last four characters of the card number. For example, "6222001234"
            // has length 10, so substring(6, 10) gives "1234" and the text is the bank name
            // followed by "(1234)". A three-character number starts at Math.max(0, -1) = 0 and is
            // kept whole.
            String bankCardTextOpen = bankCardNamePrefix + cardNoTail;
            bankCardText = bankCardTextOpen + ")";
        } else {
            // These defaults are never written to views, because the write block below checks the
            // same 0x3 mask.
            bankCardShowVisibility = 0;
            bankcardLayoutVisibility = 0;
            wechatLayoutVisibility = 0;
            balanceNotEnough = false;
            aliPayShowVisibility = 0;
            infoAliPayBankName = null;
            balanceNotEnoughVisibility = 0;
            infoAliPayIcon = null;
            weChatShowVisibility = 0;
            infoWeChatPayIcon = null;
            infoBankCardIcon = null;
            balanceEnoughVisibility = 0;
            bankCardText = null;
            infoWeChatPayBankName = null;
            alipayLayoutVisibility = 0;
            aliPayRecommendVisibility = 0;
            balancePayNoteText = null;
            weChatRecommendVisibility = 0;
            addbankLayoutVisibility = 0;
            infoBalance = 0;
        }

        // read "¥" + AmountFormatter.formatAmount(AmountFormatter.difference(info.repayMoney, info.balance))
        String remainingAmountText = (dirtyFlags & 0x80000L) != 0 ? "¥" + AmountFormatter.formatAmount(AmountFormatter.difference(infoRepayMoney, infoBalance)) : null;
        // read "¥" + AmountFormatter.formatAmount(info.repayMoney)
        String repayAmountText = (dirtyFlags & 0x40000L) != 0 ? "¥" + AmountFormatter.formatAmount(infoRepayMoney) : null;

        // With a short balance the amount shown is the formatted
        // AmountFormatter.difference(repayMoney, balance); otherwise it is the formatted
        // repayMoney. Both get a "¥" prefix. A null info gives 0 against 0, which is not short, so
        // the full amount of 0 is used.
        String repayMoneyText = remainingAmountText;
        if ((dirtyFlags & 0x3L) != 0) {
            if (!balanceNotEnough) {
                repayMoneyText = repayAmountText;
            }
        } else {
            // Without 0x1 or 0x2 the text is not used, since the writes below are skipped.
            repayMoneyText = null;
        }

        // All view writes happen together and only after every value is derived, so a partly
        // changed object never leaves a mix of old and new values.
        if ((dirtyFlags & 0x3L) != 0) {

            this.addbankLayout.setVisibility(addbankLayoutVisibility);
            this.alipayLayout.setVisibility(alipayLayoutVisibility);
            TextViewBindingAdapter.setText(this.balancePayNote, balancePayNoteText);
            // balancePayNote and listChannel share one visibility, both shown only when the
            // balance is below repayMoney.
            this.balancePayNote.setVisibility(balanceNotEnoughVisibility);
            this.bankcardLayout.setVisibility(bankcardLayoutVisibility);
            this.banlancePay.setVisibility(balanceEnoughVisibility);
            this.listChannel.setVisibility(balanceNotEnoughVisibility);
            this.mboundView10.setVisibility(bankCardRecommendVisibility);
            this.mboundView11.setVisibility(bankCardShowVisibility);

            // Icons load through ImageBindingAdapter.loadImage; when a channel entry is missing
            // its icon URL is null.
            ImageBindingAdapter.loadImage(this.mboundView13, infoAliPayIcon);
            TextViewBindingAdapter.setText(this.mboundView14, infoAliPayBankName);

            this.mboundView15.setVisibility(aliPayRecommendVisibility);
            this.mboundView16.setVisibility(aliPayShowVisibility);

            ImageBindingAdapter.loadImage(this.mboundView18, infoWeChatPayIcon);
            TextViewBindingAdapter.setText(this.mboundView19, infoWeChatPayBankName);
            // mboundView2 shows the amount string chosen above: the remaining amount or the full
            // repay amount.
            TextViewBindingAdapter.setText(this.mboundView2, repayMoneyText);
            this.mboundView20.setVisibility(weChatRecommendVisibility);
            this.mboundView21.setVisibility(weChatShowVisibility);

            ImageBindingAdapter.loadImage(this.mboundView8, infoBankCardIcon);
            TextViewBindingAdapter.setText(this.mboundView9, bankCardText);
            this.wechatLayout.setVisibility(wechatLayoutVisibility);
        }

    }

    public static RrhBottomRepayChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return RrhBottomRepayChannelBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RrhBottomRepayChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type for it.
        return (RrhBottomRepayChannelBinding) DataBindingUtil.inflate(inflater, R.layout.rrh_bottom_repay_channel, root, attachToRoot, bindingComponent);
    }

    public static RrhBottomRepayChannelBinding inflate(LayoutInflater inflater) {
        return RrhBottomRepayChannelBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RrhBottomRepayChannelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
        // itself.
        return RrhBottomRepayChannelBinding.bind(inflater.inflate(R.layout.rrh_bottom_repay_channel, null, false), bindingComponent);
    }

    public static RrhBottomRepayChannelBinding bind(android.view.View view) {
        return RrhBottomRepayChannelBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RrhBottomRepayChannelBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws RuntimeException.
        if (!"layout/rrh_bottom_repay_channel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RrhBottomRepayChannelBinding(bindingComponent, view);
    }
}
