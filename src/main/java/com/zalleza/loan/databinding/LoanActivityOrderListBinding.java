/*
 * Holds references to an order-list screen's list, empty view and button. The layout has no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flags. The
 * constructor maps the four views and requests an initial pass, and the static inflate and bind
 * factories create instances, with bind first checking the root's layout tag.
 */
package com.zalleza.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalleza.loan.R;
import com.zalleza.widget.EmptyRecyclerView;

public class LoanActivityOrderListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are looked up by id; slot 0 is the root, found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout emptyView;
    public final Button gotoLoan;
    public final EmptyRecyclerView listview;
    private final RelativeLayout mboundView0;
    /**
     * Only bit 0x1 is ever set, by invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.zalleza.loan.R.id.listview, 1);
        sViewsWithIds.put(com.zalleza.loan.R.id.empty_view, 2);
        // This id comes from the app's R class and the others from com.zalleza.loan.R. All three are
        // looked up in the same view tree.
        sViewsWithIds.put(com.zhxc.lrent.R.id.gotoLoan, 3);
    }

    public LoanActivityOrderListBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: this binding registers nothing, so no field-change callbacks are
        // expected.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[2];
        this.gotoLoan = (Button) bindings[3];
        this.listview = (EmptyRecyclerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Sets the only flag this binding uses; hasPendingBindings reports true until
                    // the next executeBindings.
                    mDirtyFlags = 0x1L;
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
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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

    public static com.zalleza.loan.databinding.LoanActivityOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource comes from the app's R class, like the gotoLoan id.
        return (com.zalleza.loan.databinding.LoanActivityOrderListBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.loan_activity_order_list, root, attachToRoot, bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderListBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.loan_activity_order_list, null, false), bindingComponent);
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderListBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static com.zalleza.loan.databinding.LoanActivityOrderListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/loan_activity_order_list_0", null included, throws a
        // RuntimeException.
        if (!"layout/loan_activity_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanActivityOrderListBinding(bindingComponent, view);
    }
}
