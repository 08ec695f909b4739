/*
 * Binds one row of a log list to a HuabiLogModel.Log, one way, into three TextViews. setHuabiLog
 * or a whole-object notification sets flag bit 0, and invalidateAll sets bit 1. On either bit,
 * executeBindings builds a signed amount from type and changeMoney, a date string from createdAt
 * via MoneyUtils.formatDate, and copies notes unchanged. A binding is moved to another row's data
 * by calling setHuabiLog with the new log.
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

public class AdapterGoldWithdrawLogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; every slot from 0 to 3 is a view bound to the log.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView logAmount;
    public final android.widget.TextView logDate;
    public final android.widget.TextView logNote;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.zalleza.datamanager.model.HuabiLogModel.Log mHuabiLog;

    /**
     * Four slots: the root at 0, and the amount, date and note at 1–3. Each has its binding tag
     * cleared.
     */
    public AdapterGoldWithdrawLogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.logAmount = ((android.widget.TextView) bindings[1]);
        this.logAmount.setTag(null);
        this.logDate = ((android.widget.TextView) bindings[2]);
        this.logDate.setTag(null);
        this.logNote = ((android.widget.TextView) bindings[3]);
        this.logNote.setTag(null);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone makes executeBindings, which tests 0x3, refresh all three texts.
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
            // Only BR.huabiLog is accepted; any other id returns false.
            case BR.huabiLog:
                setHuabiLog((com.zalleza.datamanager.model.HuabiLogModel.Log) variable);
                return true;
        }
        return false;
    }

    /**
     * Moves the change observer to the new log before storing it, then marks bit 0 and schedules a
     * pass. Passing the same log again still refreshes the row.
     */
    public void setHuabiLog(com.zalleza.datamanager.model.HuabiLogModel.Log HuabiLog) {
        updateRegistration(0, HuabiLog);
        this.mHuabiLog = HuabiLog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.huabiLog);
        super.requestRebind();
    }
    public com.zalleza.datamanager.model.HuabiLogModel.Log getHuabiLog() {
        return mHuabiLog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHuabiLog((com.zalleza.datamanager.model.HuabiLogModel.Log) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHuabiLog(com.zalleza.datamanager.model.HuabiLogModel.Log HuabiLog, int fieldId) {
        // Only BR._all marks the row stale; a single-property notification returns false.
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
        // Flags are taken and cleared under one lock, so a change during the pass sets fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int huabiLogType = 0;
        java.lang.String huabiLogAmountString = null;
        java.lang.String huabiLogNotes = null;
        boolean huabiLogTypeIsOne = false;
        int huabiLogChangeMoney = 0;
        com.zalleza.datamanager.model.HuabiLogModel.Log huabiLog = mHuabiLog;
        long huabiLogCreatedAt = 0;
        java.lang.String huabiLogDateString = null;
        java.lang.String huabiLogAmountStringString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null log, type and changeMoney stay 0, notes stays null and createdAt
                // stays 0, so formatDate still runs on 0.
                if (huabiLog != null) {
                    // read huabiLog.type
                    huabiLogType = huabiLog.type;
                    // read huabiLog.changeMoney
                    huabiLogChangeMoney = huabiLog.changeMoney;
                    // read huabiLog.notes
                    huabiLogNotes = huabiLog.notes;
                    // read huabiLog.createdAt
                    huabiLogCreatedAt = huabiLog.createdAt;
                }


                // read huabiLog.type == 1
                huabiLogTypeIsOne = (huabiLogType) == (1);
                // read com.zalleza.utils.MoneyUtils.formatDate(huabiLog.createdAt)
                huabiLogDateString = com.zalleza.utils.MoneyUtils.formatDate(huabiLogCreatedAt);
            if((dirtyFlags & 0x3L) != 0) {
                if(huabiLogTypeIsOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read huabiLog.type == 1 ? "+" : "-"
                huabiLogAmountStringString = huabiLogTypeIsOne ? "+" : "-";


                // read (huabiLog.type == 1 ? "+" : "-") + (huabiLog.changeMoney)
                huabiLogAmountString = (huabiLogAmountStringString) + (huabiLogChangeMoney);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three texts are set on every pass, so a reused row never keeps the previous
            // log's values.
            TextViewBindingAdapter.setText(this.logAmount, huabiLogAmountString);
            TextViewBindingAdapter.setText(this.logDate, huabiLogDateString);
            TextViewBindingAdapter.setText(this.logNote, huabiLogNotes);
        }
    }

    public static AdapterGoldWithdrawLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterGoldWithdrawLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AdapterGoldWithdrawLogBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_gold_withdraw_log, root, attachToRoot, bindingComponent);
    }
    public static AdapterGoldWithdrawLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterGoldWithdrawLogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_gold_withdraw_log, null, false), bindingComponent);
    }
    public static AdapterGoldWithdrawLogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterGoldWithdrawLogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's binding tag.
        if (!"layout/adapter_gold_withdraw_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterGoldWithdrawLogBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): huabiLog
        flag 1 (0x2L): null
    flag mapping end*/
}
