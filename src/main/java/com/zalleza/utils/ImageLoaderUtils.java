/*
 * Wraps Glide so a caller can load a URL or drawable resource into an ImageView in one call. Each
 * method builds RequestOptions such as center crop, a placeholder, or a transformation. It binds
 * the request to the view's Context and makes the view the target. Every method except
 * loadImageTransformed ignores a null view.
 */
package com.zalleza.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.zalleza.utils.image.ImageTransformation;

/**
 *<pre>
 *     desc   : 图片加载类，使用Glide
 *</pre>
 */
public class ImageLoaderUtils {
    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            // Glide.with on the view's Context ties the request to that Context's lifecycle.
            // into() also cancels any earlier request on the same view, so a reused view never
            // shows a stale image.
            Glide
                    .with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载简单图片
     */
    public static void loadImageSimple(ImageView imageView, String url) {
        if (imageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            // dontAnimate changes the options in place, which is why its return value can be
            // ignored. It turns off playback of animated images. The cross-fade transition below
            // is a separate setting and still applies.
            options.dontAnimate();
            Glide
                    .with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 清除图片占用内存
     */
    public static void clearImageMemory(ImageView imageView) {
        if (imageView != null) {
            // Clears Glide's whole in-memory cache, not just this view's image; the view only
            // supplies a Context. Glide expects this call on the main thread.
            Glide.get(imageView.getContext()).clearMemory();
        }
    }

    /**
     * 加载图片，使用资源id设置请求选项
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int resourceId) {
        if (imageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(resourceId);
            Glide
                    .with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载资源图片
     */
    public static void loadImageResource(ImageView imageView, int resourceId) {
        if (imageView != null) {
            Glide
                    .with(imageView.getContext())
                    .load(Integer.valueOf(resourceId))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载图片并应用图片变换
     */
    public static void loadImageTransformed(ImageView imageView, String url, int resourceId) {
        // no crossfade: a round image view draws only its first frame, the placeholder
        RequestOptions options = RequestOptions.bitmapTransform(new ImageTransformation(imageView.getContext())).placeholder(resourceId).dontAnimate();
        // bitmapTransform makes ImageTransformation the only transformation. Unlike the other
        // loaders, no center crop is added.
        Glide
                .with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
