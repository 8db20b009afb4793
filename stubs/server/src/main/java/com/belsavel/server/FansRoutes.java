// Part of the backend stand-in (see StandInServer): fans and sharing. A user's fans are those who
// registered with the user's invitation (level 1), and theirs (level 2); the share that invites
// someone is a link to the register page with the user's phone as the referrer (sMobile, as the
// app's scanner reads a referral off a QR code).
package com.belsavel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FansRoutes {
    private final State state;

    FansRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("user/fans/titles", r -> {
            state.userOf(r);
            return state.seed.getAsJsonArray("fansTitles");
        });
        server.route("user/fans", r -> {
            State.User user = state.userOf(r);
            JsonArray all = new JsonArray();
            for (State.User fan : fans(user, r.getInt("level"))) {
                JsonObject bean = new JsonObject();
                bean.add("avatar", fan.info.get("avatar"));
                bean.add("nickName", fan.info.get("nickName"));
                bean.addProperty("mobile", fan.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                bean.addProperty("createTime", fan.createTime);
                bean.addProperty("totalCount", fans(fan, 1).size());
                all.add(bean);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", all.size());
            data.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("pageSize")));
            return data;
        });
        server.route("user/share", r -> {
            State.User user = state.userOf(r);
            JsonObject share = state.seed.getAsJsonObject("share");
            JsonObject bean = new JsonObject();
            bean.add("title", share.get("title"));
            bean.addProperty("desc", String.format(share.get("desc").getAsString(), user.info.get("nickName").getAsString()));
            bean.add("imgUrl", share.get("imgUrl"));
            bean.addProperty("shareUrl", server.url() + "register?sMobile=" + user.phone);
            return bean;
        });
    }

    /** The user's fans of one level, in the order they joined. */
    private List<State.User> fans(State.User user, int level) {
        List<State.User> fans = new ArrayList<>();
        for (State.User u : state.users.values()) {
            if (state.fanLevel(u, user) == level) fans.add(u);
        }
        return fans;
    }
}
