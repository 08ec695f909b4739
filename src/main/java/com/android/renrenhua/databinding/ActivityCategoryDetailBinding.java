/*
 * Holds direct references to the views of the activity_category_detail layout: the list, its empty
 * placeholder and the image inside that placeholder. The static factories either inflate the
 * layout or take an existing view tree, check its layout tag in bind, and then construct the
 * binding. The constructor fills the fields from mapBindings, using the slot numbers in
 * sViewsWithIds. No variables are bound, so the dirty flag only records that a rebind is pending,
 * and executeBindings clears it.
 */
package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.renrenhua.R;
import com.zalleza.widget.EmptyRecyclerView;

public class ActivityCategoryDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end, which maps each view id to its slot in the array from
     * mapBindings. Slot 0 is the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout emptyView;
    public final ImageView ivEmpty;
    public final EmptyRecyclerView listview;
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set. The constructor replaces it through invalidateAll, and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityCategoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array must hold slots 0 through 3, hence the count 4; a larger index in
        // sViewsWithIds would need a larger count here.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[2];
        this.ivEmpty = (ImageView) bindings[3];
        this.listview = (EmptyRecyclerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this layout uses; it marks that a full rebind is due.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so this only zeroes the flags under the lock, which
     * makes hasPendingBindings return false afterwards.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCategoryDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_category_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_category_detail,null, false), bindingComponent);
    }

    public static ActivityCategoryDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCategoryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a null tag, so views
        // from another layout are never cast into these fields.
        if (!"layout/activity_category_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCategoryDetailBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
    }
}
