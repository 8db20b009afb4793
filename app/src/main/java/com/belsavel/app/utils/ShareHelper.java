/*
 * Opens a third-party share panel for a web link built from a ShareBean: its URL, title,
 * description and a scaled thumbnail. The panel is limited to the WEIXIN, WEIXIN_CIRCLE and
 * WEIXIN_FAVORITE targets. Results arrive at one shared static listener. It ignores start, result
 * and cancel, and only reacts to errors.
 */
package com.belsavel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belsavel.app.R;
import com.belsavel.app.bean.ShareBean;

public class ShareHelper {

    /**
     * The context must be an Activity or the cast below throws. Its application context is kept in
     * a static field for the listener, and every call replaces it.
     */
    public static void share(Context context, ShareBean shareBean) {
        appContext = context.getApplicationContext();

        UMWeb umImage = new UMWeb(shareBean.getShareUrl());
        umImage.setTitle(shareBean.getTitle());
        UMImage imgPath = new UMImage(appContext, shareBean.getImgUrl());
        // SCALE makes the library shrink the thumbnail by scaling rather than by lowering quality.
        imgPath.compressStyle = UMImage.CompressStyle.SCALE;
        umImage.setThumb(imgPath);
        umImage.setDescription(shareBean.getDesc());

        new ShareAction((Activity) context)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener)
                .open();
    }

    private static Context appContext;

    /**
     * One listener instance serves every share call. Its toast uses whichever appContext the most
     * recent share call stored.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable t) {
            Log.e("why", "t.getMessage()=" + t.getMessage());
            // Logs every error message. A toast with the share_no_installed string appears only
            // when the message contains the text "2008"; every other error shows nothing.
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                Toast.makeText(appContext, appContext.getResources().getString(R.string.share_no_installed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
