/*
 * Gives a repayment-history screen its root and list view, and holds a MonthRepayRecordModel set
 * through setInfo or setVariable. setInfo only stores the reference: it neither registers the
 * model for change callbacks nor sets dirty bits. executeBindings updates no views and only clears
 * the flags, so the model held here never reaches a view through this binding. The list is reached
 * through the public listview field, and the static inflate and bind factories create instances
 * after a layout-tag check.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalleza.datamanager.model.MonthRepayRecordModel;
import com.zalleza.loan.R;
import com.zalleza.widget.EmptyRecyclerView;

public class LoanActivityRepayHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Found by id in slot 1; this binding never writes to it.
     */
    public final EmptyRecyclerView listview;
    private MonthRepayRecordModel mInfo;
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 is set by onChangeInfo and bit 0x2 by invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.zalleza.loan.R.id.listview, 1);
    }

    public LoanActivityRepayHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local id 0, which onFieldChange maps to the model.
        super(bindingComponent, root, 1);
        // Two slots: the root at 0 and the list at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listview = (EmptyRecyclerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Replaces any pending bits with the full-refresh bit and schedules a pass.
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
        // BR.info is cast to MonthRepayRecordModel, and a wrong type throws ClassCastException;
        // other ids return false.
        switch(variableId) {
            case BR.info:
                setInfo((MonthRepayRecordModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the reference is replaced: no listener is registered, no dirty bit is set and no rebind
     * is scheduled, so hasPendingBindings is unaffected.
     */
    public void setInfo(MonthRepayRecordModel Info) {
        this.mInfo = Info;
    }

    public MonthRepayRecordModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((MonthRepayRecordModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(MonthRepayRecordModel Info, int fieldId) {
        // Only a whole-object BR._all change marks bit 0x1 and returns true; single-property
        // changes return false.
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
    }

    public static com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.loan_activity_repay_history, root, attachToRoot, bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.loan_activity_repay_history, null, false), bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/loan_activity_repay_history_0", null included, throws a
        // RuntimeException.
        if (!"layout/loan_activity_repay_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanActivityRepayHistoryBinding(bindingComponent, view);
    }
}
