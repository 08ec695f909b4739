/*
 * Binds layout loan_activity_job to a JobModel.UserWorkEntity held in mInfo. It shows ten of the
 * model's string values in ten text views, three of them read through the nested workingTime,
 * status and currentWorkingTime entities, and writes text changes back into the same fields.
 * Callers create it with inflate or bind and hand the model to setInfo. setInfo, like a BR._all
 * notification from the model, sets mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the flags, rewrites all ten texts for either flag bit, and attaches the ten text watchers
 * only on a full refresh; the other public views are only exposed to callers.
 */
package com.zalleza.loan.databinding;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalleza.datamanager.model.JobModel;
import com.zhxc.lrent.R;

public class LoanActivityJobBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the 26 views that have ids but no binding expression fixed slots 11 to 36 of the
     * mapBindings array. Slots 0 to 10 hold the root and the ten bound views, found by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout layoutAddr1;
    public final RelativeLayout layoutCurrentWorkingtime;
    public final RelativeLayout layoutJobState;
    public final RelativeLayout layoutMonthEarnings;
    public final RelativeLayout layoutUnitCharacter;
    public final RelativeLayout layoutWorkPositions;
    public final RelativeLayout layoutYears;
    /**
     * The model being shown. It may be null, in which case every bound text is set to null and
     * every watcher drops its text.
     */
    private JobModel.UserWorkEntity mInfo;
    /**
     * Each listener copies its view's current text into one model field whenever that view's text
     * changes, once executeBindings has attached it. The listeners read mInfo when they fire, so
     * they follow whatever model is set at that moment.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged;
    private InverseBindingListener mboundView3androidTextAttrChanged;
    private InverseBindingListener mboundView6androidTextAttrChanged;
    private InverseBindingListener mboundView7androidTextAttrChanged;
    private InverseBindingListener mboundView8androidTextAttrChanged;
    private InverseBindingListener mboundView9androidTextAttrChanged;
    private InverseBindingListener textAddr1androidTextAttrChanged;
    private InverseBindingListener textCompanyandroidTextAttrChanged;
    private InverseBindingListener textJobStateandroidTextAttrChanged;
    private InverseBindingListener textYearsandroidTextAttrChanged;
    /**
     * Bit value 1 means the model was set or reported a whole change; bit value 2 means a full
     * refresh that also attaches the watchers. After construction it is only read or written
     * inside synchronized (this).
     */
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    private final TextView mboundView10;
    private final EditText mboundView3;
    private final EditText mboundView6;
    private final EditText mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final ImageView next1;
    public final ImageView next2;
    public final ImageView next3;
    public final ImageView next4;
    public final ImageView next5;
    public final ImageView next6;
    public final ImageView next7;
    public final ImageView next8;
    public final ImageView next9;
    public final Button submit;
    /**
     * Although these and mboundView8 to 10 are plain TextViews rather than EditTexts, they get
     * text watchers too. Text a caller sets on them from code is therefore copied into the model:
     * textJobState.setText("x") ends up in status.name when mInfo and status are both non-null.
     */
    public final TextView textAddr1;
    public final TextView textCompany;
    public final TextView textJobState;
    public final TextView textYears;
    public final LinearLayout title1;
    public final LinearLayout title2;
    public final LinearLayout title3;
    public final LinearLayout title4;
    public final LinearLayout title5;
    public final LinearLayout title6;
    public final LinearLayout title7;
    public final LinearLayout title8;
    public final LinearLayout title9;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_years, 11);
        sViewsWithIds.put(com.zalleza.loan.R.id.next1, 12);
        sViewsWithIds.put(com.zalleza.loan.R.id.title1, 13);
        sViewsWithIds.put(R.id.layout_job_state, 14);
        sViewsWithIds.put(com.zalleza.loan.R.id.next2, 15);
        sViewsWithIds.put(com.zalleza.loan.R.id.title2, 16);
        sViewsWithIds.put(com.zalleza.loan.R.id.next6, 17);
        sViewsWithIds.put(com.zalleza.loan.R.id.title6, 18);
        sViewsWithIds.put(R.id.layout_current_workingtime, 19);
        sViewsWithIds.put(com.zalleza.loan.R.id.next3, 20);
        sViewsWithIds.put(com.zalleza.loan.R.id.title3, 21);
        sViewsWithIds.put(R.id.layout_addr1, 22);
        sViewsWithIds.put(com.zalleza.loan.R.id.next4, 23);
        sViewsWithIds.put(com.zalleza.loan.R.id.title4, 24);
        sViewsWithIds.put(com.zalleza.loan.R.id.next7, 25);
        sViewsWithIds.put(com.zalleza.loan.R.id.title7, 26);
        sViewsWithIds.put(R.id.layout_unit_character, 27);
        sViewsWithIds.put(com.zalleza.loan.R.id.next5, 28);
        sViewsWithIds.put(com.zalleza.loan.R.id.title5, 29);
        sViewsWithIds.put(R.id.layout_workPositions, 30);
        sViewsWithIds.put(com.zalleza.loan.R.id.next9, 31);
        sViewsWithIds.put(com.zalleza.loan.R.id.title9, 32);
        sViewsWithIds.put(R.id.layout_monthEarnings, 33);
        sViewsWithIds.put(com.zalleza.loan.R.id.next8, 34);
        sViewsWithIds.put(com.zalleza.loan.R.id.title8, 35);
        sViewsWithIds.put(R.id.submit, 36);
    }

    public LoanActivityJobBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed field, which setInfo registers as local field
        // id 0.
        super(bindingComponent, root, 1);
        // The listeners for mboundView3, 6, 7, 8, 9 and 10 write straight into companyName,
        // companyAddress1, companyPhone, companyType, position and monthEarning. Each skips the
        // write when mInfo is null, and none of them sets a dirty bit.
        this.mboundView3androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.mboundView3);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.companyName = callbackArg_0;
                }
            }
        };
        this.mboundView6androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.mboundView6);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.companyAddress1 = callbackArg_0;
                }
            }
        };
        this.mboundView7androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.mboundView7);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.companyPhone = callbackArg_0;
                }
            }
        };
        this.mboundView8androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.mboundView8);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.companyType = callbackArg_0;
                }
            }
        };
        this.mboundView9androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.mboundView9);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.position = callbackArg_0;
                }
            }
        };
        this.mboundView10androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.mboundView10);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.monthEarning = callbackArg_0;
                }
            }
        };
        // textAddr1 maps to the top-level companyAddress0, so like the six above it needs only
        // mInfo to be non-null.
        this.textAddr1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.textAddr1);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    infoObj.companyAddress0 = callbackArg_0;
                }
            }
        };
        // textCompany's text goes into currentWorkingTime.name, not companyName. Both mInfo and
        // currentWorkingTime must be non-null, otherwise the text is dropped; the nested entity is
        // never created here.
        this.textCompanyandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.textCompany);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    JobModel.UserWorkEntity.CurrentWorkingTimeEntity infoCurrentWorkingTime = infoObj.currentWorkingTime;
                    boolean infoCurrentWorkingTimeJavaLangObjectNull = (infoCurrentWorkingTime == null) ? false : true;
                    if (infoCurrentWorkingTimeJavaLangObjectNull) {
                        infoCurrentWorkingTime.name = callbackArg_0;
                    }
                }
            }
        };
        // Writes status.name under the same two null checks; with status null, text shown in
        // textJobState never reaches the model.
        this.textJobStateandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.textJobState);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    JobModel.UserWorkEntity.StatusEntity infoStatus = infoObj.status;
                    boolean infoStatusJavaLangObjectNull = (infoStatus == null) ? false : true;
                    if (infoStatusJavaLangObjectNull) {
                        infoStatus.name = callbackArg_0;
                    }
                }
            }
        };
        // Writes workingTime.name under the same two null checks as the other nested fields.
        this.textYearsandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityJobBinding.this.textYears);
                JobModel.UserWorkEntity infoObj = LoanActivityJobBinding.this.mInfo;
                boolean infoJavaLangObjectNull = (infoObj == null) ? false : true;
                if (infoJavaLangObjectNull) {
                    JobModel.UserWorkEntity.WorkingTimeEntity infoWorkingTime = infoObj.workingTime;
                    boolean infoWorkingTimeJavaLangObjectNull = (infoWorkingTime == null) ? false : true;
                    if (infoWorkingTimeJavaLangObjectNull) {
                        infoWorkingTime.name = callbackArg_0;
                    }
                }
            }
        };
        // invalidateAll replaces this with 2 at the end of the constructor.
        this.mDirtyFlags = -1;
        // Fills 37 slots. Each cast below depends on its slot holding that view type, and a
        // mismatch throws ClassCastException during construction.
        Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.layoutAddr1 = (RelativeLayout) bindings[22];
        this.layoutCurrentWorkingtime = (RelativeLayout) bindings[19];
        this.layoutJobState = (RelativeLayout) bindings[14];
        this.layoutMonthEarnings = (RelativeLayout) bindings[33];
        this.layoutUnitCharacter = (RelativeLayout) bindings[27];
        this.layoutWorkPositions = (RelativeLayout) bindings[30];
        this.layoutYears = (RelativeLayout) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        // setTag(null) is applied only to the root and the ten bound views, the ones mapBindings
        // located by their binding tags.
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.next1 = (ImageView) bindings[12];
        this.next2 = (ImageView) bindings[15];
        this.next3 = (ImageView) bindings[20];
        this.next4 = (ImageView) bindings[23];
        this.next5 = (ImageView) bindings[28];
        this.next6 = (ImageView) bindings[17];
        this.next7 = (ImageView) bindings[25];
        this.next8 = (ImageView) bindings[34];
        this.next9 = (ImageView) bindings[31];
        this.submit = (Button) bindings[36];
        // Slots 1, 2, 4 and 5 hold the public bound views; slots 3 and 6 to 10 hold the private
        // ones.
        this.textAddr1 = (TextView) bindings[5];
        this.textAddr1.setTag(null);
        this.textCompany = (TextView) bindings[4];
        this.textCompany.setTag(null);
        this.textJobState = (TextView) bindings[2];
        this.textJobState.setTag(null);
        this.textYears = (TextView) bindings[1];
        this.textYears.setTag(null);
        this.title1 = (LinearLayout) bindings[13];
        this.title2 = (LinearLayout) bindings[16];
        this.title3 = (LinearLayout) bindings[21];
        this.title4 = (LinearLayout) bindings[24];
        this.title5 = (LinearLayout) bindings[29];
        this.title6 = (LinearLayout) bindings[18];
        this.title7 = (LinearLayout) bindings[26];
        this.title8 = (LinearLayout) bindings[35];
        this.title9 = (LinearLayout) bindings[32];
        // Links the root view to this binding so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Schedules the first pass with flag value 2, which fills all ten texts and then attaches
        // the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 2 alone passes both the (flags & 3) and the (flags
            // & 2) tests, so any pending bit 1 is still covered.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, from a setInfo, a notification or invalidateAll
        // until the next executeBindings clears the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.info is accepted. Any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case BR.info:
                setInfo((JobModel.UserWorkEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(JobModel.UserWorkEntity Info) {
        // Moves observation from any previous model to this one under local field id 0. The nested
        // entities are not registered, so they raise no rebind of their own.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            // Bit 1 alone refreshes the texts without reattaching the watchers: 1 & 3 = 1 and 1 &
            // 2 = 0.
            this.mDirtyFlags |= 1;
        }
        // Notifies callbacks registered on this binding, which is itself observable, that its info
        // variable changed.
        notifyPropertyChanged(BR.info);
        // requestRebind schedules a later executeBindings pass instead of updating the views right
        // away; executePendingBindings runs it at once.
        super.requestRebind();
    }

    public JobModel.UserWorkEntity getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the model from setInfo, is ever registered, so any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((JobModel.UserWorkEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(JobModel.UserWorkEntity Info, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the model dirty. A notification for one property
            // id returns false, so after changing a field such as status.name in code, call
            // setInfo again or invalidateAll to show it.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set while the views are being updated
        // lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String javaLangStringInfoPosition = null;
        String javaLangStringInfoCompanyPhone = null;
        JobModel.UserWorkEntity.WorkingTimeEntity InfoWorkingTime = null;
        String javaLangStringInfoMonthEarning = null;
        String javaLangStringInfoWorkingTimeName = null;
        String javaLangStringInfoCompanyName = null;
        String javaLangStringInfoCurrentWorkingTimeName = null;
        JobModel.UserWorkEntity.CurrentWorkingTimeEntity InfoCurrentWorkingTime = null;
        String javaLangStringInfoCompanyAddress1 = null;
        String javaLangStringInfoCompanyType = null;
        JobModel.UserWorkEntity Info = this.mInfo;
        JobModel.UserWorkEntity.StatusEntity InfoStatus = null;
        String javaLangStringInfoCompanyAddress0 = null;
        String javaLangStringInfoStatusName = null;
        // All ten values are read in one go when either bit is set and a model exists. With mInfo
        // null every local stays null and each text is set to null.
        if (!((dirtyFlags & 3) == 0 || Info == null)) {
            javaLangStringInfoPosition = Info.position;
            javaLangStringInfoCompanyPhone = Info.companyPhone;
            InfoWorkingTime = Info.workingTime;
            javaLangStringInfoMonthEarning = Info.monthEarning;
            javaLangStringInfoCompanyName = Info.companyName;
            InfoCurrentWorkingTime = Info.currentWorkingTime;
            javaLangStringInfoCompanyAddress1 = Info.companyAddress1;
            javaLangStringInfoCompanyType = Info.companyType;
            InfoStatus = Info.status;
            javaLangStringInfoCompanyAddress0 = Info.companyAddress0;
        }
        if ((dirtyFlags & 3) != 0) {
            // A null nested entity leaves its name null. For example, status null makes
            // textJobState show empty text even when the other fields have values.
            if (InfoWorkingTime != null) {
                javaLangStringInfoWorkingTimeName = InfoWorkingTime.name;
            }
            if (InfoCurrentWorkingTime != null) {
                javaLangStringInfoCurrentWorkingTimeName = InfoCurrentWorkingTime.name;
            }
            if (InfoStatus != null) {
                javaLangStringInfoStatusName = InfoStatus.name;
            }
        }
        // There are no per-field bits, so any refresh rewrites every text. Once the watchers are
        // attached, a text that changes here fires its watcher, which copies the view's text back
        // into the same field.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, javaLangStringInfoMonthEarning);
            TextViewBindingAdapter.setText(this.mboundView3, javaLangStringInfoCompanyName);
            TextViewBindingAdapter.setText(this.mboundView6, javaLangStringInfoCompanyAddress1);
            TextViewBindingAdapter.setText(this.mboundView7, javaLangStringInfoCompanyPhone);
            TextViewBindingAdapter.setText(this.mboundView8, javaLangStringInfoCompanyType);
            TextViewBindingAdapter.setText(this.mboundView9, javaLangStringInfoPosition);
            TextViewBindingAdapter.setText(this.textAddr1, javaLangStringInfoCompanyAddress0);
            TextViewBindingAdapter.setText(this.textCompany, javaLangStringInfoCurrentWorkingTimeName);
            TextViewBindingAdapter.setText(this.textJobState, javaLangStringInfoStatusName);
            TextViewBindingAdapter.setText(this.textYears, javaLangStringInfoWorkingTimeName);
        }
        // Watchers are attached only on a full refresh. On the first pass the texts above are set
        // before any watcher exists, so that initial fill writes nothing back; a later setInfo
        // (flags 1) keeps the existing watchers.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, null, null, null, this.mboundView10androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, this.mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, this.mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, this.mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, this.mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, this.mboundView9androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textAddr1, null, null, null, this.textAddr1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textCompany, null, null, null, this.textCompanyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textJobState, null, null, null, this.textJobStateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textYears, null, null, null, this.textYearsandroidTextAttrChanged);
        }
    }

    public static LoanActivityJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil, which creates the binding from the root's tag;
     * attachToRoot decides whether the inflated layout is added to root.
     */
    public static LoanActivityJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanActivityJobBinding) DataBindingUtil.inflate(inflater, R.layout.loan_activity_job, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind, which checks the root's tag.
     */
    public static LoanActivityJobBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.loan_activity_job, null, false), bindingComponent);
    }

    public static LoanActivityJobBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityJobBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/loan_activity_job_0. Any other view, including the
        // root of a different layout, throws RuntimeException.
        if ("layout/loan_activity_job_0".equals(view.getTag())) {
            return new LoanActivityJobBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
