/*
 * Binds one row of the repay history list to a MonthRepayRecordModel.ListEntity. setInfo stores
 * the entity, registers it in observable slot 0 and sets dirty bit 1, and invalidateAll sets bit
 * 2. executeBindings, run later on a rebind, takes and clears mDirtyFlags under the object's lock,
 * and whenever either bit was set it derives every text and visibility from the entity and writes
 * all twelve mapped views. The static inflate and bind methods are the ways to get an instance,
 * and each path ends in the constructor, which maps the views and schedules the first bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleza.datamanager.model.MonthRepayRecordModel;
import com.zalleza.loan.view.activity.RepayHistoryActivity;
import com.zhxc.lrent.R;

public class LoanAdapterRepayHistoryItemBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id table, every view held below is found through its binding
     * tag, at indices 0 to 11.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * May be null; executeBindings then uses tranType 0 and false flags, which hides the header,
     * the footer and all four marker icons, and the texts read the literal word null.
     */
    private MonthRepayRecordModel.ListEntity mInfo;
    /**
     * Starts at all ones so the row counts as pending until the constructor's invalidateAll
     * replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout layoutItem;
    private final LinearLayout firstContainer;
    /**
     * Fields named mboundViewN hold the view at binding index N; they are private and are written
     * only by executeBindings.
     */
    private final RelativeLayout mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView2;
    private final ImageView iv_head_item;
    private final ImageView iv_type;
    private final ImageView iv_type_2;
    private final ImageView iv_type_3;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;

    public LoanAdapterRepayHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, slot 0, which setInfo fills with the entity.
        super(bindingComponent, root, 1);
        // Each bindings[i] cast below must match the view type at index i in the layout, or the
        // cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.layoutItem = (LinearLayout) bindings[0];
        // Once a view is held in a field, the binding tag used to find it is cleared.
        this.layoutItem.setTag(null);
        this.firstContainer = (LinearLayout) bindings[1];
        this.firstContainer.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.iv_head_item = (ImageView) bindings[3];
        this.iv_head_item.setTag(null);
        this.iv_type = (ImageView) bindings[4];
        this.iv_type.setTag(null);
        this.iv_type_2 = (ImageView) bindings[5];
        this.iv_type_2.setTag(null);
        this.iv_type_3 = (ImageView) bindings[6];
        this.iv_type_3.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can hand back the same binding
        // for that view later.
        setRootTag(root);
        // Schedules the first bind; until it runs, the views show the layout's static values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone asks for a full refresh even when no entity has been set, because
            // executeBindings tests the mask 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            // Any nonzero value, including the initial -1, counts as pending.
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
            // Only BR.info is accepted; a value of another type throws ClassCastException, and any
            // other id returns false.
            case BR.info:
                setInfo((MonthRepayRecordModel.ListEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(MonthRepayRecordModel.ListEntity Info) {
        // Registers Info in observable slot 0, the slot that onFieldChange routes to onChangeInfo.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.info);
        // The rebind is queued rather than run at once, so several setInfo calls before it runs
        // cost one executeBindings pass.
        super.requestRebind();
    }

    public MonthRepayRecordModel.ListEntity getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((MonthRepayRecordModel.ListEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(MonthRepayRecordModel.ListEntity object, int fieldId) {
        // Only a whole-object change marks the row dirty; a change reported for a single field id
        // returns false and requests no rebind.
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
            // Copying and clearing under the lock means a setInfo that arrives during this pass
            // sets fresh bits and queues another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String note = null;
        int lastVisibility = 0;
        int type4Visibility = 0;
        int type2Visibility = 0;
        String countText = null;
        String moneyText = null;
        int type1Visibility = 0;
        int firstVisibility = 0;
        String monthAt = null;
        int type3Visibility = 0;
        MonthRepayRecordModel.ListEntity info = this.mInfo;
        // Values are derived only when bit 1 or 2 is set; otherwise the defaults above stay, and
        // the view writes below are skipped as well.
        if ((3L & dirtyFlags) != 0L) {
            boolean localLast;
            String localCount;
            boolean localFirst;
            String changeMoney;
            int logType;
            int tranType;
            if (info != null) {
                tranType = info.tranType;
                note = info.note;
                logType = info.logType;
                changeMoney = info.changeMoney;
                localFirst = info.local_first;
                localCount = info.local_count;
                monthAt = info.monthAt;
                localLast = info.local_last;
            } else {
                localLast = false;
                monthAt = null;
                localCount = null;
                tranType = 0;
                changeMoney = null;
                logType = 0;
                localFirst = false;
            }
            // The bits ORed into the local copy from here on only record which branch each test
            // took; this method never reads them back and they never reach mDirtyFlags.
            if ((3L & dirtyFlags) != 0L) {
                if (localFirst) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (localLast) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // tranType picks one marker icon: 1 shows iv_head_item, 2 iv_type, 3 iv_type_2 and 4
            // iv_type_3; any other value, including 0 for a null info, hides all four.
            boolean isType2 = tranType == 2;
            boolean isType3 = tranType == 3;
            boolean isType4 = tranType == 4;
            boolean isType1 = tranType == 1;
            // A logType above zero prefixes the amount with a plus sign; zero or below adds
            // nothing, so the amount keeps whatever sign changeMoney already carries.
            boolean isPositive = logType > 0;
            // 0 and 8 are View.VISIBLE and View.GONE: the header block shows only on a row with
            // local_first set, and the footer block only on one with local_last set.
            firstVisibility = localFirst ? 0 : 8;
            // String.valueOf turns a null local_count into the text null.
            String countValue = String.valueOf(localCount);
            lastVisibility = localLast ? 0 : 8;
            if ((3L & dirtyFlags) != 0L) {
                if (isType2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isType3) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isType4) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isType1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isPositive) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            type2Visibility = isType2 ? 0 : 8;
            type3Visibility = isType3 ? 0 : 8;
            type4Visibility = isType4 ? 0 : 8;
            type1Visibility = isType1 ? 0 : 8;
            String sign = isPositive ? "+" : "";
            // Example: local_count 300 gives 合计: 300元, and changeMoney 50.00 gives +50.00元 with
            // logType 1 but 50.00元 with logType 0.
            String countPrefix = "合计: " + countValue;
            String signedMoney = sign + changeMoney;
            countText = countPrefix + "元";
            moneyText = signedMoney + "元";
        }
        // Every view is written whenever either bit was set, so a single entity change rewrites
        // the whole row.
        if ((dirtyFlags & 3L) != 0L) {
            this.firstContainer.setVisibility(firstVisibility);
            this.mboundView10.setVisibility(lastVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, countText);
            // Month text and record text go through static adapters in RepayHistoryActivity.
            // bindCreatedDate receives the whole info, which may be null.
            RepayHistoryActivity.bindMonthTime(this.mboundView2, monthAt);
            this.iv_head_item.setVisibility(type1Visibility);
            this.iv_type.setVisibility(type2Visibility);
            this.iv_type_2.setVisibility(type3Visibility);
            this.iv_type_3.setVisibility(type4Visibility);
            TextViewBindingAdapter.setText(this.mboundView7, note);
            RepayHistoryActivity.bindCreatedDate(this.mboundView8, info);
            TextViewBindingAdapter.setText(this.mboundView9, moneyText);
        }
    }

    public static LoanAdapterRepayHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for the inflated layout and attaches the view
        // to root only when attachToRoot is true.
        return (LoanAdapterRepayHistoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.loan_adapter_repay_history_item, root, attachToRoot, bindingComponent);
    }

    public static LoanAdapterRepayHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayHistoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then relies on bind to
        // check the root tag.
        return bind(inflater.inflate(R.layout.loan_adapter_repay_history_item, null, false), bindingComponent);
    }

    public static LoanAdapterRepayHistoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanAdapterRepayHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/loan_adapter_repay_history_item_0; any
        // other view, or one with a null tag, falls through to the exception.
        if ("layout/loan_adapter_repay_history_item_0".equals(view.getTag())) {
            return new LoanAdapterRepayHistoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
