/*
 * Fills each banner page's ImageView, centre-cropped, from a drawable resource id.
 */
package com.torverex.scb.android.kisscamera;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner page whose path is a drawable resource id.
 */
public class BannerImageLoaderImpl extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The path must be an Integer; any other type throws ClassCastException here.
        imageView.setImageResource((Integer) path);
    }
}
