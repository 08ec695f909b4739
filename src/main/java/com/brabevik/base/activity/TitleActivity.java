/*
 * Activity base that puts a toolbar with its own title TextView above a container whose body is
 * managed by a StateViewHelper. onCreate inflates the title-bar layout, makes the toolbar the
 * support action bar, then hands the container to the helper and registers the loading, error and
 * empty layouts. Every setContentView overload goes to the helper as the content-mode view, and
 * setState switches between modes. A lazily created MumDialog serves as the loading dialog.
 */
package com.brabevik.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.brabevik.base.R;
import com.brabevik.base.dialog.MumDialog;
import com.zalleza.utils.DensityUtils;
import com.zalleza.utils.Logger;

public abstract class TitleActivity extends BaseActivity {

    private Toolbar toolbar;
    private ActionBar actionBar;
    private ViewGroup container;
    private MumDialog loadingDialog;

    private StateViewHelper stateHelper;

    /**
     * At construction the helper only stores the activity; it inflates nothing until onCreate
     * gives it a container.
     */
    public TitleActivity(){
        stateHelper = new TitleStateViewHelper(this);
        stateHelper.setMode(StateViewHelper.MODE_CONTENT);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout goes through super.setContentView, because this class's own overloads
        // route to the state helper.
        super.setContentView(R.layout.common_title_bar);
        if (isStatusBarEnabled()) {
            StatusBarCompat.setStatusBarColor(this, getStatusBarColor());
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The built-in toolbar title is blanked; setTitle writes to the separate title TextView
        // instead.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.com_back);
        // Must run after toolbar is assigned, because setTitle reads the title view from it.
        setTitle(getTitle());
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        container = (ViewGroup) findViewById(R.id.container);
        // Content that a subclass sets after super.onCreate is added right away, since content is
        // the current mode and the container is now known.
        stateHelper.setContainer(container);
        // State layouts are inflated against the container and stay detached until setState
        // selects their mode.
        stateHelper.setLayoutForMode(R.layout.view_activity_loading, StateViewHelper.MODE_LOADING);
        stateHelper.setLayoutForMode(R.layout.view_activity_error, StateViewHelper.MODE_ERROR);
        stateHelper.setLayoutForMode(R.layout.view_activity_empty, StateViewHelper.MODE_EMPTY);
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public int getStatusBarColor() {
        // White is the default status bar color; subclasses can override this or
        // isStatusBarEnabled.
        return Color.parseColor("#FFFFFF");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Queries the view again instead of returning the cached field, and updates the field as well.
     */
    public Toolbar getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        return toolbar;
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.title);
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.title);
        tvTitle.setText(getString(titleId));
    }


    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
            // rootLine is hidden together with the bar and shown again by showActionBar.
            findViewById(R.id.rootLine).setVisibility(View.GONE);
        }
    }

    public void showActionBar() {
        // Posted to the UI thread so it can be called from background work; hideActionBar has no
        // such wrapping and must run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (actionBar != null) {
                    invalidateOptionsMenu();
                    actionBar.show();
                    findViewById(R.id.rootLine).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showLoadingDialog(){
        showLoadingDialog(false);
    }

    public void showLoadingDialog(boolean cancel) {
        try {
            // The dialog is created once and reused until dismissLoadingDialog clears it.
            if (loadingDialog == null) {
                loadingDialog = new MumDialog(TitleActivity.this);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(cancel);
            // Showing is skipped while the dialog is already up or the activity is finishing; any
            // exception is caught and printed.
            if (!loadingDialog.isShowing() && !TitleActivity.this.isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Clearing the reference makes the next show create a fresh dialog.
                loadingDialog = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public void onViewClick(View v) {}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide, mirroring the forward transition used when starting activities.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content is routed to the state helper, so it can be swapped with the loading, error and
        // empty views inside the container below the toolbar.
        stateHelper.setContentLayout(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        stateHelper.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        stateHelper.setContentView(view, params);
    }


    /**
     * Replaces the view for a mode; it appears at once only if that mode is current.
     */
    public void showStateView(View view, int mode) {
        stateHelper.setViewForMode(view,mode);
    }

    public void showStateLayout(int layoutId, int mode) {
        stateHelper.setLayoutForMode(layoutId, mode);
    }

    @Override
    public View findViewById(int id) {
        // The window lookup runs first, then detached state views are searched, so views of hidden
        // modes can still be found and set up.
        View v = super.findViewById(id);
        if (v == null) {
            return stateHelper.findStateViewById(id);
        }
        return v;
    }

    public void setState(int mode) {
        stateHelper.setMode(mode);
    }

    public int getState() {
        return stateHelper.getMode();
    }

    @Override
    public void showToast(String val) {
        if (!TextUtils.isEmpty(val)) {
            Toast.makeText(this, val, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void adjustToolbarHeight(View view) {

        if (view != null) {
            View toolbarView = view.findViewById(R.id.toolbar);
            // Only below KitKat is the toolbar forced to 48dp with zero padding.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && toolbarView != null) {
                ViewGroup.LayoutParams layoutParams = toolbarView.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(this, 48.0F);
                toolbarView.setLayoutParams(layoutParams);
                toolbarView.setPadding(0, 0, 0, 0);
            }
        }
    }

    protected static View getContentRoot(Activity activity) {
        // Returns the first child of the window's content frame, which is the root inflated from
        // common_title_bar once onCreate has run.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    private class TitleStateViewHelper extends StateViewHelper{

        public TitleStateViewHelper(Context context) {
            super(context);
        }

        // Keeps the toolbar when state views are swapped
        @Override
        public boolean shouldRemoveView(View view) {
            // Null children are never removed; every other child except the toolbar is treated as
            // a state view and cleared on a swap.
            return view != null && view != toolbar;
        }
    }
}
