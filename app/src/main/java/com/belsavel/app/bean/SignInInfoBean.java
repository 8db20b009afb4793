/*
 * Sign-in page model in two parts: sign info, with the consecutive day count, whether today is
 * signed and one SignData per date carrying its sign flag and reward, and user info with avatar,
 * nick name, integral and money.
 */
package com.belsavel.app.bean;

import java.util.List;

public class SignInInfoBean {
    private SignInfoBean sign_info;
    private UserInfo user_info;

    public SignInfoBean getSign_info() {
        return sign_info;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public static class SignInfoBean {
        /**
         * continue_days is kept as given and never recomputed from sign_data, so the two can
         * disagree.
         */
        private int continue_days;
        private boolean today_sign;
        private List<SignData> sign_data;

        public int getContinue_days() {
            return continue_days;
        }

        public boolean isToday_sign() {
            return today_sign;
        }

        public List<SignData> getSign_data() {
            return sign_data;
        }
    }

    public static class SignData {
        private String date;
        private boolean sign;
        private int reward;

        public String getDate() {
            return date;
        }

        public boolean isSign() {
            return sign;
        }

        public int getReward() {
            return reward;
        }
    }

    public static class UserInfo {
        private String avatar;
        private String nick_name;
        /**
         * integral and money are strings, unlike the int reward, so any arithmetic on them needs
         * parsing first.
         */
        private String integral;
        private String money;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMoney() {
            return money;
        }
    }
}
