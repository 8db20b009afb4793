// Stand-in for the Umeng share SDK (not served): a share goes nowhere (no WeChat here), see ShareAction.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE
}
