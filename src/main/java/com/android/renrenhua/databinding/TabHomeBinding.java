/*
 * Gives typed access to the views of the tab_home layout, whose root is a ScrollView. A static
 * table assigns each view id an index in the array that mapBindings fills once, and the
 * constructor casts every index to its field. The layout carries no bound variables, so
 * invalidateAll, hasPendingBindings and executeBindings only raise, test and clear a pending flag.
 * Callers obtain an instance through inflate or bind; bind checks the root's tag before building
 * the binding.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.brabevik.base.widget.ScrollTextView;
import com.brabevik.base.widget.danmu.DanMuView;
import com.zalleza.widget.Banner;
import com.zalleza.widget.ShowPercentView;

public class TabHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each entry links a view id to its index in the bindings array, from 2 to 17. Indexes 0 and 1
     * belong to the root and llTabContext, which are located by tag rather than by id. Adding a
     * view means adding an entry here, raising the slot count and adding a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bannerCover, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.bt_notice, 4);
        sViewsWithIds.put(R.id.note_user_layout, 5);
        sViewsWithIds.put(R.id.note_user_stv, 6);
        sViewsWithIds.put(R.id.danmu_view, 7);
        sViewsWithIds.put(R.id.btn_all_pay, 8);
        sViewsWithIds.put(R.id.btn_check_pending, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.see_detail, 11);
        sViewsWithIds.put(R.id.myShowPercentView, 12);
        sViewsWithIds.put(R.id.maxMoney, 13);
        sViewsWithIds.put(R.id.radio_group, 14);
        sViewsWithIds.put(R.id.period1, 15);
        sViewsWithIds.put(R.id.period2, 16);
        sViewsWithIds.put(R.id.now_replay, 17);
    }
    // views
    public final Banner bannerCover;
    public final ImageView btNotice;
    public final TextView btnAllPay;
    public final TextView btnCheckPending;
    public final DanMuView danmuView;
    public final ImageView imageView3;
    public final LinearLayout llTabContext;
    public final TextView maxMoney;
    public final ShowPercentView myShowPercentView;
    public final LinearLayout noteUserLayout;
    public final ScrollTextView noteUserStv;
    public final Button nowReplay;
    public final RadioButton period1;
    public final RadioButton period2;
    public final RadioGroup radioGroup;
    public final LinearLayout seeDetail;
    public final Toolbar toolbar;
    /**
     * -1 sets all bits, so the binding reports pending work from the moment it is constructed;
     * zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;

    public TabHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots cover indexes 0 to 17. Every cast below depends on the layout placing a widget
        // of that exact type at the id mapped to the index.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bannerCover = (Banner) bindings[2];
        this.btNotice = (ImageView) bindings[4];
        this.btnAllPay = (TextView) bindings[8];
        this.btnCheckPending = (TextView) bindings[9];
        this.danmuView = (DanMuView) bindings[7];
        this.imageView3 = (ImageView) bindings[10];
        this.llTabContext = (LinearLayout) bindings[1];
        this.llTabContext.setTag(null);
        this.maxMoney = (TextView) bindings[13];
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the tag that mapBindings used to find the root, so afterwards the root's own tag
        // is unset.
        this.mboundView0.setTag(null);
        this.myShowPercentView = (ShowPercentView) bindings[12];
        this.noteUserLayout = (LinearLayout) bindings[5];
        this.noteUserStv = (ScrollTextView) bindings[6];
        this.nowReplay = (Button) bindings[17];
        this.period1 = (RadioButton) bindings[15];
        this.period2 = (RadioButton) bindings[16];
        this.radioGroup = (RadioGroup) bindings[14];
        this.seeDetail = (LinearLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[3];
        // Records the binding on the root, which lets DataBindingUtil return this object when
        // asked for the view's binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough because this binding has no variables whose changes need
                // separate tracking.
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

    /**
     * Returns false for every id because the layout defines no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field is ever registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Takes and clears the dirty bits under the same lock that invalidateAll uses. After this
     * runs, hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Fills in the default DataBindingComponent. The parent supplies layout params, and
     * attachToRoot decides whether the new view is added to that parent.
     */
    public static TabHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TabHomeBinding)DataBindingUtil.inflate(inflater, R.layout.tab_home, root, attachToRoot, bindingComponent);
    }
    public static TabHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the same tag check applies.
        return bind(inflater.inflate(R.layout.tab_home, null, false), bindingComponent);
    }
    public static TabHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged layout/tab_home_0, including a view with no tag, by throwing
        // RuntimeException.
        if (!"layout/tab_home_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TabHomeBinding(bindingComponent, view);
    }
}
