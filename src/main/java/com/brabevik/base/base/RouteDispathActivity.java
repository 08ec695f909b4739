/*
 * Turns a path or URL into navigation. As an activity, it passes the data URI of its starting
 * intent to ARouter and finishes at once, showing no UI of its own. The static dispatch methods
 * choose by prefix. Paths starting with "/" and "rrh:" URIs go to ARouter. Anything starting with
 * "http" opens the "/app/browser" route with the URL as the "url" extra. Everything else becomes
 * an ACTION_VIEW intent for the system. Every branch adds FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.brabevik.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteDispathActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        ARouter.getInstance().build(uri).navigation(this);
        // Finishing right after navigating keeps this pass-through activity off the back stack.
        finish();
    }

    public static void dispatch(Context context, String url) {
        try {
            if (url.startsWith("/")) {
                ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
            } else if (url.startsWith("http")) {
                ARouter.getInstance().build("/app/browser").withString("url", url).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
            } else if(url.startsWith("rrh:")){
                ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context);
            }else {
                // Other schemes need an installed app that handles ACTION_VIEW; if none does,
                // startActivity throws and the catch below only prints it.
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed; the caller gets no signal that navigation did
            // not happen.
            e.printStackTrace();
        }
    }

    /**
     * Routes the same way as dispatch(Context, String), but every branch starts for a result under
     * requestCode, so the result comes back to activity's onActivityResult.
     */
    public static void dispatch(Activity activity, String url, int requestCode) {
        try {
            if (url.startsWith("/")) {
                ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,requestCode);
            } else if (url.startsWith("http")) {
                ARouter.getInstance().build("/app/browser").withString("url", url).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,requestCode);
            } else if(url.startsWith("rrh:")){
                ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity,requestCode);
            }else {
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivityForResult(intent,requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
