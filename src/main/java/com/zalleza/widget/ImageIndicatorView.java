/*
 * Shows an array of drawable resources as swipeable pages with an optional row of dots near the
 * bottom. The caller sets drawables, style and listener first and then calls start, which builds
 * the adapter and the dots from those values and adds the page listener. show recolours the dots
 * for the selected page and tells the listener the page and the total, both on each page change
 * and once for page 0 when start runs.
 */
package com.zalleza.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Pages of pictures with a dot for each page; the listener hears each page shown.
 */
public class ImageIndicatorView extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Empty until setupLayoutByDrawable; start with no drawables gives an empty pager and no dots.
     */
    private Integer[] drawables = new Integer[0];
    private OnItemChangeListener listener;
    private int indicateStyle;

    public interface OnItemChangeListener {
        void onItemChange(int position, int size);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp above the bottom edge, truncated rather than rounded.
        dotsParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        addView(dots, dotsParams);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public void setupLayoutByDrawable(Integer[] drawables) {
        // Only start reads the array, so pages change only when start runs after this.
        this.drawables = drawables;
    }

    /** 0: no dots; otherwise a dot for each page. */
    public void setIndicateStyle(int style) {
        // Read only by start, so it must be set before start.
        this.indicateStyle = style;
    }

    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return drawables.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Each entry is a drawable resource id.
                image.setImageResource(drawables[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        // Style 0 builds no dots, and show then has no children to colour.
        if (indicateStyle != 0) {
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < drawables.length; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Half a dot of margin on each side puts a full dot width between neighbours.
                params.leftMargin = params.rightMargin = size / 2;
                dots.addView(dot, params);
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        // Lights the first dot and tells the listener (0, length) before any swipe; with no
        // drawables the listener still hears (0, 0).
        show(0);
    }

    private void show(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot takes one colour, the rest another.
            dot.setColor(i == position ? 0xFFFF5C5C : 0xFFCCCCCC);
            dots.getChildAt(i).setBackground(dot);
        }
        if (listener != null) {
            listener.onItemChange(position, drawables.length);
        }
    }
}
