/*
 * Binds a card screen made of two lazily inflated stubs (one for a card list, one for an empty
 * state) and an add-card button. setInfo and whole-object change notices on the registered
 * CardInfo set dirty bits and request a rebind. executeBindings then passes the card to the list
 * stub's binding if that stub has been inflated, and runs the pending bindings of any stub that
 * has a binding. No view in this layout displays the card itself.
 */
package com.zalleza.pay.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.pay.R;

public class PayActivityBankCardMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the list stub, the add-card button and the empty stub fixed slots 1 to 3 in the
     * mapBindings array. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button addcard;
    public final ViewStubProxy bankCardEmptyVs;
    public final ViewStubProxy bankCardListVs;
    /**
     * Bit 1 means the card changed and bit 2 means a full refresh. The value is -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    private CardInfo mInfo;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.bank_card_list_vs, 1);
        sViewsWithIds.put(R.id.addcard, 2);
        sViewsWithIds.put(R.id.bank_card_empty_vs, 3);
    }

    public PayActivityBankCardMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.addcard = (Button) bindings[2];
        // Each ViewStub is wrapped and linked to this binding, so that after inflation its
        // layout's binding can be reached through getBinding. Before inflation, getBinding gives
        // null, which the checks in executeBindings guard against.
        this.bankCardEmptyVs = new ViewStubProxy((ViewStub) bindings[3]);
        this.bankCardEmptyVs.setContainingBinding(this);
        this.bankCardListVs = new ViewStubProxy((ViewStub) bindings[1]);
        this.bankCardListVs.setContainingBinding(this);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 matches mask 3 on the next pass, so the card is pushed to the list stub
            // again if that stub is inflated.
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
                setInfo((CardInfo) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(CardInfo Info) {
        // Registered at local field id 0. Only whole-object change notices on this card mark the
        // binding dirty (see onChangeInfo).
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public CardInfo getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((CardInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(CardInfo Info, int fieldId) {
        switch (fieldId) {
            // Single-field notices return false and trigger no rebind.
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
        synchronized (this) {
            // Taken and cleared under the lock, so a change made during the pass schedules a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CardInfo cardInfo = this.mInfo;
        if ((dirtyFlags & 3) != 0) {
            // The card is handed over, by variable id 4, only when the list stub is inflated,
            // because before inflation there is no binding to receive it.
            if (this.bankCardListVs.isInflated()) {
                this.bankCardListVs.getBinding().setVariable(4, cardInfo);
            }
        }
        // The stubs' bindings are flushed on every pass whether or not this binding's own flags
        // were set. This lets their pending changes, including the card just handed over, apply in
        // the same pass.
        if (this.bankCardEmptyVs.getBinding() != null) {
            executeBindingsOn(this.bankCardEmptyVs.getBinding());
        }
        if (this.bankCardListVs.getBinding() != null) {
            executeBindingsOn(this.bankCardListVs.getBinding());
        }
    }

    public static PayActivityBankCardMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBankCardMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This overload, and the one that binds a parent-less inflation, use the
        // pay_activity_bank_card_main layout from the com.zhxc.lrent resource class.
        return (PayActivityBankCardMainBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.pay_activity_bank_card_main, root, attachToRoot, bindingComponent);
    }

    public static PayActivityBankCardMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBankCardMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.pay_activity_bank_card_main, null, false), bindingComponent);
    }

    public static PayActivityBankCardMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBankCardMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as the root of this layout. Any other view throws
        // RuntimeException.
        if ("layout/pay_activity_bank_card_main_0".equals(view.getTag())) {
            return new PayActivityBankCardMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
