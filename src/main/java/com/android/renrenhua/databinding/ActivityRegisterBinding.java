/*
 * Binds the registration screen's layout to a UIRegisterModel in both directions. Construction
 * maps the views, and invalidateAll then sets flag bit 1 (0x2) and schedules executeBindings.
 * setInfo sets bit 0 (0x1) and, through updateRegistration, observes the model so that a BR._all
 * notification sets bit 0 again. executeBindings copies five model strings into five EditTexts
 * whenever either bit is set, but attaches the five text watchers only when bit 1 is set. Each
 * watcher's InverseBindingListener then writes the edited text back into the matching public field
 * of the model mInfo holds at that moment, and does nothing while mInfo is null.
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

import com.android.renrenhua.BR;
import com.android.renrenhua.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 6–18 of the array mapBindings returns by view id; slots 0–5 are the tagged views
     * the constructor clears, so together they cover the 19 slots requested.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_back, 6);
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.layout_img_code, 8);
        sViewsWithIds.put(R.id.register_img_vcode, 9);
        sViewsWithIds.put(R.id.register_send_vcode, 10);
        sViewsWithIds.put(R.id.btn_visiable_pwd, 11);
        sViewsWithIds.put(R.id.agree_check_box, 12);
        sViewsWithIds.put(R.id.user_agreement, 13);
        sViewsWithIds.put(R.id.loan_agreement, 14);
        sViewsWithIds.put(R.id.user_cost_table, 15);
        sViewsWithIds.put(R.id.tv_register_protocl, 16);
        sViewsWithIds.put(R.id.btn_register, 17);
        sViewsWithIds.put(R.id.resigter_to_login, 18);
    }
    // views
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.Button btnRegister;
    public final android.widget.ImageView btnVisiablePwd;
    public final android.widget.EditText imgeCode;
    public final android.widget.EditText invitationCode;
    public final android.widget.RelativeLayout layoutImgCode;
    public final android.widget.TextView loanAgreement;
    private final android.widget.FrameLayout mboundView0;
    /**
     * Not public, so code outside this class reaches this EditText's text only through info.code2.
     */
    private final android.widget.EditText mboundView3;
    public final android.widget.ImageView registerBack;
    public final android.widget.ImageView registerImgVcode;
    public final android.widget.EditText registerMobile;
    public final android.widget.EditText registerPwd;
    public final android.widget.TextView registerSendVcode;
    public final android.widget.TextView resigterToLogin;
    public final android.widget.LinearLayout titleLayout;
    public final android.widget.TextView tvRegisterProtocl;
    public final android.widget.TextView userAgreement;
    public final android.widget.TextView userCostTable;
    // variables
    private com.zalleza.datamanager.model.UIRegisterModel mInfo;
    // Inverse Binding Event Handlers
    private InverseBindingListener imgeCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.imgCode
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(imgeCode);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            com.zalleza.datamanager.model.UIRegisterModel info = mInfo;


            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.imgCode = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as above, copying invitationCode's text into info.recommend_id.
     */
    private InverseBindingListener invitationCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.recommend_id
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(invitationCode);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            com.zalleza.datamanager.model.UIRegisterModel info = mInfo;


            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.recommend_id = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying mboundView3's text into info.code2.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.code2
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            com.zalleza.datamanager.model.UIRegisterModel info = mInfo;


            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.code2 = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying registerMobile's text into info.phone.
     */
    private InverseBindingListener registerMobileandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.phone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(registerMobile);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            com.zalleza.datamanager.model.UIRegisterModel info = mInfo;


            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.phone = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying registerPwd's text into info.password.
     */
    private InverseBindingListener registerPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(registerPwd);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            com.zalleza.datamanager.model.UIRegisterModel info = mInfo;


            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.password = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    /**
     * Requires a root that already carries this layout's binding tag, which bind checks. The 1
     * passed to the superclass is the number of observable local fields, matching slot 0 used by
     * setInfo. Tags are cleared and the root tagged before invalidateAll, so the first pass runs
     * on a fully built binding.
     */
    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.agreeCheckBox = ((android.widget.CheckBox) bindings[12]);
        this.btnRegister = ((android.widget.Button) bindings[17]);
        this.btnVisiablePwd = ((android.widget.ImageView) bindings[11]);
        this.imgeCode = ((android.widget.EditText) bindings[2]);
        this.imgeCode.setTag(null);
        this.invitationCode = ((android.widget.EditText) bindings[5]);
        this.invitationCode.setTag(null);
        this.layoutImgCode = ((android.widget.RelativeLayout) bindings[8]);
        this.loanAgreement = ((android.widget.TextView) bindings[14]);
        this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView3 = ((android.widget.EditText) bindings[3]);
        this.mboundView3.setTag(null);
        this.registerBack = ((android.widget.ImageView) bindings[6]);
        this.registerImgVcode = ((android.widget.ImageView) bindings[9]);
        this.registerMobile = ((android.widget.EditText) bindings[1]);
        this.registerMobile.setTag(null);
        this.registerPwd = ((android.widget.EditText) bindings[4]);
        this.registerPwd.setTag(null);
        this.registerSendVcode = ((android.widget.TextView) bindings[10]);
        this.resigterToLogin = ((android.widget.TextView) bindings[18]);
        this.titleLayout = ((android.widget.LinearLayout) bindings[7]);
        this.tvRegisterProtocl = ((android.widget.TextView) bindings[16]);
        this.userAgreement = ((android.widget.TextView) bindings[13]);
        this.userCostTable = ((android.widget.TextView) bindings[15]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            case BR.info:
                setInfo((com.zalleza.datamanager.model.UIRegisterModel) variable);
                return true;
        }
        return false;
    }

    /**
     * updateRegistration moves the observer to Info before mInfo is replaced; then bit 0 marks the
     * text stale and requestRebind schedules the pass. Watchers are not reattached here because
     * bit 1 stays clear. Passing the same model again still refreshes all five texts.
     */
    public void setInfo(com.zalleza.datamanager.model.UIRegisterModel Info) {
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public com.zalleza.datamanager.model.UIRegisterModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.zalleza.datamanager.model.UIRegisterModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) sets bit 0 and returns true to ask for a rebind;
     * a single-property notification returns false and leaves the views unchanged.
     */
    private boolean onChangeInfo(com.zalleza.datamanager.model.UIRegisterModel Info, int fieldId) {
        switch (fieldId) {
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
            mDirtyFlags = 0;
        }
        com.zalleza.datamanager.model.UIRegisterModel info = mInfo;
        java.lang.String infoCode2 = null;
        java.lang.String infoImgCode = null;
        java.lang.String infoRecommendId = null;
        java.lang.String infoPassword = null;
        java.lang.String infoPhone = null;

        // With bit 0 or 1 set, all five strings are read; if info is null they stay null and every
        // EditText receives null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (info != null) {
                    // read info.code2
                    infoCode2 = info.code2;
                    // read info.imgCode
                    infoImgCode = info.imgCode;
                    // read info.password
                    infoPassword = info.password;
                    // read info.recommend_id
                    infoRecommendId = info.recommend_id;
                    // read info.phone
                    infoPhone = info.phone;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text is set before the watchers are attached, so on the first pass these writes
            // cannot reach the inverse listeners. On later passes the watchers are already in
            // place, and a text change here can call them and write the value back into the field
            // it came from.
            TextViewBindingAdapter.setText(this.imgeCode, infoImgCode);
            TextViewBindingAdapter.setText(this.invitationCode, infoRecommendId);
            TextViewBindingAdapter.setText(this.mboundView3, infoCode2);
            TextViewBindingAdapter.setText(this.registerMobile, infoPhone);
            TextViewBindingAdapter.setText(this.registerPwd, infoPassword);
        }
        // Only invalidateAll sets bit 1, so watchers are attached at construction and on explicit
        // invalidation, not on each setInfo.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.imgeCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, imgeCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.invitationCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, invitationCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.registerMobile, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, registerMobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.registerPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, registerPwdandroidTextAttrChanged);
        }
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and goes through bind, so the tag check applies to the new root.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, reporting the tag found, unless the view's tag equals this layout's
     * binding tag; a null tag also fails.
     */
    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
