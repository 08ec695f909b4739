/*
 * Holds the views of the tab_1 layout: a banner, a toolbar, a notice icon, two text buttons and a
 * list inside a scrolling root. It binds no variables, so the dirty flag only records that a pass
 * is pending and executeBindings writes nothing. The static inflate and bind methods create it,
 * and bind accepts only a root tagged for this layout.
 */
package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.zalleza.widget.Banner;
import com.zalleza.widget.NoScrollListView;

public class Tab1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 6 are found by view id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bannerCover, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.bt_notice, 3);
        sViewsWithIds.put(R.id.btn_check_pending, 4);
        sViewsWithIds.put(R.id.btn_all_pay, 5);
        sViewsWithIds.put(R.id.listview, 6);
    }

    public final Banner bannerCover;
    public final ImageView btNotice;
    public final TextView btnAllPay;
    public final TextView btnCheckPending;
    public final NoScrollListView listview;
    private final ScrollView mboundView0;
    public final Toolbar toolbar;
    /**
     * Bit 0x1 set by invalidateAll is the only bit used; -1 just means pending until the first
     * pass.
     */
    private long mDirtyFlags = -1;

    public Tab1Binding(DataBindingComponent bindingComponent, View root) {
        // 0 observed objects, since the layout declares no variables.
        super(bindingComponent, root, 0);

        // 7 slots, indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bannerCover = (Banner) bindings[1];

        this.btNotice = (ImageView) bindings[3];

        this.btnAllPay = (TextView) bindings[5];

        this.btnCheckPending = (TextView) bindings[4];

        this.listview = (NoScrollListView) bindings[6];

        this.mboundView0 = (ScrollView) bindings[0];
        // Only the root is found by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);

        this.toolbar = (Toolbar) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // No variable ids belong to this layout, so every call returns false.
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
        // Clearing the flags is the whole pass, which makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static Tab1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Tab1Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Tab1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (Tab1Binding) DataBindingUtil.inflate(inflater, R.layout.tab_1, root, attachToRoot, bindingComponent);
    }

    public static Tab1Binding inflate(LayoutInflater inflater) {
        return Tab1Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Tab1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false; the caller attaches the root.
        return Tab1Binding.bind(inflater.inflate(R.layout.tab_1, null, false), bindingComponent);
    }

    public static Tab1Binding bind(android.view.View view) {
        return Tab1Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Tab1Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including one with a null tag.
        if (!"layout/tab_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Tab1Binding(bindingComponent, view);
    }
}
