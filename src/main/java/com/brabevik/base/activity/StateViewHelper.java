/*
 * Swaps one of four views (loading, content, empty, error) into a container, keeping each mode's
 * view and layout params in arrays indexed by the mode constant. Views can be registered before a
 * container exists; they are attached only when their mode is current and the container is set.
 * setMode first removes every container child that the subclass's shouldRemoveView accepts, then
 * adds the new mode's view and, for the loading mode, starts the loading animation. Lookups fall
 * back to detached state views, so views of modes not on screen can still be found.
 */
package com.brabevik.base.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brabevik.base.R;

public abstract class StateViewHelper {
    public static final int MODE_LOADING = 0;

    public static final int MODE_CONTENT = 1;

    public static final int MODE_EMPTY = 2;

    public static final int MODE_ERROR = 3;

    /**
     * Starts in content mode, so setMode(MODE_CONTENT) on a fresh instance returns at once.
     */
    private int mode = MODE_CONTENT;

    /**
     * Indexed by the MODE_ constants 0 to 3; checkMode guards each write and read through setMode
     * and setViewForMode.
     */
    private View[] views = new View[4];

    private ViewGroup.LayoutParams[] layoutParams = new ViewGroup.LayoutParams[4];

    private ViewGroup container = null;

    private Context context = null;

    public StateViewHelper(Context context) {
        this.context = context;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Inflated with attachToRoot false, so the view is added only through setViewForMode, always
     * with match-parent params.
     */
    public void setContentLayout(int layoutId) {
        setContentView(LayoutInflater.from(this.context)
                .inflate(layoutId, this.container, false),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setViewForMode(view, params, MODE_CONTENT);
    }

    public void setViewForMode(View view, ViewGroup.LayoutParams params,
                               int mode) {
        checkMode(mode);

        views[mode] = view;
        layoutParams[mode] = params;

        // Registering a view for the current mode replaces it on screen right away; views for
        // other modes are only stored until setMode selects them.
        if (this.mode == mode && this.container != null) {
            removeStateViews();
            this.container.addView(view, params);
            if (this.mode == MODE_LOADING) {
                startLoadingAnimation();
            }
        }
    }

    public void setViewForMode(View view, int mode) {
        setViewForMode(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT), mode);
    }

    public void setLayoutForMode(int layoutId, int mode) {
        setViewForMode(LayoutInflater.from(this.context).inflate(layoutId,
                this.container, false), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT), mode);
    }

    // Searches the container first, then state views that are not attached
    public View findStateViewById(int id) {
        View v = null;

        if (this.container != null) {
            v = this.container.findViewById(id);
        }

        if (v == null) {
            // Only detached views are searched, since attached ones were already covered by the
            // container search.
            for (View view : views) {
                if (view != null && view.getParent() == null) {
                    v = view.findViewById(id);
                    if (v != null) {
                        break;
                    }
                }
            }
        }

        return v;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Selecting the same mode is a no-op, so the view is not re-added and the loading
        // animation is not restarted.
        if (mode == this.mode) {
            return;
        }
        checkMode(mode);
        this.mode = mode;
        removeStateViews();
        View view = views[mode];
        if (view != null) {
            ViewGroup.LayoutParams params = layoutParams[mode];
            // setViewForMode always stores the params it gets, so this wrap-content default
            // applies only when null params were passed in.
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Without a container the mode still changes, but the view is attached only when
            // setViewForMode is later called for this mode with a container set.
            if (this.container != null) {
                this.container.addView(view, params);
                if (this.mode == MODE_LOADING) {
                    startLoadingAnimation();
                }
            }
        }
    }

    private void startLoadingAnimation() {
        // The loading view must contain an ImageView with id h_x_loading; it is found through the
        // container once that view is attached.
        ImageView iv = (ImageView) findStateViewById(R.id.h_x_loading);
        Animation loadingAnim = AnimationUtils.loadAnimation(this.context,
                R.anim.loading_animation);
        iv.startAnimation(loadingAnim);
    }

    private void removeStateViews() {
        if (this.container != null) {
            int count = this.container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = this.container.getChildAt(i);
                if (shouldRemoveView(child)) {
                    this.container.removeView(child);
                }
            }
        }
    }

    /**
     * Decides which container children count as state views and are removed on every swap;
     * children it rejects stay in place alongside the state view.
     */
    public abstract boolean shouldRemoveView(View v);

    private void checkMode(int mode) {
        // Any value outside 0 to 3 throws here before it can be used as an array index.
        if (mode != MODE_LOADING && mode != MODE_ERROR && mode != MODE_EMPTY
                && mode != MODE_CONTENT) {
            throw new IllegalStateException(
                    "illegal mode for content, please check StateViewHelper");
        }
    }
}
