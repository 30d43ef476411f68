/*
 * Loads an image into an ImageView with Glide, using the view's context, from a resource id, a
 * path or URL string, or a File. An empty string or a null file returns without touching the view,
 * so any image it already shows stays.
 */
package com.bradavex.truefreesports.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageUtils {
    public static void loadImageRes(ImageView imageView,int resId){
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void loadImageUrl(ImageView imageView,String path){
        if(TextUtils.isEmpty(path)) return;
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    public static void loadImageFile(ImageView imageView,File file){
        if(file == null) return;
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }
}
