/*
 * Keeps one static instance whose weak Activity reference is replaced on every getInstance. share
 * sends a text intent through a chooser for a result. The screen must pass its onActivityResult
 * here so the waiting listener hears success or cancel.
 */
package com.brabevik.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * Shares a link through the system's share sheet (the Umeng share SDK is not served here); the
 * listener hears the result when the sheet returns to the screen's onActivityResult. The sheet
 * carries text, so the picture's address is not sent.
 */
public class ShareManager {
    private static final int SHARE_REQUEST_CODE = 3001;
    private static ShareManager instance;

    private WeakReference<Activity> activity;
    private UMShareListener listener;

    public static ShareManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareManager();
        }
        // Weak so the held screen can still be collected; call getInstance before share so the
        // reference is current.
        instance.activity = new WeakReference<>(activity);
        return instance;
    }

    public void share(String link, String title, String desc, String imgUrl, UMShareListener listener) {
        Activity host = activity.get();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is the title, desc and link on separate lines; an empty desc leaves just the
        // title and link.
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(desc) ? title + "\n" + link : title + "\n" + desc + "\n" + link);
        // If the screen is gone or no app takes the intent, onError is reported without storing
        // the listener.
        if (host == null || send.resolveActivity(host.getPackageManager()) == null) {
            listener.onError(SHARE_MEDIA.SYSTEM, new Throwable("没有安装应用"));
            return;
        }
        this.listener = listener;
        listener.onStart(SHARE_MEDIA.SYSTEM);
        host.startActivityForResult(Intent.createChooser(send, title), SHARE_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_REQUEST_CODE || listener == null) {
            return;
        }
        UMShareListener done = listener;
        // Cleared before the call so a repeated result is ignored and the listener hears one
        // outcome.
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            done.onResult(SHARE_MEDIA.SYSTEM);
        } else {
            done.onCancel(SHARE_MEDIA.SYSTEM);
        }
    }
}
