/*
 * Binds a name field and an ID-number field both ways to a LoadRealNameOutput. executeBindings
 * pushes the model's local_name, local_idcard_no and editable values into the two EditTexts. Text
 * watchers, attached on a full refresh, copy the user's edits back into the same model fields
 * through inverse listeners. setInfo registers the model, sets bit 0x1 and schedules a rebind, and
 * invalidateAll sets bit 0x2. The icon, the two text views and the auth button are only exposed as
 * fields.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleza.loan.R;
import com.zalleza.loan.model.LoadRealNameOutput;

public class LoanActivitySesameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button auth;
    public final EditText idcard;
    public final EditText name;
    public final ImageView sesameIcon;
    public final TextView sesameText;
    public final TextView sesameTextNote;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    /**
     * May be null; the inverse listeners then drop the user's text.
     */
    private LoadRealNameOutput mInfo;
    /**
     * Runs when the ID field's text changes and stores that text in local_idcard_no. mInfo is read
     * once into a local so the null check and the write use the same reference. No dirty bit is
     * set, so an edit doesn't trigger a rebind of its own field.
     */
    private InverseBindingListener idcardandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(idcard);
            LoadRealNameOutput info = mInfo;
            if (info != null) {
                        info.local_idcard_no = text;
            }
        }
    };
    /**
     * Same as above for the name field, writing the text into local_name.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(name);
            LoadRealNameOutput info = mInfo;
            if (info != null) {
                        info.local_name = text;
            }
        }
    };

    static {
        // Slots 3 to 6 are looked up by id; slots 0 to 2 are the tagged root, name and idcard
        // views.
        sViewsWithIds.put(com.zalleza.loan.R.id.sesameIcon, 3);
        sViewsWithIds.put(com.zalleza.loan.R.id.sesameText, 4);
        sViewsWithIds.put(com.zalleza.loan.R.id.sesameTextNote, 5);
        sViewsWithIds.put(com.zhxc.lrent.R.id.auth, 6);
    }

    public LoanActivitySesameBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local id 0, which holds the registered model.
        super(bindingComponent, root, 1);
        // Seven slots, indices 0 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.auth = (Button) bindings[6];
        this.idcard = (EditText) bindings[2];
        this.idcard.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[1];
        this.name.setTag(null);
        this.sesameIcon = (ImageView) bindings[3];
        this.sesameText = (TextView) bindings[4];
        this.sesameTextNote = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // The full-refresh bit 0x2 is also the only bit that reattaches the text
                    // watchers in executeBindings.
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
                setInfo((LoadRealNameOutput) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The order matters: the listener moves to the new model first (null just unregisters), then
     * the field and bit 0x1 change, and the rebind runs later. Only bit 0x1 is set here, so the
     * watchers are not reattached.
     */
    public void setInfo(LoadRealNameOutput Info) {
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public LoadRealNameOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((LoadRealNameOutput) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(LoadRealNameOutput Info, int fieldId) {
        // Only a whole-object BR._all change marks the model dirty and returns true;
        // single-property changes return false.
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
        java.lang.String infoLocalName = null;
        boolean infoEditable = false;
        com.zalleza.loan.model.LoadRealNameOutput Info = mInfo;
        java.lang.String infoLocalIdcardNo = null;
        // With a null Info, editable stays false and both texts stay null, so both fields end up
        // disabled.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Info != null) {
                infoEditable = Info.editable;
                infoLocalName = Info.local_name;
                infoLocalIdcardNo = Info.local_idcard_no;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each field is enabled or disabled before its text is set, and both use the same
            // editable flag.
            this.idcard.setEnabled(infoEditable);
            TextViewBindingAdapter.setText(this.idcard, infoLocalIdcardNo);
            this.name.setEnabled(infoEditable);
            TextViewBindingAdapter.setText(this.name, infoLocalName);
        }
        // The watchers are attached only on a full refresh (the constructor or invalidateAll).
        // Because the listeners read mInfo at each edit, they write into whichever model is
        // current without being attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.idcard, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, idcardandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.name, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameandroidTextAttrChanged);
        }
    }

    public static com.zalleza.loan.databinding.LoanActivitySesameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivitySesameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (com.zalleza.loan.databinding.LoanActivitySesameBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.loan_activity_sesame, root, attachToRoot, bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivitySesameBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivitySesameBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.loan_activity_sesame, null, false), bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivitySesameBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivitySesameBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/loan_activity_sesame_0", null included, throws a
        // RuntimeException.
        if (!"layout/loan_activity_sesame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanActivitySesameBinding(bindingComponent, view);
    }
}
