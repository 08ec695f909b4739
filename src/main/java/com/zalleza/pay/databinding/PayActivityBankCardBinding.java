/*
 * Binds one CardInfo to a bank-card row. The constructor looks up the row's views by index, and
 * executeBindings copies the card's image URLs and text fields into them and picks a status label
 * from the card's active value. setInfo, and whole-object change notices from the registered card,
 * only mark the binding dirty and request a rebind, so the views change on the next binding pass
 * rather than at once. mDirtyFlags, guarded by synchronized(this), is the state these paths share:
 * bit 1 means the card changed and bit 2 means a full refresh.
 */
package com.zalleza.pay.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.base.widget.RCircleImageView;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.pay.R;
import com.brabevik.base.databinding.ImageBindingAdapter;

public class PayActivityBankCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two failure-reason views to slots 10 and 11 of the array that
     * mapBindings builds, so they can be looked up even though executeBindings never writes to
     * them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView bg;
    public final TextView failedReason;
    public final RelativeLayout failedReasonLayout;
    /**
     * Pending-work bits: 1 marks a new or changed card and 2 marks a full refresh. The field
     * starts at -1 (all bits set), and the constructor's invalidateAll replaces that with 2.
     */
    private long mDirtyFlags = -1;
    private CardInfo mInfo;
    public final RCircleImageView ivBankLogo;
    public final LinearLayout llRwhBank;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final LinearLayout mboundView8;
    private final TextView mboundView9;
    public final TextView stars;
    public final TextView tvBankName;
    public final TextView tvBankType;

    static {
        sViewsWithIds.put(R.id.failedReasonLayout, 10);
        sViewsWithIds.put(R.id.failedReason, 11);
    }

    public PayActivityBankCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Builds a 12-slot array (indices 0 to 11) of the views under root. Each cast below
        // depends on the layout putting that exact view type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[1];
        // Each bound view's tag is cleared once the view has been found, because the tag was only
        // needed to locate it.
        this.bg.setTag(null);
        this.failedReason = (TextView) bindings[11];
        this.failedReasonLayout = (RelativeLayout) bindings[10];
        this.ivBankLogo = (RCircleImageView) bindings[2];
        this.ivBankLogo.setTag(null);
        this.llRwhBank = (LinearLayout) bindings[0];
        this.llRwhBank.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.stars = (TextView) bindings[5];
        this.stars.setTag(null);
        this.tvBankName = (TextView) bindings[3];
        this.tvBankName.setTag(null);
        this.tvBankType = (TextView) bindings[4];
        this.tvBankType.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are filled even if setInfo is never
        // called. With no card they receive null text, null image URLs and the second status
        // label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing it in, and the mask 3 in executeBindings still treats
            // that value as dirty, so every bound view is rewritten.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any setInfo, until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the info variable id is accepted, and a value of another type under that id fails
        // the cast with ClassCastException. Any other id returns false.
        switch (variableId) {
            case BR.info:
                setInfo((CardInfo) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(CardInfo Info) {
        // Registers the card under local field id 0, replacing any earlier card's listener, so the
        // card's change events reach onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding and then queues executeBindings. The views are not
        // touched during this call.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public CardInfo getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the card registered in setInfo, and no other id is registered here.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((CardInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(CardInfo Info, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change notice marks the card dirty. Notices for single fields
            // return false and cause no rebind.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setInfo that arrives during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String infoCardStars = null;
        String infoBankname = null;
        String infoBankIcon = null;
        String infoTime = null;
        String infoStateText = null;
        String infoBg = null;
        CardInfo info = this.mInfo;
        String infoCardno = null;
        String infoCardType = null;
        // Either bit (1 or 2) means the card's fields must be read again.
        if ((dirtyFlags & 3) != 0) {
            int infoActive;
            boolean isActive;
            // With a null card, every field stays null and active counts as 0.
            if (info != null) {
                infoCardStars = info.cardStars;
                infoBankname = info.bankname;
                infoBankIcon = info.bankIcon;
                infoTime = info.time;
                infoActive = info.active;
                infoBg = info.bg;
                infoCardno = info.cardno;
                infoCardType = info.cardType;
            } else {
                infoBg = null;
                infoCardno = null;
                infoCardType = null;
                infoActive = 0;
            }
            // Only active == 1 counts as active, so values such as 0, 2 or -1 all produce the
            // second status label.
            if (infoActive == 1) {
                isActive = true;
            } else {
                isActive = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isActive) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // An active card gets the first fixed label and any other card gets the second. A null
            // card also gets the second label.
            infoStateText = isActive ? "正常使用" : "银行维护中";
        }
        // All eight views are written together, so a change to any field refreshes every view.
        // Null URLs and null strings are passed to the adapters as they are.
        if ((dirtyFlags & 3) != 0) {
            ImageBindingAdapter.loadImage(this.bg, infoBg);
            ImageBindingAdapter.loadImage(this.ivBankLogo, infoBankIcon);
            TextViewBindingAdapter.setText(this.mboundView6, infoCardno);
            TextViewBindingAdapter.setText(this.mboundView7, infoStateText);
            TextViewBindingAdapter.setText(this.mboundView9, infoTime);
            TextViewBindingAdapter.setText(this.stars, infoCardStars);
            TextViewBindingAdapter.setText(this.tvBankName, infoBankname);
            TextViewBindingAdapter.setText(this.tvBankType, infoCardType);
        }
    }

    public static PayActivityBankCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the bank-card layout and returns this binding. When attachToRoot is
     * true, the layout is added to root.
     */
    public static PayActivityBankCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PayActivityBankCardBinding) DataBindingUtil.inflate(inflater, R.layout.pay_activity_bank_card, root, attachToRoot, bindingComponent);
    }

    public static PayActivityBankCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBankCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then hands the root view to bind, which checks
        // the root's tag.
        return bind(inflater.inflate(R.layout.pay_activity_bank_card, null, false), bindingComponent);
    }

    public static PayActivityBankCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBankCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as the root of this layout. Any other view,
        // including one with no tag, throws RuntimeException.
        if ("layout/pay_activity_bank_card_0".equals(view.getTag())) {
            return new PayActivityBankCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
