/*
 * Wraps Glide loads for ImageViews and view backgrounds. Every ImageView path funnels into
 * loadImageWithOptions. For an empty URL it sets the placeholder resource directly. Otherwise it
 * loads with full disk caching, a placeholder and an error image; CircleImageView targets get
 * bitmaps and other views cross-faded drawables. loadThumbnail and loadImageDefault first pass the
 * URL through resizeUrl, which moves one legacy host onto the image host and appends a width query
 * the image host understands.
 */
package com.belsavel.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belsavel.app.R;
import com.belsavel.app.widget.CircleImageView;

import java.util.Locale;

/**
 * 图片加载工具类
 */
public class ImageLoader2 {


    /**
     * 根据路径展示图片
     */
    public static void loadImage(RequestManager requests, ImageView imageView, final String url, int errorImage) {
        // The same resource serves as both placeholder and error image.
        loadImageWithPlaceholder(requests, imageView, url, errorImage, errorImage);
    }


    public static void loadThumbnail(RequestManager requests, ImageView imageView, final String url, int errorImage) {
        // Requests a 200-pixel-wide version through resizeUrl; the error image doubles as
        // placeholder.
        loadImageWithPlaceholder(requests, imageView, resizeUrl(url, 200, false), errorImage, errorImage);
    }

    public static void loadImageWithPlaceholder(RequestManager requests, ImageView imageView, final String url, int plcaeHolderImage, int errorImage) {
        // The circle flag is derived from the view type, so every CircleImageView gets a circle
        // crop on this path.
        boolean isCircle = imageView instanceof CircleImageView;
        loadImageWithOptions(requests, imageView, url, plcaeHolderImage, errorImage, isCircle);
    }

    /**
     * 默认加载图片，无占位图
     */
    public static void loadImageDefault(RequestManager requests, ImageView imageView, final String url) {
        // Asks for a 500-pixel-wide version, passes 0 as the placeholder and falls back to
        // img_placeholder on error.
        loadImageWithPlaceholder(requests, imageView, resizeUrl(url, 500, false), 0, R.drawable.img_placeholder);
    }


    public static void loadImageWithOptions(RequestManager requests, ImageView imageView, final String url,
                                             int plcaeHolderImage, int errorImage, boolean isCircle) {
        // TextUtils.isEmpty covers both null and "", and in either case no Glide request starts.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(plcaeHolderImage);
        } else {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(plcaeHolderImage)
                    .error(errorImage);
            if (isCircle) {
                options = options.circleCrop();
            }

            // The branch is chosen by the view type, not by isCircle. A direct caller passing
            // isCircle true for a plain ImageView gets a circle-cropped, cross-faded drawable.
            if(imageView instanceof CircleImageView){
                RequestBuilder<Bitmap> bitmapRequestBuilder = requests.asBitmap()
                        .load(url)
                        .apply(options);
                bitmapRequestBuilder.into(imageView);
            } else {
                RequestBuilder<Drawable> drawableRequest = requests.load(url)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .apply(options);
                drawableRequest.into(imageView);
            }
        }
    }

    public static void loadBackground(RequestManager requests, View view, String url) {
        // An empty URL returns early and leaves the view's current background untouched.
        if (TextUtils.isEmpty(url)) return;
        // The anonymous target applies the loaded drawable as the view's background instead of an
        // image.
        requests.load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    private static String resizeUrl(String url, int width, boolean webp) {
        if (!TextUtils.isEmpty(url) && width >= 100) {
            url = replaceStaticHost(url);
            if (url.contains("static.image-host.example") && !url.contains("?imageView")) {
                if (webp) {
                    url = String.format(Locale.CHINA, "%s?imageView2/3/w/%d/q/95/format/webp", url, width);
                } else {
                    url = String.format(Locale.CHINA, "%s?imageView2/3/w/%d", url, width);
                }
            }
        }

        return url;
    }


    private static String replaceStaticHost(String url) {
        if (TextUtils.isEmpty(url))
            return url;
        // Swaps the https legacy prefix for the http image-host prefix. A URL on any other host
        // comes back unchanged.
        return url.replace("https://static.legacy-host.example", "http://static.image-host.example");
    }
}
