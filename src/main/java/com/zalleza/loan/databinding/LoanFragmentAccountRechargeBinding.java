/*
 * Holds the views of the account recharge fragment layout: an empty-state container with its icon
 * and tip text, and a RecyclerView, all exposed as public fields. It declares no variables, so
 * setVariable and onFieldChange always return false and executeBindings only resets the dirty
 * flag. Any content has to be set on the public views directly by code that holds the binding.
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

public class LoanFragmentAccountRechargeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * None of these views has a binding expression, so each is found by id and placed at the index
     * given in the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout accountDetailEmptyContainer;
    public final ImageView ivNo;
    private final LinearLayout rootLayout;
    public final RecyclerView rvAccountDetailFragment;
    public final TextView tvEmptyTip;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.account_detail_empty_container, 1);
        sViewsWithIds.put(R.id.iv_no, 2);
        sViewsWithIds.put(R.id.tv_empty_tip, 3);
        sViewsWithIds.put(R.id.rv_account_detail_fragment, 4);
    }

    public LoanFragmentAccountRechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since there is no variable to watch.
        super(bindingComponent, root, 0);
        // Five slots: the root at index 0 plus the four id-mapped views at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountDetailEmptyContainer = (RelativeLayout) bindings[1];
        this.ivNo = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found through a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.rvAccountDetailFragment = (RecyclerView) bindings[4];
        this.tvEmptyTip = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The copied value is never used; resetting the field to zero is what makes
            // hasPendingBindings report false after the first pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LoanFragmentAccountRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanFragmentAccountRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id comes from com.zhxc.lrent.R, while the view ids mapped above come from
        // com.zalleza.loan.R.
        return (LoanFragmentAccountRechargeBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.loan_fragment_account_recharge, root, attachToRoot, bindingComponent);
    }

    public static LoanFragmentAccountRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanFragmentAccountRechargeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.loan_fragment_account_recharge, null, false), bindingComponent);
    }

    public static LoanFragmentAccountRechargeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanFragmentAccountRechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/loan_fragment_account_recharge_0 is accepted; anything else
        // throws with the tag in the message.
        if ("layout/loan_fragment_account_recharge_0".equals(view.getTag())) {
            return new LoanFragmentAccountRechargeBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
