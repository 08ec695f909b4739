/*
 * Binds an order-detail screen to an OrderDetailModel. The constructor collects the layout's views
 * into fields through mapBindings and schedules a first full bind. setInfo stores and registers
 * the model and marks dirty bit 0x1, while invalidateAll marks bit 0x2. Either bit makes
 * executeBindings read the model's string fields, turn them into display text, and push that text
 * into the text views, the banner image and two OrderDetailActivity binders. Dirty flags are only
 * read or changed under the object's lock, and instances come from the static inflate and bind
 * factories.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalleza.datamanager.model.OrderDetailModel;
import com.zalleza.loan.view.activity.OrderDetailActivity;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.zalleza.utils.AmountFormatter;
import com.zalleza.widget.EmptyRecyclerView;
import com.zhxc.lrent.R;

public class LoanActivityOrderDetailBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are found by id, rather than by binding tag, to slots 11 to 17 of
     * the bindings array; slots 0 to 10 are the tagged, bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout content;
    public final LinearLayout emptyView;
    public final Button gotoLoan;
    public final RelativeLayout layoutPs;
    public final LinearLayout layoutPsLine;
    public final LinearLayout layoutPsLineFail;
    public final EmptyRecyclerView listViewPs;
    /**
     * The model currently bound; it may be null, and executeBindings then still fills the views
     * with text built from null values.
     */
    private OrderDetailModel mInfo;
    private final ScrollView mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full refresh; the starting value of -1
     * is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1;
    public final TextView textRejectReason;
    public final ImageView xcBanner;

    static {
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(com.zalleza.loan.R.id.layout_ps, 12);
        sViewsWithIds.put(com.zalleza.loan.R.id.list_view_ps, 13);
        sViewsWithIds.put(com.zalleza.loan.R.id.layout_ps_line_fail, 14);
        sViewsWithIds.put(com.zalleza.loan.R.id.text_rejectReason, 15);
        sViewsWithIds.put(com.zalleza.loan.R.id.emptyView, 16);
        sViewsWithIds.put(R.id.gotoLoan, 17);
    }

    public LoanActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots the base class tracks; local id 0 is used for
        // the model.
        super(bindingComponent, root, 1);
        // 18 is the number of slots, indices 0 to 17, which covers every view mapped in the
        // constructor below.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.content = (LinearLayout) bindings[11];
        this.emptyView = (LinearLayout) bindings[16];
        this.gotoLoan = (Button) bindings[17];
        this.layoutPs = (RelativeLayout) bindings[12];
        this.layoutPsLine = (LinearLayout) bindings[9];
        // The binding tag mapBindings used to find this view is removed, which leaves the view's
        // tag free again.
        this.layoutPsLine.setTag(null);
        this.layoutPsLineFail = (LinearLayout) bindings[14];
        this.listViewPs = (EmptyRecyclerView) bindings[13];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textRejectReason = (TextView) bindings[15];
        this.xcBanner = (ImageView) bindings[10];
        this.xcBanner.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.info:
                setInfo((OrderDetailModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * updateRegistration moves the change listener from the old model to the new one (null just
     * unregisters) before the field is replaced. Setting bit 0x1 and then requesting a rebind
     * means the views update on the next binding pass, not at once.
     */
    public void setInfo(OrderDetailModel Info) {
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public OrderDetailModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((OrderDetailModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification, meaning the whole object changed, marks the model dirty and
     * returns true so a rebind follows; a change to a single property returns false and leaves the
     * views as they are.
     */
    private boolean onChangeInfo(OrderDetailModel Info, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoAuditFee = null;
        java.lang.String infoReqMoney = null;
        java.lang.String infoManageFee = null;
        java.lang.String infoInterestFee = null;
        java.lang.String infoBannerUrl = null;
        int bannerVisibility = 0;
        java.lang.String infoOrderNo = null;
        java.lang.String infoLoanTerm = null;
        com.zalleza.datamanager.model.OrderDetailModel Info = mInfo;
        java.lang.String auditFeeText = null;
        java.lang.String reqMoneyText = null;
        java.lang.String manageFeeText = null;
        java.lang.String interestFeeText = null;
        java.lang.String loanTermText = null;
        boolean bannerUrlEmpty = false;
        java.lang.String orderNoText = null;
        // Either bit recomputes every value. With auditFee "15", loanTerm "30" and orderNo "A1",
        // the texts become "15元", "期限30天" and "订单号 A1"; with a null Info each field stays null and
        // the concatenation gives "null元".
        if ((dirtyFlags & 0x3L) != 0) {
            if (Info != null) {
                infoAuditFee = Info.auditFee;
                infoReqMoney = Info.reqMoney;
                infoManageFee = Info.manageFee;
                infoInterestFee = Info.interestFee;
                infoBannerUrl = Info.bannerUrl;
                infoOrderNo = Info.orderNo;
                infoLoanTerm = Info.loanTerm;
            }
            auditFeeText = infoAuditFee + "元";
            // The requested amount goes through AmountFormatter.getRMBAmount rather than taking
            // the plain "元" suffix like the fee fields.
            reqMoneyText = AmountFormatter.getRMBAmount(infoReqMoney);
            manageFeeText = infoManageFee + "元";
            interestFeeText = infoInterestFee + "元";
            // TextUtils.isEmpty is true for both null and "", so either one hides the banner.
            bannerUrlEmpty = TextUtils.isEmpty(infoBannerUrl);
            orderNoText = "订单号 " + infoOrderNo;
            loanTermText = "期限" + infoLoanTerm + "天";
            if ((dirtyFlags & 0x3L) != 0) {
                if (bannerUrlEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the banner is hidden (GONE) when there is no banner url
            bannerVisibility = bannerUrlEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These two binders get the whole model, which may be null, rather than a single
            // field.
            OrderDetailActivity.bindOrderImage(this.mboundView1, Info);
            OrderDetailActivity.bindOrderText(this.mboundView2, Info);
            TextViewBindingAdapter.setText(this.mboundView3, orderNoText);
            TextViewBindingAdapter.setText(this.mboundView4, reqMoneyText);
            TextViewBindingAdapter.setText(this.mboundView5, loanTermText);
            TextViewBindingAdapter.setText(this.mboundView6, interestFeeText);
            TextViewBindingAdapter.setText(this.mboundView7, manageFeeText);
            TextViewBindingAdapter.setText(this.mboundView8, auditFeeText);
            // Visibility is set first, and loadImage is then called even when the URL is null or
            // empty and the banner is hidden.
            this.xcBanner.setVisibility(bannerVisibility);
            ImageBindingAdapter.loadImage(this.xcBanner, infoBannerUrl);
        }
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    public static com.zalleza.loan.databinding.LoanActivityOrderDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates loan_activity_order_detail and returns the binding created for
        // it.
        return (com.zalleza.loan.databinding.LoanActivityOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.loan_activity_order_detail, root, attachToRoot, bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderDetailBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.loan_activity_order_detail, null, false), bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the layout tag "layout/loan_activity_order_detail_0" is accepted;
        // any other tag, null included, throws before the constructor runs.
        if (!"layout/loan_activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanActivityOrderDetailBinding(bindingComponent, view);
    }
}
