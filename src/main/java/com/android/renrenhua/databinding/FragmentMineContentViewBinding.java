/*
 * Holds typed references to the views of the fragment_mine_content_view layout and wires one click
 * listener onto eleven of its RelativeLayouts. setMineClick sets a dirty bit and requests a
 * rebind; executeBindings then hands the same listener to every one of those layouts. A
 * PersonModel can also be stored and its whole-object changes set a bit, but no view reads it
 * during binding. Dirty bits are shared under the instance lock between the setters, onFieldChange
 * and executeBindings. The static inflate and bind helpers build the binding from the layout after
 * a root-tag check.
 */
package com.android.renrenhua.databinding;

import com.android.renrenhua.BR;
import com.android.renrenhua.R;
import com.zalleza.datamanager.model.PersonModel;

public class FragmentMineContentViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the image views and the balance text to slots 12 to 23. The clickable
     * layouts in slots 1 to 11 are not listed, because they are found by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_balance, 12);
        sViewsWithIds.put(R.id.tvMineContentBalance, 13);
        sViewsWithIds.put(R.id.iv_one, 14);
        sViewsWithIds.put(R.id.iv_three, 15);
        sViewsWithIds.put(R.id.iv_two, 16);
        sViewsWithIds.put(R.id.iv_cash_pledge, 17);
        sViewsWithIds.put(R.id.iv_five, 18);
        sViewsWithIds.put(R.id.iv_six, 19);
        sViewsWithIds.put(R.id.iv_four, 20);
        sViewsWithIds.put(R.id.iv_my_order, 21);
        sViewsWithIds.put(R.id.iv_help, 22);
        sViewsWithIds.put(R.id.iv_settings, 23);
    }

    // views
    public final android.widget.RelativeLayout bankcard;
    public final android.widget.RelativeLayout cashPledgeLayout;
    public final android.widget.LinearLayout contentView;
    public final android.widget.RelativeLayout inviteLayout;
    public final android.widget.ImageView ivBalance;
    public final android.widget.ImageView ivCashPledge;
    public final android.widget.ImageView ivFive;
    public final android.widget.ImageView ivFour;
    public final android.widget.ImageView ivHelp;
    public final android.widget.ImageView ivMyOrder;
    public final android.widget.ImageView ivOne;
    public final android.widget.ImageView ivSettings;
    public final android.widget.ImageView ivSix;
    public final android.widget.ImageView ivThree;
    public final android.widget.ImageView ivTwo;
    public final android.widget.RelativeLayout layoutHelper;
    public final android.widget.RelativeLayout myOrderLayout;
    public final android.widget.RelativeLayout rlLoanRecord;
    public final android.widget.RelativeLayout settingsLayout;
    public final android.widget.TextView tvMineContentBalance;
    public final android.widget.RelativeLayout ucBalanceLayout;
    public final android.widget.RelativeLayout ucMyhuaLayout;
    public final android.widget.RelativeLayout ucVoucherLayout;
    public final android.widget.RelativeLayout ucWoderenzhengLayout;
    // variables
    private PersonModel mInfo;
    /**
     * A single listener that executeBindings gives to all eleven clickable layouts, so the
     * listener must tell the layouts apart itself, for example by view id.
     */
    private android.view.View.OnClickListener mMineClick;
    // Dirty flag
    private  long mDirtyFlags = -1;

    public FragmentMineContentViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed-object slot, matched as local field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 24 slots: 0 is the root LinearLayout, 1 to 11 are the clickable layouts found by tag,
        // and 12 to 23 are the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bankcard = (android.widget.RelativeLayout) bindings[3];
        // Views found by tag have that tag cleared once mapped; the id-mapped views from slot 12
        // on are left as they are.
        this.bankcard.setTag(null);
        this.cashPledgeLayout = (android.widget.RelativeLayout) bindings[5];
        this.cashPledgeLayout.setTag(null);
        this.contentView = (android.widget.LinearLayout) bindings[0];
        this.contentView.setTag(null);
        this.inviteLayout = (android.widget.RelativeLayout) bindings[8];
        this.inviteLayout.setTag(null);
        this.ivBalance = (android.widget.ImageView) bindings[12];
        this.ivCashPledge = (android.widget.ImageView) bindings[17];
        this.ivFive = (android.widget.ImageView) bindings[18];
        this.ivFour = (android.widget.ImageView) bindings[20];
        this.ivHelp = (android.widget.ImageView) bindings[22];
        this.ivMyOrder = (android.widget.ImageView) bindings[21];
        this.ivOne = (android.widget.ImageView) bindings[14];
        this.ivSettings = (android.widget.ImageView) bindings[23];
        this.ivSix = (android.widget.ImageView) bindings[19];
        this.ivThree = (android.widget.ImageView) bindings[15];
        this.ivTwo = (android.widget.ImageView) bindings[16];
        this.layoutHelper = (android.widget.RelativeLayout) bindings[10];
        this.layoutHelper.setTag(null);
        this.myOrderLayout = (android.widget.RelativeLayout) bindings[9];
        this.myOrderLayout.setTag(null);
        this.rlLoanRecord = (android.widget.RelativeLayout) bindings[4];
        this.rlLoanRecord.setTag(null);
        this.settingsLayout = (android.widget.RelativeLayout) bindings[11];
        this.settingsLayout.setTag(null);
        this.tvMineContentBalance = (android.widget.TextView) bindings[13];
        this.ucBalanceLayout = (android.widget.RelativeLayout) bindings[1];
        this.ucBalanceLayout.setTag(null);
        this.ucMyhuaLayout = (android.widget.RelativeLayout) bindings[7];
        this.ucMyhuaLayout.setTag(null);
        this.ucVoucherLayout = (android.widget.RelativeLayout) bindings[6];
        this.ucVoucherLayout.setTag(null);
        this.ucWoderenzhengLayout = (android.widget.RelativeLayout) bindings[2];
        this.ucWoderenzhengLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside executeBindings' mask 0x6, so a full invalidation reapplies the
                // current listener to all layouts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // mineClick is checked before info, and any other id returns false. A value of the wrong
        // type fails its cast with a ClassCastException.
        if (BR.mineClick == variableId) {
            setMineClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.info == variableId) {
            setInfo((PersonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineClick(android.view.View.OnClickListener MineClick) {
        this.mMineClick = MineClick;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reapply the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mineClick);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getMineClick() {
        return mMineClick;
    }
    public void setInfo(PersonModel Info) {
        // Only stores the model: it registers no listener in slot 0, sets no dirty bit and
        // requests no rebind.
        this.mInfo = Info;
    }
    public PersonModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((PersonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(PersonModel Info, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x1 and returns true. executeBindings tests 0x6, however,
            // so 0x1 & 0x6 = 0 and this bit alone updates no view.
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
        // Reading and clearing under the lock means a setMineClick that arrives during binding
        // sets 0x2 again and is applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mineClick = mMineClick;

        // After setMineClick the flags are 0x2, and 0x2 & 0x6 = 0x2, so every layout gets the
        // listener. After only an info change, 0x1 & 0x6 = 0 and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener is passed on as well, so it replaces any earlier listener on all
            // eleven layouts.
            this.bankcard.setOnClickListener(mineClick);
            this.cashPledgeLayout.setOnClickListener(mineClick);
            this.inviteLayout.setOnClickListener(mineClick);
            this.layoutHelper.setOnClickListener(mineClick);
            this.myOrderLayout.setOnClickListener(mineClick);
            this.rlLoanRecord.setOnClickListener(mineClick);
            this.settingsLayout.setOnClickListener(mineClick);
            this.ucBalanceLayout.setOnClickListener(mineClick);
            this.ucMyhuaLayout.setOnClickListener(mineClick);
            this.ucVoucherLayout.setOnClickListener(mineClick);
            this.ucWoderenzhengLayout.setOnClickListener(mineClick);
        }
    }

    public static FragmentMineContentViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineContentViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMineContentViewBinding>inflate(inflater, R.layout.fragment_mine_content_view, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineContentViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineContentViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and passes the result to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_mine_content_view, null, false), bindingComponent);
    }
    public static FragmentMineContentViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineContentViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/fragment_mine_content_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineContentViewBinding(bindingComponent, view);
    }
}
