/*
 * Binds the settings screen layout to its back-to-login button and three clickable rows. A static
 * table sends each view id to one of slots 1 to 4 of the array mapBindings fills in the
 * constructor. The layout observes nothing and declares no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only manage a single dirty bit. Every inflate overload
 * ends in a constructed binding, either through DataBindingUtil or through bind's tag check.
 */
package com.zalleza.settings.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhxc.lrent.R;

public class SettingsActivitySettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts in the constructor. For example, btn_back_login goes
        // to slot 4 and is read as bindings[4]; changing one without the other casts the wrong
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_modifypsw, 1);
        sViewsWithIds.put(R.id.setting_about, 2);
        sViewsWithIds.put(R.id.test, 3);
        sViewsWithIds.put(R.id.btn_back_login, 4);
    }

    public final Button btnBackLogin;
    private final LinearLayout rootLayout;
    public final RelativeLayout settingAbout;
    public final RelativeLayout settingModifypsw;
    public final RelativeLayout test;
    private long mDirtyFlags = -1L;

    public SettingsActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root in slot 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBackLogin = (Button) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingAbout = (RelativeLayout) bindings[2];
        this.settingModifypsw = (RelativeLayout) bindings[1];
        this.test = (RelativeLayout) bindings[3];
        // Registers this binding on the root view so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones start value becomes 0x1; either way
            // hasPendingBindings then returns true.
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
        // This layout has no variables, so the call always reports that the id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no change events are ever consumed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static SettingsActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingsActivitySettingBinding)DataBindingUtil.inflate(inflater, R.layout.settings_activity_setting, root, attachToRoot, bindingComponent);
    }
    public static SettingsActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.settings_activity_setting, null, false), bindingComponent);
    }
    public static SettingsActivitySettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout marker is accepted; otherwise a
        // RuntimeException names the tag found.
        if (!"layout/settings_activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsActivitySettingBinding(bindingComponent, view);
    }
}
