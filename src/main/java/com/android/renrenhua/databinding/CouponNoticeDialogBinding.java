/*
 * Gives typed access to the views of the coupon_notice_dialog layout: a close image, an inner
 * LinearLayout, a ListView and two text views. No variables are bound, so the dirty-flag cycle
 * runs from invalidateAll to executeBindings without touching any view. Callers fill and wire the
 * views through the public fields. The static inflate and bind helpers create the binding from
 * that layout and check its root tag.
 */
package com.android.renrenhua.databinding;

import com.android.renrenhua.R;

public class CouponNoticeDialogBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings places views found by id
     * at indices 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_coupon, 1);
        sViewsWithIds.put(R.id.tv_coupon_account, 2);
        sViewsWithIds.put(R.id.lv_coupon_list, 3);
        sViewsWithIds.put(R.id.tv_more_coupon, 4);
        sViewsWithIds.put(R.id.iv_dialog_close, 5);
    }

    // views
    public final android.widget.ImageView ivDialogClose;
    public final android.widget.LinearLayout llCoupon;
    public final android.widget.ListView lvCouponList;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvCouponAccount;
    public final android.widget.TextView tvMoreCoupon;
    // Dirty flag
    private  long mDirtyFlags = -1;

    public CouponNoticeDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 means no observed-object slots, since this binding has no variables to watch.
        super(bindingComponent, root, 0);
        // 6 slots: index 0 is the root LinearLayout, and indices 1 to 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivDialogClose = (android.widget.ImageView) bindings[5];
        this.llCoupon = (android.widget.LinearLayout) bindings[1];
        this.lvCouponList = (android.widget.ListView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared. The other views were found through their ids.
        this.mboundView0.setTag(null);
        this.tvCouponAccount = (android.widget.TextView) bindings[2];
        this.tvMoreCoupon = (android.widget.TextView) bindings[4];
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
        // No variable ids exist here, so every id is refused with false and the value is ignored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed objects, no local field id can match, and every change report returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole bind. It ends the pending state that hasPendingBindings
        // reports after invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CouponNoticeDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CouponNoticeDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CouponNoticeDialogBinding>inflate(inflater, R.layout.coupon_notice_dialog, root, attachToRoot, bindingComponent);
    }
    public static CouponNoticeDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CouponNoticeDialogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the dialog layout with no parent and sends it through bind for the tag check.
        return bind(inflater.inflate(R.layout.coupon_notice_dialog, null, false), bindingComponent);
    }
    public static CouponNoticeDialogBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CouponNoticeDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/coupon_notice_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponNoticeDialogBinding(bindingComponent, view);
    }
}
