/*
 * Two-way binds a ModifyPwdModel to the find-password form: a phone field, a code field and two
 * password fields. setInfo registers the model as observed slot 0 and marks bit 0x1, while
 * invalidateAll marks bit 0x2. executeBindings copies the four model strings into the EditTexts
 * when either bit is set, and on a full invalidation it also attaches text watchers. Those
 * watchers call the InverseBindingListener fields, which copy each field's current text back into
 * the matching model field, so typing updates the model without a rebind. Change notifications
 * from the model mark the binding dirty only for whole-object changes.
 */
package com.android.renrenhua.databinding;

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

import com.android.renrenhua.BR;
import com.android.renrenhua.R;
import com.zalleza.datamanager.model.ModifyPwdModel;

public class ActivityFindPassWordBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 5 to 15. Slots 0 to 4 hold the root and the four EditTexts that receive model
     * values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cloase, 5);
        sViewsWithIds.put(R.id.ll_findpassword, 6);
        sViewsWithIds.put(R.id.smsTitle, 7);
        sViewsWithIds.put(R.id.bt_getsms_one, 8);
        sViewsWithIds.put(R.id.pwdTitle, 9);
        sViewsWithIds.put(R.id.btn_visiable_pwd, 10);
        sViewsWithIds.put(R.id.pwdTitle2, 11);
        sViewsWithIds.put(R.id.btn_visiable_pwd2, 12);
        sViewsWithIds.put(R.id.submit, 13);
        sViewsWithIds.put(R.id.loginLayout, 14);
        sViewsWithIds.put(R.id.resigter_to_login, 15);
    }

    public final TextView btGetsmsOne;
    public final ImageView btnVisiablePwd;
    public final ImageView btnVisiablePwd2;
    public final EditText inputPhone;
    public final ImageView ivCloase;
    public final LinearLayout llFindpassword;
    public final LinearLayout loginLayout;
    private final LinearLayout mboundView0;
    private final EditText mboundView2;
    public final TextView pwdTitle;
    public final TextView pwdTitle2;
    public final EditText registerPwd;
    public final EditText registerPwd2;
    public final TextView resigterToLogin;
    public final TextView smsTitle;
    public final Button submit;
    /**
     * May be null. In that case executeBindings gives all four fields null text, and the listeners
     * discard typed text.
     */
    private ModifyPwdModel mInfo;
    private long mDirtyFlags = -1L;

    public ActivityFindPassWordBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setInfo uses through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btGetsmsOne = (TextView) bindings[8];
        this.btnVisiablePwd = (ImageView) bindings[10];
        this.btnVisiablePwd2 = (ImageView) bindings[12];
        this.inputPhone = (EditText) bindings[1];
        this.inputPhone.setTag(null);
        this.ivCloase = (ImageView) bindings[5];
        this.llFindpassword = (LinearLayout) bindings[6];
        this.loginLayout = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.pwdTitle = (TextView) bindings[9];
        this.pwdTitle2 = (TextView) bindings[11];
        this.registerPwd = (EditText) bindings[3];
        this.registerPwd.setTag(null);
        this.registerPwd2 = (EditText) bindings[4];
        this.registerPwd2.setTag(null);
        this.resigterToLogin = (TextView) bindings[15];
        this.smsTitle = (TextView) bindings[7];
        this.submit = (Button) bindings[13];
        setRootTag(root);
        // Field initializers have already run when this body runs, so the listener fields declared
        // below exist before the first executeBindings attaches them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is what executeBindings checks, on its own, before attaching the text
            // watchers.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only BR.info is accepted, and other ids return false. A value that is not a ModifyPwdModel
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.info:
                setInfo((ModifyPwdModel) variable);
                return true;
        }
        return false;
    }

    public void setInfo(ModifyPwdModel Info) {
        // Points slot 0 at the new model, so its notifications reach onFieldChange; passing null
        // leaves the slot with nothing to observe.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public ModifyPwdModel getInfo() {
        return mInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Slot 0 is the only observed object: the model registered in setInfo.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((ModifyPwdModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(ModifyPwdModel Info, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks bit 0x1 and returns true, which lets the
            // library schedule a rebind. A notification for a single property returns false and
            // leaves the views unchanged.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String infoCode2 = null;
        String infoPassword = null;
        String infoPassword2 = null;
        String infoPhone = null;
        ModifyPwdModel info = this.mInfo;

        // Bits 0x1 or 0x2 reload the four strings from the model. With no model they all stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (info != null) {
                // read info.code2
                infoCode2 = info.code2;
                // read info.password
                infoPassword = info.password;
                // read info.password2
                infoPassword2 = info.password2;
                // read info.phone
                infoPhone = info.phone;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputPhone, infoPhone);
            TextViewBindingAdapter.setText(this.mboundView2, infoCode2);
            TextViewBindingAdapter.setText(this.registerPwd, infoPassword);
            TextViewBindingAdapter.setText(this.registerPwd2, infoPassword2);
        }
        // Watchers are attached only on a full invalidation, such as the one from the constructor.
        // A later setInfo sets only 0x1 and keeps the watchers already attached.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.registerPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, registerPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.registerPwd2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, registerPwd2androidTextAttrChanged);
        }
    }
    /**
     * On each text change, copies the phone field's text into info.phone. The field is assigned
     * without any notification, so no rebind follows from typing.
     */
    private InverseBindingListener inputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.phone
            String phone = TextViewBindingAdapter.getTextString(inputPhone);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            ModifyPwdModel info = mInfo;

            // While no model is set, the typed phone number is not stored anywhere.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                // info.phone = phone


                info.phone = phone;
            }
        }
    };
    /**
     * Copies the code field's text into info.code2. It is skipped while mInfo is null and triggers
     * no rebind.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.code2
            String code2 = TextViewBindingAdapter.getTextString(mboundView2);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            ModifyPwdModel info = mInfo;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                info.code2 = code2;
            }
        }
    };
    /**
     * Copies the first password field's text into info.password, under the same null guard and
     * with no rebind.
     */
    private InverseBindingListener registerPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.password
            String password = TextViewBindingAdapter.getTextString(registerPwd);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            ModifyPwdModel info = mInfo;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                info.password = password;
            }
        }
    };
    /**
     * Copies the second password field's text into info.password2, under the same null guard and
     * with no rebind.
     */
    private InverseBindingListener registerPwd2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.password2
            String password2 = TextViewBindingAdapter.getTextString(registerPwd2);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            ModifyPwdModel info = mInfo;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                info.password2 = password2;
            }
        }
    };

    public static ActivityFindPassWordBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindPassWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFindPassWordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_find_pass_word, root, attachToRoot, bindingComponent);
    }

    public static ActivityFindPassWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindPassWordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the layout tag through bind.
        return bind(inflater.inflate(R.layout.activity_find_pass_word,null, false), bindingComponent);
    }

    public static ActivityFindPassWordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindPassWordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, null included, is rejected before the
        // constructor casts its children.
        if (!"layout/activity_find_pass_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPassWordBinding(bindingComponent, view);
    }
}
