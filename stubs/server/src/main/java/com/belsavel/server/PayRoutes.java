// Part of the backend stand-in (see StandInServer): paying an unpaid order of the user's (goods,
// or a sum for a merchant whose payment code was scanned). From the balance with the pay password
// it is paid here and then; Alipay and WeChat only get the parameters for their apps, and the
// order stays unpaid until they would report back, which their stand-ins never do.
// A merchant's payment code (the text after "FFYPayCode=") is its id.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

class PayRoutes {
    private final State state;
    private final SecureRandom random = new SecureRandom();

    PayRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("pay/products", r -> {
            state.userOf(r);
            JsonObject merchant = merchant(r.get("catId"));
            JsonObject bean = new JsonObject();
            bean.add("name", merchant.get("shopName"));
            bean.add("cover", merchant.get("coverUrl"));
            return bean;
        });
        // a sum to pay to the merchant of a payment code
        server.route("order/product", r -> {
            State.User user = state.userOf(r);
            JsonObject merchant = merchant(r.get("cateId"));
            double amount;
            try {
                amount = OrderRoutes.round(Double.parseDouble(r.get("sku")));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) throw new Fail(400, "请输入正确的金额");
            State.Order order = state.newOrder(user.phone, State.BUSINESS_MERCHANT, OrderRoutes.now());
            order.merchantId = merchant.get("id").getAsInt();
            order.supplierName = merchant.get("shopName").getAsString();
            order.goodsAmount = order.amount = amount;
            return OrderRoutes.submitBean(user, order);
        });
        server.route("pay/balance", r -> {
            State.User user = state.userOf(r);
            State.Order order = unpaid(state, user, r.getInt("id"));
            if (user.payPassword.isEmpty()) throw new Fail(400, "请先设置支付密码");
            if (!user.payPassword.equals(r.get("password"))) throw new Fail(400, "支付密码错误");
            double balance = State.balanceOf(user);
            if (balance < order.amount) throw new Fail(400, "余额不足");
            user.info.addProperty("money", OrderRoutes.round(balance - order.amount));
            order.payTime = OrderRoutes.now();
            order.status = State.TO_SHIP;
            if (order.businessType == State.BUSINESS_MERCHANT) {
                JsonObject merchant = state.merchants.get(order.merchantId);
                merchant.addProperty("balance", OrderRoutes.round(balanceOf(merchant) + order.amount));
                order.status = State.COMPLETE;
                order.completeTime = order.payTime;
            }
            return null;
        });
        server.route("pay/alipay", r -> {
            State.Order order = unpaid(state, state.userOf(r), r.getInt("id"));
            double price = checked(order, r.get("price"));
            JsonObject bean = new JsonObject();
            bean.addProperty("channelType", 1);
            bean.addProperty("payTradeNo", order.orderNo);
            bean.addProperty("payDetail", order.supplierName);
            bean.addProperty("payParams", String.format(Locale.ROOT, "out_trade_no=%s&total_amount=%.2f&subject=%s",
                    order.orderNo, price, order.supplierName));
            return bean;
        });
        server.route("pay/wechat", r -> {
            State.Order order = unpaid(state, state.userOf(r), r.getInt("id"));
            checked(order, r.get("price"));
            JsonObject params = new JsonObject();
            params.addProperty("appid", "");
            params.addProperty("partnerid", "");
            params.addProperty("prepayid", "wx" + order.orderNo);
            params.addProperty("noncestr", Long.toHexString(random.nextLong()));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("sign", Integer.toHexString(params.toString().hashCode()));
            JsonObject bean = new JsonObject();
            bean.add("payParams", params);
            return bean;
        });
    }

    /** The user's order id, still unpaid. */
    static State.Order unpaid(State state, State.User user, int id) {
        State.Order order = state.orders.get(id);
        if (order == null || !order.phone.equals(user.phone) || order.deleted) throw new Fail(400, "订单不存在");
        if (order.status != State.UNPAID) throw new Fail(400, "订单" + OrderRoutes.STATUS_TEXTS[order.status] + "，无需支付");
        return order;
    }

    /** The price asked for, which must lie within what the order still costs. */
    private static double checked(State.Order order, String price) {
        double amount = price.isEmpty() ? 0 : Double.parseDouble(price);
        if (!(amount > 0) || amount > order.amount) throw new Fail(400, "支付金额有误");
        return amount;
    }

    private JsonObject merchant(String payCode) {
        JsonObject merchant = payCode.matches("\\d{1,9}") ? state.merchants.get(Integer.parseInt(payCode)) : null;
        if (merchant == null) throw new Fail(400, "无效的收款码");
        return merchant;
    }

    static double balanceOf(JsonObject merchant) {
        return merchant.has("balance") ? merchant.get("balance").getAsDouble() : 0;
    }
}
