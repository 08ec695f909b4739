/*
 * Walks the user through identity checks in a fixed order: typed name and ID number, a scan of the
 * card's front, an upload of that front, a scan of the back, an upload of the back, a liveness
 * capture, then a final submit. onClick validates input and starts uploads. Scan and liveness
 * results come back as EventBus events, and server replies come back through handleObjectResult,
 * which starts the next step. Fields such as frontImagePath, number, idCardKey, backImagePath and
 * the liveness paths carry state between these steps, so each later step relies on earlier ones
 * having filled them.
 */
package com.zalleza.loan.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.model.IdCardVerifyInfo;
import com.zalleza.datamanager.model.IdCardVerifyModel;
import com.zalleza.datamanager.model.ResponseModel;
import com.zalleza.loan.R;
import com.zalleza.loan.prefs.InputValidator;
import com.zalleza.loan.prefs.LivenessSettings;
import com.zalleza.utils.ImageLoaderUtils;
import com.sensetime.liveness.motion.HuotiEvent;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.sensetime.sample.common.idcard.IdCardEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名验证
 */
@Route(path = "/credit/idverification")
public class RealNameAuthAct extends RrhActivity implements View.OnClickListener {
    /**
     * REQUEST_SCAN_FRONT and REQUEST_SCAN_BACK are both the side value passed to the scanner in
     * startIdCardScan and the request codes checked in onActivityResult; the two status codes are
     * used when AuthStatusAct is opened for a result.
     */
    public static final int REQUEST_SCAN_FRONT = 1, REQUEST_SCAN_BACK = 2, REQUEST_STATUS_ID = 3, REQUEST_STATUS_LIVENESS = 4;
    /**
     * Sent to the liveness screen as actName; onLivenessEvent drops any event whose actName
     * differs from this name.
     */
    private static final String simpleName = RealNameAuthAct.class.getSimpleName();

    private TextView nameText, idNumberText;
    private EditText nameEdit, idNumberEdit;
    private FrameLayout idFrontLayout, idSideLayout, faceLayout;
    private ImageView idFrontImage, idSideImage, faceImage, idFrontCameraIcon, idSideCameraIcon, faceCameraIcon;
    private Button submitButton;

    /**
     * Filled step by step: frontImagePath by the front scan, idCardKey by the front upload reply,
     * backImagePath by the back scan, and protobufId, resultPath and imagePath by a successful
     * liveness event; submitRealName reads the last four.
     */
    private String frontImagePath, backImagePath, idCardKey, protobufId, resultPath, imagePath;
    // ID卡前面编号、姓名、出生日期、家庭住址、国籍、性别
    private String number, name, birthday, address, nation, sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_act_realnameauth);
        setTitle(R.string.real_name_auth);
        bindViews();
        setListeners();
    }

    private void bindViews() {
        nameText = (TextView) findViewById(R.id.tvName);
        nameEdit = (EditText) findViewById(R.id.etName);
        idNumberText = (TextView) findViewById(R.id.tvID);
        idNumberEdit = (EditText) findViewById(R.id.etID);
        idFrontLayout = (FrameLayout) findViewById(R.id.flIdFront);
        idFrontImage = (ImageView) findViewById(R.id.ivIdFront);
        idFrontCameraIcon = (ImageView) findViewById(R.id.ivIdFrontCamera);
        idSideLayout = (FrameLayout) findViewById(R.id.flIdSide);
        idSideImage = (ImageView) findViewById(R.id.ivIdSide);
        idSideCameraIcon = (ImageView) findViewById(R.id.ivIdSideCamera);
        faceLayout = (FrameLayout) findViewById(R.id.flFace);
        faceImage = (ImageView) findViewById(R.id.ivFace);
        faceCameraIcon = (ImageView) findViewById(R.id.ivFaceCamera);
        submitButton = (Button) findViewById(R.id.btSubmitRealName);
    }

    private void setListeners() {
        idFrontLayout.setOnClickListener(this);
        idSideLayout.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Moving focus into the ID field checks the name first, so a bad name is reported before
        // the number is typed; the result only shows a toast and does not stop the focus change.
        idNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    validateName();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A front tap only starts the front scan; nothing is uploaded until the side frame is
        // tapped.
        if (id == R.id.flIdFront) {
            Analytics.onEvent(context, "realname_auth_page", "realname_auth_page_item", "身份证正面");
            if (validateName() && validateIdNumber())
                startIdCardScan(REQUEST_SCAN_FRONT, 63);
        } else if (id == R.id.flIdSide) {
            Analytics.onEvent(context, "realname_auth_page", "realname_auth_page_item", "身份证反面");
            // The side tap uploads the already scanned front, not the back. The typed ID must
            // equal the number read from the front scan, and the reply (IdCardVerifyInfo) then
            // starts the back scan.
            if (validateName() && validateIdNumber() && checkIdMatchesFront()) {
                showLoading();
                getApiRequest().uploadIdCardFront(new File(frontImagePath), getIdNumber(), getName(), birthday, address, nation, sex);
            }
        } else if (id == R.id.flFace) {
            Analytics.onEvent(context, "realname_auth_page", "realname_auth_page_item", "活体");
            // The face tap uploads the scanned back; the liveness check starts only when that
            // upload's IdCardVerifyModel reply arrives.
            if (validateName() && validateIdNumber()) {
                if (TextUtils.isEmpty(backImagePath)) {
                    Toast.makeText(this, getString(R.string.loan_scan_idcard_back), Toast.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    getApiRequest().uploadIdCardBack(new File(backImagePath), getIdNumber(), getName());
                }
            }
        } else if (id == R.id.btSubmitRealName) {
            submitRealName();
        }
    }

    private void submitRealName() {
        // Sends the liveness outputs together with the idCardKey from the front-upload reply. It
        // relies on setFaceResult having run, which is also the only place in this class that
        // enables the submit button.
        showLoading();
        getApiRequest().submitLiveness(protobufId, new File(resultPath), new File(imagePath), getIdNumber(), getName(), idCardKey);
    }

    private String getName() {
        return nameEdit.getText().toString().trim();
    }

    private String getIdNumber() {
        // Trimmed and upper-cased before validation, before comparison with the scanned number and
        // before upload, so ' 12x ' becomes '12X'.
        return idNumberEdit.getText().toString().trim().toUpperCase();
    }

    /**
     * Starts the scanner with the side and the requirement value as extras, without asking for a
     * result; this screen handles scan outcomes as IdCardEvent in onIdCardEvent.
     */
    private void startIdCardScan(int scanSide, int requireKey) {
        Intent intent = new Intent(this, IdCardActivity.class);
        intent.putExtra("extra_scan_mode", 1);
        intent.putExtra("extra_scan_side", scanSide);
        intent.putExtra("extra_key_require", requireKey);
        startActivity(intent);
    }

    private void startLivenessCheck() {
        // Voice prompts default to on when the 'notice' preference has never been written.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isEnableVoice = settings.getBoolean("notice", true);
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", LivenessSettings.INSTANCE.getDifficulty(getApplicationContext()));
        intent.putExtra("extra_voice", isEnableVoice);
        intent.putExtra("extra_sequences", LivenessSettings.INSTANCE.getSequencesInt(getApplicationContext()));
        intent.putExtra("actName", simpleName);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("RealNameAuthAct", "resultCode == " + resultCode);
        // RESULT_OK returns at once and a cancel does nothing; any other result code opens
        // AuthStatusAct for a result.
        if (requestCode == REQUEST_SCAN_FRONT) {
            if (resultCode == Activity.RESULT_OK) {
                return;
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Intent intent = new Intent(this, AuthStatusAct.class);
                intent.putExtra(AuthStatusAct.TYPE_KEY, AuthStatusAct.TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_STATUS_ID);
            }
        }
        if (requestCode == REQUEST_SCAN_BACK) {
            if (resultCode == Activity.RESULT_OK) {
                return;
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Intent intent = new Intent(this, AuthStatusAct.class);
                intent.putExtra(AuthStatusAct.TYPE_KEY, AuthStatusAct.TYPE_FACE);
                startActivityForResult(intent, REQUEST_STATUS_LIVENESS);
            }
        }
    }

    /**
     * Stores the liveness outputs even if the image file is missing. It enables and restyles the
     * submit button and shows the face photo only when the file at imagePath exists.
     */
    private void setFaceResult(String protobufId, String resultPath, String imagePath) {
        Log.d("RealNameAuthAct", "id = " + protobufId + ", path = " + resultPath);
        this.protobufId = protobufId;
        this.resultPath = resultPath;
        this.imagePath = imagePath;
        if (new File(this.imagePath).exists()) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.loan_shape_oval_bg);
            faceCameraIcon.setVisibility(View.GONE);
            ImageLoaderUtils.loadImageSimple(faceImage, this.imagePath);
        }
    }

    /**
     * A front result overwrites the path and all six text fields even when the path is empty. The
     * preview is updated only when the path is non-empty and the file exists, and a null intent
     * leaves everything unchanged.
     */
    private void parseIdCardResult(Intent data, boolean isFront) {
        if (data != null) {
            if (isFront) {
                frontImagePath = data.getStringExtra("extra_front_result_image");
                address = data.getStringExtra("extra_address");
                number = data.getStringExtra("extra_number");
                name = data.getStringExtra("extra_name");
                sex = data.getStringExtra("extra_sex");
                nation = data.getStringExtra("extra_nation");
                birthday = data.getStringExtra("extra_birthday");
                if (TextUtils.isEmpty(frontImagePath))
                    return;
                if (new File(frontImagePath).exists()) {
                    idFrontCameraIcon.setVisibility(View.GONE);
                    ImageLoaderUtils.loadImageSimple(idFrontImage, frontImagePath);
                }
            } else {
                backImagePath = data.getStringExtra("extra_back_result_image");
                data.getStringExtra("extra_authority");
                data.getStringExtra("extra_timelimit");
                if (TextUtils.isEmpty(backImagePath))
                    return;
                if (new File(backImagePath).exists()) {
                    idSideCameraIcon.setVisibility(View.GONE);
                    ImageLoaderUtils.loadImageSimple(idSideImage, backImagePath);
                }
            }
        }
    }

    /**
     * Scan results for either side arrive here on the main thread. isFront decides which fields
     * parseIdCardResult fills, and a failure opens the status screen typed for that side. Unlike
     * onLivenessEvent, this method makes no sender check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdCardEvent(IdCardEvent event) {
        if (event.isSuccess()) {
            Analytics.onEvent(context, "realname_auth_IDcard_page", "realname_auth_IDcard__page_sdk", "成功");
            parseIdCardResult(event.getIntent(), event.isFront());
        } else {
            Analytics.onEvent(context, "realname_auth_IDcard_page", "realname_auth_IDcard__page_sdk", "失败");
            Intent intent = new Intent(this, AuthStatusAct.class);
            intent.putExtra(AuthStatusAct.TYPE_KEY, event.isFront() ? AuthStatusAct.TYPE_ID_CARD_FRONT : AuthStatusAct.TYPE_ID_CARD_BACK);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivenessEvent(HuotiEvent event) {
        // Events with no actName, or with one for another screen, are dropped before any analytics
        // call or state change.
        if (TextUtils.isEmpty(event.getActName()) || !simpleName.equals(event.getActName()))
            return;
        if (event.isSuccess()) {
            Analytics.onEvent(context, "realname_auth_liveness_page", "realname_auth_liveness_page_back_button", "成功");
            setFaceResult(event.getProtobufId(), event.getResultPath(), event.getImagePath());
        } else {
            Analytics.onEvent(context, "realname_auth_liveness_page", "realname_auth_liveness_page_back_button", "失败");
            Intent intent = new Intent(this, AuthStatusAct.class);
            intent.putExtra(AuthStatusAct.TYPE_KEY, AuthStatusAct.TYPE_FACE);
            intent.putExtra("actName", simpleName);
            startActivity(intent);
        }
    }

    /**
     * Checks for an empty name first, then the InputValidator format and allowed-name rules. Only
     * the first failure is shown as a toast, and each call reads the field again.
     */
    private boolean validateName() {
        boolean valid = false;
        if (TextUtils.isEmpty(getName())) {
            Toast.makeText(this, getString(R.string.loan_input_name), Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isNameValid(getName()) || !InputValidator.isNameAllowed(getName())) {
            Toast.makeText(this, getString(R.string.loan_name_error), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean validateIdNumber() {
        boolean valid = false;
        if (TextUtils.isEmpty(getIdNumber())) {
            Toast.makeText(this, getString(R.string.loan_id_card), Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isValidIdNumber(getIdNumber())) {
            Toast.makeText(this, getString(R.string.loan_idcard_error), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * The empty-path check covers the case where no front scan has been done. If the scan gave no
     * number, number is null, equals returns false and the mismatch toast is shown.
     */
    private boolean checkIdMatchesFront() {
        boolean valid = false;
        if (TextUtils.isEmpty(frontImagePath)) {
            Toast.makeText(this, getString(R.string.loan_scan_idcard_front), Toast.LENGTH_SHORT).show();
        } else if (!getIdNumber().equals(number)) {
            Toast.makeText(this, getString(R.string.loan_idcard_diff_error), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void showErrorMessage(String message, String errorMsg, String tag) {
        super.showErrorMessage(message, errorMsg, tag);
        Analytics.onEvent(context, "realname_auth_page", "realname_auth_page_submit_button", "系统返回失败");
        dismissLoading();
        Log.d("RealNameAuthAct==", "errormsg = " + errorMsg + ",tag = " + tag);
    }

    @Override
    public void handleErrorCode(int errorCode, String message, String actionCode) {
        super.handleErrorCode(errorCode, message, actionCode);
        Analytics.onEvent(context, "realname_auth_page", "realname_auth_page_submit_button", "系统返回失败");
        dismissLoading();
        Log.d("RealNameAuthAct==", "code = " + errorCode + ", msg = " + message + ",tag = " + actionCode);
    }

    @Override
    public void handleObjectResult(Object object, String message, String actionCode) {
        // Loading is dismissed before the null check, so a null reply still hides the indicator.
        // The reply type tells which step finished: IdCardVerifyInfo for the front upload,
        // IdCardVerifyModel for the back upload and ResponseModel for the final submit.
        dismissLoading();
        if (object == null)
            return;

        if (object instanceof IdCardVerifyInfo) {
            Analytics.onEvent(context, "realname_auth_page", "realname_auth_page_submit_button", "系统返回成功");
            // Once the front is accepted, the name, the ID and the front frame are locked, so
            // later uploads send the same values that were checked against the front.
            nameEdit.setEnabled(false);
            idNumberEdit.setEnabled(false);
            idFrontLayout.setEnabled(false);
            idCardKey = ((IdCardVerifyInfo) object).idCardKey;
            startIdCardScan(REQUEST_SCAN_BACK, 192);
        } else if (object instanceof IdCardVerifyModel) {
            // Locks the side frame, the tap that uploads the front, so that step cannot be
            // repeated after the back has been accepted.
            idSideLayout.setEnabled(false);
            startLivenessCheck();
        } else if (object instanceof ResponseModel) {
            // A successful final submit only closes the screen.
            finish();
        }
    }
}
