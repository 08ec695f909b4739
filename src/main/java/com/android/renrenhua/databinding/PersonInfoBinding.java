/*
 * Binds a PersonModel to the person_info layout. It fills four views: the head image from headImg,
 * one text view from realName, one from mobile passed through MoneyUtils.formatMobile, and
 * moneyStr from repaymentAmount passed through AmountFormatter.format. setInfo and whole-object
 * change notifications from the model set bit 0x1 in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags under the object lock, reads every field of Info
 * and writes all four views together. Views that only carry an id are public fields, and all
 * factories end in the constructor.
 */
package com.android.renrenhua.databinding;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;

public class PersonInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 9 come from these ids; slots 0 to 4 hold the root and the four views whose values
     * are bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPersonMain, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.llPersonInfoBalance, 7);
        sViewsWithIds.put(R.id.withdraw, 8);
        sViewsWithIds.put(R.id.repay, 9);
    }
    // views
    public final android.widget.LinearLayout appbar;
    public final com.brabevik.base.widget.RCircleImageView imageHead;
    public final android.widget.LinearLayout llPersonInfoBalance;
    public final android.widget.LinearLayout llPersonMain;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The name and mobile text views are private because only executeBindings writes them.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.TextView moneyStr;
    public final android.widget.TextView repay;
    public final android.widget.TextView withdraw;
    // variables
    private com.zalleza.datamanager.model.PersonModel mInfo;
    // dirty bits, see the flag mapping below
    private long mDirtyFlags = -1L;

    public PersonInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed-field slot is reserved; index 0 holds the Info model registered by setInfo.
        super(bindingComponent, root, 1);
        // Ten slots, indices 0 to 9, match the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appbar = (android.widget.LinearLayout) bindings[6];
        this.imageHead = (com.brabevik.base.widget.RCircleImageView) bindings[1];
        this.imageHead.setTag(null);
        this.llPersonInfoBalance = (android.widget.LinearLayout) bindings[7];
        this.llPersonMain = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the lookup tag on each bound view leaves that tag free once mapping is done.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.moneyStr = (android.widget.TextView) bindings[4];
        this.moneyStr.setTag(null);
        this.repay = (android.widget.TextView) bindings[9];
        this.withdraw = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Sets the invalidate-all bit, so the views are filled once even if no model is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A single set bit is enough to report pending work; the lock keeps this read
                // consistent with writers.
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
        return false;
    }

    public void setInfo(com.zalleza.datamanager.model.PersonModel Info) {
        // Re-registering on every call stops observation of the previous model and starts it on
        // the new one; passing null leaves the slot unobserved.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the new variable before the deferred pass writes
        // the views.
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
            // Any other field id is ignored, so a model that reports per-field changes causes no
            // rebind here.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock lets a change during the pass set a new bit for the
            // next rebind instead of being lost.
            mDirtyFlags = 0;
        }
        int infoRepaymentAmount = 0;
        java.lang.String infoMobile = null;
        com.zalleza.datamanager.model.PersonModel Info = mInfo;
        java.lang.String formattedInfoMobile = null;
        java.lang.String infoRealName = null;
        java.lang.String infoHeadImg = null;
        java.lang.String moneyStrAndroidStringRepaymentAmount = null;

        // Both setInfo (0x1) and invalidateAll (0x2) lead into this block; for flags 0x1, 0x1 &
        // 0x3 = 1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Info every field keeps its default: 0 for the amount and null for
                // the three strings, and the formatters still run on those defaults.
                if (Info != null) {
                    // read Info.repaymentAmount
                    infoRepaymentAmount = Info.repaymentAmount;
                    // read Info.mobile
                    infoMobile = Info.mobile;
                    // read Info.realName
                    infoRealName = Info.realName;
                    // read Info.headImg
                    infoHeadImg = Info.headImg;
                }


                // read AmountFormatter.format(Info.repaymentAmount)
                moneyStrAndroidStringRepaymentAmount = com.zalleza.utils.AmountFormatter.format(infoRepaymentAmount);
                // read MoneyUtils.formatMobile(Info.mobile)
                formattedInfoMobile = com.zalleza.utils.MoneyUtils.formatMobile(infoMobile);
        }
        // Uses the same mask as the read step, so values read above are always written here in the
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.brabevik.base.databinding.ImageBindingAdapter.loadHeadImage(this.imageHead, infoHeadImg);
            // realName is set as it is, without formatting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoRealName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, formattedInfoMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyStr, moneyStrAndroidStringRepaymentAmount);
        }
    }
    public static PersonInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PersonInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.person_info, root, attachToRoot, bindingComponent);
    }
    public static PersonInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and runs the tag check in bind on the new root.
        return bind(inflater.inflate(R.layout.person_info, null, false), bindingComponent);
    }
    public static PersonInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PersonInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The person_info root tag is required; any other tag, or none, throws a RuntimeException.
        if (!"layout/person_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Info
        flag 1 (0x2L): null
    flag mapping end*/
}
