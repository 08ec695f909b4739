/*
 * Binds the help and feedback screen layout to typed view fields. A static table maps fifteen view
 * ids to array slots, and the constructor walks the inflated tree once through mapBindings,
 * casting each slot into its field. Every inflate and bind factory ends in that constructor. The
 * layout has no binding variables, so the dirty-flag methods only record that a rebind was
 * requested, and executeBindings has nothing to push to the views.
 */
package com.zalleza.settings.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhxc.lrent.R;

public class SettingsActivityHelpFeedBackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its slot in the array mapBindings returns. Slot 0 is reserved for the root
        // view, so these ids use slots 1 through 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_button, 1);
        sViewsWithIds.put(com.zalleza.settings.R.id.imageView, 2);
        sViewsWithIds.put(com.zalleza.settings.R.id.server_phone_tv, 3);
        sViewsWithIds.put(com.zalleza.settings.R.id.help_l3, 4);
        sViewsWithIds.put(R.id.we_chat_number, 5);
        sViewsWithIds.put(R.id.customer_email, 6);
        sViewsWithIds.put(com.zalleza.settings.R.id.email, 7);
        sViewsWithIds.put(R.id.qq_rl, 8);
        sViewsWithIds.put(com.zalleza.settings.R.id.qq, 9);
        sViewsWithIds.put(com.zalleza.settings.R.id.problem_feedback, 10);
        sViewsWithIds.put(R.id.problem, 11);
        sViewsWithIds.put(R.id.feedback_rl, 12);
        sViewsWithIds.put(R.id.ll_alipay, 13);
        sViewsWithIds.put(com.zalleza.settings.R.id.payTitle, 14);
        sViewsWithIds.put(com.zalleza.settings.R.id.payNext, 15);
    }

    public final RelativeLayout customerEmail;
    public final TextView email;
    public final RelativeLayout feedbackRl;
    public final LinearLayout helpL3;
    public final ImageView imageView;
    public final RelativeLayout llAlipay;
    private final RelativeLayout rootLayout;
    public final ImageView payNext;
    public final TextView payTitle;
    public final LinearLayout phoneButton;
    public final RelativeLayout problem;
    public final LinearLayout problemFeedback;
    public final TextView qq;
    public final RelativeLayout qqRl;
    public final TextView serverPhoneTv;
    public final RelativeLayout weChatNumber;
    /**
     * Starts with every bit set, so a fresh binding reports pending work. invalidateAll narrows it
     * to bit 0x1, and executeBindings resets it to 0, always under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public SettingsActivityHelpFeedBackBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields, zero here because nothing in
        // this layout is observed.
        super(bindingComponent, root, 0);
        // The size 16 is the root slot plus the fifteen mapped ids, and each field below is cast
        // from the slot its id was given in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.customerEmail = (RelativeLayout) bindings[6];
        this.email = (TextView) bindings[7];
        this.feedbackRl = (RelativeLayout) bindings[12];
        this.helpL3 = (LinearLayout) bindings[4];
        this.imageView = (ImageView) bindings[2];
        this.llAlipay = (RelativeLayout) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root tag removes the layout marker that bind checks, so calling bind again
        // on this same view throws.
        this.rootLayout.setTag(null);
        this.payNext = (ImageView) bindings[15];
        this.payTitle = (TextView) bindings[14];
        this.phoneButton = (LinearLayout) bindings[1];
        this.problem = (RelativeLayout) bindings[11];
        this.problemFeedback = (LinearLayout) bindings[10];
        this.qq = (TextView) bindings[9];
        this.qqRl = (RelativeLayout) bindings[8];
        this.serverPhoneTv = (TextView) bindings[3];
        this.weChatNumber = (RelativeLayout) bindings[5];
        // Stores this binding on the root view so it can be found from the view afterwards.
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
        // This layout has no variables, so every id is rejected.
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
            // Flags are copied and cleared under the lock, so an invalidateAll arriving after this
            // point is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static SettingsActivityHelpFeedBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds the binding, attaching it to root only when
     * attachToRoot is true.
     */
    public static SettingsActivityHelpFeedBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingsActivityHelpFeedBackBinding)DataBindingUtil.inflate(inflater, R.layout.settings_activity_help_feed_back, root, attachToRoot, bindingComponent);
    }
    public static SettingsActivityHelpFeedBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then bind checks the tag and wraps the view.
     */
    public static SettingsActivityHelpFeedBackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.settings_activity_help_feed_back, null, false), bindingComponent);
    }
    public static SettingsActivityHelpFeedBackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivityHelpFeedBackBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check, since equals with a null argument is false, and the
        // message then shows null.
        if (!"layout/settings_activity_help_feed_back_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsActivityHelpFeedBackBinding(bindingComponent, view);
    }
}
