/*
 * Renders the single top image carousel section of the goods detail list. Each bind sets up the
 * Banner in the holder with the image list, starts auto-play and, on a tap, opens the full-screen
 * gallery at the tapped index. The owning GoodsDetailActivity supplies the gallery's context and
 * its destroyed state, which decides whether playback starts.
 */
package com.belsavel.app.activity;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.belsavel.app.R;
import com.belsavel.app.adapter.BaseDelegateAdapter;
import com.belsavel.app.preview.ImageGalleryActivity;
import com.belsavel.app.utils.glide.RoundGlideImageLoader;

import java.util.List;

class BannerAdapter extends BaseDelegateAdapter {


    final List images;
    final  GoodsDetailActivity activity;

    BannerAdapter(GoodsDetailActivity activity,Context context, LayoutHelper helper, int layoutId, int count, int colCount, List images) {
        super(context, helper, layoutId, count, colCount);
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Banner bannerView = (Banner) holder.getView(R.id.banner);
        bannerView.setImageLoader(new RoundGlideImageLoader(0));
        bannerView.setImages(images);
        // Pages advance every 3000 ms once auto-play is on.
        bannerView.setDelayTime(3000);
        bannerView.isAutoPlay(true);
        bannerView.setBannerStyle(BannerConfig.NUM_INDICATOR);
        // isDestroyed exists only from API 17, so on older devices the banner is configured but
        // not started here; it is also skipped once the activity is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
            bannerView.start();
        }
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The cast needs every element of images to be a String, otherwise toArray throws
                // ArrayStoreException.
                ImageGalleryActivity.start(activity.context, (String[]) images.toArray(new String[0]),
                        position, false);
            }
        });
    }
}
