/*
 * A Glide transformation that redraws a bitmap into a pooled ARGB_8888 bitmap of the same size,
 * painting through a shader of the source so only the drawn shapes show. With margin m and radius
 * r it leaves an m-pixel band outside the shapes undrawn, rounds the two left corners with radius
 * r and keeps the right ones square. Equality, hash and disk cache key all come from radius,
 * margin and corner type, so equal settings share cached results.
 */
package com.zalleza.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners on one side of a picture, inset by a margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        LEFT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners outside the shapes must stay see-through, so the result needs an alpha
        // channel.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with no matrix maps the source one-to-one onto the canvas, so each shape shows the
        // pixels under it rather than a scaled copy.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(bitmap);
        // right and bottom are the inner edges once the margin is taken off.
        float right = width - margin;
        float bottom = height - margin;
        // LEFT: a rounded rectangle whose right half is drawn square.
        canvas.drawRoundRect(new RectF(margin, margin, margin + 2 * radius, bottom), radius, radius, paint);
        // Starts at the round rectangle's horizontal centre, covering its right-hand corners; e.g.
        // width 200, margin 10, radius 20: round rect x 10 to 50, this rectangle x 30 to 190, both
        // from y 10 to height minus 10.
        canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // E.g. radius 8 and margin 0 give the text "RoundedCorners80LEFT", hashed as UTF-8 bytes.
        messageDigest.update(("RoundedCorners" + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the cache key, so instances that are equal also hash alike.
        return ("RoundedCorners" + radius + margin + cornerType).hashCode();
    }
}
