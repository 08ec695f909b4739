/*
 * Binds a GoodsOrderModel to the confirm-order screen: the goods name, the monthly, deposit and
 * sale prices, and which views show depending on whether authorization passed. setInfo stores the
 * model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of the bits and clears them under the lock. When either bit is
 * set, it reads the model once, builds strings from string resources and writes them into the
 * numbered private views. Views that have ids are public fields, left for the activity to handle.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;
import com.zalleza.datamanager.model.GoodsOrderModel;

public class ActivityConfirmOrderBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 10 to 15. Slots 0 to 9 hold the root and the views that executeBindings
     * writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_address, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_address, 12);
        sViewsWithIds.put(R.id.iv_img, 13);
        sViewsWithIds.put(R.id.ll_auth, 14);
        sViewsWithIds.put(R.id.bt_pay, 15);
    }

    public final TextView btPay;
    public final ImageView ivImg;
    public final LinearLayout llAddress;
    public final LinearLayout llAuth;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final ImageView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final TextView tvAddress;
    public final TextView tvName;
    private GoodsOrderModel mInfo;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityConfirmOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots cover indices 0 through 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btPay = (TextView) bindings[15];
        this.ivImg = (ImageView) bindings[13];
        this.llAddress = (LinearLayout) bindings[10];
        this.llAuth = (LinearLayout) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Tags are cleared only on slots 0 to 9, the views that receive computed values.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAddress = (TextView) bindings[12];
        this.tvName = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation. Together with 0x1 from setInfo, the mask 0x3 in
            // executeBindings fires for either cause.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.info. Any other id returns false, telling the caller the variable does
        // not belong to this layout. A value that is not a GoodsOrderModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.info:
                setInfo((GoodsOrderModel) variable);
                break;
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    /**
     * The model is not registered for change notifications, and onFieldChange always returns
     * false. Edits made inside the model therefore appear only after setInfo is called again or
     * invalidateAll runs.
     */
    public void setInfo(GoodsOrderModel Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public GoodsOrderModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String infoGoodsName = null;
        String monthPriceText = null;
        String monthlyRentText = null;
        String cashPledgeText = null;
        int notAuthPassedVisibility = 0;
        // Reads mInfo once, so every value computed below comes from the same model reference.
        GoodsOrderModel info = mInfo;
        String depositText = null;
        int authPassedVisibility = 0;
        String salePriceText = null;

        // Recomputes everything when the model was replaced (0x1) or the binding was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            boolean infoAuthPass;
            GoodsOrderModel.GoodsInfo infoGoods;
            // A null model falls back to authPass false and no goods, so the views for the
            // not-passed state become visible.
            if (info != null) {
                // read info.goods
                infoGoods = info.getGoods();
                // read info.authPass
                infoAuthPass = info.authPass;
            } else {
                infoAuthPass = false;
                infoGoods = null;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (infoAuthPass) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }

            String infoGoodsMonthPrice;
            int infoGoodsDeposit;
            String infoGoodsSPrice;
            // Without goods, the name and both price strings stay null and the deposit is 0.
            if (infoGoods != null) {
                // read info.goods.name
                infoGoodsName = infoGoods.name;
                // read info.goods.monthPrice
                infoGoodsMonthPrice = infoGoods.monthPrice;
                // read info.goods.deposit
                infoGoodsDeposit = infoGoods.deposit;
                // read info.goods.sPrice
                infoGoodsSPrice = infoGoods.sPrice;
            } else {
                infoGoodsSPrice = null;
                infoGoodsDeposit = 0;
                infoGoodsMonthPrice = null;
            }

            // read info.authPass ? View.GONE : View.VISIBLE
            notAuthPassedVisibility = infoAuthPass ? View.GONE : View.VISIBLE;
            // read info.authPass ? View.VISIBLE : View.GONE
            authPassedVisibility = infoAuthPass ? View.VISIBLE : View.GONE;

            // Each price line is the symbol_of_rmb text, a space and the raw value. Java
            // concatenation prints a null price as the word null, and the int deposit prints as a
            // number, so a deposit of 500 ends in " 500".
            monthlyRentText = this.mboundView7.getResources().getString(R.string.symbol_of_rmb) + " " + infoGoodsMonthPrice;
            String monthPriceWithSymbol = this.mboundView2.getResources().getString(R.string.symbol_of_rmb) + infoGoodsMonthPrice;
            // Joins the order_cash_pledge text, the symbol_of_rmb text and the deposit, with a
            // space between each part.
            cashPledgeText = this.mboundView3.getResources().getString(R.string.order_cash_pledge) + " "
                    + this.mboundView3.getResources().getString(R.string.symbol_of_rmb) + " " + infoGoodsDeposit;
            depositText = this.mboundView8.getResources().getString(R.string.symbol_of_rmb) + " " + infoGoodsDeposit;
            salePriceText = this.mboundView9.getResources().getString(R.string.symbol_of_rmb) + " " + infoGoodsSPrice;
            // The mboundView2 text has no spaces: symbol, monthly price, then the month string
            // appended.
            monthPriceText = monthPriceWithSymbol + this.mboundView2.getResources().getString(R.string.month);
        }
        // Writes the values under the same mask, so the views are touched only when the model or
        // the whole binding changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, infoGoodsName);
            TextViewBindingAdapter.setText(this.mboundView2, monthPriceText);
            TextViewBindingAdapter.setText(this.mboundView3, cashPledgeText);
            this.mboundView4.setVisibility(notAuthPassedVisibility);
            this.mboundView5.setVisibility(authPassedVisibility);
            // mboundView6 shares the not-passed visibility with mboundView4, so both hide together
            // once authorization passes.
            this.mboundView6.setVisibility(notAuthPassedVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, monthlyRentText);
            TextViewBindingAdapter.setText(this.mboundView8, depositText);
            TextViewBindingAdapter.setText(this.mboundView9, salePriceText);
        }
    }

    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityConfirmOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }

    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConfirmOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_confirm_order,null, false), bindingComponent);
    }

    public static ActivityConfirmOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConfirmOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a null tag, is rejected before
        // any cast.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }
}
