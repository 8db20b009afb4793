// Stand-in for the Umeng share SDK (not served): a share goes nowhere (no WeChat here), see ShareAction.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Keeps each platform's app id and secret. */
public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", new String[]{appId, appKey});
    }
}
