/*
 * Binds a payment layout to a UIPaymentModel: the model's bankname, local_bk_no, local_bk_icon,
 * local_balance, money and code fill seven views, and edits in etActualPay and etCode are copied
 * back into money and code. setInfo and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and pushes the model values into the
 * views. Bit value 1 means the model changed and bit value 2 means a full refresh, and only a full
 * refresh attaches the two text watchers. The static inflate and bind methods build an instance
 * from the layout or from an already inflated root.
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
import android.widget.TextView;

import com.zalleza.pay.R;
import com.zalleza.pay.model.UIPaymentModel;
import com.brabevik.base.databinding.ImageBindingAdapter;

public class PayActivityPaymentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that carry no binding expression to their slot in the array from
     * mapBindings; slots 7 to 9 hold them, after the bound views in slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_code, 7);
        sViewsWithIds.put(com.zhxc.lrent.R.id.bt_getsms_one, 8);
        sViewsWithIds.put(com.zhxc.lrent.R.id.bt_pay, 9);
    }

    public final TextView btGetsmsOne;
    public final Button btPay;
    public final EditText etActualPay;
    private InverseBindingListener etActualPayandroidTextAttrChanged;
    public final EditText etCode;
    private InverseBindingListener etCodeandroidTextAttrChanged;
    public final LinearLayout layoutCode;
    private UIPaymentModel mInfo;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    /**
     * Pending-update bits: 1 means mInfo or its contents changed, 2 means a full refresh with
     * watcher setup, and 0 means nothing is pending.
     */
    private long mDirtyFlags;

    public PayActivityPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one object, which setInfo
        // registers in slot 0.
        super(bindingComponent, root, 1);
        // Runs on each text change in etActualPay once executeBindings attaches it, storing the
        // text in mInfo.money; it does nothing while mInfo is null.
        this.etActualPayandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PayActivityPaymentBinding.this.etActualPay);
                UIPaymentModel info = PayActivityPaymentBinding.this.mInfo;
                if (info != null) {
                    info.money = text;
                }
            }
        };
        // Same write-back for etCode into mInfo.code.
        this.etCodeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PayActivityPaymentBinding.this.etCode);
                UIPaymentModel info = PayActivityPaymentBinding.this.mInfo;
                if (info != null) {
                    info.code = text;
                }
            }
        };
        // Marks everything dirty before the views are looked up; invalidateAll at the end narrows
        // this to bit 2 and schedules the first bind.
        this.mDirtyFlags = -1;
        // Collects the 10 views under root: tagged views land at their tag index and the rest at
        // the index taken from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btGetsmsOne = (TextView) bindings[8];
        this.btPay = (Button) bindings[9];
        this.etActualPay = (EditText) bindings[5];
        // Only bound views get their binding tag cleared after capture; btGetsmsOne, btPay and
        // layoutCode are taken as they are.
        this.etActualPay.setTag(null);
        this.etCode = (EditText) bindings[6];
        this.etCode.setTag(null);
        this.layoutCode = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, so the next executeBindings redoes every view and
            // attaches the text watchers.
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
                setInfo((UIPaymentModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setInfo(UIPaymentModel Info) {
        // Points observation slot 0 at the new model so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            // Sets only bit 1, so texts and the image refresh but the watchers are not attached
            // again.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public UIPaymentModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((UIPaymentModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(UIPaymentModel Info, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks the views dirty; a change reported for a
            // single property id returns false and causes no rebind.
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
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UIPaymentModel info = this.mInfo;
        String code = null;
        String bankname = null;
        String local_bk_no = null;
        String money = null;
        String local_bk_icon = null;
        String balance_desc = null;
        // Mask 3 matches a model change (1) or a full refresh (2). For example, after setInfo
        // alone the flags are 1, so 3 & 1 = 1 refreshes the views while 2 & 1 = 0 skips the
        // watcher block.
        if ((3 & dirtyFlags) != 0) {
            String local_balance = null;
            if (info != null) {
                code = info.code;
                bankname = info.bankname;
                local_bk_no = info.local_bk_no;
                local_balance = info.local_balance;
                money = info.money;
                local_bk_icon = info.local_bk_icon;
            }
            // Built even when info is null; local_balance then stays null and Java concatenation
            // gives the text "null" followed by the suffix.
            balance_desc = local_balance + "元";
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etActualPay, money);
            TextViewBindingAdapter.setText(this.etCode, code);
            ImageBindingAdapter.loadImage(this.mboundView1, local_bk_icon);
            TextViewBindingAdapter.setText(this.mboundView2, bankname);
            TextViewBindingAdapter.setText(this.mboundView3, local_bk_no);
            TextViewBindingAdapter.setText(this.mboundView4, balance_desc);
        }
        // After construction, bit 2 is set only by invalidateAll, so watchers are attached on the
        // first pass and again only after a later invalidateAll.
        if ((2 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etActualPay, null, null, null, this.etActualPayandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, this.etCodeandroidTextAttrChanged);
        }
    }

    /**
     * Overloads that take no component use DataBindingUtil's default component.
     */
    public static PayActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PayActivityPaymentBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.pay_activity_payment, root, attachToRoot, bindingComponent);
    }

    public static PayActivityPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityPaymentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then hands the root to bind for the tag check.
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.pay_activity_payment, null, false), bindingComponent);
    }

    public static PayActivityPaymentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityPaymentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag string; any other view throws
        // RuntimeException, and a null view fails on getTag.
        if ("layout/pay_activity_payment_0".equals(view.getTag())) {
            return new PayActivityPaymentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
