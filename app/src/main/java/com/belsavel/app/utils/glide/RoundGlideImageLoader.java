/*
 * Loads banner images with Glide, using the rounded-corner options, a single resource for both
 * placeholder and error image, and no memory cache.
 */
package com.belsavel.app.utils.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class RoundGlideImageLoader extends ImageLoader {
  private int radius;

  public RoundGlideImageLoader(int radius) {
    this.radius = radius;
  }

  @SuppressLint("CheckResult") @Override
  public void displayImage(Context context, Object imagePath, ImageView imageView) {
    RequestOptions options = RoundOptionsFactory.roundOptions(radius);
    options.placeholder(2131624085);
    options.error(2131624085);
    // Skipping the memory cache means each display decodes again from the disk cache or the
    // source.
    options.skipMemoryCache(true);
    RequestBuilder<Drawable> request = Glide.with(context).load(imagePath);
    // The return values of these calls are ignored, so the options and the builder are expected to
    // change in place.
    request.apply(options);
    request.into(imageView);
  }
}
