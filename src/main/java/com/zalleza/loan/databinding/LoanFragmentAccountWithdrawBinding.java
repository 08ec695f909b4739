/*
 * Binds the account-withdraw fragment layout to typed view fields and carries no data variables.
 * The constructor lets ViewDataBinding.mapBindings walk the inflated tree into a five-slot array.
 * The root lands in slot 0, and the four views with ids land in the slots that sViewsWithIds
 * assigns; each slot is then cast into a field. Since nothing is bound, setVariable and
 * onFieldChange reject every input and executeBindings only clears the dirty flag. Every static
 * inflate and bind overload ends in the constructor, and bind refuses any view whose tag does not
 * mark it as this layout's root.
 */
package com.zalleza.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleza.loan.R;

public class LoanFragmentAccountWithdrawBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; these numbers must match the
     * casts in the constructor, e.g. R.id.iv_no is put in slot 2 and read back from bindings[2] as
     * ivNo.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout accountWithdrawEmptyContainer;
    public final ImageView ivNo;
    /**
     * A nonzero value means a rebind is pending: invalidateAll sets it to 1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RecyclerView rvAccountWithdrawFragment;
    public final TextView tvEmptyTip;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_withdraw_empty_container, 1);
        sViewsWithIds.put(R.id.iv_no, 2);
        sViewsWithIds.put(R.id.tv_empty_tip, 3);
        sViewsWithIds.put(R.id.rv_account_withdraw_fragment, 4);
    }

    public LoanFragmentAccountWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local fields, zero here because nothing is
        // watched.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountWithdrawEmptyContainer = (RelativeLayout) bindings[1];
        this.ivNo = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag below then links this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.rvAccountWithdrawFragment = (RecyclerView) bindings[4];
        this.tvEmptyTip = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id because this layout declares no binding variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, the pass only consumes the pending flag so that
     * hasPendingBindings turns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LoanFragmentAccountWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanFragmentAccountWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate hands back the binding created for the inflated layout, which is
        // cast to this type.
        return (LoanFragmentAccountWithdrawBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.loan_fragment_account_withdraw, root, attachToRoot, bindingComponent);
    }

    public static LoanFragmentAccountWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanFragmentAccountWithdrawBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the new root through bind.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.loan_fragment_account_withdraw, null, false), bindingComponent);
    }

    public static LoanFragmentAccountWithdrawBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanFragmentAccountWithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag reaches the exception instead of causing
        // a NullPointerException.
        if ("layout/loan_fragment_account_withdraw_0".equals(view.getTag())) {
            return new LoanFragmentAccountWithdrawBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
