/*
 * Fills the contact rows from string resources and sends each tapped row to its action: dialling,
 * copying, mailing, a web route or the feedback dialog. The feedback dialog submits trimmed text
 * that is not empty. Any StepResultModel answer is shown as a toast.
 */
package com.zalleza.settings.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.renrenhua.R;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.settings.databinding.SettingsActivityHelpFeedBackBinding;

/**
 * 帮助与反馈: the service's phone (dialled), WeChat account and QQ (copied), e-mail (written to),
 * the common problems, a feedback to send, and how to repay by Alipay.
 */
public class HelpFeedBackActivity extends RrhActivity implements View.OnClickListener {
    /** The page of common problems. */
    static final String PROBLEM_PATH = "/static/problem.html";
    private SettingsActivityHelpFeedBackBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpFeedBackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityHelpFeedBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("帮助与反馈");
        // The same resources feed the actions, so what is shown is exactly what gets dialled,
        // copied or mailed.
        binding.serverPhoneTv.setText(getString(R.string.service_phone));
        binding.email.setText(getString(R.string.service_email));
        binding.qq.setText(getString(R.string.service_qq));
        // One listener serves every row, and onClick tells rows apart by identity.
        for (View row : new View[]{binding.phoneButton, binding.weChatNumber, binding.customerEmail, binding.qqRl,
                binding.problem, binding.feedbackRl, binding.llAlipay}) {
            row.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.phoneButton) {
            // ACTION_DIAL opens the dialler with the number filled in but does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
        } else if (v == binding.weChatNumber) {
            copy(getString(R.string.service_wechat), "微信公众号已复制");
        } else if (v == binding.customerEmail) {
            // ACTION_SENDTO with a mailto: address offers only apps that send mail.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.service_email))));
        } else if (v == binding.qqRl) {
            copy(getString(R.string.service_qq), "客服QQ已复制");
        } else if (v == binding.problem) {
            // The absolute page address is the configured base URL followed by
            // /static/problem.html.
            RouteDispathActivity.dispatch(this, AppConfig.baseUrl + PROBLEM_PATH);
        } else if (v == binding.feedbackRl) {
            askFeedback();
        } else if (v == binding.llAlipay) {
            RouteDispathActivity.dispatch(this, WebUrls.alipayRepayUrl);
        }
    }

    private void copy(String text, String done) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
        showToast(done);
    }

    private void askFeedback() {
        // final so the submit listener can read it once the dialog is closed.
        final EditText content = new EditText(this);
        content.setHint("请输入您的意见或建议");
        content.setMinLines(4);
        new AlertDialog.Builder(this).setTitle("意见反馈").setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so text of only spaces counts as empty. The dialog closes after
                        // the tap either way.
                        String text = content.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            showToast("请输入反馈内容");
                        } else {
                            getApiRequest().sendFeedback(text);
                        }
                    }
                }).show();
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof StepResultModel) {
            showToast(((StepResultModel) result).result);
        }
    }
}
