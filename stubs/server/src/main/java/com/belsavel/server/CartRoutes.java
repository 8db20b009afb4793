// Part of the backend stand-in (see StandInServer): the logged-in user's cart, its lines (goods in
// one spec each) grouped by the goods' merchant, with each group's total of the ticked lines; a
// spec added (to its line, if there is one), quantities and ticks changed, lines deleted or moved
// to the user's favourites.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

class CartRoutes {
    private final State state;

    CartRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("cart", r -> cart(state.userOf(r)));
        server.route("cart/add", r -> {
            State.User user = state.userOf(r);
            for (JsonElement e : r.body.getAsJsonObject().getAsJsonArray("items")) {
                int specId = e.getAsJsonObject().get("specId").getAsInt();
                State.CartItem item = null;
                for (State.CartItem line : state.cartOf(user.phone)) {
                    if (line.specId == specId) item = line;
                }
                if (item == null) {
                    item = new State.CartItem();
                    item.goodsId = state.goodsOfSpec(specId).get("id").getAsInt();
                    item.specId = specId;
                    item.selected = true;
                }
                int quantity = item.count + e.getAsJsonObject().get("quantity").getAsInt();
                check(item, quantity);
                if (item.count == 0) {
                    item.id = ++state.lastCartId;
                    state.cartOf(user.phone).add(item);
                }
                item.count = quantity;
            }
            return null;
        });
        server.route("cart/update", r -> {
            State.User user = state.userOf(r);
            for (JsonElement e : r.body.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject change = e.getAsJsonObject();
                State.CartItem item = line(user, change.get("cartId").getAsInt());
                int quantity = change.get("quantity").getAsInt();
                check(item, quantity);
                item.count = quantity;
                item.selected = change.get("selected").getAsBoolean();
            }
            return cart(user);
        });
        server.route("cart/delete", r -> {
            State.User user = state.userOf(r);
            JsonObject body = r.body.getAsJsonObject();
            if (body.getAsJsonArray("cartIds").size() == 0) throw new Fail(400, "请选择商品");
            for (JsonElement id : body.getAsJsonArray("cartIds")) {
                State.CartItem item = line(user, id.getAsInt());
                state.cartOf(user.phone).remove(item);
                if (body.get("moveToFavorites").getAsBoolean()) {
                    state.favourites.computeIfAbsent(user.phone, p -> new HashSet<>()).add(item.goodsId);
                }
            }
            return cart(user);
        });
    }

    /** Refuses a quantity below one or above the spec's stock. */
    private void check(State.CartItem item, int quantity) {
        if (quantity < 1) throw new Fail(400, "商品数量不能少于1件");
        JsonObject stock = State.stockOf(state.goods.get(item.goodsId), item.specId);
        if (quantity > stock.get("storeCount").getAsInt()) throw new Fail(400, "库存不足");
    }

    private State.CartItem line(State.User user, int cartId) {
        for (State.CartItem item : state.cartOf(user.phone)) {
            if (item.id == cartId) return item;
        }
        throw new Fail(400, "购物车中没有该商品");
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
            State.OrderLine bought = state.orderLine(goods, item.specId, item.count);
            line.addProperty("specKeyName", bought.skuText);
            line.addProperty("shopPrice", bought.price);
            line.addProperty("goodsCount", item.count);
            line.addProperty("selected", item.selected);
            shop.getAsJsonArray("items").add(line);
            if (item.selected) {
                shop.addProperty("itemTotalPrice", shop.get("itemTotalPrice").getAsDouble()
                        + item.count * bought.price);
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
