/*
 * Data-binding adapters that load an image URL into an ImageView through ImageLoaderUtils: one
 * with a transform and a head-image placeholder, one with a launcher-icon placeholder.
 */
package com.brabevik.base.databinding;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brabevik.base.R;
import com.zalleza.utils.ImageLoaderUtils;

public class ImageBindingAdapter {

    @BindingAdapter(value = "headUrl")
    public static void loadHeadImage(ImageView imageView, String url) {
        // A null or empty url is replaced with an empty string, so the loader always receives a
        // non-null value.
        if(TextUtils.isEmpty(url)){
            url = "";
        }
        ImageLoaderUtils.loadImageTransformed(imageView,url,R.mipmap.mine_header_img_login);
    }

    @BindingAdapter(value = {"url"})
    public static void loadImage(ImageView img, String url) {
        if(TextUtils.isEmpty(url)){
            url = "";
        }
        ImageLoaderUtils.loadImageWithPlaceholder(img,url, R.mipmap.ic_launcher);
    }
}
