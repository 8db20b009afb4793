// Part of the backend stand-in (see StandInServer): goods orders. The confirmation of what is
// bought (given goods, or the ticked lines of the cart) with the address, the user's claimed
// coupons that these goods may use, the order placed (a coupon taken off), the user's orders by
// status with the actions that each status allows, an order's detail and its shipment's tracking
// entries.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class OrderRoutes {
    static final String[] STATUS_TEXTS = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};

    private final State state;

    OrderRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("order/confirm", r -> {
            State.User user = state.userOf(r);
            JsonObject body = r.body.getAsJsonObject();
            return confirmBean(lines(user, body), addressOf(user, body));
        });
        server.route("order/submit", r -> {
            State.User user = state.userOf(r);
            JsonObject body = r.body.getAsJsonObject();
            List<State.OrderLine> lines = lines(user, body);
            State.Address address = addressOf(user, body);
            if (address == null) throw new Fail(400, "请选择收货地址");
            State.Order order = state.newOrder(user.phone, State.BUSINESS_GOODS, now());
            Set<String> shops = new LinkedHashSet<>();
            for (State.OrderLine line : lines) {
                state.takeStock(line, line.count);
                order.merchantId = state.goods.get(line.goodsId).get("merchantId").getAsInt();
                shops.add(state.merchants.get(order.merchantId).get("shopName").getAsString());
                order.goodsAmount += line.price * line.count;
                order.lines.add(line);
            }
            order.supplierName = String.join("、", shops);
            state.shipTo(order, address);
            JsonElement couponId = body.get("couponId");
            if (couponId != null && !couponId.isJsonNull() && !couponId.getAsString().isEmpty()) {
                State.CouponClaim claim = null;
                for (State.CouponClaim c : state.couponClaims) {
                    if (c.phone.equals(user.phone) && String.valueOf(c.id).equals(couponId.getAsString())) claim = c;
                }
                if (claim == null || state.usedCoupons.containsKey(claim.id)) throw new Fail(400, "优惠券不可用");
                order.discount = discount(state.coupons.get(claim.couponId), lines);
                if (order.discount == 0) throw new Fail(400, "该订单不满足优惠券的使用条件");
                order.couponId = claim.id;
                state.usedCoupons.put(claim.id, order.id);
            }
            order.amount = round(order.goodsAmount - order.discount);
            if (bool(body, "fromCart")) {
                for (Iterator<State.CartItem> i = state.cartOf(user.phone).iterator(); i.hasNext(); ) {
                    State.CartItem item = i.next();
                    for (State.OrderLine line : lines) {
                        if (line.goodsId == item.goodsId && line.specId == item.specId) i.remove();
                    }
                }
            }
            return submitBean(user, order);
        });
        // MyCouponsEntity: the unused claimed coupons that goods "goodsId:specId:number" may use, the most off first
        server.route("order/coupons", r -> {
            State.User user = state.userOf(r);
            List<State.OrderLine> lines = new ArrayList<>();
            for (JsonElement key : r.body.getAsJsonArray()) {
                String[] parts = key.getAsString().split(":");
                lines.add(state.orderLine(state.goodsOf(Integer.parseInt(parts[0])), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
            }
            List<JsonObject> usable = new ArrayList<>();
            for (State.CouponClaim claim : state.couponClaims) {
                JsonObject coupon = state.coupons.get(claim.couponId);
                double off = discount(coupon, lines);
                if (!claim.phone.equals(user.phone) || state.usedCoupons.containsKey(claim.id) || off == 0) continue;
                JsonObject entity = new JsonObject();
                entity.addProperty("id", claim.id);
                entity.addProperty("couponId", claim.couponId);
                for (String field : new String[]{"title", "moneyDesc", "conditions", "conditionsDesc", "prompt",
                        "targetUrl", "validStartTime", "validEndTime"}) {
                    entity.add(field, coupon.get(field));
                }
                entity.addProperty("money", off);
                usable.add(entity);
            }
            usable.sort((a, b) -> Double.compare(b.get("money").getAsDouble(), a.get("money").getAsDouble()));
            JsonArray list = new JsonArray();
            usable.forEach(list::add);
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("hasNextPage", false);
            return page;
        });
        server.route("order/list", r -> {
            State.User user = state.userOf(r);
            JsonArray all = new JsonArray();
            List<State.Order> orders = new ArrayList<>(state.orders.values());
            orders.sort((a, b) -> b.createTime.compareTo(a.createTime));
            for (State.Order order : orders) {
                if (order.phone.equals(user.phone) && order.businessType == State.BUSINESS_GOODS && !order.deleted
                        && (r.getInt("status") == 0 || r.getInt("status") == order.status)) {
                    all.add(listBean(order));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("pageSize")));
            return data;
        });
        server.route("order/detail", r -> detailBean(order(state.userOf(r), r.getInt("orderId"))));
        server.route("order/pay", r -> {
            State.User user = state.userOf(r);
            return submitBean(user, PayRoutes.unpaid(state, user, r.getInt("orderId")));
        });
        server.route("order/cancel", r -> {
            State.Order order = inStatus(order(state.userOf(r), r.getInt("orderId")), State.UNPAID);
            for (State.OrderLine line : order.lines) state.takeStock(line, -line.count);
            state.usedCoupons.remove(order.couponId);
            order.status = State.CANCELLED;
            order.cancelTime = now();
            return null;
        });
        server.route("order/complete", r -> {
            State.Order order = inStatus(order(state.userOf(r), r.getInt("orderId")), State.SHIPPED);
            order.status = State.COMPLETE;
            order.completeTime = now();
            return null;
        });
        server.route("order/delete", r -> {
            State.Order order = order(state.userOf(r), r.getInt("orderId"));
            inStatus(order, order.status == State.CANCELLED ? State.CANCELLED : State.COMPLETE).deleted = true;
            return null;
        });
        server.route("order/logistics", r -> {
            State.User user = state.userOf(r);
            for (State.Order order : state.orders.values()) {
                if (order.phone.equals(user.phone) && !order.shippingCode.isEmpty()
                        && order.shippingCode.equals(r.get("number"))) {
                    JsonArray list = new JsonArray();
                    for (String[] entry : order.tracking) {
                        JsonObject e = new JsonObject();
                        e.addProperty("time", entry[0]);
                        e.addProperty("context", entry[1]);
                        list.add(e);
                    }
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    return data;
                }
            }
            throw new Fail(400, "没有该单号的物流信息");
        });
    }

    /** What the body buys: its items, or else (from the cart) the cart's ticked lines. */
    private List<State.OrderLine> lines(State.User user, JsonObject body) {
        List<State.OrderLine> lines = new ArrayList<>();
        JsonElement items = body.get("items");
        if (items != null && items.isJsonArray() && items.getAsJsonArray().size() > 0) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = state.goods.get(item.get("goodsId").getAsInt());
                if (goods == null) throw new Fail(400, "商品不存在");
                State.OrderLine line = state.orderLine(goods, item.get("specId").getAsInt(), item.get("quantity").getAsInt());
                if (item.has("userNote") && !item.get("userNote").isJsonNull()) line.note = item.get("userNote").getAsString();
                lines.add(line);
            }
        } else if (bool(body, "fromCart")) {
            for (State.CartItem item : state.cartOf(user.phone)) {
                if (item.selected) lines.add(state.orderLine(state.goods.get(item.goodsId), item.specId, item.count));
            }
        }
        if (lines.isEmpty()) throw new Fail(400, "请选择要结算的商品");
        for (State.OrderLine line : lines) {
            if (line.count < 1) throw new Fail(400, "商品数量不能少于1件");
            if (line.count > State.stockOf(state.goods.get(line.goodsId), line.specId).get("storeCount").getAsInt()) {
                throw new Fail(400, line.title + " 库存不足");
            }
        }
        return lines;
    }

    /** The address that the body names, else the user's default one; null if the user has none. */
    private State.Address addressOf(State.User user, JsonObject body) {
        List<State.Address> addresses = state.addressesOf(user.phone);
        JsonElement id = body.get("addressId");
        if (id != null && !id.isJsonNull() && id.getAsString().matches("[1-9]\\d*")) {
            return AddressRoutes.find(addresses, id.getAsInt());
        }
        for (State.Address address : addresses) {
            if (address.isDefault) return address;
        }
        return null;
    }

    private State.Order order(State.User user, int id) {
        State.Order order = state.orders.get(id);
        if (order == null || !order.phone.equals(user.phone) || order.deleted) throw new Fail(400, "订单不存在");
        return order;
    }

    private static State.Order inStatus(State.Order order, int status) {
        if (order.status != status) throw new Fail(400, "订单" + STATUS_TEXTS[order.status] + "，不能这样操作");
        return order;
    }

    /**
     * What the coupon takes off the lines that it applies to, once they reach its condition: its
     * money, or for a discount coupon (type 2, money in tenths) the rest of that part; 0 if none.
     */
    static double discount(JsonObject coupon, List<State.OrderLine> lines) {
        double applies = 0;
        for (State.OrderLine line : lines) {
            for (JsonElement id : coupon.getAsJsonArray("goodsIds")) {
                if (id.getAsInt() == line.goodsId) applies += line.price * line.count;
            }
        }
        if (applies == 0 || applies < coupon.get("conditions").getAsDouble()) return 0;
        double money = coupon.get("money").getAsDouble();
        return round("2".equals(coupon.get("couponType").getAsString()) ? applies * (10 - money) / 10 : Math.min(money, applies));
    }

    /** The ConfirmBean: the address and the lines grouped by merchant, with their totals. */
    private JsonObject confirmBean(List<State.OrderLine> lines, State.Address address) {
        JsonObject addressBean = new JsonObject();
        addressBean.addProperty("addressId", address == null ? 0 : address.id);
        addressBean.addProperty("contact", address == null ? "" : address.name + " " + address.mobile);
        addressBean.addProperty("address", address == null ? "" : state.regionText(address) + address.details);
        addressBean.addProperty("emptyLabel", "请添加收货地址");
        addressBean.addProperty("locationIcon", "");
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        double total = 0;
        for (State.OrderLine line : lines) {
            int merchantId = state.goods.get(line.goodsId).get("merchantId").getAsInt();
            JsonObject group = groups.computeIfAbsent(merchantId, id -> {
                JsonObject g = new JsonObject();
                g.addProperty("supplierId", id);
                g.addProperty("supplierName", state.merchants.get(id).get("shopName").getAsString());
                g.add("items", new JsonArray());
                g.addProperty("count", 0);
                g.addProperty("totalPrice", 0.0);
                return g;
            });
            group.getAsJsonArray("items").add(goodsBean(line));
            group.addProperty("count", group.get("count").getAsInt() + line.count);
            group.addProperty("totalPrice", round(group.get("totalPrice").getAsDouble() + line.price * line.count));
            total += line.price * line.count;
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            double price = group.get("totalPrice").getAsDouble();
            group.addProperty("summaryText", "共" + group.remove("count").getAsInt() + "件 小计：" + money(price));
            group.addProperty("totalAmount", price);
            group.addProperty("totalShippingPrice", 0.0);
            group.addProperty("totalIntegral", 0);
            list.add(group);
        }
        JsonObject confirm = new JsonObject();
        confirm.add("address", addressBean);
        confirm.add("list", list);
        confirm.addProperty("totalMoney", round(total));
        confirm.addProperty("totalShipping", 0.0);
        confirm.addProperty("totalIntegral", 0.0);
        return confirm;
    }

    /** The ConfirmSubmitBean: what is left to pay for the order, and the user's balances. */
    static JsonObject submitBean(State.User user, State.Order order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("orderId", order.id);
        bean.addProperty("businessType", order.businessType);
        bean.addProperty("totalMoney", round(order.goodsAmount));
        bean.addProperty("totalAmount", order.amount);
        bean.addProperty("totalShipping", 0.0);
        bean.addProperty("totalIntegral", 0.0);
        bean.add("userIntegral", user.info.get("integral"));
        bean.addProperty("userMoney", State.balanceOf(user));
        return bean;
    }

    /** The GoodsBean of a line. */
    private static JsonObject goodsBean(State.OrderLine line) {
        JsonObject bean = new JsonObject();
        bean.addProperty("goodsId", line.goodsId);
        bean.addProperty("specId", line.specId);
        bean.addProperty("number", line.count);
        bean.addProperty("price", line.price);
        bean.addProperty("title", line.title);
        bean.addProperty("leftIcon", line.cover);
        bean.addProperty("skuText", line.skuText);
        bean.addProperty("numText", "x" + line.count);
        bean.addProperty("priceText", money(line.price));
        bean.addProperty("userNote", line.note);
        return bean;
    }

    /** The OrderBean.ListBean of an order, with the buttons of its status. */
    private JsonObject listBean(State.Order order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", order.id);
        bean.addProperty("supplierName", order.supplierName);
        bean.addProperty("orderStatusText", STATUS_TEXTS[order.status]);
        int count = 0;
        JsonArray items = new JsonArray();
        for (State.OrderLine line : order.lines) {
            items.add(goodsBean(line));
            count += line.count;
        }
        bean.addProperty("summaryText", "共" + count + "件商品 实付：" + money(order.amount));
        bean.add("items", items);
        JsonArray buttons = new JsonArray();
        switch (order.status) {
            case State.UNPAID:
                buttons.add(button("取消订单", "", "trade_cancel", "确定要取消该订单吗?"));
                buttons.add(button("立即支付", "red", "trade_pay", null));
                break;
            case State.TO_SHIP:
                buttons.add(button("提醒发货", "", "trade_delivery_reminded", null));
                break;
            case State.SHIPPED:
                buttons.add(button("查看物流", "", "trade_delivery_info", null));
                buttons.add(button("确认收货", "red", "trade_complete", "确定已收到商品吗?"));
                break;
            default:
                if (!order.shippingCode.isEmpty()) buttons.add(button("查看物流", "", "trade_delivery_info", null));
                buttons.add(button("删除订单", "", "trade_delete", "确定要删除该订单吗?"));
        }
        bean.add("buttons", buttons);
        bean.addProperty("shippingCode", order.shippingCode);
        bean.addProperty("shippingStatus", order.status);
        bean.addProperty("shippingName", order.shippingName);
        return bean;
    }

    /** A button whose action runs at once, or after the user confirms the question. */
    private static JsonObject button(String text, String style, String action, String question) {
        JsonObject a = new JsonObject();
        a.addProperty("name", action);
        a.addProperty("type", question == null ? "direct" : "alert");
        a.addProperty("title", text);
        a.addProperty("message", question);
        a.addProperty("confirmTitle", "确定");
        a.addProperty("cancelTitle", "取消");
        JsonObject button = new JsonObject();
        button.addProperty("text", text);
        button.addProperty("style", style);
        button.add("action", a);
        return button;
    }

    /** The OrderDetailBean of an order. */
    private JsonObject detailBean(State.Order order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("orderStatusText", STATUS_TEXTS[order.status]);
        JsonObject address = new JsonObject();
        address.addProperty("leftText", order.addressName);
        address.addProperty("rightText", order.addressMobile);
        address.addProperty("bottomText", order.addressText);
        bean.add("addressInfo", address);
        JsonArray items = new JsonArray();
        for (State.OrderLine line : order.lines) items.add(goodsBean(line));
        bean.add("items", items);
        JsonArray expenses = new JsonArray();
        expenses.add(expense("商品金额", money(order.goodsAmount)));
        expenses.add(expense("运费", money(0)));
        expenses.add(expense("优惠券", "-" + money(order.discount)));
        expenses.add(expense(order.status == State.UNPAID || order.status == State.CANCELLED ? "应付款" : "实付款", money(order.amount)));
        bean.add("expenseItems", expenses);
        bean.addProperty("orderNo", order.orderNo);
        bean.addProperty("createTime", order.createTime);
        bean.addProperty("payTime", order.payTime);
        bean.addProperty("shippingTime", order.shippingTime);
        bean.addProperty("completeTime", order.completeTime);
        bean.addProperty("cancelTime", order.cancelTime);
        return bean;
    }

    private static JsonObject expense(String left, String right) {
        JsonObject e = new JsonObject();
        e.addProperty("leftText", left);
        e.addProperty("rightText", right);
        return e;
    }

    private static boolean bool(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsBoolean();
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "¥%.2f", amount);
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
