/*
 * Keeps a priority-ordered list of moving items, each with its x and row. addDanmu places a new
 * item at the right edge in the least crowded row. Every onDraw moves all items left by the time
 * since the last frame, drops those fully off the left, draws the rest, and asks for another frame
 * while any remain.
 */
package com.brabevik.base.widget.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.brabevik.base.widget.danmu.model.DanmuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves danmu items (avatar + text) across the view from right to left, one row per item height,
 * each new item going to the row with the most free room.
 */
public class DanMuView extends View {

    /** Pixels per second, as dp. */
    private static final float SPEED_DP = 80f;

    /**
     * Sorted by rising priority, with equal priorities in arrival order. Drawing runs front to
     * back, so later entries paint over earlier ones.
     */
    private final List<Moving> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path clip = new Path();
    private long lastFrame;

    private static class Moving {
        final DanmuItem item;
        float x;
        int row;

        Moving(DanmuItem item) {
            this.item = item;
        }
    }

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDanmu(DanmuItem item) {
        Moving moving = new Moving(item);
        // Starts with its left edge on the view's right edge, or at 0 if layout has not yet given
        // a width.
        moving.x = getWidth();
        moving.row = freestRow(rowHeight(item));
        int at = items.size();
        // Steps back past higher-priority entries: with priorities [0, 0, 2], a 1 goes in at index
        // 2.
        while (at > 0 && items.get(at - 1).item.getPriority() > item.getPriority()) {
            at--;
        }
        items.add(at, moving);
        if (items.size() == 1) {
            // Resets the clock when the list goes from empty to one item, so the first step does
            // not include the idle time.
            lastFrame = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    private int rowHeight(DanmuItem item) {
        textPaint.setTextSize(item.textSize);
        // ascent is negative, so this is the full text height: ascent -37 and descent 10 give 47.
        int text = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        return Math.max(Math.max(item.avatarMaxHeight, item.avatarHeight), text);
    }

    private int freestRow(int rowHeight) {
        // Rows follow this item's own height: a view 300 px tall with 100 px rows gives rows 0 to
        // 2, and there is always at least one row.
        int rows = rowHeight > 0 ? Math.max(1, getHeight() / rowHeight) : 1;
        int best = 0;
        float bestEnd = Float.MAX_VALUE;
        for (int row = 0; row < rows; row++) {
            float end = 0;
            for (Moving m : items) {
                if (m.row == row) {
                    end = Math.max(end, m.x + itemWidth(m.item));
                }
            }
            // A row's end is its rightmost item edge, or 0 when the row is empty. The smallest end
            // wins and ties go to the lower row, so row ends of 900, 1200 and 0 pick row 2.
            if (end < bestEnd) {
                bestEnd = end;
                best = row;
            }
        }
        return best;
    }

    private float itemWidth(DanmuItem item) {
        textPaint.setTextSize(item.textSize);
        float text = item.text == null ? 0 : textPaint.measureText(item.text);
        return item.avatarWidth + item.textMargin + text + item.textBackgroundPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        // At density 3, 80 dp/s over 16 ms moves 80 × 3 × 16 / 1000 = 3.84 px.
        float step = SPEED_DP * getResources().getDisplayMetrics().density * (now - lastFrame) / 1000f;
        lastFrame = now;
        // Runs backward so removing an entry does not skip the next one.
        for (int i = items.size() - 1; i >= 0; i--) {
            Moving m = items.get(i);
            m.x -= step;
            if (m.x + itemWidth(m.item) < 0) {
                items.remove(i);
            }
        }
        for (Moving m : items) {
            draw(canvas, m);
        }
        if (!items.isEmpty()) {
            // The loop stops when the list is empty; the invalidate in addDanmu starts it again.
            postInvalidateOnAnimation();
        }
    }

    private void draw(Canvas canvas, Moving m) {
        DanmuItem item = m.item;
        int height = rowHeight(item);
        // Rows stack from the top at this item's height, so items of different heights use
        // different grids.
        float top = m.row * height;
        float width = itemWidth(item);
        if (item.textBackground != null) {
            item.textBackground.setBounds((int) m.x, (int) top, (int) (m.x + width), (int) (top + height));
            item.textBackground.draw(canvas);
        }
        if (item.avatar != null && !item.avatar.isRecycled()) {
            // Centres the avatar in the row: row 1 of height 60 with a 40 px avatar gives a top of
            // 60 and an avatarTop of 70.
            float avatarTop = top + (height - item.avatarHeight) / 2f;
            RectF dst = new RectF(m.x, avatarTop, m.x + item.avatarWidth, avatarTop + item.avatarHeight);
            canvas.save();
            if (item.avatarCircle) {
                clip.reset();
                clip.addOval(dst, Path.Direction.CW);
                canvas.clipPath(clip);
            }
            canvas.drawBitmap(item.avatar, null, dst, bitmapPaint);
            canvas.restore();
        }
        if (item.text != null) {
            textPaint.setTextSize(item.textSize);
            textPaint.setColor(item.textColor);
            // Centres the text vertically: top 0, height 60, ascent -37 and descent 10 give a
            // baseline of 30 + 13.5 = 43.5.
            float baseline = top + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(item.text, m.x + item.avatarWidth + item.textMargin, baseline, textPaint);
        }
    }
}
