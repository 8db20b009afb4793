// Part of the backend stand-in (see StandInServer): the server's data, in memory, seeded from
// seed.json. Requests run one at a time on the server's thread.
package com.belsavel.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    /** An account: login and pay passwords, and the UserInfoBean fields in info. */
    public static class User {
        int id;
        String phone;
        String password;
        String payPassword;
        JsonObject info;
    }

    /** One line of a user's cart: goods, count and whether it is ticked for checkout. */
    static class CartItem {
        int id;
        int goodsId;
        int count;
        boolean selected;
    }

    /** The SMS code last sent to a phone for one purpose, and when it was sent and checked. */
    static class Sms {
        String code;
        long sentAt;
        long checkedAt;
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    /** Goods and merchants by id (the HomeGoodsListBean fields and merchantId; merchants' places). */
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    final Map<Integer, JsonObject> merchants = new LinkedHashMap<>();
    /** Each user's cart, by phone. */
    final Map<String, List<CartItem>> carts = new HashMap<>();
    int lastUserId, lastCartId;
    // accounts: the real-name records, by phone
    final Map<String, JsonObject> realNames = new HashMap<>();

    // uploads: the files kept by key, and the key that signs this state's upload tokens
    final Map<String, byte[]> uploads = new HashMap<>();
    final byte[] uploadSecret = java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    State(JsonObject seed) {
        this.seed = seed;
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(u.get("phone").getAsString(), u.get("password").getAsString());
            user.payPassword = u.get("payPassword").getAsString();
            for (Map.Entry<String, com.google.gson.JsonElement> field : u.getAsJsonObject("info").entrySet()) {
                user.info.add(field.getKey(), field.getValue());
            }
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("merchants")) {
            merchants.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("carts")) {
            List<CartItem> cart = cartOf(e.getAsJsonObject().get("phone").getAsString());
            for (com.google.gson.JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                CartItem item = new CartItem();
                item.id = ++lastCartId;
                item.goodsId = i.getAsJsonObject().get("goodsId").getAsInt();
                item.count = i.getAsJsonObject().get("count").getAsInt();
                item.selected = i.getAsJsonObject().get("selected").getAsBoolean();
                cart.add(item);
            }
        }
    }

    List<CartItem> cartOf(String phone) {
        return carts.computeIfAbsent(phone, p -> new ArrayList<>());
    }

    static State seeded() {
        return new State(new JsonParser().parse(new InputStreamReader(
                State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A new account with the seed's defaults for every UserInfoBean field. */
    User newUser(String phone, String password) {
        User user = new User();
        user.id = ++lastUserId;
        user.phone = phone;
        user.password = password;
        user.payPassword = "";
        user.info = seed.getAsJsonObject("userTemplate").deepCopy();
        user.info.addProperty("mobile", phone);
        user.info.addProperty("spreadCode", String.format("%06d", 100000 + user.id * 7919 % 900000));
        users.put(phone, user);
        return user;
    }

    /** The logged-in user that the request's token names; HTTP 401 without one. */
    User userOf(StandInServer.Request request) {
        String phone = tokens.get(request.token);
        if (phone == null) {
            throw new StandInServer.Fail(401, request.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return users.get(phone);
    }

    /** The code as the user would read it in the SMS, or null if none was sent. */
    public synchronized String lastSmsCode(String phone, int type) {
        Sms sms = smsCodes.get(phone + "/" + type);
        return sms == null ? null : sms.code;
    }

    /** A copy of the account's UserInfoBean fields, as user/detail gives them. */
    public synchronized JsonObject infoOf(String phone) {
        return users.get(phone).info.deepCopy();
    }

    /** Releases a version for a platform: its file is kept with the uploads, and it is the newest. */
    public synchronized void publishVersion(int platform, String code, String message, byte[] file) {
        JsonObject version = new JsonObject();
        version.addProperty("platform", platform);
        version.addProperty("code", code);
        version.addProperty("message", message);
        version.addProperty("file", "release/" + code + ".apk");
        uploads.put("release/" + code + ".apk", file);
        com.google.gson.JsonArray versions = new com.google.gson.JsonArray();
        versions.add(version);
        versions.addAll(seed.getAsJsonArray("versions"));
        seed.add("versions", versions);
    }

    public synchronized String payPasswordOf(String phone) {
        return users.get(phone).payPassword;
    }

    public synchronized boolean hasUser(String phone) {
        return users.containsKey(phone);
    }
}
