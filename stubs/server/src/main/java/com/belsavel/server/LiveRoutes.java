// Part of the backend stand-in (see StandInServer): live streaming. The live home (banner and
// categories), a category's rooms, the rooms a user follows and has watched, a room with its
// audience, goods, play address and replays, praise and follow, an anchor's home and figures by day;
// the anchor application, which the stand-in reviews itself (the status read that finds it under
// review answers so, then approves it when its pictures are distinct uploads this server keeps,
// else rejects it); setting up a room and its goods, and the push address, which starts a
// broadcast. No call tells the server that a push stopped, so a broadcast runs until the room's
// next one starts. Streams and replays are addresses only: the player and pusher fetch nothing.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.belsavel.server.StandInServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LiveRoutes {
    /** A room's liveStatus: 1 while a broadcast runs, 3 after one ended, 0 before its first. */
    static final int LIVE = 1, ENDED = 3;
    static final int PENDING = 0, APPROVED = 1, REJECTED = 2;
    /** The bit of UserInfoBean.accountType that makes an anchor. */
    static final int ANCHOR = 16;

    private final State state;

    LiveRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("live/main", r -> {
            JsonObject banner = new JsonObject();
            banner.add("itemList", live().get("banner"));
            JsonObject main = new JsonObject();
            main.add("bannerInfo", banner);
            main.add("categoryList", live().get("categories"));
            return main;
        });
        server.route("live/list/anchor", r -> {
            JsonArray list = new JsonArray();
            for (State.Room room : state.rooms.values()) {
                if (room.categoryId == r.getInt("categoryId")) list.add(liveBean(room, null, viewerOf(r)));
            }
            return page(list, r);
        });
        server.route("live/follows", r -> {
            State.User user = state.userOf(r);
            JsonArray list = new JsonArray();
            for (int i = state.follows.size() - 1; i >= 0; i--) {
                State.Follow follow = state.follows.get(i);
                if (follow.phone.equals(user.phone)) list.add(followBean(follow));
            }
            return page(list, r);
        });
        server.route("live/history", r -> {
            State.User user = state.userOf(r);
            Map<Integer, LocalDateTime> watched = new LinkedHashMap<>();
            for (State.Broadcast broadcast : state.broadcasts.values()) {
                LocalDateTime time = broadcast.visitors.get(user.phone);
                if (time != null) watched.merge(broadcast.roomId, time, (a, b) -> a.isAfter(b) ? a : b);
            }
            List<Map.Entry<Integer, LocalDateTime>> latestFirst = new ArrayList<>(watched.entrySet());
            latestFirst.sort(Map.Entry.<Integer, LocalDateTime>comparingByValue().reversed());
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, LocalDateTime> e : latestFirst) {
                State.Room room = state.rooms.get(e.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("liveId", room.id);
                item.addProperty("liveStatus", status(room));
                item.add("userAvatar", anchor(room).info.get("avatar"));
                item.add("userName", anchor(room).info.get("nickName"));
                list.add(item);
            }
            return page(list, r);
        });
        server.route("live/room", r -> {
            State.User viewer = viewerOf(r);
            State.Room room = roomOf(r.getInt("roomId"));
            if (r.getInt("history") > 0) return liveBean(room, replayOf(room, r.getInt("history")), viewer);
            State.Broadcast running = state.runningBroadcast(room);
            // a viewer who opens a running broadcast is in its audience
            if (running != null && viewer != null && !viewer.phone.equals(room.phone)) {
                running.visitors.putIfAbsent(viewer.phone, LocalDateTime.now());
            }
            return liveBean(room, null, viewer);
        });
        server.route("live/audiences", r -> {
            State.Room room;
            try {
                room = roomOf(Integer.parseInt(r.get("chatRoomId")));
            } catch (NumberFormatException e) {
                throw new Fail(400, "聊天室不存在");
            }
            State.Broadcast running = state.runningBroadcast(room);
            JsonArray audience = new JsonArray();
            for (String phone : running == null ? new HashSet<String>() : running.visitors.keySet()) {
                State.User user = state.users.get(phone);
                JsonObject member = new JsonObject();
                member.addProperty("id", String.valueOf(user.id));
                member.add("name", user.info.get("nickName"));
                member.add("portrait", user.info.get("avatar"));
                audience.add(member);
            }
            return audience;
        });
        server.route("live/room/url", r -> {
            State.Room room = roomOf(r.getInt("id"));
            if (state.runningBroadcast(room) == null) throw new Fail(400, "主播暂未开播");
            return live().get("streamBase").getAsString() + "room" + room.id;
        });
        server.route("live/share", r -> {
            State.Broadcast broadcast = state.broadcasts.get(r.getInt("liveId"));
            if (broadcast == null || broadcast.end == null) throw new Fail(400, "回放不存在");
            return live().get("replayBase").getAsString() + broadcast.id + ".m3u8";
        });
        server.route("live/praise", r -> {
            State.User user = state.userOf(r);
            State.Room room = roomOf(r.getInt("liveId"));
            if (!room.praisedBy.add(user.phone)) throw new Fail(400, "您已经点过赞了");
            return null;
        });
        // a tap on follow: follows the room's anchor, or stops following
        server.route("live/follow/status", r -> {
            State.User user = state.userOf(r);
            State.Room room = roomOf(r.getInt("roomId"));
            if (room.phone.equals(user.phone)) throw new Fail(400, "不能关注自己");
            State.Follow follow = followOf(user, room);
            if (follow == null) {
                state.follow(user.phone, room.id, LocalDateTime.now());
            } else {
                state.follows.remove(follow);
            }
            JsonObject status = new JsonObject();
            status.addProperty("followStatus", follow == null ? 1 : 0);
            status.addProperty("followCount", followers(room));
            status.addProperty("followCountDesc", String.valueOf(followers(room)));
            return status;
        });
        server.route("live/home", r -> {
            State.Room room = roomOf(r.getInt("type"));
            State.User viewer = viewerOf(r);
            JsonObject home = new JsonObject();
            home.add("anchorInfo", anchorInfo(room));
            home.addProperty("followCountDesc", String.valueOf(followers(room)));
            home.addProperty("praiseNumDesc", String.valueOf(room.praisedBy.size()));
            home.addProperty("heatNumDesc", String.valueOf(heat(room)));
            home.addProperty("liveStatus", status(room));
            home.addProperty("followStatus", viewer != null && followOf(viewer, room) != null ? 1 : 0);
            return home;
        });
        // an anchor's past broadcasts, newest first
        server.route("live/list", r -> {
            State.Room room = roomOf(r.getInt("type"));
            JsonArray list = new JsonArray();
            for (State.Broadcast broadcast : newestFirst(room)) {
                if (broadcast.end != null) list.add(liveBean(room, broadcast, viewerOf(r)));
            }
            return page(list, r);
        });
        server.route("live/goods", r -> {
            State.Room room = roomOf(r.getInt("roomId"));
            JsonArray list = new JsonArray();
            for (int id : room.goodsIds) list.add(GoodsRoutes.card(state.goodsOf(id)));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("hasNextPage", false);
            data.addProperty("nextPageNum", 2);
            return data;
        });
        server.route("live/cover", this::cover);
        server.route("live/anchor/apply", r -> {
            State.User user = state.userOf(r);
            if (user.info.get("realNameStatus").getAsInt() != 1) throw new Fail(400, "请先完成实名认证");
            if (state.anchorApplications.containsKey(user.phone)) throw new Fail(400, "您已提交过申请");
            State.AnchorApplication application = new State.AnchorApplication();
            fill(application, r);
            state.anchorApplications.put(user.phone, application);
            return null;
        });
        server.route("live/anchor/edit", r -> {
            State.AnchorApplication application = state.anchorApplications.get(state.userOf(r).phone);
            if (application == null || application.status != REJECTED) throw new Fail(400, "没有可修改的申请");
            fill(application, r);
            return null;
        });
        server.route("live/room/create", r -> {
            State.Room room = ownRoom(r);
            int categoryId = r.getInt("categoryId");
            boolean known = false;
            for (JsonElement c : live().getAsJsonArray("categories")) {
                known |= categoryId > 0 && c.getAsJsonObject().get("id").getAsInt() == categoryId;
            }
            if (!known) throw new Fail(400, "请选择主营方向");
            if (r.get("title").isEmpty()) throw new Fail(400, "请输入直播标题");
            if (r.get("coverUrl").isEmpty()) throw new Fail(400, "请选择直播封面");
            String month = LocalDate.now().toString().substring(0, 7);
            if (!month.equals(room.changeMonth)) {
                room.changeMonth = month;
                room.coverChanges = room.categoryChanges = 0;
            }
            boolean newCover = !r.get("coverUrl").equals(room.cover), newCategory = categoryId != room.categoryId;
            if (newCover && room.coverChanges >= live().get("coverChangeLimit").getAsInt()) throw new Fail(400, "您本月已经达到修改限制了！");
            if (newCategory && room.categoryChanges >= live().get("categoryChangeLimit").getAsInt()) throw new Fail(400, "您本月已经达到修改限制了！");
            if (newCover) room.coverChanges++;
            if (newCategory) room.categoryChanges++;
            room.cover = r.get("coverUrl");
            room.categoryId = categoryId;
            room.title = r.get("title");
            return null;
        });
        // handing out the push address starts a broadcast of the room
        server.route("live/push/url", r -> {
            State.Room room = ownRoom(r);
            if (room.title.isEmpty() || room.categoryId == 0) throw new Fail(400, "请先设置直播间");
            State.Broadcast running = state.runningBroadcast(room);
            if (running != null) running.end = LocalDateTime.now();
            State.Broadcast broadcast = new State.Broadcast();
            broadcast.id = ++state.lastBroadcastId;
            broadcast.roomId = room.id;
            broadcast.title = room.title;
            broadcast.cover = room.cover;
            broadcast.start = LocalDateTime.now();
            state.broadcasts.put(broadcast.id, broadcast);
            return live().get("streamBase").getAsString() + "room" + room.id;
        });
        // the cart's goods to choose from, ticked when the user's room already sells them
        server.route("live/cart", r -> {
            State.User user = state.userOf(r);
            State.Room room = state.roomOf(user.phone);
            JsonArray list = new JsonArray();
            for (JsonElement shop : new CartRoutes(state).cart(user).getAsJsonArray("list")) {
                for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = line.getAsJsonObject();
                    item.addProperty("selected", room != null && room.goodsIds.contains(item.get("goodsId").getAsInt()));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("hasNextPage", false);
            data.addProperty("nextPageNum", 2);
            return data;
        });
        server.route("live/products", r -> {
            State.Room room = ownRoom(r);
            Set<Integer> inCart = new HashSet<>();
            for (State.CartItem item : state.cartOf(room.phone)) inCart.add(item.goodsId);
            List<Integer> chosen = new ArrayList<>();
            for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("goodsIds")) {
                if (!inCart.contains(id.getAsInt())) throw new Fail(400, "只能选择购物车中的商品");
                chosen.add(id.getAsInt());
            }
            if (chosen.isEmpty()) throw new Fail(400, "请选中要直播的商品");
            room.goodsIds.clear();
            room.goodsIds.addAll(chosen);
            return null;
        });
        // the anchor's figures: of the latest broadcast, or of a day (yyyy-MM-dd)
        server.route("live/close/info", r -> {
            State.Room room = ownRoom(r);
            Set<String> visitors = new HashSet<>();
            int follows = 0;
            if (r.get("date").isEmpty()) {
                List<State.Broadcast> broadcasts = newestFirst(room);
                if (!broadcasts.isEmpty()) {
                    State.Broadcast latest = broadcasts.get(0);
                    visitors.addAll(latest.visitors.keySet());
                    for (State.Follow f : state.follows) {
                        if (f.roomId == room.id && !f.time.isBefore(latest.start) && (latest.end == null || f.time.isBefore(latest.end))) follows++;
                    }
                }
            } else {
                LocalDate day;
                try {
                    day = LocalDate.parse(r.get("date"));
                } catch (DateTimeParseException e) {
                    throw new Fail(400, "日期无效");
                }
                for (State.Broadcast b : state.broadcasts.values()) {
                    for (Map.Entry<String, LocalDateTime> v : b.visitors.entrySet()) {
                        if (b.roomId == room.id && v.getValue().toLocalDate().equals(day)) visitors.add(v.getKey());
                    }
                }
                for (State.Follow f : state.follows) {
                    if (f.roomId == room.id && f.time.toLocalDate().equals(day)) follows++;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("visitCount", visitors.size());
            info.addProperty("followCount", follows);
            return info;
        });
    }

    /** The anchor's room settings and application status; 3000 when the user never applied. */
    private Object cover(Request r) {
        State.User user = state.userOf(r);
        State.AnchorApplication application = state.anchorApplications.get(user.phone);
        if (application == null) throw new Fail(3000, "请先申请成为主播");
        JsonObject info = new JsonObject();
        info.addProperty("status", application.status);
        State.Room room = state.roomOf(user.phone);
        if (room != null) {
            JsonArray categories = new JsonArray();
            for (JsonElement c : live().getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsInt() > 0) categories.add(c);
            }
            boolean thisMonth = room.changeMonth.equals(LocalDate.now().toString().substring(0, 7));
            info.addProperty("id", room.id);
            info.addProperty("title", room.title);
            info.addProperty("coverUrl", room.cover);
            info.addProperty("categoryId", room.categoryId);
            info.add("categoryList", categories);
            info.addProperty("modifyCoverCount", thisMonth ? room.coverChanges : 0);
            info.add("modifyCoverCountLimit", live().get("coverChangeLimit"));
            info.addProperty("modifyCategoryCount", thisMonth ? room.categoryChanges : 0);
            info.add("modifyCategoryCountLimit", live().get("categoryChangeLimit"));
        }
        if (application.status == PENDING) review(user, application);
        return info;
    }

    /** Approves an application whose pictures are distinct files that this server keeps (the
     *  anchor gets a room), and rejects any other. */
    private void review(State.User user, State.AnchorApplication application) {
        List<byte[]> pictures = new ArrayList<>();
        for (String url : application.images) {
            int at = url.lastIndexOf("/" + UploadRoutes.FILES);
            byte[] file = at < 0 ? null : state.uploads.get(url.substring(at + UploadRoutes.FILES.length() + 1));
            for (byte[] other : pictures) {
                if (file != null && Arrays.equals(file, other)) file = null;
            }
            if (file == null) {
                application.status = REJECTED;
                return;
            }
            pictures.add(file);
        }
        application.status = APPROVED;
        user.info.addProperty("accountType", user.info.get("accountType").getAsInt() | ANCHOR);
        if (state.roomOf(user.phone) == null) {
            State.Room room = new State.Room();
            room.id = ++state.lastRoomId;
            room.phone = user.phone;
            state.rooms.put(room.id, room);
        }
    }

    /** Takes the application's introduction and pictures from the request; it is then under review. */
    private static void fill(State.AnchorApplication application, Request r) {
        JsonObject body = r.body.getAsJsonObject();
        if (!body.has("intro") || body.get("intro").getAsString().trim().isEmpty()) throw new Fail(400, "请先介绍下自己");
        List<String> images = new ArrayList<>();
        if (body.has("imageUrls")) body.getAsJsonArray("imageUrls").forEach(url -> images.add(url.getAsString()));
        if (images.size() < 3) throw new Fail(400, "请至少上传3张照片");
        application.intro = body.get("intro").getAsString().trim();
        application.images = images;
        application.status = PENDING;
    }

    private JsonObject live() {
        return state.seed.getAsJsonObject("live");
    }

    /** The logged-in user, or null: the live lists also show to a visitor who is not logged in. */
    private State.User viewerOf(Request r) {
        String phone = state.tokens.get(r.token);
        return phone == null ? null : state.users.get(phone);
    }

    private State.Room roomOf(int id) {
        State.Room room = state.rooms.get(id);
        if (room == null) throw new Fail(400, "直播间不存在");
        return room;
    }

    /** The logged-in anchor's own room; refused for a user who is not an approved anchor. */
    private State.Room ownRoom(Request r) {
        State.Room room = state.roomOf(state.userOf(r).phone);
        if (room == null) throw new Fail(400, "请先申请成为主播");
        return room;
    }

    private List<State.Broadcast> newestFirst(State.Room room) {
        List<State.Broadcast> found = new ArrayList<>();
        for (State.Broadcast broadcast : state.broadcasts.values()) {
            if (broadcast.roomId == room.id) found.add(broadcast);
        }
        found.sort((a, b) -> b.start.compareTo(a.start));
        return found;
    }

    private State.Broadcast replayOf(State.Room room, int id) {
        State.Broadcast broadcast = state.broadcasts.get(id);
        if (broadcast == null || broadcast.roomId != room.id || broadcast.end == null) throw new Fail(400, "回放不存在");
        return broadcast;
    }

    private State.User anchor(State.Room room) {
        return state.users.get(room.phone);
    }

    private JsonObject anchorInfo(State.Room room) {
        JsonObject info = new JsonObject();
        info.add("avatar", anchor(room).info.get("avatar"));
        info.add("nickName", anchor(room).info.get("nickName"));
        return info;
    }

    private int status(State.Room room) {
        if (state.runningBroadcast(room) != null) return LIVE;
        for (State.Broadcast broadcast : state.broadcasts.values()) {
            if (broadcast.roomId == room.id) return ENDED;
        }
        return 0;
    }

    /** Everyone who came to the room's broadcasts, each broadcast counted apart. */
    private int heat(State.Room room) {
        int heat = 0;
        for (State.Broadcast broadcast : state.broadcasts.values()) {
            if (broadcast.roomId == room.id) heat += broadcast.visitors.size();
        }
        return heat;
    }

    private int followers(State.Room room) {
        int count = 0;
        for (State.Follow follow : state.follows) {
            if (follow.roomId == room.id) count++;
        }
        return count;
    }

    private State.Follow followOf(State.User user, State.Room room) {
        for (State.Follow follow : state.follows) {
            if (follow.roomId == room.id && follow.phone.equals(user.phone)) return follow;
        }
        return null;
    }

    /** A room as a LiveBean; for a past broadcast, with that broadcast's title, cover and audience. */
    JsonObject liveBean(State.Room room, State.Broadcast past, State.User viewer) {
        State.Broadcast running = state.runningBroadcast(room);
        JsonObject bean = new JsonObject();
        bean.addProperty("liveId", room.id);
        bean.addProperty("liveHistoryId", past != null ? past.id : running != null ? running.id : 0);
        bean.addProperty("chatRoomId", String.valueOf(room.id));
        bean.addProperty("liveTitle", past != null ? past.title : room.title);
        bean.addProperty("liveCoverUrl", past != null ? past.cover : room.cover);
        bean.addProperty("heatNumDesc", String.valueOf(past != null ? past.visitors.size() : heat(room)));
        bean.addProperty("liveStatus", past != null ? ENDED : status(room));
        bean.addProperty("praiseStatus", viewer != null && room.praisedBy.contains(viewer.phone) ? 1 : 0);
        bean.addProperty("followStatus", viewer != null && followOf(viewer, room) != null ? 1 : 0);
        bean.add("systemNotice", live().get("systemNotice"));
        bean.add("nickColorList", new JsonArray());
        bean.add("anchorInfo", anchorInfo(room));
        JsonArray goods = new JsonArray();
        for (int id : room.goodsIds) goods.add(GoodsRoutes.card(state.goodsOf(id)));
        bean.add("productList", goods);
        return bean;
    }

    private JsonObject followBean(State.Follow follow) {
        State.Room room = state.rooms.get(follow.roomId);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", follow.id);
        bean.addProperty("favoritesId", follow.id);
        bean.addProperty("favoritesTime", follow.time.format(State.TIME));
        bean.addProperty("liveId", room.id);
        bean.addProperty("chatRoomId", String.valueOf(room.id));
        bean.addProperty("categoryId", room.categoryId);
        bean.addProperty("liveName", room.title);
        bean.addProperty("liveCover", room.cover);
        bean.addProperty("liveStatus", status(room));
        bean.addProperty("publishStatus", status(room) == LIVE ? 1 : 0);
        bean.addProperty("heatNum", heat(room));
        bean.addProperty("praiseNum", room.praisedBy.size());
        bean.add("userAvatar", anchor(room).info.get("avatar"));
        bean.add("userName", anchor(room).info.get("nickName"));
        return bean;
    }

    /** Page pageNum (from 1) of pageSize items, as PageResult reads it. */
    private static JsonObject page(JsonArray all, Request r) {
        int page = Math.max(r.getInt("pageNum"), 1), size = r.getInt("pageSize") > 0 ? r.getInt("pageSize") : 20;
        return HomeRoutes.pageResult(all, page, size);
    }
}
