package com.belsavel.app.bean;

import java.util.List;

/**
 * Holds one live session: ids, chat room id, title and cover, status codes, a system notice, nick
 * colors, the anchor and its products. Every field is read through getters only.
 */
public class LiveBean {
    private int liveId;
    private int liveHistoryId;
    /**
     * chatRoomId is a string, unlike the int liveId and liveHistoryId.
     */
    private String chatRoomId;
    private String liveTitle;
    private String liveCoverUrl;
    private String heatNumDesc;
    private int liveStatus;
    private int praiseStatus;
    private int followStatus;
    private String systemNotice;
    /**
     * A list of color strings; the bean neither parses them nor ties them to particular nick
     * names.
     */
    private List<String> nickColorList;
    private AnchorInfoBean anchorInfo;
    private List<HomeGoodsListBean> productList;

    public int getLiveId() {
        return liveId;
    }

    public int getLiveHistoryId() {
        return liveHistoryId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public String getHeatNumDesc() {
        return heatNumDesc;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getSystemNotice() {
        return systemNotice;
    }

    public List<String> getNickColorList() {
        return nickColorList;
    }

    public AnchorInfoBean getAnchorInfo() {
        return anchorInfo;
    }

    public List<HomeGoodsListBean> getProductList() {
        return productList;
    }

    /**
     * A separate class from HomePageInfoBean.AnchorInfoBean despite the same two fields, so the
     * two are not interchangeable.
     */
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
