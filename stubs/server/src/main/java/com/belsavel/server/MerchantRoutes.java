// Part of the backend stand-in (see StandInServer): local merchants. The local tab's banners and
// categories; the merchants of a category or whose name holds a text, nearest the caller's
// position first or in the order asked, a page at a time; the category tree; and the user's
// merchant application, checked and kept for review.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class MerchantRoutes {
    /** orderByType 1 sorts by sales, 3 by rating (most first); any other, or none, nearest first. */
    private static final String[] ORDER_KEYS = {null, "salesCount", null, "evaluate"};
    private static final String[] APPLICATION_TEXTS = {"name", "contactName", "mobile", "content", "address",
            "idCardName", "idCardNo", "licence", "coverUrl", "idCardFront", "idCardBack"};
    private static final String[] REGION_LEVELS = {"province", "city", "county", "town"};

    private final State state;

    MerchantRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("merchant/banners", r -> {
            JsonObject banners = new JsonObject();
            banners.add("itemList", state.seed.getAsJsonArray("merchantBanners"));
            JsonObject data = new JsonObject();
            data.add("bannerList", banners);
            data.add("categoryList", categories(0));
            return data;
        });
        server.route("merchant/list", r -> {
            boolean located = !r.get("latitude").isEmpty() && !r.get("longitude").isEmpty();
            int categoryId = r.getInt("categoryId");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject merchant : state.merchants.values()) {
                JsonObject category = state.merchantCategories.get(merchant.get("categoryId").getAsInt());
                if (categoryId != 0 && categoryId != category.get("id").getAsInt()
                        && categoryId != category.get("parentId").getAsInt()
                        || !merchant.get("shopName").getAsString().contains(r.get("name"))) {
                    continue;
                }
                JsonObject shop = merchant.deepCopy();
                shop.addProperty("categoryName", category.get("name").getAsString());
                if (located) {
                    shop.addProperty("distance", metres(Double.parseDouble(r.get("latitude")),
                            Double.parseDouble(r.get("longitude")), merchant));
                }
                shops.add(shop);
            }
            if (located) {
                shops.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
            }
            int order = r.getInt("orderByType");
            if (order > 0 && order < ORDER_KEYS.length && ORDER_KEYS[order] != null) {
                shops.sort(Comparator.comparingInt((JsonObject s) -> -s.get(ORDER_KEYS[order]).getAsInt()));
            }
            JsonArray all = new JsonArray();
            for (JsonObject shop : shops) {
                double m = located ? shop.remove("distance").getAsDouble() : -1;
                shop.addProperty("distanceString", m < 0 ? "" : m < 1000 ? Math.round(m) + "m"
                        : String.format(Locale.ROOT, "%.1fkm", m / 1000));
                all.add(shop);
            }
            JsonObject data = new JsonObject();
            data.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("pageSize")));
            return data;
        });
        // The category tree as tabs: each top-level category followed by its sub-categories.
        server.route("merchant/notices", r -> {
            JsonArray tree = new JsonArray();
            for (com.google.gson.JsonElement top : categories(0)) {
                tree.add(top);
                tree.addAll(categories(top.getAsJsonObject().get("id").getAsInt()));
            }
            return tree;
        });
        // What a merchant applies under: the categories without sub-categories.
        server.route("merchant/categories", r -> {
            JsonArray leaves = new JsonArray();
            for (JsonObject category : state.merchantCategories.values()) {
                if (categories(category.get("id").getAsInt()).size() == 0) leaves.add(category);
            }
            return leaves;
        });
        server.route("merchant/mine", r -> {
            JsonObject application = state.merchantApplications.get(state.userOf(r).phone);
            if (application == null) throw new Fail(400, "您还没有提交入驻申请");
            return application;
        });
        server.route("merchant/save", r -> {
            State.User user = state.userOf(r);
            for (String text : APPLICATION_TEXTS) {
                if (r.get(text).isEmpty()) throw new Fail(400, "请填写完整的入驻信息");
            }
            JsonObject category = state.merchantCategories.get(r.getInt("categoryId"));
            if (category == null) throw new Fail(400, "请选择店铺分类");
            JsonObject application = r.body.getAsJsonObject().deepCopy();
            application.addProperty("categoryName", category.get("name").getAsString());
            int parentId = 1;
            for (String level : REGION_LEVELS) {
                JsonObject region = state.regions.get(r.getInt(level + "Id"));
                if (region == null || region.get("parentId").getAsInt() != parentId) throw new Fail(400, "请选择地区");
                application.addProperty(level + "Name", region.get("name").getAsString());
                parentId = region.get("id").getAsInt();
            }
            application.addProperty("status", 0); // under review
            state.merchantApplications.put(user.phone, application);
            return null;
        });
    }

    /** The categories whose parent is parentId (0: the top-level ones), in seed order. */
    private JsonArray categories(int parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject category : state.merchantCategories.values()) {
            if (category.get("parentId").getAsInt() == parentId) list.add(category);
        }
        return list;
    }

    /** Great-circle distance from (lat, lng) to the merchant, in metres. */
    private static double metres(double lat, double lng, JsonObject merchant) {
        double lat2 = Math.toRadians(merchant.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(merchant.get("longitude").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
