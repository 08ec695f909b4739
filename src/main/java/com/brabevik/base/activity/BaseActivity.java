/*
 * Common activity base that wires together swipe-back, slide transitions, permission interceptors
 * and registration with the app-wide AppCallbacks. onCreate builds the swipe-back helper,
 * registers the activity with AppHolder's callbacks and runs ActivityHooks, and onPostCreate
 * completes the helper setup. onResume builds the interceptor list for this activity's class and
 * invokes it. onDestroy drops the helper and unregisters the activity. Permission results are
 * forwarded to PermissionManager, and each activity start plays the same slide-in animation.
 */
package com.brabevik.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brabevik.base.R;
import com.brabevik.base.plugins.permission.PermissionHost;
import com.brabevik.base.plugins.permission.PermissionManager;
import com.brabevik.base.plugins.permission.annotion.Interceptor;
import com.brabevik.base.plugins.permission.annotion.InterceptorBuilder;
import com.brabevik.base.plugins.permission.annotion.Invocation;
import com.brabevik.base.plugins.swipeback.SwipeBackHelper;
import com.brabevik.base.plugins.swipeback.SwipeBackInterface;
import com.brabevik.base.plugins.swipeback.SwipeBackLayout;
import com.brabevik.base.plugins.swipeback.SwipeBackUtils;

public class BaseActivity extends AppCompatActivity implements PermissionHost, SwipeBackInterface {
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before onPostCreate and before findViewById falls back to it;
        // onDestroy sets it to null, which is why findViewById checks it.
        this.swipeBackHelper = new SwipeBackHelper(this);
        this.swipeBackHelper.onCreate();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // AppHolder must already hold callbacks here; a null value would throw on the next line.
        AppCallbacks callbacks = AppHolder.getCallbacks();
        callbacks.registerActivity(this);
        ActivityHooks.onCreate(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.swipeBackHelper.onPostCreate();

    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeGestureEnabled(boolean enabled) {
        this.getSwipeBackLayout().setEnableGesture(enabled);
    }

    @Override
    public void scrollToFinish() {
        SwipeBackUtils.prepareScrollToFinish(this);
        this.getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views missing from the window's own hierarchy are looked up through the swipe-back
        // helper; after onDestroy has cleared the helper, a miss just returns null.
        return v == null && this.swipeBackHelper != null ? this.swipeBackHelper.findViewById(id) : v;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Interceptors are rebuilt on every resume; with no chain configured, NULL_INTERS is
        // passed so InterceptorBuilder still gets a list along with this activity's runtime class.
        Interceptor[] inters = InterceptorBuilder.build(AppHolder.getCallbacks().getInterceptors() != null ? AppHolder.getCallbacks().getInterceptors().getInterceptors() : InterceptorBuilder.NULL_INTERS, this.getClass());
        Invocation invoc = new Invocation(this, inters);
        invoc.invoke();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result goes to the static PermissionManager, with the request code and
        // arrays unchanged.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed key-value pair is written before the superclass saves its state, so outState
        // always holds at least one entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // If the parent intent needs a new task, the synthetic back stack is built and started,
        // then the whole affinity finishes; otherwise, or with no parent, only this activity
        // finishes.
        Intent upIntent = this.getSupportParentActivityIntent();
        if(upIntent != null) {
            if(this.supportShouldUpRecreateTask(upIntent)) {
                TaskStackBuilder builder = TaskStackBuilder.create(this);
                this.onCreateSupportNavigateUpTaskStack(builder);
                this.onPrepareSupportNavigateUpTaskStack(builder);
                builder.startActivities();

                try {
                    // finishAffinity can throw IllegalStateException; the fallback to finish still
                    // closes this activity.
                    ActivityCompat.finishAffinity(this);
                } catch (IllegalStateException e) {
                    this.finish();
                }
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }

        // The up event is always reported as handled, even when only finish ran.
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is applied right after the start call, so the new screen slides in from
        // the right for both start variants.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.swipeBackHelper != null) {
            this.swipeBackHelper = null;
        }
        // Runs after super.onDestroy and pairs with the registerActivity call made in onCreate.
        AppHolder.getCallbacks().unregisterActivity(this);

    }

    @Override
    public Activity getActivity() {
        // For PermissionHost, the host activity is simply this instance.
        return this;
    }

    /**
     * Empty by default; TitleActivity overrides it but only calls through to this.
     */
    @Override
    public void dismiss() {
    }


    public void showToast(String message){
        // Null or empty messages are ignored instead of showing a blank toast.
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
    }
}
