/*
 * Keeps the contact form's views and a UserContactV3Model in step in both directions. setData
 * observes the model in slot 0, stores it in mData and sets dirty bit 1. executeBindings then
 * copies the model's two names, two mobiles and two contact-type names into six text views
 * whenever bit 1 or bit 2 is set. On a full invalidate (bit 2) it also attaches text watchers to
 * four of those views, and their inverse listeners write edited text back into whatever model
 * mData holds at that moment. The dirty flags are read and written under the object's lock, and a
 * change notification from the model only counts when it carries BR._all.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalleza.datamanager.model.UserContactV3Model;
import com.zhxc.lrent.R;

public class LoanMineContactActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText familyName;
    /**
     * Runs on each text change of familyName and copies the text into mData.familyName; when no
     * model is set, the edit stays only in the view.
     */
    private InverseBindingListener familyNameandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMineContactActivityBinding.this.familyName);
            UserContactV3Model contactActivity = LoanMineContactActivityBinding.this.mData;
            if (contactActivity != null) {
                contactActivity.familyName = textString;
            }
        }
    };
    public final EditText friendsName;
    /**
     * friendsName is paired with the model's otherName field, both here and in executeBindings, so
     * edits and refreshes use the same field.
     */
    private InverseBindingListener friendsNameandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMineContactActivityBinding.this.friendsName);
            UserContactV3Model contactActivity = LoanMineContactActivityBinding.this.mData;
            if (contactActivity != null) {
                contactActivity.otherName = textString;
            }
        }
    };
    public final LinearLayout llFamilyGx;
    public final LinearLayout llFamilyTel;
    public final LinearLayout llOtherGx;
    public final LinearLayout llOtherTel;
    private UserContactV3Model mData;
    /**
     * Bit 1 means a new model or a whole-model change, and bit 2 means invalidateAll, which also
     * rewires the watchers. The starting value of -1 has every bit set.
     */
    private long mDirtyFlags = -1;
    private final ScrollView mboundView0;
    private final TextView mboundView1;
    /**
     * Writes into data.familyType.name, so both mData and its familyType must be non-null;
     * otherwise the edit is dropped.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMineContactActivityBinding.this.mboundView1);
            UserContactV3Model contactActivity = LoanMineContactActivityBinding.this.mData;
            if (contactActivity != null) {
                UserContactV3Model.ContactTypeItem contactTypeItem = contactActivity.familyType;
                if (contactTypeItem != null) {
                    contactTypeItem.name = textString;
                }
            }
        }
    };
    private final TextView mboundView3;
    /**
     * Copies mboundView3's text into mData.familyMobile, the field executeBindings fills this view
     * from.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMineContactActivityBinding.this.mboundView3);
            UserContactV3Model contactActivity = LoanMineContactActivityBinding.this.mData;
            if (contactActivity != null) {
                contactActivity.familyMobile = textString;
            }
        }
    };
    /**
     * mboundView4 and mboundView6 only receive values from the model; no listener here writes
     * their text back.
     */
    private final TextView mboundView4;
    private final TextView mboundView6;
    public final Button submitBtn;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 11 hold views reached by id alone. Slots 1 to 6 are the expression-bound
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.ll_family_gx, 7);
        sViewsWithIds.put(R.id.ll_family_tel, 8);
        sViewsWithIds.put(R.id.ll_other_gx, 9);
        sViewsWithIds.put(R.id.ll_other_tel, 10);
        sViewsWithIds.put(R.id.submit_btn, 11);
    }

    public LoanMineContactActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved: slot 0, which setData fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // There are 12 slots: the root at 0, the bound views at 1 to 6 and the id'd views at 7 to
        // 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.familyName = (EditText) bindings[2];
        this.familyName.setTag(null);
        this.friendsName = (EditText) bindings[5];
        this.friendsName.setTag(null);
        this.llFamilyGx = (LinearLayout) bindings[7];
        this.llFamilyTel = (LinearLayout) bindings[8];
        this.llOtherGx = (LinearLayout) bindings[9];
        this.llOtherTel = (LinearLayout) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.submitBtn = (Button) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but executeBindings tests for it in both of its checks, so both
            // the text copy and the watcher setup run.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.data is the only variable id this layout accepts; any other id returns false,
            // which tells the caller it was not handled.
            case BR.data:
                setData((UserContactV3Model) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(UserContactV3Model Data) {
        // Points observation slot 0 at the new model so that its change events reach
        // onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the data property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public UserContactV3Model getData() {
        return this.mData;
    }

    /**
     * localFieldId 0 is the model registered by setData, and no other slot is registered.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((UserContactV3Model) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeData(UserContactV3Model object, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification dirties the binding; a notification naming a
            // single field returns false and leaves the views untouched.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mData is read once, outside the lock, so the pass works from one model reference.
        UserContactV3Model data = this.mData;
        String dataFamilyName = null;
        String dataOtherName = null;
        String dataFamilyMobile = null;
        String dataOtherMobile = null;
        String familyTypemName = null;
        String otherTypemName = null;
        // Mask 3 covers bit 1 (new model) and bit 2 (invalidate). With a null model every string
        // stays null, which clears all six views.
        if ((dirtyFlags & 3) != 0) {
            UserContactV3Model.ContactTypeItem familyType = null;
            UserContactV3Model.ContactTypeItem otherType = null;
            if (data != null) {
                otherType = data.otherType;
                dataFamilyMobile = data.familyMobile;
                familyType = data.familyType;
                dataOtherMobile = data.otherMobile;
                dataFamilyName = data.familyName;
                dataOtherName = data.otherName;
            }
            // A null contact type leaves its name null, so the matching view is cleared while the
            // other views still get their values.
            if (otherType != null) {
                otherTypemName = otherType.name;
            }
            if (familyType != null) {
                familyTypemName = familyType.name;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.familyName, dataFamilyName);
            TextViewBindingAdapter.setText(this.friendsName, dataOtherName);
            TextViewBindingAdapter.setText(this.mboundView1, familyTypemName);
            TextViewBindingAdapter.setText(this.mboundView3, dataFamilyMobile);
            TextViewBindingAdapter.setText(this.mboundView4, otherTypemName);
            TextViewBindingAdapter.setText(this.mboundView6, dataOtherMobile);
        }
        // Watchers are attached only on a full invalidate, such as the first pass after the
        // constructor. A plain setData sets bit 1 only and keeps the watchers already in place.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.familyName, null, null, null, this.familyNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.friendsName, null, null, null, this.friendsNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, this.mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, this.mboundView3androidTextAttrChanged);
        }
    }

    public static LoanMineContactActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanMineContactActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding for this layout, cast to this type.
        return (LoanMineContactActivityBinding) DataBindingUtil.inflate(inflater, R.layout.loan_mine_contact_activity, root, attachToRoot, bindingComponent);
    }

    public static LoanMineContactActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanMineContactActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then validates the root in bind.
        return bind(inflater.inflate(R.layout.loan_mine_contact_activity, null, false), bindingComponent);
    }

    public static LoanMineContactActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanMineContactActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or an untagged one, fails this check and throws instead of
        // being bound.
        if ("layout/loan_mine_contact_activity_0".equals(view.getTag())) {
            return new LoanMineContactActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
