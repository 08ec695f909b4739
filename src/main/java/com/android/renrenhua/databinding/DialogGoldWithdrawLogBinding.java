/*
 * Gives typed access to the views of the dialog_gold_withdraw_log layout: a content LinearLayout,
 * an EmptyRecyclerView, a RelativeLayout and an image. Nothing is data-bound; invalidateAll sets
 * one dirty bit and executeBindings only clears it, so callers drive the views through the public
 * fields. The static inflate and bind helpers create the binding from that layout after checking
 * the root's tag.
 */
package com.android.renrenhua.databinding;

import com.android.renrenhua.R;

public class DialogGoldWithdrawLogBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array: content 1, the recycler 2, emptyText 3
     * and image 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.log_recycler, 2);
        sViewsWithIds.put(R.id.emptyText, 3);
        sViewsWithIds.put(R.id.image, 4);
    }

    // views
    public final android.widget.LinearLayout content;
    public final android.widget.RelativeLayout emptyText;
    public final android.widget.ImageView image;
    public final com.zalleza.widget.EmptyRecyclerView logRecycler;
    private final android.widget.LinearLayout mboundView0;
    // Dirty flag
    private  long mDirtyFlags = -1;

    public DialogGoldWithdrawLogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 means no observed-object slots, as no variable is declared.
        super(bindingComponent, root, 0);
        // 5 slots: index 0 is the root LinearLayout, and the rest are found by the ids in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.emptyText = (android.widget.RelativeLayout) bindings[3];
        this.image = (android.widget.ImageView) bindings[4];
        this.logRecycler = (com.zalleza.widget.EmptyRecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views keep whatever tags the layout gives
        // them.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id is refused with false, because this layout declares none.
        boolean variableSet = false;
            return variableSet;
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
        // Reading and clearing under the lock ends the pending state. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogGoldWithdrawLogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogGoldWithdrawLogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogGoldWithdrawLogBinding>inflate(inflater, R.layout.dialog_gold_withdraw_log, root, attachToRoot, bindingComponent);
    }
    public static DialogGoldWithdrawLogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogGoldWithdrawLogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and passes the result to bind.
        return bind(inflater.inflate(R.layout.dialog_gold_withdraw_log, null, false), bindingComponent);
    }
    public static DialogGoldWithdrawLogBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogGoldWithdrawLogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException.
        if (!"layout/dialog_gold_withdraw_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGoldWithdrawLogBinding(bindingComponent, view);
    }
}
