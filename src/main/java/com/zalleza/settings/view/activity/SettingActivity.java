/*
 * A settings screen whose rows open the password change page, the about page, a test-host chooser
 * and a logout. The test row is made visible only when TestHostUtils returned entries; picking one
 * marks it selected, saves the list and, through showHost, may replace AppConfig.baseUrl. Logout
 * goes to the server through getApiRequest(). Each of the three result callbacks below ends in
 * loggedOut, so any reply this screen receives clears the session, posts a RefreshEvent, opens the
 * login page and closes the screen.
 */
package com.zalleza.settings.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.AppConstants;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.event.RefreshEvent;
import com.zalleza.settings.R;
import com.zalleza.settings.databinding.SettingsActivitySettingBinding;
import com.zalleza.utils.TestHostUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: modify the password, about, the test hosts (when a host list is on the device), log out.
 */
public class SettingActivity extends RrhActivity implements View.OnClickListener {
    private SettingsActivitySettingBinding binding;
    /**
     * When the host file was read, this is the same list object TestHostUtils keeps, so selecting
     * an entry there also changes the items seen here.
     */
    private List<TestHostUtils.HostItem> hosts;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("设置");
        // Never null: a missing or unreadable file gives an empty list, and the test row's
        // visibility is then left as the layout sets it.
        hosts = TestHostUtils.loadHostList();
        if (!hosts.isEmpty()) {
            binding.test.setVisibility(View.VISIBLE);
            // Shows the selected title and points AppConfig.baseUrl at its api host before the
            // user touches anything.
            showHost();
        }
        binding.settingModifypsw.setOnClickListener(this);
        binding.settingAbout.setOnClickListener(this);
        // The listener is set even when the row is not shown; its branch reads hosts, which is
        // never null.
        binding.test.setOnClickListener(this);
        binding.btnBackLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the binding's fields.
        if (v == binding.settingModifypsw) {
            RouteDispathActivity.dispatch(this, AppConstants.PagePaths.modifyPwdPath);
        } else if (v == binding.settingAbout) {
            RouteDispathActivity.dispatch(this, WebUrls.aboutUrl);
        } else if (v == binding.test) {
            // Titles are taken in list order, so the dialog's which index is also the index into
            // hosts.
            final String[] titles = new String[hosts.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = hosts.get(i).title;
            }
            new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // selectHost matches by title and writes the file; if two entries share a
                    // title both get selected and the lookups return the first of them.
                    TestHostUtils.selectHost(titles[which]);
                    // Refreshes the label and, when the new entry has an api host, the base URL.
                    showHost();
                }
            }).show();
        } else if (v == binding.btnBackLogin) {
            // The reply arrives through the callbacks below, and each of them calls loggedOut.
            getApiRequest().logout();
        }
    }

    /** The chosen test host is the server from now on. */
    private void showHost() {
        ((TextView) findViewById(R.id.test_text)).setText("测试环境：" + TestHostUtils.getSelectedTitle());
        if (!TestHostUtils.getSelectedApiHost().isEmpty()) {
            AppConfig.baseUrl = TestHostUtils.getSelectedApiHost();
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        // The base class handles the result first, then the local session is ended.
        loggedOut();
    }

    /** The session ends here even when the server could not be told. */
    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        loggedOut();
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        loggedOut();
    }

    /**
     * The session is cleared before RefreshEvent is posted, so subscribers that refresh on it
     * already see the logged-out state.
     */
    private void loggedOut() {
        UserSession.getInstance().logout();
        EventBus.getDefault().post(new RefreshEvent());
        RouteDispathActivity.dispatch(this, AppConstants.PagePaths.loginPath);
        finish();
    }
}
