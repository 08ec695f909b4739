/*
 * Binds one row of the pending-repayment list to a PendingRepaymentModel.ListEntity. The row shows
 * a selection checkbox, a title built from the period, the total periods and the product name, a
 * due-status label, the formatted balance and a day count. setInfo stores and registers the entity
 * and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings clears mDirtyFlags under the
 * lock and writes every bound view when either bit was set. The checkbox and the next arrow are
 * public fields; the arrow is located by id and never written here.
 */
package com.zalleza.loan.databinding;

import com.android.renrenhua.BR;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleza.datamanager.model.PendingRepaymentModel;
import com.zalleza.utils.AmountFormatter;
import com.zhxc.lrent.R;

public class LoanAdapterRepayItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The arrow has no binding expression, so the static block below maps R.id.next to index 7,
     * after the bound views at 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox checkbox;
    public final ImageView next;
    private final LinearLayout rootLayout;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private PendingRepaymentModel.ListEntity mInfo;
    /**
     * Holds -1 until invalidateAll sets it to 2; bit 1 marks a new or changed entity and bit 2 a
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.next, 7);
    }

    public LoanAdapterRepayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eight slots: indices 0 to 6 come from binding tags and 7 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        this.checkbox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // next gets no setTag(null), since it was located through the id table and not through a
        // binding tag.
        this.next = (ImageView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.info:
                setInfo((PendingRepaymentModel.ListEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(PendingRepaymentModel.ListEntity Info) {
        // Registers Info in observable slot 0, the only slot onFieldChange handles.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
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

    private boolean onChangeInfo(PendingRepaymentModel.ListEntity object, int fieldId) {
        // Only whole-object notifications mark the row; single-field changes return false and
        // leave the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so that a concurrent setInfo queues a fresh pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int period = 0;
        int overdueDays = 0;
        int daysRemaining = 0;
        String productName = null;
        String balance = null;
        int loanPeriods = 0;
        boolean localSelected = false;
        PendingRepaymentModel.ListEntity info = this.mInfo;
        String balanceText;
        int statusVisibility;
        String remainLabel;
        String statusText;
        boolean hasDaysRemaining;
        String titleText;
        if ((3L & dirtyFlags) != 0L) {
            // With a null info every number stays 0 and every string null, which still yields the
            // title [0/0期]null and a shown 临近还款 label, since 0 <= 2.
            if (info != null) {
                period = info.period;
                overdueDays = info.overdueDays;
                daysRemaining = info.daysRemaining;
                productName = info.productName;
                balance = info.balance;
                loanPeriods = info.loanPeriods;
                localSelected = info.local_selected;
            }
            String periodPrefix = "[" + period;
            // Three tests drive the texts: overdueDays > 0 picks the status wording, daysRemaining
            // >= 0 picks the label and which day count shows, and daysRemaining <= 2 decides
            // whether the status label shows at all.
            boolean isOverdue = overdueDays > 0;
            hasDaysRemaining = daysRemaining >= 0;
            boolean isDueSoon = daysRemaining <= 2;
            balanceText = AmountFormatter.format(balance);
            // Bits 4/8, 0x10/0x20 and 0x100/0x200 only record which branch was taken and are not
            // read again, unlike 0x40 and 0x80.
            if ((3L & dirtyFlags) != 0L) {
                if (isOverdue) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // 0x80 / 0x40 select which day count is shown below
            if ((3L & dirtyFlags) != 0L) {
                if (hasDaysRemaining) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isDueSoon) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            String periodSlash = periodPrefix + "/";
            // Example: daysRemaining -3 with overdueDays 3 shows status 已逾期, label 已逾期 and day
            // text 3; daysRemaining 5 with overdueDays 0 hides the status and shows 剩余 with 5.
            statusText = isOverdue ? "已逾期" : "临近还款";
            remainLabel = hasDaysRemaining ? "剩余" : "已逾期";
            statusVisibility = isDueSoon ? 0 : 8;
            String periodsText = periodSlash + loanPeriods;
            String periodsClosed = periodsText + "期]";
            // For period 2, loanPeriods 6 and productName Car the title is [2/6期]Car.
            titleText = periodsClosed + productName;
        } else {
            // With no dirty bits nothing is derived and the view writes below are skipped, so
            // these nulls are never shown.
            remainLabel = null;
            balanceText = null;
            statusVisibility = 0;
            overdueDays = 0;
            localSelected = false;
            statusText = null;
            hasDaysRemaining = false;
            daysRemaining = 0;
            titleText = null;
        }
        // Only the day count chosen by the 0x40 or 0x80 bit is turned into text; both stay null
        // when no rebind bit was set.
        String overdueDaysText = (0x40L & dirtyFlags) != 0L ? String.valueOf(overdueDays) : null;
        String daysText = (0x80L & dirtyFlags) != 0L ? String.valueOf(daysRemaining) : null;
        if ((3L & dirtyFlags) != 0L) {
            // A negative daysRemaining makes the row show the overdue day count in place of the
            // remaining days.
            if (!hasDaysRemaining) {
                daysText = overdueDaysText;
            }
        } else {
            daysText = null;
        }
        if ((3L & dirtyFlags) != 0L) {
            // The library's setChecked skips the call when the checkbox already has that state, so
            // rebinding does not fire a checked-change event for an unchanged value.
            CompoundButtonBindingAdapter.setChecked(this.checkbox, localSelected);
            TextViewBindingAdapter.setText(this.mboundView2, titleText);
            // Visibility and text are set together, so a hidden status label still holds the
            // current wording.
            this.mboundView3.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, statusText);
            TextViewBindingAdapter.setText(this.mboundView4, balanceText);
            TextViewBindingAdapter.setText(this.mboundView5, remainLabel);
            TextViewBindingAdapter.setText(this.mboundView6, daysText);
        }
    }

    public static LoanAdapterRepayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Builds the binding for the inflated layout and attaches the view to root only when
        // attachToRoot is true.
        return (LoanAdapterRepayItemBinding) DataBindingUtil.inflate(inflater, com.zalleza.loan.R.layout.loan_adapter_repay_item, root, attachToRoot, bindingComponent);
    }

    public static LoanAdapterRepayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(com.zalleza.loan.R.layout.loan_adapter_repay_item, null, false), bindingComponent);
    }

    public static LoanAdapterRepayItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/loan_adapter_repay_item_0 is accepted; any other tag, or null,
        // throws.
        if ("layout/loan_adapter_repay_item_0".equals(view.getTag())) {
            return new LoanAdapterRepayItemBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
