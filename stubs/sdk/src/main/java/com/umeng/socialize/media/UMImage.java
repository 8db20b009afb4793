// Stand-in for the Umeng share SDK (not served): a share goes nowhere (no WeChat here), see ShareAction.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, by URL; compressStyle says how it is shrunk for the platform. */
public class UMImage {
    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public enum CompressStyle {
        SCALE,
        QUALITY
    }
}
