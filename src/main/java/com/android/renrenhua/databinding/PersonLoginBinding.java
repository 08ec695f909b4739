/*
 * Binds the person_login layout and exposes its register and login buttons for callers to wire up.
 * It declares an info variable, but no view takes a value from it. setInfo only stores the
 * reference, without registering an observer, setting a dirty bit or requesting a rebind, and
 * executeBindings only clears the flags. As a result the dirty flags affect only what
 * hasPendingBindings returns.
 */
package com.android.renrenhua.databinding;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;

public class PersonLoginBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two buttons take slots 1 and 2; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register, 1);
        sViewsWithIds.put(R.id.login, 2);
    }
    // views
    public final android.widget.Button login;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.Button register;
    // variables
    private com.zalleza.datamanager.model.PersonModel mInfo;
    // dirty bits, see the flag mapping below
    private long mDirtyFlags = -1L;

    public PersonLoginBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Three slots cover the root and the two buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.login = (android.widget.Button) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.register = (android.widget.Button) bindings[1];
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings returns true until the first
        // executeBindings clears them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Accepting the info id returns true even though setting it changes no view.
            case BR.info:
                setInfo((com.zalleza.datamanager.model.PersonModel) variable);
                return true;
        }
        return false;
    }

    public void setInfo(com.zalleza.datamanager.model.PersonModel Info) {
        // Only stores the model; getInfo returns this same reference, and the views stay as they
        // are.
        this.mInfo = Info;
    }
    public com.zalleza.datamanager.model.PersonModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.zalleza.datamanager.model.PersonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.zalleza.datamanager.model.PersonModel Info, int fieldId) {
        switch (fieldId) {
            // Setting bit 0x1 only makes hasPendingBindings report true until the next
            // executeBindings clears it.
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
            // Clearing the flags is the whole pass: no view is written from Info.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static PersonLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PersonLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.person_login, root, attachToRoot, bindingComponent);
    }
    public static PersonLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.person_login, null, false), bindingComponent);
    }
    public static PersonLoginBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without the person_login root tag makes bind throw before a binding is created.
        if (!"layout/person_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Info
        flag 1 (0x2L): null
    flag mapping end*/
}
