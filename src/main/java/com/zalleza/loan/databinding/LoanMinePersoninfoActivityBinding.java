/*
 * Ties the personal-info screen's views and a PersonInfoModelV3.UserInfoBean together in both
 * directions. setInfo observes the bean in slot 0, stores it in mInfo and sets dirty bit 1.
 * executeBindings then fills two address views and four option-name views from the bean. On a full
 * invalidate (bit 2) it also hooks text watchers onto five of those views. Each watcher's inverse
 * listener writes the view's current text back into mInfo, or into the name of the matching
 * OptionItem. The dirty flags are read and cleared under the object's lock, and notifications from
 * the bean only count when they carry BR._all.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalleza.datamanager.model.PersonInfoModelV3;
import com.zhxc.lrent.R;

public class LoanMinePersoninfoActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout layoutAddr1;
    public final LinearLayout layoutEdu;
    public final LinearLayout layoutJobState;
    public final LinearLayout layoutMarry;
    public final LinearLayout layoutYears;
    /**
     * The bean passed to setInfo. While it is null, the listeners drop edits and executeBindings
     * clears the six bound views.
     */
    private PersonInfoModelV3.UserInfoBean mInfo;
    /**
     * Bit 1 means a new bean or a whole-bean change, and bit 2 means invalidateAll; the starting
     * value of -1 has every bit set.
     */
    private long mDirtyFlags = -1;
    private final ScrollView mboundView0;
    private final EditText mboundView6;
    /**
     * Copies mboundView6's text into infoBean.address1, the same field executeBindings fills this
     * view from.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMinePersoninfoActivityBinding.this.mboundView6);
            PersonInfoModelV3.UserInfoBean infoBean = LoanMinePersoninfoActivityBinding.this.mInfo;
            if (infoBean != null) {
                infoBean.address1 = textString;
            }
        }
    };
    public final Button submitBtn;
    public final ImageView takePicture;
    public final TextView textAddr1;
    /**
     * textAddr1 is paired with address0, not address1, both here and in executeBindings, so
     * refresh and edit touch the same field.
     */
    private InverseBindingListener textAddr1androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMinePersoninfoActivityBinding.this.textAddr1);
            PersonInfoModelV3.UserInfoBean infoBean = LoanMinePersoninfoActivityBinding.this.mInfo;
            if (infoBean != null) {
                infoBean.address0 = textString;
            }
        }
    };
    public final TextView textEdu;
    /**
     * The edit is written into the name of the bean's maxDegree OptionItem itself. If maxDegree is
     * null, the text is not stored anywhere.
     */
    private InverseBindingListener textEduandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMinePersoninfoActivityBinding.this.textEdu);
            PersonInfoModelV3.UserInfoBean infoBean = LoanMinePersoninfoActivityBinding.this.mInfo;
            if (infoBean != null) {
                PersonInfoModelV3.OptionItem optionItem = infoBean.maxDegree;
                if (optionItem != null) {
                    optionItem.name = textString;
                }
            }
        }
    };
    /**
     * textJobState is filled from workStatus.name but has no inverse listener, so its text never
     * flows back to the bean.
     */
    public final TextView textJobState;
    public final TextView textMarry;
    /**
     * Updates maritalStatus.name, which executeBindings reads back through the local variable
     * named marriage.
     */
    private InverseBindingListener textMarryandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMinePersoninfoActivityBinding.this.textMarry);
            PersonInfoModelV3.UserInfoBean infoBean = LoanMinePersoninfoActivityBinding.this.mInfo;
            if (infoBean != null) {
                PersonInfoModelV3.OptionItem optionItem = infoBean.maritalStatus;
                if (optionItem != null) {
                    optionItem.name = textString;
                }
            }
        }
    };
    public final TextView textYears;
    /**
     * Writes into workingTime.name and needs both mInfo and workingTime to be non-null.
     */
    private InverseBindingListener textYearsandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoanMinePersoninfoActivityBinding.this.textYears);
            PersonInfoModelV3.UserInfoBean infoBean = LoanMinePersoninfoActivityBinding.this.mInfo;
            if (infoBean != null) {
                PersonInfoModelV3.OptionItem optionItem = infoBean.workingTime;
                if (optionItem != null) {
                    optionItem.name = textString;
                }
            }
        }
    };

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 13 hold views reached by id alone. Slots 1 to 6 hold the expression-bound
        // views, as the casts in the constructor show.
        sViewsWithIds.put(R.id.takePicture, 7);
        sViewsWithIds.put(R.id.layout_years, 8);
        sViewsWithIds.put(R.id.layout_job_state, 9);
        sViewsWithIds.put(R.id.layout_edu, 10);
        sViewsWithIds.put(R.id.layout_marry, 11);
        sViewsWithIds.put(R.id.layout_addr1, 12);
        sViewsWithIds.put(R.id.submit_btn, 13);
    }

    public LoanMinePersoninfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, slot 0, for the bean that setInfo registers.
        super(bindingComponent, root, 1);
        // There are 14 slots: the root at 0, six bound views at 1 to 6 and seven id'd views at 7
        // to 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.layoutAddr1 = (LinearLayout) bindings[12];
        this.layoutEdu = (LinearLayout) bindings[10];
        this.layoutJobState = (LinearLayout) bindings[9];
        this.layoutMarry = (LinearLayout) bindings[11];
        this.layoutYears = (LinearLayout) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        // The tags of the root and of the bound views are cleared once mapping is done; setRootTag
        // then links this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.submitBtn = (Button) bindings[13];
        this.takePicture = (ImageView) bindings[7];
        this.textAddr1 = (TextView) bindings[5];
        this.textAddr1.setTag(null);
        this.textEdu = (TextView) bindings[3];
        this.textEdu.setTag(null);
        this.textJobState = (TextView) bindings[2];
        this.textJobState.setTag(null);
        this.textMarry = (TextView) bindings[4];
        this.textMarry.setTag(null);
        this.textYears = (TextView) bindings[1];
        this.textYears.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending bit 1. That costs nothing, because
            // executeBindings treats either bit as a full text refresh, and bit 2 also reattaches
            // the watchers.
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
            // BR.info is the only variable id accepted; for any other id the method returns false
            // and sets nothing.
            case BR.info:
                setInfo((PersonInfoModelV3.UserInfoBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(PersonInfoModelV3.UserInfoBean Info) {
        // Moves observation slot 0 to the new bean so that its notifications reach onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces the info property change to this binding's own observers, then schedules a
        // rebind.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public PersonInfoModelV3.UserInfoBean getInfo() {
        return this.mInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered local field; any other id returns false.
                return onChangeInfo((PersonInfoModelV3.UserInfoBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(PersonInfoModelV3.UserInfoBean object, int fieldId) {
        switch (fieldId) {
            // A BR._all notification marks bit 1 and returns true. Notifications for single fields
            // return false and do not refresh the views.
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
            // Clearing the flags inside the lock means a change arriving during this pass sets a
            // fresh bit and gets a new pass of its own.
            this.mDirtyFlags = 0;
        }
        // Every value starts as null so that a missing bean or option ends up as empty text in its
        // view.
        String dataAddress1 = null;
        PersonInfoModelV3.OptionItem workingTime = null;
        PersonInfoModelV3.OptionItem maxDegree = null;
        PersonInfoModelV3.OptionItem marriage = null;
        String marriagemName = null;
        String maxDegreemName = null;
        String workingTimemName = null;
        String workStatusmName = null;
        // mInfo is read once, so this pass uses a single bean reference even if setInfo runs
        // meanwhile.
        PersonInfoModelV3.UserInfoBean Info = this.mInfo;
        String dataAddress0 = null;
        PersonInfoModelV3.OptionItem workStatus = null;
        // Mask 3 accepts bit 1 or bit 2. For example, after setInfo (flags 1) or after
        // invalidateAll (flags 2), the bean's fields are read either way.
        if ((dirtyFlags & 3) != 0) {
            if (Info != null) {
                dataAddress1 = Info.address1;
                workingTime = Info.workingTime;
                maxDegree = Info.maxDegree;
                marriage = Info.maritalStatus;
                dataAddress0 = Info.address0;
                workStatus = Info.workStatus;
            }
            // Each option's name is read only when that option exists. For example, with
            // workingTime null, textYears is cleared while the other three option views still get
            // their names.
            if (workingTime != null) {
                workingTimemName = workingTime.name;
            }
            if (maxDegree != null) {
                maxDegreemName = maxDegree.name;
            }
            if (marriage != null) {
                marriagemName = marriage.name;
            }
            if (workStatus != null) {
                workStatusmName = workStatus.name;
            }
        }
        // Pushes the six strings into their views on both kinds of dirty pass, including null
        // values that clear a view.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, dataAddress1);
            TextViewBindingAdapter.setText(this.textAddr1, dataAddress0);
            TextViewBindingAdapter.setText(this.textEdu, maxDegreemName);
            TextViewBindingAdapter.setText(this.textJobState, workStatusmName);
            TextViewBindingAdapter.setText(this.textMarry, marriagemName);
            TextViewBindingAdapter.setText(this.textYears, workingTimemName);
        }
        // Watchers are attached only on a full invalidate such as the first pass. textJobState
        // gets none, matching the lack of a listener for it.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, this.mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textAddr1, null, null, null, this.textAddr1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textEdu, null, null, null, this.textEduandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textMarry, null, null, null, this.textMarryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textYears, null, null, null, this.textYearsandroidTextAttrChanged);
        }
    }

    public static LoanMinePersoninfoActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanMinePersoninfoActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding for this layout, and it is cast to this
        // type.
        return (LoanMinePersoninfoActivityBinding) DataBindingUtil.inflate(inflater, R.layout.loan_mine_personinfo_activity, root, attachToRoot, bindingComponent);
    }

    public static LoanMinePersoninfoActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanMinePersoninfoActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.loan_mine_personinfo_activity, null, false), bindingComponent);
    }

    public static LoanMinePersoninfoActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanMinePersoninfoActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is accepted; a null or different tag leads to the
        // RuntimeException below.
        if ("layout/loan_mine_personinfo_activity_0".equals(view.getTag())) {
            return new LoanMinePersoninfoActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
