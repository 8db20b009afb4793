// Part of the backend stand-in (see StandInServer): the goods catalogue. A goods item's detail
// with its specs and the coupons that apply to it, goods lists filtered by keyword, category,
// recommendation or coupon and sorted as asked, a page at a time, the category tree and the search
// keys.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.belsavel.server.StandInServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class GoodsRoutes {
    /** The fields of a goods card in a list (HomeGoodsListBean). */
    private static final String[] CARD = {"id", "name", "coverUrl", "type", "specialType", "shopPrice", "salesCount", "storeCount"};
    /** The list sorts (orderByType): 1 sales, 2 price, 3 newest; 0 keeps the catalogue's order. */
    private static final String[] SORT_FIELDS = {null, "salesCount", "shopPrice", "onSaleAt"};

    private final State state;

    GoodsRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("goods/detail", r -> detail(state.goodsOf(r.getInt("goodsId"))));
        server.route("goods/list", r -> {
            JsonArray page = HomeRoutes.page(find(r), r.getInt("page"), r.getInt("pageSize"));
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("currSize", page.size());
            data.addProperty("pageNum", r.getInt("page"));
            return data;
        });
        // the goods that a coupon applies to; start is the page number, as the coupon's list sends it
        server.route("home/goods", r -> {
            JsonObject coupon = state.coupons.get(r.getInt("couponId"));
            if (coupon == null) throw new Fail(400, "优惠券不存在");
            JsonArray all = new JsonArray();
            for (JsonElement id : coupon.getAsJsonArray("goodsIds")) {
                all.add(card(state.goodsOf(id.getAsInt())));
            }
            return HomeRoutes.pageResult(all, r.getInt("start"), r.getInt("size"));
        });
        server.route("goods/categories", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("displayType", 1);
            data.add("list", state.seed.getAsJsonArray("categories"));
            return data;
        });
        server.route("goods/category", r -> {
            JsonObject category = category(state.seed.getAsJsonArray("categories"), r.getInt("id"));
            if (category == null) throw new Fail(400, "分类不存在");
            JsonObject data = category.deepCopy();
            data.add("list", data.has("children") ? data.remove("children") : new JsonArray());
            if (!data.has("displayType")) data.addProperty("displayType", 1);
            return data;
        });
        server.route("home/search/key", r -> state.seed.getAsJsonObject("searchKey"));
    }

    /** GoodsDetailBean: the goods, the tags of the coupons that apply to it and the guarantee. */
    private JsonObject detail(JsonObject goods) {
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "name", "profile", "coverUrl", "images", "shopPrice", "salesCount", "sku", "detail"}) {
            detail.add(field, goods.get(field));
        }
        JsonArray tags = new JsonArray();
        for (JsonObject coupon : state.couponsFor(goods.get("id").getAsInt())) {
            JsonObject tag = new JsonObject();
            tag.add("text", coupon.get("tag"));
            tag.add("color", coupon.get("color"));
            tags.add(tag);
        }
        if (tags.size() > 0) {
            JsonObject couponInfo = new JsonObject();
            couponInfo.addProperty("title", "领券");
            couponInfo.add("tags", tags);
            detail.add("couponInfo", couponInfo);
        }
        detail.add("guaranteeInfo", state.seed.getAsJsonObject("guarantee"));
        return detail;
    }

    /** The goods cards that match the request's keyword, category (cateId) and recommend, sorted. */
    private JsonArray find(Request r) {
        String keyword = r.get("keyword").toLowerCase(Locale.ROOT);
        List<Integer> categories = r.getInt("cateId") == 0 ? null : new ArrayList<>();
        if (categories != null) {
            JsonObject category = category(state.seed.getAsJsonArray("categories"), r.getInt("cateId"));
            if (category != null) addWithChildren(category, categories);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : state.goods.values()) {
            if (goods.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    && (categories == null || categories.contains(goods.get("categoryId").getAsInt()))
                    && (!"1".equals(r.get("recommend")) || goods.get("recommend").getAsBoolean())) {
                found.add(goods);
            }
        }
        String field = SORT_FIELDS[Math.max(0, Math.min(r.getInt("orderByType"), SORT_FIELDS.length - 1))];
        if (field != null) {
            Comparator<JsonObject> order = field.equals("onSaleAt")
                    ? Comparator.comparing(g -> g.get(field).getAsString())
                    : Comparator.comparingDouble(g -> g.get(field).getAsDouble());
            // orderByMode true is the default direction, high to low; false is low to high
            found.sort(r.get("orderByMode").equals("false") ? order : order.reversed());
        }
        JsonArray cards = new JsonArray();
        for (JsonObject goods : found) {
            cards.add(card(goods));
        }
        return cards;
    }

    /** A goods item as a list shows it. */
    static JsonObject card(JsonObject goods) {
        JsonObject card = new JsonObject();
        for (String field : CARD) {
            card.add(field, goods.get(field));
        }
        return card;
    }

    /** The category with this id in the tree, or null. */
    private static JsonObject category(JsonArray tree, int id) {
        for (JsonElement e : tree) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("id").getAsInt() == id) return category;
            JsonObject found = category.has("children") ? category(category.getAsJsonArray("children"), id) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static void addWithChildren(JsonObject category, List<Integer> ids) {
        ids.add(category.get("id").getAsInt());
        if (category.has("children")) {
            for (JsonElement child : category.getAsJsonArray("children")) {
                addWithChildren(child.getAsJsonObject(), ids);
            }
        }
    }
}
