/*
 * Fills a layout from a UIWithDrawModel: local_bk_no, money, local_bk_icon, time and serviceFee go
 * to their views, and a text derived from money goes to mboundView3. Only etActualPay writes back,
 * copying typed text into the model's money field. setInfo and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings reads and clears them. Bit value 1 marks a
 * model change and bit value 2 marks a full refresh that also attaches the text watcher.
 * frozenReason and withdraw are handed to callers without bindings.
 */
package com.zalleza.pay.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleza.pay.model.UIWithDrawModel;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.zhxc.lrent.R;

public class PayActivityWithdrawBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Places frozenReason and withdraw at slots 9 and 10, after the tagged views in slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frozenReason, 9);
        sViewsWithIds.put(R.id.withdraw, 10);
    }

    public final TextView bankNo;
    public final EditText etActualPay;
    private InverseBindingListener etActualPayandroidTextAttrChanged;
    public final RelativeLayout frozenReason;
    private UIWithDrawModel mInfo;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView3;
    private final LinearLayout mboundView4;
    private final ImageView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    /**
     * 1 means the model changed, 2 means a full refresh with watcher setup, and 0 means nothing is
     * pending.
     */
    private long mDirtyFlags;
    public final Button withdraw;

    public PayActivityWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // The base class observes one object, registered in slot 0 by setInfo.
        super(bindingComponent, root, 1);
        // Once attached, this listener stores etActualPay's text in mInfo.money without sending a
        // notification, so the derived text in mboundView3 does not change until the next bind
        // pass.
        this.etActualPayandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PayActivityWithdrawBinding.this.etActualPay);
                UIWithDrawModel info = PayActivityWithdrawBinding.this.mInfo;
                if (info != null) {
                    info.money = text;
                }
            }
        };
        // Fully dirty while the views are captured; invalidateAll then leaves only bit 2 and
        // schedules the first bind.
        this.mDirtyFlags = -1;
        // Captures 11 views; those listed in sViewsWithIds come from that map and the rest come
        // from binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bankNo = (TextView) bindings[5];
        // Tags are cleared on the tag-found views; frozenReason and withdraw are not touched.
        this.bankNo.setTag(null);
        this.etActualPay = (EditText) bindings[2];
        this.etActualPay.setTag(null);
        this.frozenReason = (RelativeLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.withdraw = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any earlier bits and asks for a complete refresh plus watcher
            // setup.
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
        boolean z = true;
        switch (variableId) {
            case BR.info:
                setInfo((UIWithDrawModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setInfo(UIWithDrawModel Info) {
        // Moves observation slot 0 to the new model so that its notifications call onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            // Refreshes the views on the next pass without attaching the watcher again.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public UIWithDrawModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((UIWithDrawModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(UIWithDrawModel Info, int fieldId) {
        switch (fieldId) {
            // A notification for one property id returns false and causes no refresh; only a
            // whole-object notification does.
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
        // Snapshot and reset happen together under the lock so that bits set during the pass are
        // kept for another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UIWithDrawModel info = this.mInfo;
        String time = null;
        String local_bk_no = null;
        String money = null;
        String local_bk_icon = null;
        String serviceFee = null;
        String money_desc = null;
        // Either bit selects the value step; for example, flags of 1 after setInfo give 3 & 1 = 1.
        if ((3 & dirtyFlags) != 0) {
            if (info != null) {
                time = info.time;
                local_bk_no = info.local_bk_no;
                money = info.money;
                local_bk_icon = info.local_bk_icon;
                serviceFee = info.serviceFee;
            }
            // Appends a fixed suffix to money; for example, money "100" gives "100" followed by
            // the suffix, and a null info gives "null" followed by it.
            money_desc = money + "元暂时不可提现";
        }
        // With info null, every text view gets null text and loadImage gets a null icon value.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bankNo, local_bk_no);
            TextViewBindingAdapter.setText(this.etActualPay, money);
            TextViewBindingAdapter.setText(this.mboundView3, money_desc);
            ImageBindingAdapter.loadImage(this.mboundView6, local_bk_icon);
            TextViewBindingAdapter.setText(this.mboundView7, time);
            TextViewBindingAdapter.setText(this.mboundView8, serviceFee);
        }
        // After construction, bit 2 is set only by invalidateAll, so the watcher is attached on
        // the first pass and again only after a later invalidateAll.
        if ((2 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etActualPay, null, null, null, this.etActualPayandroidTextAttrChanged);
        }
    }

    /**
     * Passes DataBindingUtil's default component to the overload below.
     */
    public static PayActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PayActivityWithdrawBinding) DataBindingUtil.inflate(inflater, R.layout.pay_activity_withdraw, root, attachToRoot, bindingComponent);
    }

    public static PayActivityWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityWithdrawBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and bind then checks its root tag.
        return bind(inflater.inflate(R.layout.pay_activity_withdraw, null, false), bindingComponent);
    }

    public static PayActivityWithdrawBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityWithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout throws RuntimeException, and a null view fails at
        // getTag.
        if ("layout/pay_activity_withdraw_0".equals(view.getTag())) {
            return new PayActivityWithdrawBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
