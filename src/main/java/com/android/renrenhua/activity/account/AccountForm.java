/*
 * Form logic shared by the account screens. The checks return a boolean and show a toast on
 * refusal, so screens chain them with && and only the first failure speaks. The SMS wait is stored
 * per screen class, through CountDownHelper, together with the phone it was sent to. A screen that
 * is reopened calls countdown to pick up what is left of the wait.
 */
package com.android.renrenhua.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.event.RefreshEvent;
import com.zalleza.widget.countdown.CountdownController;
import com.zalleza.widget.countdown.CountdownListener;

import org.greenrobot.eventbus.EventBus;

/**
 * What the account (and pay) screens share: the checks of what the user typed (a refusal is shown as a
 * toast), the password's show/hide toggle, the SMS code's countdown and the step into the session.
 */
public final class AccountForm {
    /** How long the SMS code's button waits before it sends again. */
    static final long SMS_WAIT = 60000;

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AccountForm() {
    }

    /**
     * Empty input gets its own message before the format check. The format check wants 11 digits
     * with a leading 1, so "13800138000" passes and "2380013800" or a 10-digit value fails.
     */
    public static boolean phone(Activity screen, String phone) {
        if (!filled(screen, phone, "请输入手机号")) {
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            return refuse(screen, "请输入正确的手机号");
        }
        return true;
    }

    public static boolean filled(Activity screen, String text, String message) {
        // Returns true for any non-empty text. Otherwise it falls through to refuse, which always
        // yields false.
        return !TextUtils.isEmpty(text) || refuse(screen, message);
    }

    /**
     * Always returns false, so it can close an && chain and stop it right there.
     */
    public static boolean refuse(Activity screen, String message) {
        Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Shows the password in clear, or hides it again. */
    static void togglePassword(EditText password) {
        // The current mode is read from the transformation itself, so no extra flag has to be kept
        // in sync.
        boolean hidden = password.getTransformationMethod() instanceof PasswordTransformationMethod;
        password.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after the switch.
        password.setSelection(password.getText().length());
    }

    /** The code was sent to the phone: the wait starts now and outlives the screen. */
    public static CountdownController codeSent(Activity screen, TextView send, String phone) {
        Toast.makeText(screen, "验证码已发送", Toast.LENGTH_SHORT).show();
        // Stores the start time, the wait and the phone under the screen's class, so countdown()
        // can later recompute what is left for that same class.
        CountDownHelper.saveTimes(CountDownHelper.currentTime(), SMS_WAIT, screen.getClass());
        CountDownHelper.saveMobile(phone, screen.getClass());
        return countdown(send, screen.getClass());
    }

    /** Counts down what is left of the screen's wait on the send button, or null when none is. */
    static CountdownController countdown(final TextView send, Class screen) {
        // Zero or less means no wait is running: the button stays enabled and the caller gets
        // null.
        long left = CountDownHelper.getRemainingCountDown(screen);
        if (left <= 0) {
            return null;
        }
        // The original label is kept so onFinish can put it back.
        final CharSequence label = send.getText();
        send.setEnabled(false);
        CountdownController controller = new CountdownController(left, 1000, new CountdownListener() {
            @Override
            public void onTick(long currentTime) {
                // Rounds up to whole seconds: 59001 ms left shows 60, and 1 ms left still shows 1
                // rather than 0.
                send.setText((currentTime + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                send.setText(label);
                send.setEnabled(true);
            }
        });
        controller.start();
        return controller;
    }

    /** To the login screen, the one below this screen if there is one. */
    static void toLogin(Activity screen) {
        // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the stack and drops the
        // screens above it, instead of stacking a second one.
        screen.startActivity(LoginActivity.newIntent(screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        screen.finish();
    }

    /** Logged in with the server's token: the home page reloads and the caller hears RESULT_OK. */
    static void loggedIn(Activity screen, String token) {
        // The token is stored before the refresh event is posted, so the reload it triggers
        // already runs logged in.
        UserSession.getInstance().setToken(token);
        EventBus.getDefault().post(new RefreshEvent());
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }
}
