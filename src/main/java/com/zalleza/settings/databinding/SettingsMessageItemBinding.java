/*
 * Binds one message list row. A PushMsgModel.ListEntity, set through setInfo or setVariable, fills
 * the title through MessageListActivity.bindMsgTitle and the content text from info.content.
 * setInfo registers the entity as observed local field 0, so its change events arrive in
 * onFieldChange and set bit 0x1, while invalidateAll uses bit 0x2. setInfo and invalidateAll then
 * call requestRebind, and executeBindings takes and clears the flags under the lock and updates
 * both text views when either bit is set.
 */
package com.zalleza.settings.databinding;

import com.android.renrenhua.BR;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleza.datamanager.model.PushMsgModel;
import com.zalleza.settings.view.activity.MessageListActivity;
import com.zhxc.lrent.R;

public class SettingsMessageItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view ids are mapped, so the two text views are located through tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView contentView;
    private PushMsgModel.ListEntity info;
    /**
     * Bit 0x1 means info was set or changed, and bit 0x2 means a full refresh; the initial -1 has
     * both bits set.
     */
    private long mDirtyFlags = -1L;

    public SettingsMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the info entity, which setInfo registers at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 instead of OR-ing, so a pending 0x1 is absorbed. Both
            // bits fall under the 0x3 mask in executeBindings, so the views are updated either
            // way.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of "info"
            case BR.info:
                // The cast throws ClassCastException if a caller passes another type under the
                // info id.
                setInfo((PushMsgModel.ListEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(PushMsgModel.ListEntity Info) {
        // Registers the new entity as local field 0, replacing any earlier registration, so its
        // changes reach onFieldChange.
        updateRegistration(0, Info);
        this.info = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that info changed, and the next line schedules
        // executeBindings.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public PushMsgModel.ListEntity getInfo() {
        return info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one: the info entity registered in setInfo.
                return onChangeInfo((PushMsgModel.ListEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(PushMsgModel.ListEntity Info, int fieldId) {
        // Only a change reported for all fields (BR._all) marks the row dirty. A change to a
        // single named field returns false and leaves the views as they are.
        switch (fieldId) {
            // any field of the observed object changed
            case BR._all:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoContent = null;
        PushMsgModel.ListEntity info = this.info;

        // Either bit 0x1 (info set or changed) or 0x2 (invalidateAll) passes this mask, e.g. flags
        // 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null info the content stays null, so the content view is given null text.
                if (info != null) {
                    infoContent = info.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title receives the whole entity, possibly null, and
            // MessageListActivity.bindMsgTitle decides what to show.
            MessageListActivity.bindMsgTitle(this.titleView, info);
            TextViewBindingAdapter.setText(this.contentView, infoContent);
        }
    }
    public static SettingsMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingsMessageItemBinding)DataBindingUtil.inflate(inflater, R.layout.settings_message_item, root, attachToRoot, bindingComponent);
    }
    public static SettingsMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsMessageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates standalone with no parent, then bind validates the tag and wraps the view.
        return bind(inflater.inflate(R.layout.settings_message_item, null, false), bindingComponent);
    }
    public static SettingsMessageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsMessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not tagged for this row layout, or with no tag, throws here instead of being
        // wrapped.
        if (!"layout/settings_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsMessageItemBinding(bindingComponent, view);
    }
}
