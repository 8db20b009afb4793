package com.belsavel.app.bean;

/**
 * The outer class carries no fields and only serves as a holder for the nested ListBean.
 */
public class LiveRoomBean {

    /**
     * One live room entry: name, cover, user name and avatar, a publish flag and an online user
     * count, read through getters only.
     */
    public static class ListBean {
        private String liveName;
        private String liveCover;
        private String userName;
        private String userAvatar;
        private boolean publish;
        private int onlineUserNum;

        public String getLiveName() {
            return liveName;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public boolean isPublish() {
            return publish;
        }

        public int getOnlineUserNum() {
            return onlineUserNum;
        }
    }
}
