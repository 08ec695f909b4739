package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;
import com.zalleza.datamanager.model.PersonModel;

/**
 * Binding for fragment_mine_header_view: three ViewStubs (person_info, person_login, person_auth),
 * one of which the mine page inflates. The PersonModel set here is passed on to whichever stub has
 * been inflated.
 */
public class FragmentMineHeaderViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.person_info, 1);
        sViewsWithIds.put(R.id.person_login, 2);
        sViewsWithIds.put(R.id.person_auth, 3);
    }

    public final ViewStubProxy personAuth;
    public final ViewStubProxy personInfo;
    public final ViewStubProxy personLogin;
    private final FrameLayout mboundView0;
    private PersonModel mInfo;
    /** Bit 1: info changed; bit 2: rebind everything. */
    private long mDirtyFlags = -1;

    public FragmentMineHeaderViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personInfo = new ViewStubProxy((ViewStub) bindings[1]);
        this.personInfo.setContainingBinding(this);
        this.personLogin = new ViewStubProxy((ViewStub) bindings[2]);
        this.personLogin.setContainingBinding(this);
        this.personAuth = new ViewStubProxy((ViewStub) bindings[3]);
        this.personAuth.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.info) {
            setInfo((PersonModel) variable);
            return true;
        }
        return false;
    }

    public void setInfo(PersonModel info) {
        updateRegistration(0, info);
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public PersonModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonModel info = mInfo;
        if ((dirtyFlags & 3) != 0) {
            setStubInfo(personInfo, info);
            setStubInfo(personLogin, info);
            setStubInfo(personAuth, info);
        }
        executeStub(personInfo);
        executeStub(personLogin);
        executeStub(personAuth);
    }

    private static void setStubInfo(ViewStubProxy stub, PersonModel info) {
        if (stub.isInflated()) {
            stub.getBinding().setVariable(BR.info, info);
        }
    }

    private static void executeStub(ViewStubProxy stub) {
        if (stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }
}
