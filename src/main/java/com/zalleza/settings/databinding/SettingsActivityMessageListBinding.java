/*
 * Binds the message list screen layout to an EmptyRecyclerView and an empty-state LinearLayout.
 * Their ids map to slots 1 and 2 of a three-slot array that mapBindings fills in the constructor.
 * With no binding variables, the dirty flag is only set and cleared. The inflate overloads fall
 * back to the default component and end in a constructed binding, and bind accepts only views
 * tagged for this layout.
 */
package com.zalleza.settings.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalleza.settings.R;
import com.zalleza.widget.EmptyRecyclerView;

public class SettingsActivityMessageListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public final LinearLayout emptyView;
    public final EmptyRecyclerView listview;
    private final LinearLayout rootLayout;
    /**
     * -1 marks everything dirty until the first executeBindings, and invalidateAll resets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public SettingsActivityMessageListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root LinearLayout, 1 the list and 2 the empty view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[2];
        this.listview = (EmptyRecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root no longer carries the layout tag, so a second bind on the same view
        // fails the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here makes hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    public static SettingsActivityMessageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivityMessageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingsActivityMessageListBinding)DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.settings_activity_message_list, root, attachToRoot, bindingComponent);
    }
    public static SettingsActivityMessageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivityMessageListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and attachToRoot false, so it stands alone
        // before bind validates its tag.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.settings_activity_message_list, null, false), bindingComponent);
    }
    public static SettingsActivityMessageListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivityMessageListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or with no tag at all, fails here with a
        // RuntimeException.
        if (!"layout/settings_activity_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsActivityMessageListBinding(bindingComponent, view);
    }
}
