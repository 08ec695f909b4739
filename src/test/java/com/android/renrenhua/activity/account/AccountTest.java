/*
 * Walks the account flows through the real screens against the server from AppTest. tapOnMinePage
 * opens the main screen's mine page and taps a header button, returning the intent that tap
 * started, which follow turns into the next screen. The register and reset forms are reached
 * through their data bindings. Tests type into fields, tap buttons, and wait with toastUntil for
 * server answers shown as toasts, reading the image and SMS codes from the server. browsed reads
 * the url a link started, Events counts refresh events on the default EventBus, and
 * mineShowsTheUser checks that the mine page reloads the user.
 */
package com.android.renrenhua.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.android.renrenhua.StartTest.follow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.databinding.ActivityFindPassWordBinding;
import com.android.renrenhua.databinding.ActivityRegisterBinding;
import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.event.RefreshEvent;
import com.zalleza.settings.view.activity.SettingActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/**
 * Registering, logging in and out, the password reset and the settings, from the mine page.
 */
public class AccountTest extends AppTest {
    /**
     * Eleven digits starting with 1, unlike the seven-digit number the login form refuses.
     */
    private static final String PHONE = "13800000002";
    /**
     * Kept as a controller so mineShowsTheUser can pause and resume the same main screen later.
     */
    private ActivityController<MainActivity> main;

    /** The mine page of the main screen, as a user reaches it; its header button tapped. */
    private Intent tapOnMinePage(int id) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The page is selected and the looper idled first, so fragment 1, the mine page, has a
        // view holding the button.
        main.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(id).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Back on the mine page: it reloads the user, whose header then asks for certification. */
    private void mineShowsTheUser() {
        // Pausing and resuming runs the page's resume handling again, which reloads the user. The
        // auth view appears only once the user's header is shown.
        main.pause().resume();
        idleUntil(() -> main.get().findViewById(R.id.auth) != null);
    }

    static void toastUntil(String text) {
        // Toasts from server answers arrive later and need this wait; toasts from local checks are
        // asserted directly.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The url the browser route was started with. */
    static String browsed(Activity from) {
        // This consumes the started intent, so each link in turn can be checked with a fresh call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent.getStringExtra("url");
    }

    public static class Events {
        int refreshes;

        /**
         * The method must be public for EventBus to find and call it.
         */
        @Subscribe
        public void on(RefreshEvent event) {
            refreshes++;
        }
    }

    @Test
    public void aNewUserRegistersWithTheServersCodesAndIsLoggedIn() {
        RegisterActivity register = follow(tapOnMinePage(R.id.register), RegisterActivity.class);
        // findBinding on a view inside the layout returns the screen's binding, which gives typed
        // access to its fields.
        ActivityRegisterBinding form = DataBindingUtil.findBinding(register.findViewById(R.id.btn_register));
        // The image code is loaded from the server, so sending waits until it is shown.
        idleUntil(() -> form.registerImgVcode.getDrawable() != null);
        form.registerMobile.setText(PHONE);
        form.imgeCode.setText("x");
        // The first image is kept, so the wait below can tell when a wrong code has made the
        // screen load a new one.
        Drawable first = form.registerImgVcode.getDrawable();
        form.registerSendVcode.performClick();
        toastUntil("图形验证码错误");
        idleUntil(() -> form.registerImgVcode.getDrawable() != first);
        // The server's current image code, used now that the new image has loaded.
        form.imgeCode.setText(server.imageCode());
        form.registerSendVcode.performClick();
        toastUntil("验证码已发送");
        assertNotNull(server.smsCode(PHONE));
        // After a successful send, the button stays disabled while the countdown runs.
        assertFalse("the countdown runs", form.registerSendVcode.isEnabled());

        form.btnVisiablePwd.performClick();
        assertFalse(form.registerPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // the SMS code's field has no id: it sits beside its send button
        ((EditText) ((ViewGroup) form.registerSendVcode.getParent()).getChildAt(0)).setText(server.smsCode(PHONE));
        form.registerPwd.setText("abc12345");
        form.btnRegister.performClick();
        // Without the agreement checkbox, the form is refused before any request, so the toast is
        // already there.
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        form.userAgreement.performClick();
        // Each agreement link opens the browser route with its own url.
        assertEquals(WebUrls.registerUrl, browsed(register));
        form.loanAgreement.performClick();
        assertEquals(WebUrls.authorizeUrl, browsed(register));
        form.userCostTable.performClick();
        assertEquals(WebUrls.costUrl, browsed(register));
        form.agreeCheckBox.setChecked(true);
        form.btnRegister.performClick();
        idleUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The server drops the SMS code once registration uses it.
        assertNull("the code is used up", server.smsCode(PHONE));
        mineShowsTheUser();
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPasswordThenLogsIn() {
        server.createUser(PHONE, "abc12345");
        Events events = new Events();
        // Registered before logging in and unregistered before the counts are read, so only this
        // login's events are counted.
        EventBus.getDefault().register(events);
        LoginActivity login = follow(tapOnMinePage(R.id.login), LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.login_mobile);
        EditText password = (EditText) login.findViewById(R.id.login_pwd);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // One digit too many. The server refuses it, and the screen stays open.
        password.setText("abc123456");
        login.findViewById(R.id.btn_login).performClick();
        toastUntil("密码错误");
        assertFalse(login.isFinishing());
        password.setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Exactly one refresh: the failed attempt posted none.
        assertEquals("the home page reloads", 1, events.refreshes);
        // The stored token maps to a user on the server.
        assertNotNull(server.userOf(UserSession.getInstance().getToken()));
        mineShowsTheUser();
    }

    @Test
    public void theForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        server.createUser(PHONE, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_pwd).performClick();
        FindPasswordActivity find = follow(shadowOf(login).getNextStartedActivity(), FindPasswordActivity.class);
        ActivityFindPassWordBinding form = DataBindingUtil.findBinding(find.findViewById(R.id.submit));
        // This number was never created on the server, so sending a code to it is refused.
        form.inputPhone.setText("13900000000");
        form.btGetsmsOne.performClick();
        toastUntil("该手机号未注册");
        form.inputPhone.setText(PHONE);
        form.btGetsmsOne.performClick();
        toastUntil("验证码已发送");
        // the code's field has no id: it sits beside its send button
        EditText code = (EditText) ((ViewGroup) form.btGetsmsOne.getParent()).getChildAt(0);
        // Picks whichever of 000000 and 111111 differs from the real code, so the first full
        // submit must fail on the SMS code.
        code.setText("000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        form.registerPwd.setText("new12345");
        form.registerPwd2.setText("new1234");
        form.submit.performClick();
        // A password mismatch is caught locally, before any request, so the toast is checked
        // without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        form.registerPwd2.setText("new12345");
        form.submit.performClick();
        toastUntil("短信验证码错误");
        code.setText(server.smsCode(PHONE));
        form.submit.performClick();
        toastUntil("密码修改成功");
        assertTrue(find.isFinishing());
        assertNull("the code is used up", server.smsCode(PHONE));

        ((EditText) login.findViewById(R.id.login_mobile)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("new12345");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void theSmsCountdownOutlivesTheScreen() {
        // A send time 20 s in the past is saved for the register screen, together with its wait
        // and the number, as if a code had already gone out.
        long sent = CountDownHelper.currentTime() - 20000;
        CountDownHelper.saveTimes(sent, AccountForm.SMS_WAIT, RegisterActivity.class);
        CountDownHelper.saveMobile(PHONE, RegisterActivity.class);
        // A fresh register screen restores the number and the remaining countdown from that saved
        // state.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding form = DataBindingUtil.findBinding(register.findViewById(R.id.btn_register));
        assertEquals(PHONE, form.registerMobile.getText().toString());
        assertFalse(form.registerSendVcode.isEnabled());
        // what is left of the wait when the screen started, however long that took
        int shown = Integer.parseInt(form.registerSendVcode.getText().toString().replace("秒后重新获取", ""));
        // The shown seconds must be at least what is left now, because the screen read the time
        // earlier, and at most the wait minus the 20 s already gone. If SMS_WAIT were 60000 ms,
        // the shown value would have to be no more than 40.
        long left = (AccountForm.SMS_WAIT - (CountDownHelper.currentTime() - sent)) / 1000;
        assertTrue(shown + " s shown, " + left + " s left", shown >= left && shown <= (AccountForm.SMS_WAIT - 20000) / 1000);
        // 41 s of looper time outlasts what is left of the wait here, after which the button is
        // enabled with its first text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(form.registerSendVcode.isEnabled());
        assertEquals("获取验证码", form.registerSendVcode.getText().toString());
    }

    @Test
    public void settingsChangeThePasswordShowAboutAndLogOutToTheLoginScreen() {
        logIn(PHONE);
        String token = UserSession.getInstance().getToken();
        SettingActivity settings = follow(tapOnMinePage(R.id.settings_layout), SettingActivity.class);
        // The test row stays hidden when external storage holds no host list file; the host-switch
        // test writes one to show it.
        assertEquals(View.GONE, settings.findViewById(R.id.test).getVisibility());
        settings.findViewById(R.id.setting_modifypsw).performClick();
        follow(shadowOf(settings).getNextStartedActivity(), FindPasswordActivity.class);
        settings.findViewById(R.id.setting_about).performClick();
        assertEquals(WebUrls.aboutUrl, browsed(settings));
        settings.findViewById(R.id.btn_back_login).performClick();
        idleUntil(settings::isFinishing);
        // Logging out also ends the session on the server, so the old token no longer maps to a
        // user.
        assertNull("the server ended the session", server.userOf(token));
        assertFalse(UserSession.getInstance().isLoggedIn());
        follow(shadowOf(settings).getNextStartedActivity(), LoginActivity.class);
    }

    @Test
    public void theTestRowSwitchesToAHostOfTheDevicesHostList() throws IOException {
        // A host list with the local server selected and a second, unselected entry.
        try (FileWriter hosts = new FileWriter(new File(Environment.getExternalStorageDirectory(), "_rrhconfig.txt"))) {
            hosts.write("[{\"title\":\"online\",\"apiHost\":\"" + server.url() + "\",\"selected\":true},"
                    + "{\"title\":\"staging\",\"apiHost\":\"http://127.0.0.1:1\"}]");
        }
        logIn(PHONE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.test).getVisibility());
        assertEquals("测试环境：online", ((TextView) settings.findViewById(R.id.test_text)).getText().toString());
        settings.findViewById(R.id.test).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry. Choosing it changes the row's label and
        // AppConfig.baseUrl.
        choice.getListView().performItemClick(null, 1, 1);
        assertEquals("测试环境：staging", ((TextView) settings.findViewById(R.id.test_text)).getText().toString());
        assertEquals("http://127.0.0.1:1", AppConfig.baseUrl);
    }

    @Test
    public void theLoginDialogRoutesToLoginAndRegister() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showLoginDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login).performClick();
        follow(shadowOf(main).getNextStartedActivity(), LoginActivity.class);
        // The dialog is shown again for the second route, and the latest dialog is looked up fresh
        // each time.
        main.showLoginDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_register).performClick();
        follow(shadowOf(main).getNextStartedActivity(), RegisterActivity.class);
    }
}
