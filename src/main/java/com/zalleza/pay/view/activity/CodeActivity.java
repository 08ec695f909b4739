/*
 * Base for the pay screens that send SMS codes. It keeps the countdown that AccountForm.codeSent
 * starts on the send button and cancels it in onDestroy, so the countdown stops once the screen is
 * gone.
 */
package com.zalleza.pay.view.activity;

import android.widget.TextView;

import com.android.renrenhua.activity.account.AccountForm;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.widget.countdown.CountdownController;

/**
 * A pay screen confirmed with an SMS code: the send button's wait, which ends with the screen.
 */
abstract class CodeActivity extends RrhActivity {
    private CountdownController countdown;

    /** The code was sent: the button waits before it sends again. */
    void codeSent(TextView send, String phone) {
        countdown = AccountForm.codeSent(this, send, phone);
    }

    @Override
    protected void onDestroy() {
        if (countdown != null) {
            countdown.onCancel();
        }
        super.onDestroy();
    }
}
