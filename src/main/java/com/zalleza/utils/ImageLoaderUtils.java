package com.zalleza.utils;

import android.widget.ImageView;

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
            com.bumptech.glide.g.f options = new com.bumptech.glide.g.f()
                    .t();
            com.bumptech.glide.c_2
                    .c(imageView.getContext())
                    .a(url)
                    .a(options)
                    .a(com.bumptech.glide.d.d.c.b_2.a())
                    .a(imageView);
        }
    }

    /**
     * 加载简单图片
     */
    public static void loadImageSimple(ImageView imageView, String url) {
        if (imageView != null) {
            com.bumptech.glide.g.f options = new com.bumptech.glide.g.f()
                    .t();
            options.l();
            com.bumptech.glide.c_2
                    .c(imageView.getContext())
                    .a(url)
                    .a(options)
                    .a(com.bumptech.glide.d.d.c.b_2.a())
                    .a(imageView);
        }
    }

    /**
     * 清除图片占用内存
     */
    public static void clearImageMemory(ImageView imageView) {
        if (imageView != null) {
            com.bumptech.glide.c_2.b(imageView.getContext()).g();
        }
    }

    /**
     * 加载图片，使用资源id设置请求选项
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int resourceId) {
        if (imageView != null) {
            com.bumptech.glide.g.f options = new com.bumptech.glide.g.f()
                    .t()
                    .g(resourceId);
            com.bumptech.glide.c_2
                    .c(imageView.getContext())
                    .a(url)
                    .a(options)
                    .a(com.bumptech.glide.d.d.c.b_2.a())
                    .a(imageView);
        }
    }

    /**
     * 加载资源图片
     */
    public static void loadImageResource(ImageView imageView, int resourceId) {
        if (imageView != null) {
            com.bumptech.glide.c_2
                    .c(imageView.getContext())
                    .a(Integer.valueOf(resourceId))
                    .a(com.bumptech.glide.d.d.c.b_2.a())
                    .a(imageView);
        }
    }

    /**
     * 加载图片并应用图片变换
     */
    public static void loadImageTransformed(ImageView imageView, String url, int resourceId) {
        new com.bumptech.glide.g.f().g(resourceId);
        com.bumptech.glide.g.f options = com.bumptech.glide.g.f.a(new ImageTransformation(imageView.getContext()));
        com.bumptech.glide.c_2
                .c(imageView.getContext())
                .a(url)
                .a(options)
                .a(com.bumptech.glide.d.d.c.b_2.a())
                .a(imageView);
    }
}
