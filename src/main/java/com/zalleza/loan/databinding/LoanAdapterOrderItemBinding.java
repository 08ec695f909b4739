/*
 * Binds one order-list row to the OrderListItemModel.OrderListItem held in mInfo2. setInfo2, or
 * setVariable with BR.info2, stores the item, sets dirty bit 1 and requests a rebind;
 * invalidateAll sets bit 2 instead. executeBindings later copies and clears the flags under the
 * lock, and when either bit is set it rewrites the order number, the formatted amount, the loan
 * term and six text colors, and passes the item to three OrderListActivity helpers. The colors
 * depend only on whether the item's status equals 11. The constructor declares no observable
 * fields, so changes inside an already bound item appear only after setInfo2 or invalidateAll runs
 * again.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleza.datamanager.model.OrderListItemModel;
import com.zalleza.loan.R;
import com.zalleza.loan.view.activity.OrderListActivity;
import com.zalleza.utils.AmountFormatter;

/**
 * Binds one order-list row to an OrderListItemModel.OrderListItem. Status 11 turns every text grey; other
 * statuses use red for the amount and term and dark grey for the rest.
 */
public class LoanAdapterOrderItemBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id table, mapBindings finds all ten bound views through
     * their binding tags, and the array index equals the tag number 0-9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final ImageView mboundView8;
    private final TextView mboundView9;
    /**
     * Starts at -1 (every bit set), so a new binding counts as pending before the first bind; bit
     * 1 marks a new item and bit 2 a full invalidate.
     */
    private long mDirtyFlags = -1;
    private OrderListItemModel.OrderListItem mInfo2;

    public LoanAdapterOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each view's binding tag is cleared once it has been mapped, so the tag no longer marks
        // it as a bound view.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag attaches this binding to the root view so DataBindingUtil can find it there;
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which can overwrite a pending bit 1; that costs nothing
            // because executeBindings treats bits 1 and 2 alike through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.info2, which tells the caller this layout
        // declares no such variable.
        switch (variableId) {
            case BR.info2:
                setInfo2((OrderListItemModel.OrderListItem) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * A null item is accepted; executeBindings then uses a null order number, amount and term and
     * status 0.
     */
    public void setInfo2(OrderListItemModel.OrderListItem info2) {
        this.mInfo2 = info2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyPropertyChanged informs listeners on this binding that info2 changed, and
        // requestRebind schedules executeBindings to apply it.
        notifyPropertyChanged(BR.info2);
        super.requestRebind();
    }

    public OrderListItemModel.OrderListItem getInfo2() {
        return this.mInfo2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registered zero observable fields, so there is no
        // local field id to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setInfo2 that arrives during
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String infoOrderNo = null;
        OrderListItemModel.OrderListItem info = this.mInfo2;
        String infoLoanTerm = null;
        String infoReqMoney = null;
        int status = 0;
        String orderNoText;
        String reqMoneyText;
        int loanTermColor;
        int reqMoneyColor;
        int view7Color;
        int view5Color;
        int view3Color;
        int orderNoColor;
        // Mask 3 covers bit 1 (new item) and bit 2 (invalidateAll); the initial -1 also matches.
        if ((dirtyFlags & 3) != 0) {
            if (info != null) {
                infoOrderNo = info.orderNo;
                infoLoanTerm = info.loanTerm;
                infoReqMoney = info.reqMoney;
                status = info.status;
            }
            // String concatenation turns a null orderNo, or a missing item, into the fixed prefix
            // followed by the text null.
            orderNoText = "\u8ba2\u5355\u53f7: " + infoOrderNo;
            // The raw reqMoney string goes to AmountFormatter as is, including null when there is
            // no item.
            reqMoneyText = AmountFormatter.format(infoReqMoney);
            // Status 11 renders the whole item in grey
            boolean finished;
            // Example: status 11 makes every color below resolve to color_ACACAC; any other
            // status, including 0 for a null item, gives red for the amount and term and
            // color_303030 for views 1, 3, 5 and 7.
            if (status == 11) {
                finished = true;
            } else {
                finished = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (finished) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (finished) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (finished) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (finished) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (finished) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (finished) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if (finished) {
                // getColorFromResource resolves each color through the target view's own context,
                // so the color matches that view's resources.
                loanTermColor = getColorFromResource(this.mboundView4, R.color.color_ACACAC);
            } else {
                loanTermColor = getColorFromResource(this.mboundView4, R.color.red);
            }
            if (finished) {
                reqMoneyColor = getColorFromResource(this.mboundView2, R.color.color_ACACAC);
            } else {
                reqMoneyColor = getColorFromResource(this.mboundView2, R.color.red);
            }
            if (finished) {
                view7Color = getColorFromResource(this.mboundView7, R.color.color_ACACAC);
            } else {
                view7Color = getColorFromResource(this.mboundView7, R.color.color_303030);
            }
            if (finished) {
                view5Color = getColorFromResource(this.mboundView5, R.color.color_ACACAC);
            } else {
                view5Color = getColorFromResource(this.mboundView5, R.color.color_303030);
            }
            if (finished) {
                view3Color = getColorFromResource(this.mboundView3, R.color.color_ACACAC);
            } else {
                view3Color = getColorFromResource(this.mboundView3, R.color.color_303030);
            }
            if (finished) {
                orderNoColor = getColorFromResource(this.mboundView1, R.color.color_ACACAC);
            } else {
                orderNoColor = getColorFromResource(this.mboundView1, R.color.color_303030);
            }
        } else {
            // These zero and null defaults apply only when neither bit 1 nor bit 2 is set, and the
            // write block below is skipped in that case, so no view ever receives them.
            orderNoColor = 0;
            orderNoText = null;
            view3Color = 0;
            view5Color = 0;
            view7Color = 0;
            reqMoneyColor = 0;
            reqMoneyText = null;
            loanTermColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // Views 3, 5 and 7 get only a color from this binding, never text.
            TextViewBindingAdapter.setText(this.mboundView1, orderNoText);
            this.mboundView1.setTextColor(orderNoColor);
            TextViewBindingAdapter.setText(this.mboundView2, reqMoneyText);
            this.mboundView2.setTextColor(reqMoneyColor);
            this.mboundView3.setTextColor(view3Color);
            TextViewBindingAdapter.setText(this.mboundView4, infoLoanTerm);
            this.mboundView4.setTextColor(loanTermColor);
            this.mboundView5.setTextColor(view5Color);
            // Views 6, 8 and 9 are filled by static OrderListActivity helpers that receive the
            // whole item, which can be null.
            OrderListActivity.bindItem(this.mboundView6, info);
            this.mboundView7.setTextColor(view7Color);
            OrderListActivity.bindItem(this.mboundView8, info);
            OrderListActivity.bindItemLabel(this.mboundView9, info);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument overload inflates layout
     * loan_adapter_order_item through DataBindingUtil, which creates this binding.
     */
    public static LoanAdapterOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanAdapterOrderItemBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.loan_adapter_order_item, root, attachToRoot, bindingComponent);
    }

    public static LoanAdapterOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterOrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root keeps no layout params from a container, then bind
        // checks the root tag before constructing the binding.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.loan_adapter_order_item, null, false), bindingComponent);
    }

    public static LoanAdapterOrderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws RuntimeException.
        if ("layout/loan_adapter_order_item_0".equals(view.getTag())) {
            return new LoanAdapterOrderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
