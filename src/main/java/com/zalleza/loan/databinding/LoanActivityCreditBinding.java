/*
 * Binds layout loan_activity_credit to a TaobaoCreditModel held in mInfo. It copies the model's
 * name and idnumber into two EditTexts and copies edits back into those fields. Callers get an
 * instance from inflate or bind and pass the model to setInfo. setInfo and whole-object change
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags, then refreshes the texts, attaches the text watchers, or both, depending on
 * which bits were set.
 */
package com.zalleza.loan.databinding;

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

import com.zalleza.datamanager.model.TaobaoCreditModel;
import com.zhxc.lrent.R;

public class LoanActivityCreditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives submit slot 3 of the array filled by mapBindings; slots 0 to 2 are the views found
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private TaobaoCreditModel mInfo;
    private InverseBindingListener mboundView1androidTextAttrChanged;
    private InverseBindingListener mboundView2androidTextAttrChanged;
    /**
     * Bit value 1 means the model was set or reported a whole change; bit value 2 means a full
     * refresh that also attaches the watchers. After construction it is only read or written
     * inside synchronized (this).
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final EditText mboundView1;
    private final EditText mboundView2;
    public final Button submit;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit, 3);
    }

    public LoanActivityCreditBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed field, which setInfo registers as local field
        // id 0.
        super(bindingComponent, root, 1);
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The listener writes only the model field and sets no dirty bit, so an edit does
                // not schedule a rebind that would rewrite the same text. With mInfo null the
                // typed text is dropped.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityCreditBinding.this.mboundView1);
                TaobaoCreditModel infoObj = LoanActivityCreditBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.name = callbackArg_0;
                }
            }
        };
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityCreditBinding.this.mboundView2);
                TaobaoCreditModel infoObj = LoanActivityCreditBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.idnumber = callbackArg_0;
                }
            }
        };
        // invalidateAll replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1;
        // Builds 4 slots: the root and both EditTexts at their tag indexes 0 to 2, and submit at 3
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.submit = (Button) bindings[3];
        // Links the root view to this binding so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Schedules the first pass with flag value 2, which fills the texts and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 2 alone passes both the (flags & 3) and the (flags
            // & 2) tests in executeBindings, so any pending bit 1 is still covered.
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
            case BR.info:
                setInfo((TaobaoCreditModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(TaobaoCreditModel Info) {
        // Moves observation from any previous model to this one under local field id 0, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            // Bit 1 alone refreshes the texts without reattaching the watchers: 1 & 3 = 1 and 1 &
            // 2 = 0.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public TaobaoCreditModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((TaobaoCreditModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(TaobaoCreditModel Info, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the model dirty. A notification for a single
            // property id returns false and refreshes nothing.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set while the views are being updated
        // lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String javaLangStringInfoName = null;
        String infoIdnumber = null;
        TaobaoCreditModel Info = this.mInfo;
        // With no model set, both texts are set to null and the fields show empty.
        if (!((dirtyFlags & 3) == 0 || Info == null)) {
            javaLangStringInfoName = Info.name;
            infoIdnumber = Info.idnumber;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringInfoName);
            TextViewBindingAdapter.setText(this.mboundView2, infoIdnumber);
        }
        // On the first pass (flags 2) the texts are set before the watchers exist, so that initial
        // fill writes nothing back to the model.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, this.mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, this.mboundView2androidTextAttrChanged);
        }
    }

    public static LoanActivityCreditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityCreditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanActivityCreditBinding) DataBindingUtil.inflate(inflater, com.zalleza.loan.R.layout.loan_activity_credit, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityCreditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityCreditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root's tag.
        return bind(inflater.inflate(com.zalleza.loan.R.layout.loan_activity_credit, null, false), bindingComponent);
    }

    public static LoanActivityCreditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityCreditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/loan_activity_credit_0. Any other view, including the
        // root of a different layout, throws RuntimeException.
        if ("layout/loan_activity_credit_0".equals(view.getTag())) {
            return new LoanActivityCreditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
