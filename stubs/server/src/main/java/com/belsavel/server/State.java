// Part of the backend stand-in (see StandInServer): the server's data, in memory, seeded from
// seed.json. Requests run one at a time on the server's thread.
package com.belsavel.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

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
        int specId;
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
    // local merchants (MerchantRoutes): the categories by id (parentId 0 for a top-level one) and
    // each user's merchant application by phone
    final Map<Integer, JsonObject> merchantCategories = new LinkedHashMap<>();
    final Map<String, JsonObject> merchantApplications = new HashMap<>();
    // accounts: the real-name records, by phone
    final Map<String, JsonObject> realNames = new HashMap<>();

    // uploads: the files kept by key, and the key that signs this state's upload tokens
    final Map<String, byte[]> uploads = new HashMap<>();
    final byte[] uploadSecret = java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    // Goods catalogue, coupons and daily sign-in (home, goods, search and sign-in area).
    // The goods above carry their category, specs (sku), images and rich detail; the category
    // tree, the guarantee and the search keys are read from the seed as they are.

    /** One coupon that a user has claimed. */
    static class CouponClaim {
        int id;
        int couponId;
        String phone;
    }

    /** Coupons by id (the CouponsListBean product fields, the goods they apply to, their tag). */
    final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    final List<CouponClaim> couponClaims = new ArrayList<>();
    /** The days on which each user signed in, by phone. */
    final Map<String, Set<LocalDate>> signIns = new HashMap<>();
    int lastClaimId;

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
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("merchantCategories")) {
            merchantCategories.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("carts")) {
            List<CartItem> cart = cartOf(e.getAsJsonObject().get("phone").getAsString());
            for (com.google.gson.JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                CartItem item = new CartItem();
                item.id = ++lastCartId;
                item.goodsId = i.getAsJsonObject().get("goodsId").getAsInt();
                item.specId = i.getAsJsonObject().get("specId").getAsInt();
                item.count = i.getAsJsonObject().get("count").getAsInt();
                item.selected = i.getAsJsonObject().get("selected").getAsBoolean();
                cart.add(item);
            }
        }
        seedOrders();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("coupons")) {
            coupons.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("couponClaims")) {
            claim(e.getAsJsonObject().get("phone").getAsString(), e.getAsJsonObject().get("couponId").getAsInt());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonObject("signIn").getAsJsonArray("users")) {
            Set<LocalDate> days = signInsOf(e.getAsJsonObject().get("phone").getAsString());
            for (com.google.gson.JsonElement ago : e.getAsJsonObject().getAsJsonArray("daysAgo")) {
                days.add(LocalDate.now().minusDays(ago.getAsInt()));
            }
        }
    }

    /** The goods with this id; refused when there is none. */
    JsonObject goodsOf(int id) {
        JsonObject found = goods.get(id);
        if (found == null) throw new StandInServer.Fail(400, "商品不存在");
        return found;
    }

    /** The coupons that apply to a goods item. */
    List<JsonObject> couponsFor(int goodsId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : coupons.values()) {
            for (com.google.gson.JsonElement id : coupon.getAsJsonArray("goodsIds")) {
                if (id.getAsInt() == goodsId) found.add(coupon);
            }
        }
        return found;
    }

    public synchronized boolean claimed(String phone, int couponId) {
        for (CouponClaim claim : couponClaims) {
            if (claim.phone.equals(phone) && claim.couponId == couponId) return true;
        }
        return false;
    }

    CouponClaim claim(String phone, int couponId) {
        CouponClaim claim = new CouponClaim();
        claim.id = ++lastClaimId;
        claim.couponId = couponId;
        claim.phone = phone;
        couponClaims.add(claim);
        return claim;
    }

    Set<LocalDate> signInsOf(String phone) {
        return signIns.computeIfAbsent(phone, p -> new TreeSet<>());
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

    public synchronized boolean hasUser(String phone) {
        return users.containsKey(phone);
    }

    // ---- cart, orders and payments, addresses and regions (issue 13) ----

    static final int UNPAID = 1, TO_SHIP = 2, SHIPPED = 3, COMPLETE = 4, CANCELLED = 5;
    /** What an order pays for: goods, or a sum paid to a merchant (its payment code scanned). */
    static final int BUSINESS_GOODS = 1, BUSINESS_MERCHANT = 2;

    /** A user's delivery address; the region ids name entries of regions (0: not chosen). */
    static class Address {
        int id, provinceId, cityId, countyId, townId;
        String name, mobile, details;
        boolean isDefault;
    }

    /** One goods line of an order, as it was bought. */
    static class OrderLine {
        int goodsId, specId, count;
        double price;
        String title, cover, skuText, note = "";
    }

    /** Something a user pays: a goods order, or a payment to a merchant. */
    static class Order {
        int id, businessType, status, merchantId, couponId;
        String phone, orderNo, supplierName;
        String addressName = "", addressMobile = "", addressText = "";
        final List<OrderLine> lines = new ArrayList<>();
        double goodsAmount, discount, amount;
        String createTime, payTime = "", shippingTime = "", completeTime = "", cancelTime = "";
        String shippingName = "", shippingCode = "";
        /** The shipment's tracking entries, newest first: time and text. */
        final List<String[]> tracking = new ArrayList<>();
        boolean deleted;
    }

    /** Each user's addresses and favourite goods, by phone; orders by id; regions by id. */
    final Map<String, List<Address>> addresses = new HashMap<>();
    final Map<String, Set<Integer>> favourites = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> regions = new LinkedHashMap<>();
    /** The coupon claims that orders used: claim id to order id. */
    final Map<Integer, Integer> usedCoupons = new HashMap<>();
    int lastAddressId, lastOrderId;

    private void seedOrders() {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("regions")) {
            regions.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            Address address = new Address();
            address.id = ++lastAddressId;
            address.name = a.get("name").getAsString();
            address.mobile = a.get("mobile").getAsString();
            address.provinceId = a.get("provinceId").getAsInt();
            address.cityId = a.get("cityId").getAsInt();
            address.countyId = a.get("countyId").getAsInt();
            address.details = a.get("details").getAsString();
            address.isDefault = a.get("default").getAsBoolean();
            addressesOf(a.get("phone").getAsString()).add(address);
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String phone = o.get("phone").getAsString();
            Order order = newOrder(phone, BUSINESS_GOODS, o.get("createTime").getAsString());
            for (com.google.gson.JsonElement l : o.getAsJsonArray("lines")) {
                JsonObject goods = this.goods.get(l.getAsJsonObject().get("goodsId").getAsInt());
                order.lines.add(orderLine(goods, l.getAsJsonObject().get("specId").getAsInt(), l.getAsJsonObject().get("count").getAsInt()));
                order.merchantId = goods.get("merchantId").getAsInt();
            }
            order.supplierName = merchants.get(order.merchantId).get("shopName").getAsString();
            shipTo(order, addressesOf(phone).get(0));
            for (OrderLine line : order.lines) order.goodsAmount += line.price * line.count;
            order.amount = order.goodsAmount;
            order.status = o.get("status").getAsInt();
            order.payTime = o.has("payTime") ? o.get("payTime").getAsString() : "";
            order.shippingTime = o.has("shippingTime") ? o.get("shippingTime").getAsString() : "";
            order.completeTime = o.has("completeTime") ? o.get("completeTime").getAsString() : "";
            if (o.has("shipping")) {
                JsonObject shipping = o.getAsJsonObject("shipping");
                order.shippingName = shipping.get("name").getAsString();
                order.shippingCode = shipping.get("code").getAsString();
                for (com.google.gson.JsonElement t : shipping.getAsJsonArray("tracking")) {
                    order.tracking.add(new String[]{t.getAsJsonArray().get(0).getAsString(), t.getAsJsonArray().get(1).getAsString()});
                }
            }
        }
    }

    List<Address> addressesOf(String phone) {
        return addresses.computeIfAbsent(phone, p -> new ArrayList<>());
    }

    /** A new unpaid order of the user's, numbered by its creation time and id. */
    Order newOrder(String phone, int businessType, String createTime) {
        Order order = new Order();
        order.id = ++lastOrderId;
        order.phone = phone;
        order.businessType = businessType;
        order.status = UNPAID;
        order.createTime = createTime;
        order.orderNo = createTime.replaceAll("\\D", "") + String.format("%04d", order.id);
        orders.put(order.id, order);
        return order;
    }

    /** A line of count of the goods in one of its specs (a stock of its sku) at today's price. */
    OrderLine orderLine(JsonObject goods, int specId, int count) {
        JsonObject stock = stockOf(goods, specId);
        OrderLine line = new OrderLine();
        line.goodsId = goods.get("id").getAsInt();
        line.specId = specId;
        line.count = count;
        line.price = stock.get("shopPrice").getAsDouble();
        line.title = goods.get("name").getAsString();
        line.cover = goods.get("coverUrl").getAsString();
        List<String> names = new ArrayList<>();
        for (String item : stock.get("specKey").getAsString().split("_")) {
            for (com.google.gson.JsonElement spec : goods.getAsJsonObject("sku").getAsJsonArray("specs")) {
                for (com.google.gson.JsonElement choice : spec.getAsJsonObject().getAsJsonArray("items")) {
                    if (choice.getAsJsonObject().get("id").getAsString().equals(item)) {
                        names.add(choice.getAsJsonObject().get("item").getAsString());
                    }
                }
            }
        }
        line.skuText = String.join(" ", names);
        return line;
    }

    /** The stock of the goods' sku with this id; refused when the goods has none such. */
    static JsonObject stockOf(JsonObject goods, int specId) {
        for (com.google.gson.JsonElement stock : goods.getAsJsonObject("sku").getAsJsonArray("stocks")) {
            if (stock.getAsJsonObject().get("id").getAsInt() == specId) return stock.getAsJsonObject();
        }
        throw new StandInServer.Fail(400, "请选择商品规格");
    }

    /** The goods that has a stock with this id. */
    JsonObject goodsOfSpec(int specId) {
        for (JsonObject g : goods.values()) {
            for (com.google.gson.JsonElement stock : g.getAsJsonObject("sku").getAsJsonArray("stocks")) {
                if (stock.getAsJsonObject().get("id").getAsInt() == specId) return g;
            }
        }
        throw new StandInServer.Fail(400, "请选择商品规格");
    }

    /** Takes count of the line's spec out of stock (a negative count puts it back). */
    void takeStock(OrderLine line, int count) {
        JsonObject goods = this.goods.get(line.goodsId);
        JsonObject stock = stockOf(goods, line.specId);
        stock.addProperty("storeCount", stock.get("storeCount").getAsInt() - count);
        goods.addProperty("storeCount", goods.get("storeCount").getAsInt() - count);
    }

    void shipTo(Order order, Address address) {
        order.addressName = address.name;
        order.addressMobile = address.mobile;
        order.addressText = regionText(address) + address.details;
    }

    /** The names of the address's regions, joined. */
    String regionText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{address.provinceId, address.cityId, address.countyId, address.townId}) {
            if (regions.containsKey(id)) text.append(regions.get(id).get("name").getAsString());
        }
        return text.toString();
    }

    public synchronized boolean isFavourite(String phone, int goodsId) {
        return favourites.getOrDefault(phone, new HashSet<>()).contains(goodsId);
    }

    public synchronized double merchantBalance(int merchantId) {
        return PayRoutes.balanceOf(merchants.get(merchantId));
    }

    /** The user's balance (the money of the user's info). */
    static double balanceOf(User user) {
        return user.info.get("money").getAsDouble();
    }
}
