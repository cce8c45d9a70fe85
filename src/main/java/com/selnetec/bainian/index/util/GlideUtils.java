/*
 * Loads a URL's image into an ImageView with Glide, applying the caller's RequestOptions, with the
 * request scoped to the given context.
 */
package com.selnetec.bainian.index.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void loadOptionThumb(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
