package com.brabevik.base.base;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevik.base.activity.TitleActivity;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.base.dialog.LoginDialogFragment;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's screen: server calls through getApiRequest() with their results in handleObjectResult,
 * its route extras injected, EventBus events, and the permissions checkPermissions asks for.
 */
public class RrhActivity extends TitleActivity implements HttpApi.Host {
    protected Context context = this;
    private HttpApi apiRequest;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public HttpApi getApiRequest() {
        if (apiRequest == null) {
            apiRequest = new HttpApi(this);
        }
        return apiRequest;
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    public View findViewWithId(int id) {
        return findViewById(id);
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void showSdkMessage(String message) {
        showToast(message);
    }

    public void showLoginDialog() {
        new LoginDialogFragment().show(getSupportFragmentManager(), "login");
    }

    /** A push message, shown by the screen in front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        if (!resumed) {
            return;
        }
        ButtonAlertDialog dialog = new ButtonAlertDialog(this);
        dialog.setTitle(event.title);
        dialog.setMessage(event.message);
        if (TextUtils.isEmpty(event.url)) {
            dialog.showSingleButton();
        } else {
            dialog.setLeftButton("关闭", null).setRightButton("查看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteDispathActivity.dispatch(RrhActivity.this, event.url);
                }
            });
        }
        dialog.show();
    }

    /** Asks for storage, then location, then phone state; each answer reaches dismissSettingDialog. */
    protected void checkPermissions() {
        PermissionRequester.requestStoragePermission(this);
    }

    /** Called once for each permission answered, granted or not. */
    protected void dismissSettingDialog(String permission, int requestCode) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            PermissionRequester.requestLocationPermission(this);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            PermissionRequester.requestPhoneStatePermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onCallLogGranted() {
        dismissSettingDialog(Manifest.permission.READ_CALL_LOG, PermissionRequester.callLogRequestCode);
    }

    void onCallLogDenied() {
        dismissSettingDialog(Manifest.permission.READ_CALL_LOG, PermissionRequester.callLogRequestCode);
    }

    void onCallLogNeverAskAgain() {
        dismissSettingDialog(Manifest.permission.READ_CALL_LOG, PermissionRequester.callLogRequestCode);
    }

    void onPhoneStateGranted() {
        dismissSettingDialog(Manifest.permission.READ_PHONE_STATE, PermissionRequester.phoneStateRequestCode);
    }

    void onPhoneStateDenied() {
        dismissSettingDialog(Manifest.permission.READ_PHONE_STATE, PermissionRequester.phoneStateRequestCode);
    }

    void onPhoneStateNeverAskAgain() {
        dismissSettingDialog(Manifest.permission.READ_PHONE_STATE, PermissionRequester.phoneStateRequestCode);
    }

    void onAccountsGranted() {
        dismissSettingDialog(Manifest.permission.GET_ACCOUNTS, PermissionRequester.accountsRequestCode);
    }

    void onAccountsDenied() {
        dismissSettingDialog(Manifest.permission.GET_ACCOUNTS, PermissionRequester.accountsRequestCode);
    }

    void onAccountsNeverAskAgain() {
        dismissSettingDialog(Manifest.permission.GET_ACCOUNTS, PermissionRequester.accountsRequestCode);
    }

    void onCameraGranted() {
        dismissSettingDialog(Manifest.permission.CAMERA, PermissionRequester.cameraRequestCode);
    }

    void onCameraDenied() {
        dismissSettingDialog(Manifest.permission.CAMERA, PermissionRequester.cameraRequestCode);
    }

    void onCameraNeverAskAgain() {
        dismissSettingDialog(Manifest.permission.CAMERA, PermissionRequester.cameraRequestCode);
    }

    void onLocationGranted() {
        dismissSettingDialog(Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequester.locationRequestCode);
    }

    void onLocationDenied() {
        dismissSettingDialog(Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequester.locationRequestCode);
    }

    void onLocationNeverAskAgain() {
        dismissSettingDialog(Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequester.locationRequestCode);
    }

    void onStorageGranted() {
        dismissSettingDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequester.storageRequestCode);
    }

    void onStorageDenied() {
        dismissSettingDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequester.storageRequestCode);
    }

    void onStorageNeverAskAgain() {
        dismissSettingDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequester.storageRequestCode);
    }
}
