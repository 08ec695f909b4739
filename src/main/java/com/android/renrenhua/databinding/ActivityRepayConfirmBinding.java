/*
 * Binds the repayment confirmation layout one way, from a RepayConfirmActivity.ViewModel into
 * three TextViews. setInfo and whole-object change notifications set flag bit 0, and invalidateAll
 * sets bit 1. When either bit is set, executeBindings reads the two amounts and the coupon string,
 * formats the amounts through AmountFormatter, and pushes three texts and one text colour to the
 * views. Nothing the user does to these views flows back into the model.
 */
package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;

public class ActivityRepayConfirmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Fills slots 4 and 5 by view id; slots 0–3 are the root and the three bound TextViews.
        sViewsWithIds.put(R.id.selectCoupon, 4);
        sViewsWithIds.put(R.id.showRepayChannel, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.RelativeLayout selectCoupon;
    public final android.widget.Button showRepayChannel;
    // variables
    private com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel mInfo;

    /**
     * Requests 6 slots (0–5) and one observable local field, slot 0, which setInfo uses.
     */
    public ActivityRepayConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.selectCoupon = ((android.widget.RelativeLayout) bindings[4]);
        this.showRepayChannel = ((android.widget.Button) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone makes executeBindings, which tests 0x3, refresh every bound view.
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
                setInfo((com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * updateRegistration moves the change observer to Info before mInfo is replaced. Bit 0 then
     * marks the views stale, and requestRebind schedules executeBindings.
     */
    public void setInfo(com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel Info) {
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel Info, int fieldId) {
        // Only BR._all marks the views stale; a single-property notification returns false and
        // leaves the screen unchanged.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoRepayMoneyEnough = false;
        int infoRepayMoneyEnoughColorDisableEnable = 0;
        java.lang.String infoCouponMoneyString = null;
        com.android.renrenhua.activity.repay.RepayConfirmActivity.ViewModel info = mInfo;
        java.lang.String infoRealRepayMoneyString = null;
        double infoRealRepayMoney = 0.0;
        java.lang.String infoRepayMoneyString = null;
        double infoRepayMoney = 0.0;

        // If info is null, both doubles stay 0.0 and are still passed to formatMoney and
        // isRepayEnough, so the amount views show whatever those return for zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (info != null) {
                    // read info.realRepayMoney
                    infoRealRepayMoney = info.realRepayMoney;
                    // read info.couponMoneyString
                    infoCouponMoneyString = info.couponMoneyString;
                    // read info.repayMoney
                    infoRepayMoney = info.repayMoney;
                }


                // read AmountFormatter.formatMoney(info.realRepayMoney)
                infoRealRepayMoneyString = com.zalleza.utils.AmountFormatter.formatMoney(infoRealRepayMoney);
                // read AmountFormatter.isRepayEnough(info.repayMoney, info.realRepayMoney)
                infoRepayMoneyEnough = com.zalleza.utils.AmountFormatter.isRepayEnough(infoRepayMoney, infoRealRepayMoney);
                // read AmountFormatter.formatMoney(info.repayMoney)
                infoRepayMoneyString = com.zalleza.utils.AmountFormatter.formatMoney(infoRepayMoney);
            if((dirtyFlags & 0x3L) != 0) {
                // Records the chosen branch of the colour choice in the local copy only: 0x8 when
                // isRepayEnough is true, 0x4 otherwise. mDirtyFlags is not touched.
                if(infoRepayMoneyEnough) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (infoRealRepayMoneyString) + ("元")
                infoRealRepayMoneyString = (infoRealRepayMoneyString) + ("元");


                // read (infoRepayMoneyString) + ("元")
                infoRepayMoneyString = (infoRepayMoneyString) + ("元");


                // read AmountFormatter.isRepayEnough(info.repayMoney, info.realRepayMoney) ? @color/color_ACACAC : @color/red
                infoRepayMoneyEnoughColorDisableEnable = infoRepayMoneyEnough ? getColorFromResource(mboundView2, R.color.color_ACACAC) : getColorFromResource(mboundView2, R.color.red);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 shows the repay amount, mboundView2 the coupon string and mboundView3
            // the real repay amount; the three texts and the colour are set together on every
            // pass.
            TextViewBindingAdapter.setText(this.mboundView1, infoRepayMoneyString);
            TextViewBindingAdapter.setText(this.mboundView2, infoCouponMoneyString);
            this.mboundView2.setTextColor(infoRepayMoneyEnoughColorDisableEnable);
            TextViewBindingAdapter.setText(this.mboundView3, infoRealRepayMoneyString);
        }
    }

    public static ActivityRepayConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRepayConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRepayConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.activity_repay_confirm, root, attachToRoot, bindingComponent);
    }
    public static ActivityRepayConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRepayConfirmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_repay_confirm, null, false), bindingComponent);
    }
    public static ActivityRepayConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRepayConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's binding tag.
        if (!"layout/activity_repay_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepayConfirmBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
