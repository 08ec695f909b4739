/*
 * Connects a layout with two editable fields to an UnbindCardModel: mboundView1 shows phone and
 * etCode shows code, and text typed into either field is copied back into that model field.
 * setInfo and invalidateAll record pending work in mDirtyFlags and request a rebind, and
 * executeBindings reads and clears the bits before writing the views. Bit value 1 marks a model
 * change and bit value 2 marks a full refresh, which is also when the two text watchers are
 * attached. btGetsmsOne and unbindcard are exposed with no bindings so that callers can attach
 * behaviour to them.
 */
package com.zalleza.pay.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleza.pay.model.UnbindCardModel;
import com.zhxc.lrent.R;

public class PayActivityUnbindCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Gives the two views that have no binding expression slots 3 and 4, after the bound views in
     * slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_getsms_one, 3);
        sViewsWithIds.put(R.id.unbindcard, 4);
    }

    public final TextView btGetsmsOne;
    public final EditText etCode;
    private InverseBindingListener etCodeandroidTextAttrChanged;
    private UnbindCardModel mInfo;
    private final LinearLayout mboundView0;
    private final EditText mboundView1;
    private InverseBindingListener mboundView1androidTextAttrChanged;
    /**
     * 1 means the model changed, 2 means a full refresh including watcher setup, and 0 means no
     * pending work.
     */
    private long mDirtyFlags;
    public final Button unbindcard;

    public PayActivityUnbindCardBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object, held in slot 0 by setInfo.
        super(bindingComponent, root, 1);
        // Copies etCode's text into mInfo.code on every change once attached, and skips the write
        // while no model is set.
        this.etCodeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PayActivityUnbindCardBinding.this.etCode);
                UnbindCardModel info = PayActivityUnbindCardBinding.this.mInfo;
                if (info != null) {
                    info.code = text;
                }
            }
        };
        // Writes mboundView1's text into mInfo.phone in the same way.
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PayActivityUnbindCardBinding.this.mboundView1);
                UnbindCardModel info = PayActivityUnbindCardBinding.this.mInfo;
                if (info != null) {
                    info.phone = text;
                }
            }
        };
        // Starts fully dirty while the views are fetched; invalidateAll then resets the flags to 2
        // and schedules the first bind.
        this.mDirtyFlags = -1;
        // Gathers 5 views: slots 0 to 2 from binding tags and slots 3 and 4 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btGetsmsOne = (TextView) bindings[3];
        this.etCode = (EditText) bindings[2];
        this.etCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.unbindcard = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 2 so the next pass refreshes both fields and
            // attaches both watchers.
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
        boolean z = true;
        switch (variableId) {
            case BR.info:
                setInfo((UnbindCardModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setInfo(UnbindCardModel Info) {
        // Observation slot 0 now follows this model, so its notifications arrive in onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            // Bit 1 alone refreshes the texts but leaves the watchers as they are.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public UnbindCardModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((UnbindCardModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(UnbindCardModel Info, int fieldId) {
        switch (fieldId) {
            // A single-property notification returns false and leaves the views untouched; only a
            // whole-object notification schedules a refresh.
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
        // Read and reset together under the lock so that bits set by another thread during the
        // pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnbindCardModel info = this.mInfo;
        String code = null;
        String phone = null;
        // Both values stay null when info is null, so the fields are given null text.
        if ((3 & dirtyFlags) != 0 && info != null) {
            code = info.code;
            phone = info.phone;
        }
        // Runs for bit 1 or bit 2; for example, flags of 1 after setInfo give 3 & 1 = 1, a
        // refresh, and 2 & 1 = 0, no watcher work.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etCode, code);
            TextViewBindingAdapter.setText(this.mboundView1, phone);
        }
        // Reached only on the first pass after construction or after a later invalidateAll.
        if ((2 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, this.etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, this.mboundView1androidTextAttrChanged);
        }
    }

    public static PayActivityUnbindCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityUnbindCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PayActivityUnbindCardBinding) DataBindingUtil.inflate(inflater, R.layout.pay_activity_unbind_card, root, attachToRoot, bindingComponent);
    }

    public static PayActivityUnbindCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityUnbindCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given to the inflater, and bind then validates the inflated root's tag.
        return bind(inflater.inflate(R.layout.pay_activity_unbind_card, null, false), bindingComponent);
    }

    public static PayActivityUnbindCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityUnbindCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws RuntimeException, and a null view fails when
        // getTag is called.
        if ("layout/pay_activity_unbind_card_0".equals(view.getTag())) {
            return new PayActivityUnbindCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
