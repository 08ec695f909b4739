/*
 * Exposes the inputs of the activity_edit_address layout (name, mobile and address), plus the
 * address row and its label, as fields for the activity to read and wire up. The factories either
 * inflate the layout or take a view tree, verify its layout tag, and construct the binding. The
 * constructor fills the fields from mapBindings, using the id-to-slot table. With no bound
 * variables, the dirty flag only tracks whether a rebind is pending; executeBindings clears it and
 * sets no view.
 */
package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.renrenhua.R;

public class ActivityEditAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block at the end, which gives the ids slots 1 to 5. The root takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAddress;
    public final EditText etMobile;
    public final EditText etName;
    public final RelativeLayout llAddress;
    private final LinearLayout mboundView0;
    public final TextView tvAddress0;

    /**
     * All bits start set; invalidateAll in the constructor replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots hold the root plus the five id views; the count must stay one above the highest
        // slot.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etAddress = (EditText) bindings[5];
        this.etMobile = (EditText) bindings[2];
        this.etName = (EditText) bindings[1];
        this.llAddress = (RelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's marker tag is cleared; the id views are cast without touching their
        // tags.
        this.mboundView0.setTag(null);
        this.tvAddress0 = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit for the whole layout, meaning a rebind is due.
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
     * Only resets the pending state under the lock; there are no expressions, so no view is
     * changed here.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityEditAddressBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEditAddressBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_address, root, attachToRoot, bindingComponent);
    }

    public static ActivityEditAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the result is detached until the
        // caller adds it to a parent.
        return bind(inflater.inflate(R.layout.activity_edit_address, null, false), bindingComponent);
    }

    public static ActivityEditAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, null included, so mismatched
        // views never reach the constructor's casts.
        if (!"layout/activity_edit_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditAddressBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_mobile, 2);
        sViewsWithIds.put(R.id.ll_address, 3);
        sViewsWithIds.put(R.id.tv_address0, 4);
        sViewsWithIds.put(R.id.et_address, 5);
    }
}
