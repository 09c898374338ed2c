/*
 * Loads an image URL into an ImageView with Glide, center-cropping it and showing a default
 * drawable until it arrives.
 */
package com.lanlevel.app.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quyudu.app.R;

public class ImageUtil {
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.bc_default_img))
                .into(imageView);
    }
}
