/*
 * Holds an anchor's page data: avatar and nick name, counts already formatted as text, and live
 * and follow status codes.
 */
package com.belsavel.app.bean;

public class HomePageInfoBean {
    private AnchorInfoBean anchorInfo;
    /**
     * The counts arrive as preformatted strings, so they are shown as given and cannot be summed
     * or compared.
     */
    private String followCountDesc;
    private String praiseNumDesc;
    private String heatNumDesc;
    private int liveStatus;
    private int followStatus;

    public AnchorInfoBean getAnchorInfo() {
        return anchorInfo;
    }

    public String getFollowCountDesc() {
        return followCountDesc;
    }

    public String getPraiseNumDesc() {
        return praiseNumDesc;
    }

    public String getHeatNumDesc() {
        return heatNumDesc;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public static class AnchorInfoBean {
        private String avatar;
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
