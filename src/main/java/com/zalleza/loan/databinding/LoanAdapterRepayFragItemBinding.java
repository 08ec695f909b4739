/*
 * Binds one pending-repayment row, a PendingRepaymentModel.ListEntity registered as observable
 * field 0, to five text views: balance, overdue fee, repayment time, days remaining and overdue
 * days. setInfo, or a whole-object change notification on the entity, sets dirty bit 1;
 * invalidateAll sets bit 2. executeBindings copies and clears the flags, and from overdueDays and
 * daysRemaining it ORs helper bits 4 or 8 and 16 or 32 into its local copy, then uses bits 8 and
 * 16 to decide which day counts become numeric text. The repay button is found by id and exposed,
 * but this class binds nothing on it.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleza.datamanager.model.PendingRepaymentModel;
import com.zalleza.loan.R;
import com.zalleza.utils.AmountFormatter;
import com.zalleza.utils.DateFormatter;

public class LoanAdapterRepayFragItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The repay button has no binding expression, so the id table maps R.id.repay to slot 6, after
     * the tagged views 0-5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button repay;
    /**
     * Starts at -1 so the binding reports pending work before its first bind.
     */
    private long mDirtyFlags = -1;
    private PendingRepaymentModel.ListEntity mInfo;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;

    static {
        sViewsWithIds.put(R.id.repay, 6);
    }

    public LoanAdapterRepayFragItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the single observable slot that setInfo fills with updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // No setTag(null) here: the button was found by id and carries no binding tag to clear.
        this.repay = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 can overwrite a pending bit 1, which does no harm because every check in
            // executeBindings uses mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.info:
                setInfo((PendingRepaymentModel.ListEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(PendingRepaymentModel.ListEntity listEntity) {
        // Moves the change listener to the new entity, so a later notifyChange on it re-marks this
        // row; with null no entity is registered.
        updateRegistration(0, listEntity);
        this.mInfo = listEntity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public PendingRepaymentModel.ListEntity getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((PendingRepaymentModel.ListEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(PendingRepaymentModel.ListEntity listEntity, int fieldId) {
        switch (fieldId) {
            // Only BR._all notifications mark the row dirty; a single-property notification
            // returns false and does not rebind it.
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
        // Copying and zeroing under the lock lets a change arriving during binding set a fresh bit
        // and cause another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String infoOverdueChargeFee = null;
        int infoOverdueDays = 0;
        int infoDaysRemaining = 0;
        String infoBalance = null;
        PendingRepaymentModel.ListEntity listEntity = this.mInfo;
        // Stays 0 when there is no entity, and that 0 still goes to DateFormatter.format.
        long infoRepaymentTime = 0;
        boolean pastDue;
        String overdueFeeText;
        boolean overdue;
        String balanceText;
        String repaymentTimeText;
        if ((dirtyFlags & 3) != 0) {
            if (listEntity != null) {
                infoOverdueChargeFee = listEntity.overdueChargeFee;
                infoOverdueDays = listEntity.overdueDays;
                infoDaysRemaining = listEntity.daysRemaining;
                infoBalance = listEntity.balance;
                infoRepaymentTime = listEntity.repaymentTime;
            }
            // A fixed prefix and, further down, a fixed suffix surround the fee; a null fee
            // appears as the text null between them.
            String feePrefix = "\u542b\u903e\u671f\u7ba1\u7406\u8d39" + infoOverdueChargeFee;
            // Overdue only for a strictly positive overdueDays; pastDue only for a negative
            // daysRemaining, so 0 remaining days is neither.
            overdue = infoOverdueDays > 0;
            pastDue = infoDaysRemaining < 0;
            balanceText = AmountFormatter.format(infoBalance);
            repaymentTimeText = DateFormatter.format(infoRepaymentTime);
            if ((3 & dirtyFlags) != 0) {
                if (overdue) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (pastDue) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            overdueFeeText = feePrefix + "\u5143";
        } else {
            overdueFeeText = null;
            pastDue = false;
            infoDaysRemaining = 0;
            infoOverdueDays = 0;
            balanceText = null;
            repaymentTimeText = null;
            overdue = false;
        }
        // Example: daysRemaining 5 and overdueDays 0 set bits 16 and 4, so the remaining text is 5
        // plus a fixed suffix and the overdue text starts null; daysRemaining -3 and overdueDays 3
        // set bits 32 and 8, so the remaining text starts null and the overdue text is 3 plus the
        // suffix.
        String daysRemainingText = (16 & dirtyFlags) != 0 ? infoDaysRemaining + "\u5929" : null;
        String overdueDaysText = (8 & dirtyFlags) != 0 ? infoOverdueDays + "\u5929" : null;
        if ((3 & dirtyFlags) != 0) {
            // These replacements ensure each day view gets text: a row that is not overdue gets a
            // fixed text in place of its null overdue count, and a past-due row shows 0 days
            // instead of a negative count.
            if (!overdue) {
                overdueDaysText = "\u6682\u672a\u903e\u671f";
            }
            if (pastDue) {
                daysRemainingText = "0\u5929";
            }
        } else {
            // Reached only when neither bit 1 nor bit 2 is set, a case in which the view updates
            // below are skipped as well.
            daysRemainingText = null;
            overdueDaysText = null;
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, balanceText);
            TextViewBindingAdapter.setText(this.mboundView2, overdueFeeText);
            TextViewBindingAdapter.setText(this.mboundView3, repaymentTimeText);
            TextViewBindingAdapter.setText(this.mboundView4, daysRemainingText);
            TextViewBindingAdapter.setText(this.mboundView5, overdueDaysText);
        }
    }

    public static LoanAdapterRepayFragItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayFragItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout loan_adapter_repay_frag_item through DataBindingUtil, which builds this
        // binding for the inflated root.
        return (LoanAdapterRepayFragItemBinding) DataBindingUtil.inflate(inflater, R.layout.loan_adapter_repay_frag_item, root, attachToRoot, bindingComponent);
    }

    public static LoanAdapterRepayFragItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayFragItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then bind verifies the
        // root tag.
        return bind(inflater.inflate(R.layout.loan_adapter_repay_frag_item, null, false), bindingComponent);
    }

    public static LoanAdapterRepayFragItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayFragItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws RuntimeException.
        if ("layout/loan_adapter_repay_frag_item_0".equals(view.getTag())) {
            return new LoanAdapterRepayFragItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
