/*
 * Shows toasts from any thread. On the main thread a toast appears at once. Other threads pack the
 * text into a Message's obj and the duration into its arg1. They post it to a handler bound to the
 * main looper, which rebuilds the toast there.
 */
package com.zalleza.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 *<pre>
 *     desc   : 多线程安全
 *</pre>
 */
public class ToastUtils {

  private static final int MSG_SHOW = 0;// 显示Toast的消息类型
  /**
   * Created at class load with the main looper explicitly, so a background thread may be first to
   * touch the class.
   */
  private static final ToastHandler handler = new ToastHandler();

  /**
   * handler方法用于在主线程中显示Toast
   * 采用Handler方式避免在子线程中Toast.的问题
   */
  public static void showToast(String msg) {
    showToastSafe(msg, Toast.LENGTH_SHORT);
  }

  public static void showToast(int msgId) {
    // The id is resolved through AppContext.context before any thread check, so it must be a
    // string resource id.
    showToast(AppContext.context.getString(msgId));
  }

  public static void showLongToast(String msg) {
    showToastSafe(msg, Toast.LENGTH_LONG);
  }

  public static void showLongToast(int msgId) {
    showLongToast(AppContext.context.getString(msgId));
  }

  /**
   * 线程安全的Toast
   * 在主线程中则立即显示Toast，否则使用handler显示在UI线程中
   */
  public static void showToastSafe(String text, int duration) {
    // Null, empty and whitespace-only text is dropped silently. isEmpty short-circuits, so trim
    // never runs on null.
    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(AppContext.context, text, duration).show();
      } else {
        handler.postToast(text, duration);
      }
    }
  }

  private static class ToastHandler extends Handler {

    public ToastHandler() {
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      final int msgType = msg.what;
      String msgText;
      switch (msgType) {
        case MSG_SHOW:
          msgText = (String) msg.obj;
          if (!TextUtils.isEmpty(msgText)) {
            // Any duration other than LENGTH_LONG, including custom values, falls back to
            // LENGTH_SHORT.
            if (msg.arg1 == Toast.LENGTH_LONG) {
              Toast.makeText(AppContext.context, msgText, Toast.LENGTH_LONG).show();
            } else {
              Toast.makeText(AppContext.context, msgText, Toast.LENGTH_SHORT).show();
            }
          }
          break;
        default:
          break;
      }
    }

    /**
     * 发送消息，在主线程显示Toast
     */
    public void postToast(String text, int duration) {
      // obtainMessage takes a pooled Message that already targets this handler.
      Message msg = this.obtainMessage();
      msg.what = MSG_SHOW;
      msg.obj = text;
      msg.arg1 = duration;
      this.sendMessage(msg);
    }
  }


  /**
   * 居中显示toast
   */
  public static void showCenterToast(CharSequence msg) {
    // Shown directly on the calling thread, without the handler route or the blank-text check.
    Toast toast = Toast.makeText(AppContext.context, msg, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
