/*
 * A Glide transformation that crops each bitmap to a circle of the requested size through
 * TransformationUtils.circleCrop. Every instance is equal to every other, hashes alike and writes
 * the same fixed ID into the disk cache key. Glide therefore treats them all as one transformation
 * and can reuse cached results across them.
 */
package com.zalleza.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops a head portrait to a circle.
 */
public class ImageTransformation extends BitmapTransformation {
    /**
     * This text is the whole disk cache key, so changing it means images cached under the old key
     * are no longer found.
     */
    private static final String ID = "com.zalleza.utils.image.ImageTransformation";

    public ImageTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
