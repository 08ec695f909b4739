/*
 * Binds a PersonModel to the person_auth layout. The head image view gets the model's headImg, and
 * the moneyStr text view gets its repaymentAmount passed through AmountFormatter.format. Calling
 * setInfo, or a whole-object change notification from the model, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object lock and
 * writes the views. Views that only carry an id are exposed as public fields for callers to use
 * directly, and every factory method ends in the constructor.
 */
package com.android.renrenhua.databinding;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;

public class PersonAuthBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 0 to 2 stay free
     * for the root and the two views whose values are bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPersonMain, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.auth, 5);
        sViewsWithIds.put(R.id.llPersonInfoBalance, 6);
        sViewsWithIds.put(R.id.withdraw, 7);
        sViewsWithIds.put(R.id.repay, 8);
    }
    // views
    public final android.widget.LinearLayout appbar;
    public final android.widget.LinearLayout auth;
    public final com.brabevik.base.widget.RCircleImageView imageHead;
    public final android.widget.LinearLayout llPersonInfoBalance;
    public final android.widget.LinearLayout llPersonMain;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView moneyStr;
    public final android.widget.TextView repay;
    public final android.widget.TextView withdraw;
    // variables
    private com.zalleza.datamanager.model.PersonModel mInfo;
    // dirty bits, see the flag mapping below
    private long mDirtyFlags = -1L;

    public PersonAuthBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument reserves one observed-field slot; index 0 is the slot setInfo
        // registers and onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // Nine slots cover indices 0 to 8: the root, the two bound views and the six ids listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (android.widget.LinearLayout) bindings[4];
        this.auth = (android.widget.LinearLayout) bindings[5];
        this.imageHead = (com.brabevik.base.widget.RCircleImageView) bindings[1];
        // Clears the tag that mapBindings used to find this bound view.
        this.imageHead.setTag(null);
        this.llPersonInfoBalance = (android.widget.LinearLayout) bindings[6];
        this.llPersonMain = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moneyStr = (android.widget.TextView) bindings[2];
        this.moneyStr.setTag(null);
        this.repay = (android.widget.TextView) bindings[8];
        this.withdraw = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views even if setInfo is
        // never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, which changes nothing
                // because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.info:
                setInfo((com.zalleza.datamanager.model.PersonModel) variable);
                return true;
        }
        // Any other id returns false, which tells the caller this layout declares no such
        // variable.
        return false;
    }

    public void setInfo(com.zalleza.datamanager.model.PersonModel Info) {
        // Moves the slot-0 observer from the old model to the new one, so that later change
        // notifications from Info reach onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself, then schedules executeBindings instead of
        // running it here.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public com.zalleza.datamanager.model.PersonModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.zalleza.datamanager.model.PersonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.zalleza.datamanager.model.PersonModel Info, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks Info dirty; a notification for a single field id
            // returns false and triggers no rebind.
            case BR._all: {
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
        synchronized(this) {
            // Reading and clearing the flags in one lock means a change that arrives while the
            // views are being written sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int infoRepaymentAmount = 0;
        java.lang.String infoHeadImg = null;
        java.lang.String moneyStrAndroidStringRepaymentAmount = null;
        com.zalleza.datamanager.model.PersonModel Info = mInfo;

        // Mask 0x3 covers the Info bit and the invalidate-all bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Info the amount stays 0 and headImg stays null, yet the views are
                // still written: AmountFormatter.format(0) goes to moneyStr and null goes to
                // loadHeadImage.
                if (Info != null) {
                    // read Info.repaymentAmount
                    infoRepaymentAmount = Info.repaymentAmount;
                    // read Info.headImg
                    infoHeadImg = Info.headImg;
                }


                // read AmountFormatter.format(Info.repaymentAmount)
                moneyStrAndroidStringRepaymentAmount = com.zalleza.utils.AmountFormatter.format(infoRepaymentAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.brabevik.base.databinding.ImageBindingAdapter.loadHeadImage(this.imageHead, infoHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyStr, moneyStrAndroidStringRepaymentAmount);
        }
    }
    public static PersonAuthBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil; the four-argument overload lets a
        // caller supply its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonAuthBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PersonAuthBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.person_auth, root, attachToRoot, bindingComponent);
    }
    public static PersonAuthBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonAuthBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check below also applies to
        // the new root.
        return bind(inflater.inflate(R.layout.person_auth, null, false), bindingComponent);
    }
    public static PersonAuthBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonAuthBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying the person_auth root tag passes; any other view, including one with
        // no tag, throws before the constructor runs.
        if (!"layout/person_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonAuthBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Info
        flag 1 (0x2L): null
    flag mapping end*/
}
