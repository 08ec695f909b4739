/*
 * Holds typed references to the views of the tab_home2 layout so callers can reach them without
 * calling findViewById. The static table gives each view id a slot in the array that mapBindings
 * fills. The constructor casts each slot to its widget type, clears the tags that mapBindings used
 * to find the root and llTabContext, and marks the binding dirty. The layout binds no variables,
 * so the dirty flags only record whether a pass is pending, and executeBindings writes nothing to
 * the views. Instances come from the inflate and bind factories, which reject a root whose tag
 * does not belong to this layout.
 */
package com.android.renrenhua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;

import com.android.renrenhua.R;
import com.brabevik.base.widget.ScrollTextView;
import com.brabevik.base.widget.danmu.DanMuView;
import com.zalleza.widget.Banner;
import com.zalleza.widget.ShowPercentView;

public class TabHome2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its index in the bindings array. Slots 0 and 1 are missing here because
     * the root and llTabContext are found through their tags instead. A new view needs an entry
     * here, a larger slot count in the constructor and a field with a matching cast.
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
        sViewsWithIds.put(R.id.rlTabHome1, 18);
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
    public final RecyclerView rlTabHome1;
    public final LinearLayout seeDetail;
    public final Toolbar toolbar;
    /**
     * Bit flags of work waiting for executeBindings. The start value of -1 sets every bit, so
     * hasPendingBindings is true from construction, and any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;
    private final NestedScrollView mboundView0;

    public TabHome2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the slot count, one more than the highest index used below (18). A cast below
        // throws ClassCastException if a widget in the layout has a different type from its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bannerCover = (Banner) bindings[2];
        this.btNotice = (ImageView) bindings[4];
        this.btnAllPay = (TextView) bindings[8];
        this.btnCheckPending = (TextView) bindings[9];
        this.danmuView = (DanMuView) bindings[7];
        this.imageView3 = (ImageView) bindings[10];
        this.llTabContext = (LinearLayout) bindings[1];
        // mapBindings located this view through its tag, so clearing the tag after mapping leaves
        // the view's tag unset.
        this.llTabContext.setTag(null);
        this.maxMoney = (TextView) bindings[13];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.myShowPercentView = (ShowPercentView) bindings[12];
        this.noteUserLayout = (LinearLayout) bindings[5];
        this.noteUserStv = (ScrollTextView) bindings[6];
        this.nowReplay = (Button) bindings[17];
        this.period1 = (RadioButton) bindings[15];
        this.period2 = (RadioButton) bindings[16];
        this.radioGroup = (RadioGroup) bindings[14];
        this.rlTabHome1 = (RecyclerView) bindings[18];
        this.seeDetail = (LinearLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[3];
        // Stores this binding on the root view, so DataBindingUtil can later return this same
        // object for that view.
        setRootTag(root);
        // Replaces the initial -1 with a single dirty bit and schedules a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind only schedules executeBindings and does not run
        // it here.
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
     * The layout declares no variables, so every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Reads and clears the flags in one locked step, so an invalidateAll that runs at the same
     * time is either taken now or left for the next pass. Afterwards hasPendingBindings reports
     * false until the next invalidateAll.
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
     * Uses the default DataBindingComponent. With a parent, the inflater applies the parent's
     * layout params, and attachToRoot adds the new view to that parent.
     */
    public static TabHome2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabHome2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TabHome2Binding)DataBindingUtil.inflate(inflater, R.layout.tab_home2, root, attachToRoot, bindingComponent);
    }
    public static TabHome2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabHome2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout root's layout params are not applied. The result
        // then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.tab_home2, null, false), bindingComponent);
    }
    public static TabHome2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabHome2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/tab_home2_0 is accepted. Any other view, including one with a
        // null tag, raises RuntimeException before any views are mapped.
        if (!"layout/tab_home2_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TabHome2Binding(bindingComponent, view);
    }
}
