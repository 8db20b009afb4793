/*
 * Gives page scripts the stored access token with any "Bearer " text removed, or null when no
 * token is stored.
 */
package com.belsavel.app.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.belsavel.app.utils.Prefs;

/**
 * 注入token的桥
 */
public class TokenBridge {
    public TokenBridge(Context context) {

    }


    @JavascriptInterface
    public String accessToken() {
        if (Prefs.hasAccessToken()) {
            // String.replace removes every occurrence of "Bearer ", not only a leading one.
            return Prefs.getAccessToken().replace("Bearer ", "");
        } else {
            return null;
        }
    }
}
