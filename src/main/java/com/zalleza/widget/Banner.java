/*
 * Shows a list of image URLs as swipeable pages, with an optional row of dots and timed auto
 * advance. setImages fills images, builds a new ImageAdapter and the dots, and may start nextPage,
 * which reposts itself on the main-thread handler every delayTime ms while playing is true. In
 * loop mode the pager holds two extra copy pages, one at each end. pageCount and imageIndex
 * translate between pager pages and image indexes, and the scroll listener jumps from a copy to
 * its real page once scrolling stops. The page listener recolours the dots on every page change.
 */
package com.zalleza.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: a ViewPager of images loaded with Glide, an optional row of dots, auto play
 * every delay milliseconds, and a click listener told the one-based number of the image tapped.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator, or a row of dots. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: where the dots sit along the bottom edge. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * position is one-based: the first image reports 1, not 0, and copy pages report the image
     * they show.
     */
    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so nextPage always runs on the UI thread, whichever thread starts
     * play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> images = new ArrayList<>();
    private OnBannerClickListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;
    /**
     * Milliseconds before the first advance and between advances; it is read at each post, so a
     * new value applies from the next post.
     */
    private int delayTime = 2000;
    private boolean autoPlay = true;
    /**
     * Cleared by stopAutoPlay and reset; nextPage does nothing while it is false.
     */
    private boolean playing;
    /**
     * The loop wish passed to setImages; pages only wrap when isLooping also sees more than one
     * image.
     */
    private boolean loop;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Returning without a repost ends the cycle: with one page or none, play stays stopped
            // until startAutoPlay runs again.
            if (!playing || pageCount() <= 1) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            // In loop mode with 3 images the pages are 0 to 4: from page 3 the next is the copy at
            // 4, and the idle handler then jumps to page 1. In plain mode the page after the last
            // is 0.
            pager.setCurrentItem(next < pageCount() ? next : 0, true);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        // Dots start centred until the caller picks a side.
        setIndicatorGravity(CENTER);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // In loop mode the first and last pages are copies: settle on the real one.
                if (state == ViewPager.SCROLL_STATE_IDLE && isLooping()) {
                    int current = pager.getCurrentItem();
                    if (current == 0) {
                        pager.setCurrentItem(images.size(), false);
                    } else if (current == images.size() + 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        // setImages also skips building dots under NOT_INDICATOR, so the style must be set before
        // the images for dots to appear.
        indicator.setVisibility(bannerStyle == NOT_INDICATOR ? GONE : VISIBLE);
    }

    public void setIndicatorGravity(int gravity) {
        // Any value other than LEFT or RIGHT centres the dots.
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        indicator.setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Shows the given image URLs; with loop the pages wrap around from the last image to the
     * first. Starts auto play when it is on.
     */
    public void setImages(List imageUrls, boolean loop) {
        images.clear();
        if (imageUrls != null) {
            for (Object url : imageUrls) {
                // Each entry is kept as its toString; null entries stay null and reach Glide that
                // way.
                images.add(url == null ? null : url.toString());
            }
        }
        this.loop = loop;
        // A fresh adapter each call makes the pager take the new page count.
        pager.setAdapter(new ImageAdapter());
        // Loop mode starts on page 1, the first real image, not on the copy at page 0.
        pager.setCurrentItem(isLooping() ? 1 : 0, false);
        indicator.removeAllViews();
        // A single image gets no dots.
        if (bannerStyle != NOT_INDICATOR && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                indicator.addView(dot, lp);
            }
        }
        updateIndicator();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing a pending post first keeps a second call from running two cycles at once.
        handler.removeCallbacks(nextPage);
        playing = true;
        handler.postDelayed(nextPage, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    /** Stops playing and drops the images and dots. */
    public void reset() {
        stopAutoPlay();
        images.clear();
        pager.setAdapter(null);
        indicator.removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending advance is dropped; playing keeps its value.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return loop && images.size() > 1;
    }

    private int pageCount() {
        // Example: 3 images with loop give 5 pages, and without loop give 3.
        return isLooping() ? images.size() + 2 : images.size();
    }

    /** The index in images shown by a page. */
    private int imageIndex(int page) {
        if (!isLooping()) {
            return page;
        }
        // With 3 images: page 0 gives (−1+3)%3 = 2, page 1 gives 0, page 4 gives 0.
        return (page - 1 + images.size()) % images.size();
    }

    private void updateIndicator() {
        // −1 lights no dot when there are no images.
        int selected = images.isEmpty() ? -1 : imageIndex(pager.getCurrentItem());
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each dot gets its own drawable; the selected one is white and the rest share the
            // other colour.
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to nearest: dp(3) at density 1.5 is 4.5 + 0.5, giving 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The index is fixed when the page is built, so a click on a copy page reports the
            // image that copy shows.
            final int index = imageIndex(position);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(v, index + 1);
                    }
                }
            });
            Glide.with(getContext()).load(images.get(index)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
