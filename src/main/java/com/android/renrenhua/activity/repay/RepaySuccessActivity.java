/*
 * Shows a repayment's amount and channel text, both passed in through createIntent. It closes when
 * the detail button is tapped, after logging an analytics event.
 */
package com.android.renrenhua.activity.repay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.umeng.Analytics;

import java.util.HashMap;

public class RepaySuccessActivity extends RrhActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_result);
        TextView moneyView = (TextView) findViewById(R.id.moneyView);
        TextView methodView = (TextView) findViewById(R.id.methodView);

        // Both texts are shown exactly as given, with no formatting here.
        moneyView.setText(getIntent().getStringExtra("money"));
        methodView.setText(getIntent().getStringExtra("method"));
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.detail: {
                HashMap<String, String> map = new HashMap<>();
                // The tap is logged before the screen finishes.
                map.put("my_account_repayment_success_page_button", "点击");
                Analytics.onEvent(this, "my_account_repayment_success_page", map);
                finish();
                break;
            }
        }
    }

    /**
     * RepayConfirmActivity passes the formatted amount with its currency suffix, plus the channel
     * name.
     */
    public static Intent createIntent(Context context, String money, String method) {
        Intent intent = new Intent(context, RepaySuccessActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("method", method);
        return intent;
    }
}
