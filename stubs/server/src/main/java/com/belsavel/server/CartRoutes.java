// Part of the backend stand-in (see StandInServer): the logged-in user's cart, its lines grouped
// by the goods' merchant, with each group's total of the ticked lines.
package com.belsavel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class CartRoutes {
    private final State state;

    CartRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("cart", r -> cart(state.userOf(r)));
    }

    /** The ShoppingCarItem for the user's cart. */
    JsonObject cart(State.User user) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        for (State.CartItem item : state.cartOf(user.phone)) {
            JsonObject goods = state.goods.get(item.goodsId);
            JsonObject shop = shops.computeIfAbsent(goods.get("merchantId").getAsInt(), id -> {
                JsonObject s = new JsonObject();
                s.addProperty("name", state.merchants.get(id).get("shopName").getAsString());
                s.addProperty("selectAll", true);
                s.addProperty("itemTotalPrice", 0.0);
                s.add("items", new JsonArray());
                return s;
            });
            JsonObject line = new JsonObject();
            line.addProperty("id", item.id);
            line.addProperty("goodsId", item.goodsId);
            line.addProperty("goodsName", goods.get("name").getAsString());
            line.addProperty("goodsCoverUrl", goods.get("coverUrl").getAsString());
            line.addProperty("specKeyName", "");
            line.addProperty("shopPrice", goods.get("shopPrice").getAsDouble());
            line.addProperty("goodsCount", item.count);
            line.addProperty("selected", item.selected);
            shop.getAsJsonArray("items").add(line);
            if (item.selected) {
                shop.addProperty("itemTotalPrice", shop.get("itemTotalPrice").getAsDouble()
                        + item.count * goods.get("shopPrice").getAsDouble());
            } else {
                shop.addProperty("selectAll", false);
            }
        }
        JsonArray list = new JsonArray();
        shops.values().forEach(list::add);
        JsonObject cart = new JsonObject();
        cart.add("list", list);
        return cart;
    }
}
