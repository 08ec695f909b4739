/*
 * Two-way binds an AddCardModel to the add-card form. executeBindings writes the model's card
 * number, code, phone, bank name, name and time string into the views. Four InverseBindingListener
 * fields copy edited text from the card-number, code, phone and bank views back into the model,
 * while the name and time views are one-way only. Setting the model, or a whole-object change
 * notice, marks the binding dirty and requests a rebind. The text watchers that drive the reverse
 * path are attached only on a full refresh (bit 2), which the constructor's invalidateAll
 * provides.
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
import com.zalleza.pay.model.AddCardModel;
import com.zalleza.widget.HPEditText;
import com.zalleza.widget.InputEditLayout;

public class PayActivityBindCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The current form model. Each listener below reads this field at every text change, so after
     * setInfo the edits go into the new model.
     */
    private AddCardModel mInfo;
    /**
     * Copies the card-number view's text into card_no on each change. If no model is set, the text
     * is dropped.
     */
    private InverseBindingListener etBankCardandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(PayActivityBindCardBinding.this.etBankCard);
            AddCardModel info = PayActivityBindCardBinding.this.mInfo;
            boolean infoJavaLangObjectNull = false;
            if (info != null) {
                infoJavaLangObjectNull = true;
            }
            if (infoJavaLangObjectNull) {
                info.card_no = callbackArg0;
            }
        }
    };
    /**
     * Follows the same pattern for the code view, writing the text into code and doing nothing
     * when there is no model.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(PayActivityBindCardBinding.this.etCode);
            AddCardModel info = PayActivityBindCardBinding.this.mInfo;
            boolean infoJavaLangObjectNull = false;
            if (info != null) {
                infoJavaLangObjectNull = true;
            }
            if (infoJavaLangObjectNull) {
                info.code = callbackArg0;
            }
        }
    };
    /**
     * Follows the same pattern for the phone view, writing the text into phone.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(PayActivityBindCardBinding.this.etPhone);
            AddCardModel info = PayActivityBindCardBinding.this.mInfo;
            boolean infoJavaLangObjectNull = false;
            if (info != null) {
                infoJavaLangObjectNull = true;
            }
            if (infoJavaLangObjectNull) {
                info.phone = callbackArg0;
            }
        }
    };
    /**
     * Follows the same pattern for the bank view, writing the text into bankName.
     */
    private InverseBindingListener tvBankandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(PayActivityBindCardBinding.this.tvBank);
            AddCardModel info = PayActivityBindCardBinding.this.mInfo;
            boolean infoJavaLangObjectNull = false;
            if (info != null) {
                infoJavaLangObjectNull = true;
            }
            if (infoJavaLangObjectNull) {
                info.bankName = callbackArg0;
            }
        }
    };
    public final Button bindcard;
    public final TextView btGetsmsOne;
    public final InputEditLayout clearLayout;
    public final HPEditText etBankCard;
    public final EditText etCode;
    public final EditText etPhone;
    /**
     * Bit 1 means the model changed. Bit 2 means a full refresh, which also includes attaching the
     * text watchers.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView4;
    public final LinearLayout layoutCode;
    public final ImageView warning;
    public final TextView textView2;
    public final TextView textView5;
    public final TextView tvBank;

    static {
        // Gives the views that receive no bound value slots 7 to 13. The bound views occupy slots
        // 0 to 6.
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.clearLayout, 9);
        sViewsWithIds.put(com.zhxc.lrent.R.id.warning, 10);
        sViewsWithIds.put(R.id.layout_code, 11);
        sViewsWithIds.put(com.zhxc.lrent.R.id.bt_getsms_one, 12);
        sViewsWithIds.put(com.zhxc.lrent.R.id.bindcard, 13);
    }

    public PayActivityBindCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Builds 14 slots (0 to 13). Each cast below relies on the layout putting that view type
        // at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bindcard = (Button) bindings[13];
        this.btGetsmsOne = (TextView) bindings[12];
        this.clearLayout = (InputEditLayout) bindings[9];
        this.etBankCard = (HPEditText) bindings[3];
        this.etBankCard.setTag(null);
        this.etCode = (EditText) bindings[6];
        this.etCode.setTag(null);
        this.etPhone = (EditText) bindings[5];
        this.etPhone.setTag(null);
        this.layoutCode = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView2 = (TextView) bindings[7];
        this.textView5 = (TextView) bindings[8];
        this.tvBank = (TextView) bindings[2];
        this.tvBank.setTag(null);
        this.warning = (ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 also makes the next pass attach the text watchers, which a setInfo alone
            // does not do.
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
                setInfo((AddCardModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(AddCardModel Info) {
        // Registers the model under local field id 0 for change notices. Only whole-object notices
        // are acted on.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public AddCardModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((AddCardModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(AddCardModel Info, int fieldId) {
        switch (fieldId) {
            // Single-field notices on the model return false and do not trigger a rebind.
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
        String infoCardNo;
        String infoCode;
        String infoName;
        String infoBankName;
        String infoPhone;
        String infoTimeString;
        synchronized (this) {
            // Read and cleared under the lock, so a setInfo made during the pass leads to another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddCardModel info = this.mInfo;
        // Fields are read only when a bit in mask 3 is set and the model is non-null. In every
        // other case all six values are null, which clears the views when the mask matches.
        if ((dirtyFlags & 3) != 0 && info != null) {
            infoCardNo = info.card_no;
            infoCode = info.code;
            infoName = info.name;
            infoBankName = info.bankName;
            infoPhone = info.phone;
            infoTimeString = info.timeString;
        } else {
            infoCardNo = null;
            infoCode = null;
            infoName = null;
            infoBankName = null;
            infoPhone = null;
            infoTimeString = null;
        }
        // In the first pass these writes happen before the watchers are attached below, so that
        // pass copies nothing back. In later passes the watchers are already in place, and the
        // listeners may copy the written text back into the model.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etBankCard, infoCardNo);
            TextViewBindingAdapter.setText(this.etCode, infoCode);
            TextViewBindingAdapter.setText(this.etPhone, infoPhone);
            TextViewBindingAdapter.setText(this.mboundView1, infoName);
            TextViewBindingAdapter.setText(this.mboundView4, infoTimeString);
            TextViewBindingAdapter.setText(this.tvBank, infoBankName);
        }
        // Bit 2 is set only by invalidateAll. For example, setInfo leaves flags at 1, and 1 & 2 is
        // 0, so the watchers are installed on the constructor's pass and after later invalidateAll
        // calls, never on setInfo alone.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etBankCard, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etBankCardandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvBank, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.tvBankandroidTextAttrChanged);
        }
    }

    public static PayActivityBindCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBindCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the pay_activity_bind_card layout from the com.zhxc.lrent resource class. This
        // overload and the parent-less one below both use it.
        return (PayActivityBindCardBinding) DataBindingUtil.inflate(inflater, com.zhxc.lrent.R.layout.pay_activity_bind_card, root, attachToRoot, bindingComponent);
    }

    public static PayActivityBindCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBindCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zhxc.lrent.R.layout.pay_activity_bind_card, null, false), bindingComponent);
    }

    public static PayActivityBindCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayActivityBindCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as the root of this layout. Any other view throws
        // RuntimeException.
        if ("layout/pay_activity_bind_card_0".equals(view.getTag())) {
            return new PayActivityBindCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
