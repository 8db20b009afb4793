// Part of the backend stand-in (see StandInServer): red envelopes. Ads on the map (those with
// shares left within the radius of the caller's position, nearest first) and by category; an
// envelope and its receivers; grabbing a share (an ad within its range, a fans envelope by the
// sender's fans); publishing one, which is an order that the balance pays through pay/balance
// (Alipay and WeChat only get their parameters through pay/alipay and pay/wechat) and that puts the
// envelope live; the envelopes that I sent and the fans envelopes sent to me. Then "more red
// envelopes": a friend's gifts that the user opens, and VIP time, bought the same way, with which
// the helper opens them all at once.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Binds each path to a handler over the shared State given to the constructor. submit creates an
 * envelope with an unpaid order: ad/update makes an ad and ad/submit a fans envelope.
 * payFromBalance (ad/cancel for ads, ad/media for fans envelopes) forwards to pay/balance,
 * completes the order and marks the envelope paid, stamped with the pay time. Lookups and lists
 * only see paid envelopes. Lists are filtered by a predicate, put newest first (or nearest first
 * on ad/list with a position), then cut into pages by page. pay/bill extends VIP time from the
 * later of now and the current end.
 */
class AdRoutes {
    /** The category groups: ads on the map, and fans envelopes. */
    static final int ADS = 1, FANS = 3;
    static final long DAY = 24 * 3600 * 1000L;

    private final State state;

    AdRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("ad/templates", r -> categories(ADS, r.getInt("workId")));
        server.route("ad/publish/detail", r -> categories(r.getInt("id"), 0));
        server.route("ad/list", r -> {
            boolean located = !r.get("latitude").isEmpty() && !r.get("longitude").isEmpty();
            List<State.Envelope> ads = envelopes(e -> !e.fans
                    && (r.get("categoryId").isEmpty() || e.categoryId == r.getInt("categoryId"))
                    && (!located || e.grabs.size() < e.sendCount
                    && (r.get("radius").isEmpty() || distance(r, e) <= Double.parseDouble(r.get("radius")))));
            if (located) ads.sort(Comparator.comparingDouble(e -> distance(r, e)));
            return page(r, located ? ads : newestFirst(ads), false, located);
        });
        server.route("ad/exchange/list", r -> bean(envelope(r.getInt("id"), false), false, r, false));
        server.route("ad/exchange/mine", r -> {
            state.userOf(r);
            return bean(envelope(r.getInt("id"), true), false, r, false);
        });
        server.route("ad/exchange/create", r -> receivers(envelope(r.getInt("adId"), false), r));
        server.route("ad/exchange/update", r -> receivers(envelope(r.getInt("adId"), true), r));
        // grabbing an ad: within its range of the position sent
        server.route("ad/exchange/submit", r -> {
            State.User user = state.userOf(r);
            State.Envelope ad = envelope(r.getInt("id"), false);
            if (!ad.region.isEmpty() && (r.get("latitude").isEmpty() || r.get("longitude").isEmpty()
                    || distance(r, ad) > Double.parseDouble(ad.region))) {
                throw new Fail(400, "您不在这个红包的发放范围内");
            }
            state.grab(ad, user, OrderRoutes.now());
            return null;
        });
        // grabbing a fans envelope: only the sender's fans
        server.route("ad/exchange/cancel", r -> {
            State.User user = state.userOf(r);
            State.Envelope envelope = envelope(r.getInt("id"), true);
            if (state.fanLevel(user, state.users.get(envelope.phone)) == 0) throw new Fail(400, "这是粉丝专属红包");
            state.grab(envelope, user, OrderRoutes.now());
            return null;
        });
        server.route("ad/update", r -> submit(r, false));
        server.route("ad/submit", r -> submit(r, true));
        server.route("ad/cancel", r -> payFromBalance(server, r, false));
        server.route("ad/media", r -> payFromBalance(server, r, true));
        server.route("ad/order/alipay", r -> {
            unpaid(r, State.BUSINESS_ENVELOPE);
            return server.forward("pay/alipay", r);
        });
        server.route("ad/order/wechat", r -> {
            unpaid(r, State.BUSINESS_ENVELOPE);
            return server.forward("pay/wechat", r);
        });
        // mine: the ads that I sent (0 with shares left, 1 ended); the fans envelopes that I sent
        server.route("ad/sent", r -> {
            State.User user = state.userOf(r);
            boolean ended = r.getInt("categoryId") == 1;
            return page(r, newestFirst(envelopes(e -> !e.fans && e.phone.equals(user.phone)
                    && (e.grabs.size() >= e.sendCount) == ended)), true, false);
        });
        server.route("ad/count", r -> {
            State.User user = state.userOf(r);
            return page(r, newestFirst(envelopes(e -> e.fans && e.phone.equals(user.phone))), true, false);
        });
        // the fans envelopes sent to me by those whose fan I am: 1 all, 2 with shares left, 3 ended
        server.route("ad/fans/sent", r -> {
            State.User user = state.userOf(r);
            int status = r.getInt("categoryId");
            return page(r, newestFirst(envelopes(e -> e.fans && state.fanLevel(user, state.users.get(e.phone)) > 0
                    && (status == 1 || (e.grabs.size() < e.sendCount) == (status == 2)))), false, false);
        });

        server.route("ad/more/list", r -> {
            State.User user = state.userOf(r);
            JsonObject info = new JsonObject();
            info.add("avatar", user.info.get("avatar"));
            info.add("nickName", user.info.get("nickName"));
            double received = 0;
            JsonArray all = new JsonArray();
            for (State.MoreRed red : state.moreReds.values()) {
                if (!red.phone.equals(user.phone)) continue;
                if (red.opened) received += red.money;
                JsonObject item = new JsonObject();
                item.addProperty("id", red.id);
                item.addProperty("imageUrl", "");
                item.addProperty("detail", red.detail);
                item.addProperty("createTime", red.createTime);
                item.addProperty("status", red.opened ? 1 : 0);
                item.addProperty("amountDesc", red.opened ? opened(red) : "");
                all.add(item);
            }
            info.addProperty("receiveAmount", received);
            info.addProperty("openLabel", "已拆红包");
            info.add("incomeQuota", user.info.get("incomeQuota"));
            info.add("incomeQuotaLabel", user.info.get("incomeQuotaLabel"));
            JsonObject page = new JsonObject();
            page.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("size")));
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            data.add("pageInfo", page);
            return data;
        });
        server.route("ad/more/open", r -> {
            State.User user = state.userOf(r);
            State.MoreRed red = state.moreReds.get(r.getInt("friendId"));
            if (red == null || !red.phone.equals(user.phone)) throw new Fail(400, "红包不存在");
            if (red.opened) throw new Fail(400, "红包已拆过");
            return open(user, red);
        });
        server.route("ad/more/info", r -> {
            State.User user = state.userOf(r);
            JsonObject vip = state.seed.getAsJsonObject("vip");
            JsonArray options = new JsonArray();
            long end = Math.max(System.currentTimeMillis(), state.vipEnds.getOrDefault(user.phone, 0L));
            for (JsonElement o : vip.getAsJsonArray("options")) {
                JsonObject option = new JsonObject();
                // each option with the end that it gives the user's VIP time
                option.addProperty("name", o.getAsJsonObject().get("name").getAsString() + "（至" + new SimpleDateFormat("yyyy-MM-dd",
                        Locale.ROOT).format(new Date(end + o.getAsJsonObject().get("days").getAsInt() * DAY)) + "）");
                option.add("vipKey", o.getAsJsonObject().get("vipKey"));
                options.add(option);
            }
            JsonObject data = new JsonObject();
            data.addProperty("hasPermissions", isVip(user));
            data.addProperty("instructionUrl", server.url() + vip.get("instructionPage").getAsString());
            data.add("list", options);
            return data;
        });
        // the helper, for VIPs: opens every envelope still closed
        server.route("ad/more/action", r -> {
            State.User user = state.userOf(r);
            if (!isVip(user)) throw new Fail(400, "开通会员后才能使用红包助手");
            for (State.MoreRed red : state.moreReds.values()) {
                if (red.phone.equals(user.phone) && !red.opened) open(user, red);
            }
            return null;
        });
        // VIP time: an order for the option of the vipKey sent, paid from the balance
        server.route("order/receive", r -> {
            State.User user = state.userOf(r);
            for (JsonElement o : state.seed.getAsJsonObject("vip").getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (!option.get("vipKey").getAsString().equals(r.get("orderNo"))) continue;
                State.Order order = state.newOrder(user.phone, State.BUSINESS_VIP, OrderRoutes.now());
                order.supplierName = "会员" + option.get("name").getAsString();
                order.goodsAmount = order.amount = option.get("price").getAsDouble();
                state.vipOrders.put(order.id, option);
                return OrderRoutes.submitBean(user, order);
            }
            throw new Fail(400, "请选择会员时长");
        });
        server.route("pay/bill", r -> {
            State.Order order = unpaid(r, State.BUSINESS_VIP);
            server.forward("pay/balance", r);
            order.status = State.COMPLETE;
            order.completeTime = order.payTime;
            long end = Math.max(System.currentTimeMillis(), state.vipEnds.getOrDefault(order.phone, 0L));
            state.vipEnds.put(order.phone, end + state.vipOrders.get(order.id).get("days").getAsInt() * DAY);
            return null;
        });
    }

    /** The categories of a group, as id and name; only the one of onlyId when it is not 0. */
    private JsonArray categories(int group, int onlyId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("adCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("group").getAsInt() != group || onlyId != 0 && c.get("id").getAsInt() != onlyId) continue;
            JsonObject category = new JsonObject();
            category.add("id", c.get("id"));
            category.add("name", c.get("name"));
            list.add(category);
        }
        return list;
    }

    private String categoryName(int id) {
        for (JsonElement c : state.seed.getAsJsonArray("adCategories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    /** The paid envelopes that match, in the order they were sent. */
    private List<State.Envelope> envelopes(Predicate<State.Envelope> which) {
        List<State.Envelope> list = new ArrayList<>();
        for (State.Envelope e : state.envelopes.values()) {
            if (e.paid && which.test(e)) list.add(e);
        }
        return list;
    }

    private static List<State.Envelope> newestFirst(List<State.Envelope> list) {
        list.sort(Comparator.comparing((State.Envelope e) -> e.createTime).reversed());
        return list;
    }

    /** A paid envelope of the kind asked for. */
    private State.Envelope envelope(int id, boolean fans) {
        State.Envelope envelope = state.envelopes.get(id);
        if (envelope == null || !envelope.paid || envelope.fans != fans) throw new Fail(400, "红包不存在");
        return envelope;
    }

    /** The AdRedBean: a page of envelopes, with the summary for their sender or the distance. */
    private JsonObject page(StandInServer.Request r, List<State.Envelope> all, boolean mine, boolean located) {
        int page = Math.max(r.getInt("page"), 1), pageSize = r.getInt("pageSize");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            list.add(bean(all.get(i), mine, r, located));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageNum", page);
        data.addProperty("pageSize", pageSize);
        data.addProperty("totalCount", all.size());
        data.addProperty("currSize", list.size());
        return data;
    }

    /** The AdRedList of an envelope: its sender, content and place, and how much of it is left. */
    private JsonObject bean(State.Envelope e, boolean mine, StandInServer.Request r, boolean located) {
        JsonObject sender = state.users.get(e.phone).info;
        int level = sender.get("vipLevel").getAsInt();
        JsonObject bean = new JsonObject();
        bean.addProperty("id", e.id);
        bean.addProperty("avatar", sender.get("avatar").getAsString());
        bean.addProperty("nickName", sender.get("nickName").getAsString());
        bean.addProperty("tagName", level > 0 ? "VIP" + level : "");
        bean.addProperty("categoryName", categoryName(e.categoryId));
        bean.addProperty("content", e.content);
        bean.addProperty("createTime", e.createTime);
        bean.addProperty("address", e.address);
        bean.addProperty("latitude", e.latitude);
        bean.addProperty("longitude", e.longitude);
        double m = located ? distance(r, e) : -1;
        bean.addProperty("distance", m < 0 ? "" : m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
        bean.addProperty("sendCount", String.valueOf(e.sendCount));
        bean.addProperty("receiveCount", String.valueOf(e.grabs.size()));
        bean.addProperty("highlight", mine);
        bean.addProperty("receiveText", String.format(Locale.ROOT, "已领取%d/%d个，剩余¥%.2f", e.grabs.size(), e.sendCount, e.left));
        JsonArray images = new JsonArray();
        for (String image : e.images) images.add(image);
        bean.add("imageList", images);
        return bean;
    }

    /** The AdRedReceiveBean: a page of who grabbed the envelope, newest first. */
    private JsonObject receivers(State.Envelope e, StandInServer.Request r) {
        JsonArray all = new JsonArray();
        for (int i = e.grabs.size() - 1; i >= 0; i--) {
            State.Grab grab = e.grabs.get(i);
            JsonObject info = state.users.get(grab.phone).info;
            JsonObject receiver = new JsonObject();
            receiver.add("avatar", info.get("avatar"));
            receiver.add("nickName", info.get("nickName"));
            receiver.addProperty("createTime", grab.time);
            receiver.addProperty("amount", grab.amount);
            all.add(receiver);
        }
        JsonObject data = new JsonObject();
        data.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("pageSize")));
        return data;
    }

    /** Publishes an envelope (an ad at a place, or a fans envelope): an order to pay for it. */
    private JsonObject submit(StandInServer.Request r, boolean fans) {
        State.User user = state.userOf(r);
        JsonObject body = r.body.getAsJsonObject();
        if (r.get("content").isEmpty()) throw new Fail(400, "请输入红包内容");
        if (categories(fans ? FANS : ADS, r.getInt("categoryId")).size() != 1) throw new Fail(400, "请选择红包类型");
        double amount = r.get("sendAmount").isEmpty() ? 0 : OrderRoutes.round(Double.parseDouble(r.get("sendAmount")));
        int count = r.getInt("sendCount");
        if (!(amount > 0) || count <= 0) throw new Fail(400, "请输入红包金额和个数");
        if (amount / count < 0.01) throw new Fail(400, "单个红包不能少于0.01元");
        State.Envelope envelope = state.newEnvelope(user.phone, fans);
        if (!fans) {
            try {
                envelope.latitude = Double.parseDouble(r.get("latitude"));
                envelope.longitude = Double.parseDouble(r.get("longitude"));
            } catch (NumberFormatException e) {
                state.envelopes.remove(envelope.id);
                throw new Fail(400, "请选择红包位置");
            }
            envelope.address = r.get("address");
            envelope.region = r.get("region");
        }
        envelope.categoryId = r.getInt("categoryId");
        envelope.content = r.get("content");
        envelope.amount = envelope.left = amount;
        envelope.sendCount = count;
        if (body.has("imageUrls") && body.get("imageUrls").isJsonArray()) {
            for (JsonElement image : body.getAsJsonArray("imageUrls")) envelope.images.add(image.getAsString());
        }
        State.Order order = state.newOrder(user.phone, State.BUSINESS_ENVELOPE, OrderRoutes.now());
        order.supplierName = categoryName(envelope.categoryId) + "红包";
        order.goodsAmount = order.amount = amount;
        envelope.orderId = order.id;
        return OrderRoutes.submitBean(user, order);
    }

    /** Pays for an envelope from the balance (pay/balance checks the pay password); it goes live. */
    private Object payFromBalance(StandInServer server, StandInServer.Request r, boolean fans) {
        State.Order order = unpaid(r, State.BUSINESS_ENVELOPE);
        State.Envelope envelope = null;
        for (State.Envelope e : state.envelopes.values()) {
            if (e.orderId == order.id && e.fans == fans) envelope = e;
        }
        if (envelope == null) throw new Fail(400, "订单不存在");
        server.forward("pay/balance", r);
        order.status = State.COMPLETE;
        order.completeTime = order.payTime;
        envelope.paid = true;
        envelope.createTime = order.payTime;
        return null;
    }

    /** The request's order (id): the user's, unpaid, for this business. */
    private State.Order unpaid(StandInServer.Request r, int business) {
        State.Order order = PayRoutes.unpaid(state, state.userOf(r), r.getInt("id"));
        if (order.businessType != business) throw new Fail(400, "订单不存在");
        return order;
    }

    private JsonObject open(State.User user, State.MoreRed red) {
        red.opened = true;
        user.info.addProperty("money", OrderRoutes.round(State.balanceOf(user) + red.money));
        user.info.addProperty("integral", user.info.get("integral").getAsDouble() + red.integral);
        JsonObject bean = new JsonObject();
        bean.addProperty("openMoney", red.money);
        bean.addProperty("openIntegral", red.integral);
        return bean;
    }

    private static String opened(State.MoreRed red) {
        return "¥" + red.money + (red.integral > 0 ? " + " + red.integral + "积分" : "");
    }

    private boolean isVip(State.User user) {
        return state.vipEnds.getOrDefault(user.phone, 0L) > System.currentTimeMillis();
    }

    /** Great-circle distance in metres from the request's latitude and longitude to the envelope. */
    private static double distance(StandInServer.Request r, State.Envelope e) {
        double lat1 = Math.toRadians(Double.parseDouble(r.get("latitude")));
        double lat2 = Math.toRadians(e.latitude);
        double dLng = Math.toRadians(e.longitude - Double.parseDouble(r.get("longitude")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
