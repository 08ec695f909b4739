/*
 * Runs the launch sequence: it shows a full-screen splash, waits until storage, location and
 * phone-state permissions have each been handled, then asks the server for version information. A
 * newer numeric version opens an ApkUpdater dialog with this activity as its listener. No update,
 * or any request error, moves on after one second. The move either opens the guide or MainActivity
 * depending on the stored "isLearned3" value. Skipping an optional update still continues to the
 * main screen while ApkDownloadService fetches the APK in the background.
 */
package com.android.renrenhua.activity.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.activity.update.ApkDownloadService;
import com.android.renrenhua.activity.update.ApkUpdater;
import com.android.renrenhua.services.LocationService;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.brabevik.base.plugins.permission.interceptor.LocationInterceptor;
import com.brabevik.base.plugins.permission.interceptor.StorageInterceptor;
import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.datamanager.event.MessageEvent;
import com.zalleza.datamanager.model.AppUpdateModel;

import org.greenrobot.eventbus.EventBus;

@Clear(value = {AuthInterceptor.class, StorageInterceptor.class, LocationInterceptor.class})
public class SplashActivity extends RrhActivity implements ApkUpdater.UpdateListener {

    private ApkUpdater apkUpdater;

    private ImageView animView;

    // These three flags only ever go from false to true, and the version check waits until all
    // three are true.
    private boolean storagePermissionGranted = false;//存储权限

    private boolean locationPermissionGranted = false; //定位权限

    private boolean phonePermissionGranted = false; //手机信息权限

    //应用升级信息
    private AppUpdateModel updateInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        animView  = (ImageView)findViewById(R.id.animview);
        checkPermissions();
    }

    // Each call marks the permission named in it as handled. A name other than the three checked
    // here changes no flag.
    @Override
    protected void dismissSettingDialog(String permission, int requestCode) {
        super.dismissSettingDialog(permission, requestCode);
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            storagePermissionGranted = true;
        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
            locationPermissionGranted = true;
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            phonePermissionGranted = true;
        }
        // 三项权限都已处理后再检查版本
        if (storagePermissionGranted && locationPermissionGranted && phonePermissionGranted) {
           // An AppUpdateModel result is handled in handleObjectResult. Errors reported through
           // showErrorMessage or handleErrorCode still lead to the main screen.
           getApiRequest().checkVersion(getString(R.string.vest));
        }
    }




    // Starts LocationService and then opens GuideActivity if "isLearned3" has never been stored,
    // otherwise MainActivity with argument 0. The splash finishes so Back does not return to it.
    private void enterMainActivity(String pagerName, String pagerParams) {

        startService(new Intent(this, LocationService.class)); //启动后台服务->定位服务
        String isLearned3 = StorageManager.getStorage().get("isLearned3", String.class);
        startActivity(TextUtils.isEmpty(isLearned3) ? new Intent(this, GuideActivity.class) : MainActivity.getStartIntent(this, 0));
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }


    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        // A failed version check never blocks startup, because the app still continues after the
        // delay.
        jumpToMainDelayed();
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        jumpToMainDelayed();
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof AppUpdateModel) {
            updateInfo = (AppUpdateModel) result;
            // Only forced == 1 makes the update mandatory; any other value leaves it optional.
            updateInfo.androidForceUpdate = updateInfo.forced == 1;
            boolean isUpdate = startUpdateIfNeeded();
            if (!isUpdate) {
                jumpToMainDelayed();
            }
        }
    }

    // Posts the move to the looper of the calling thread after 1000 ms, so the splash stays
    // visible for at least that second.
    private void jumpToMainDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterMainActivity("", "");
            }
        }, 1000);

    }

    // Returns true only when the update dialog is shown. For example, versionCode 5 with version
    // "6" gives 5 < 6 and shows the dialog. Version "5" or an empty value returns false. A
    // non-numeric version such as "1.2" makes parseInt throw, which is caught and also returns
    // false, so startup continues.
    private boolean startUpdateIfNeeded() {
        try {
            if (updateInfo != null && !TextUtils.isEmpty(updateInfo.version)
                    && AppConfig.versionCode < Integer.parseInt(updateInfo.version)){
                //update 如果有新版本，提示是否需要更新进行下载
                apkUpdater = new ApkUpdater(this);
                apkUpdater.setDownloadUrl(updateInfo.download);
                // The same name is passed to ApkDownloadService in onSkip, so both use one file
                // name for this version.
                apkUpdater.setFileName("sampleapp_" + updateInfo.version + ".apk");
                apkUpdater.setUpdateListener(this);
                apkUpdater.showUpdateDialog(updateInfo.describes, updateInfo.androidForceUpdate);
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one in enterMainActivity, gets the fade transition.
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onSkip() {
        // updateInfo is set before the dialog can appear, so it is non-null here. A forced update
        // that is skipped closes the splash without entering the app.
        if (updateInfo.androidForceUpdate) {
            finish();
        } else {
            // For an optional update, the app continues after a second while the APK downloads in
            // the background. Any failure to start that download is ignored so startup is
            // unaffected.
            jumpToMainDelayed();
            try {
                Intent intent = new Intent(this, ApkDownloadService.class);
                intent.setData(Uri.parse(updateInfo.download));
                intent.putExtra("name", apkUpdater.getFileName());
                startService(intent);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onCancel() {
        // Cancelling behaves like skipping: it closes the splash for a forced update and starts
        // the background download for an optional one.
        if (updateInfo.androidForceUpdate) {
            finish();
        } else {
            onSkip();
        }
    }

    @Override
    public void onMessageEvent(final MessageEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        }, 1000);
    }


}
