/*
 * Binds one step of an order's progress flow, an OrderDetailModel.OrderFlowEntity, to an icon, a
 * step name, a date and two plain views whose visibility follows the step's isTop and isBottom
 * flags. setFlow registers the entity as observable field 0, so a whole-object change notification
 * on it reaches onFieldChange and onChangeFlow, sets dirty bit 1 and triggers a rebind without
 * setFlow being called again. executeBindings copies and clears the flags under the lock, and when
 * bit 1 or 2 is set it sends the icon to ImageBindingAdapter, formats the date with
 * OrderDetailModel.fmtData and sets both visibilities.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalleza.datamanager.model.OrderDetailModel;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.zhxc.lrent.R;

public class LoanAdapterOrderPsItemBinding extends ViewDataBinding {
    /**
     * Only four of the six mapped slots are public; the root and the two views at tags 1 and 2
     * stay private and are driven solely by the step flags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView checkSuccess;
    public final TextView flowDate;
    /**
     * Starts at -1 so the binding reports pending work before its first bind; bit 1 marks a
     * changed flow and bit 2 a full invalidate.
     */
    private long mDirtyFlags = -1;
    private OrderDetailModel.OrderFlowEntity mFlow;
    private final FrameLayout mboundView0;
    private final View mboundView1;
    private final View mboundView2;
    public final TextView textFlow;

    public LoanAdapterOrderPsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super reserves one observable-field slot, the one setFlow fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkSuccess = (ImageView) bindings[3];
        this.checkSuccess.setTag(null);
        this.flowDate = (TextView) bindings[5];
        this.flowDate.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.textFlow = (TextView) bindings[4];
        this.textFlow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any pending bit 1 is covered because executeBindings checks
            // bits 1 and 2 together.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.flow:
                setFlow((OrderDetailModel.OrderFlowEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFlow(OrderDetailModel.OrderFlowEntity flow) {
        // Moves the change listener from the previous entity to this one, so only the currently
        // bound step can mark the row dirty; a null flow leaves no entity registered.
        updateRegistration(0, flow);
        this.mFlow = flow;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.flow);
        super.requestRebind();
    }

    public OrderDetailModel.OrderFlowEntity getFlow() {
        return this.mFlow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field; any other id returns false and causes no
                // rebind.
                return onChangeFlow((OrderDetailModel.OrderFlowEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFlow(OrderDetailModel.OrderFlowEntity flow, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a whole-object notification, marks the row dirty; a notification for a
            // single property returns false, so the row is not rebound for it.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a change arriving mid-bind sets a
        // fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String flowIcon = null;
        OrderDetailModel.OrderFlowEntity flow = this.mFlow;
        String flowStepName = null;
        int topVisibility = 0;
        String flowDateText = null;
        int bottomVisibility = 0;
        if ((3 & dirtyFlags) != 0) {
            boolean isTop;
            boolean isBottom;
            String date;
            // With a null flow, both step flags are false and icon, name and date are null, so
            // both views at tags 1 and 2 stay visible.
            if (flow != null) {
                flowIcon = flow.icon;
                flowStepName = flow.stepName;
                isTop = flow.isTop;
                isBottom = flow.isBottom;
                date = flow.date;
            } else {
                date = null;
                isBottom = false;
                isTop = false;
            }
            if ((3 & dirtyFlags) != 0) {
                if (isTop) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (isBottom) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. Example: a single-step flow with isTop and
            // isBottom both true hides both views; a middle step with both false shows both.
            topVisibility = isTop ? 8 : 0;
            bottomVisibility = isBottom ? 8 : 0;
            // fmtData receives the raw date string, or null when there is no flow.
            flowDateText = OrderDetailModel.fmtData(date);
        }
        if ((3 & dirtyFlags) != 0) {
            // The icon string goes to ImageBindingAdapter rather than being set on the ImageView directly.
            ImageBindingAdapter.loadImage(this.checkSuccess, flowIcon);
            TextViewBindingAdapter.setText(this.flowDate, flowDateText);
            this.mboundView1.setVisibility(topVisibility);
            this.mboundView2.setVisibility(bottomVisibility);
            TextViewBindingAdapter.setText(this.textFlow, flowStepName);
        }
    }

    public static LoanAdapterOrderPsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterOrderPsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout loan_adapter_order_ps_item through DataBindingUtil, which constructs
        // this binding for the inflated root.
        return (LoanAdapterOrderPsItemBinding) DataBindingUtil.inflate(inflater, R.layout.loan_adapter_order_ps_item, root, attachToRoot, bindingComponent);
    }

    public static LoanAdapterOrderPsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterOrderPsItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then bind verifies the
        // root tag.
        return bind(inflater.inflate(R.layout.loan_adapter_order_ps_item, null, false), bindingComponent);
    }

    public static LoanAdapterOrderPsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterOrderPsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws RuntimeException.
        if ("layout/loan_adapter_order_ps_item_0".equals(view.getTag())) {
            return new LoanAdapterOrderPsItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
