// Part of the backend stand-in (see StandInServer): the server's data, in memory, seeded from
// seed.json. Requests run one at a time on the server's thread.
package com.belsavel.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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
        String createTime = OrderRoutes.now();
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
            seedUser(e.getAsJsonObject());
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
        seedEnvelopes();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("coupons")) {
            coupons.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("couponClaims")) {
            CouponClaim claim = claim(e.getAsJsonObject().get("phone").getAsString(), e.getAsJsonObject().get("couponId").getAsInt());
            if (e.getAsJsonObject().has("used")) usedCoupons.put(claim.id, 0); // on an order before the seed's
        }
        seedWallets();
        for (com.google.gson.JsonElement e : seed.getAsJsonObject("signIn").getAsJsonArray("users")) {
            Set<LocalDate> days = signInsOf(e.getAsJsonObject().get("phone").getAsString());
            for (com.google.gson.JsonElement ago : e.getAsJsonObject().getAsJsonArray("daysAgo")) {
                days.add(LocalDate.now().minusDays(ago.getAsInt()));
            }
        }
        seedLive();
    }

    private void seedUser(JsonObject u) {
        User user = newUser(u.get("phone").getAsString(), u.get("password").getAsString());
        user.payPassword = u.get("payPassword").getAsString();
        for (Map.Entry<String, com.google.gson.JsonElement> field : u.getAsJsonObject("info").entrySet()) {
            user.info.add(field.getKey(), field.getValue());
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

    // ---- cart, orders and payments, addresses and regions ----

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
    /** The coupon claims that orders used: claim id to order id (0: a seeded use). */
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

    // ---- red envelopes (ads on the map, fans envelopes, more red envelopes, VIP time), fans ----

    /** What an order pays for, beside goods and merchants: a red envelope, or VIP time. */
    static final int BUSINESS_ENVELOPE = 3, BUSINESS_VIP = 4;

    /** A red envelope: an ad on the map, or one for its sender's fans; its money and who grabbed it. */
    static class Envelope {
        int id, categoryId, sendCount, orderId;
        boolean fans, paid;
        String phone, content, address, region, createTime;
        double latitude, longitude, amount, left;
        final List<String> images = new ArrayList<>();
        final List<Grab> grabs = new ArrayList<>();
    }

    /** One share of an envelope: who grabbed it, when, and how much. */
    static class Grab {
        String phone, time;
        double amount;
    }

    /** One of "more red envelopes": a friend's gift that the user opens. */
    static class MoreRed {
        int id, money, integral;
        String phone, detail, createTime;
        boolean opened;
    }

    final Map<Integer, Envelope> envelopes = new LinkedHashMap<>();
    final Map<Integer, MoreRed> moreReds = new LinkedHashMap<>();
    /** Each user's VIP end (epoch millis), by phone; and the VIP option each VIP order buys. */
    final Map<String, Long> vipEnds = new HashMap<>();
    final Map<Integer, JsonObject> vipOrders = new HashMap<>();
    int lastEnvelopeId, lastMoreRedId;

    private void seedEnvelopes() {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("redUsers")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(u.get("phone").getAsString(), u.get("password").getAsString());
            user.info.add("nickName", u.get("nickName"));
            user.createTime = u.get("createTime").getAsString();
        }
        for (Map.Entry<String, com.google.gson.JsonElement> invite : seed.getAsJsonObject("invites").entrySet()) {
            users.get(invite.getKey()).info.addProperty("spreaderId", users.get(invite.getValue().getAsString()).id);
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("envelopes")) {
            JsonObject o = e.getAsJsonObject();
            Envelope envelope = newEnvelope(o.get("phone").getAsString(), o.get("fans").getAsBoolean());
            envelope.categoryId = o.get("categoryId").getAsInt();
            envelope.content = o.get("content").getAsString();
            envelope.amount = envelope.left = o.get("amount").getAsDouble();
            envelope.sendCount = o.get("count").getAsInt();
            envelope.createTime = o.get("createTime").getAsString();
            envelope.paid = true;
            if (o.has("latitude")) {
                envelope.latitude = o.get("latitude").getAsDouble();
                envelope.longitude = o.get("longitude").getAsDouble();
                envelope.address = o.get("address").getAsString();
                envelope.region = o.get("region").getAsString();
            }
            for (com.google.gson.JsonElement g : o.getAsJsonArray("grabs")) {
                grab(envelope, users.get(g.getAsJsonArray().get(0).getAsString()), g.getAsJsonArray().get(1).getAsString());
            }
        }
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("moreReds")) {
            JsonObject o = e.getAsJsonObject();
            MoreRed red = new MoreRed();
            red.id = ++lastMoreRedId;
            red.phone = o.get("phone").getAsString();
            red.detail = o.get("detail").getAsString();
            red.money = o.get("money").getAsInt();
            red.integral = o.get("integral").getAsInt();
            red.createTime = o.get("createTime").getAsString();
            red.opened = o.get("opened").getAsBoolean();
            moreReds.put(red.id, red);
        }
    }

    /** A new envelope of the user's, not yet paid, with no place (a fans envelope has none). */
    Envelope newEnvelope(String phone, boolean fans) {
        Envelope envelope = new Envelope();
        envelope.id = ++lastEnvelopeId;
        envelope.phone = phone;
        envelope.fans = fans;
        envelope.address = envelope.region = "";
        envelopes.put(envelope.id, envelope);
        return envelope;
    }

    /**
     * The user grabs the next share of the envelope, which goes to the user's balance: an even
     * share of what is left, the last share all of it. Refused when grabbed before or empty.
     */
    Grab grab(Envelope envelope, User user, String time) {
        for (Grab g : envelope.grabs) {
            if (g.phone.equals(user.phone)) throw new StandInServer.Fail(400, "您已领取过这个红包");
        }
        int remaining = envelope.sendCount - envelope.grabs.size();
        if (remaining <= 0) throw new StandInServer.Fail(400, "红包已被领完");
        Grab grab = new Grab();
        grab.phone = user.phone;
        grab.time = time;
        grab.amount = remaining == 1 ? envelope.left : OrderRoutes.round(envelope.left / remaining);
        envelope.left = OrderRoutes.round(envelope.left - grab.amount);
        envelope.grabs.add(grab);
        user.info.addProperty("money", OrderRoutes.round(balanceOf(user) + grab.amount));
        return grab;
    }

    /** How many invitations lead from the user up to the other (1: a direct fan), or 0 beyond the fans levels. */
    int fanLevel(User fan, User of) {
        User user = fan;
        for (int level = 1; level <= seed.getAsJsonArray("fansTitles").size(); level++) {
            int spreader = user.info.get("spreaderId").getAsInt();
            user = null;
            for (User u : users.values()) {
                if (u.id == spreader) user = u;
            }
            if (user == null) return 0;
            if (user == of) return level;
        }
        return 0;
    }

    /** How many files the uploads keep. */
    public synchronized int uploadedFiles() {
        return uploads.size();
    }

    /** A copy of the envelope's state for tests: [remaining count, money left]. */
    public synchronized double[] envelopeLeft(int id) {
        Envelope envelope = envelopes.get(id);
        return new double[]{envelope.sendCount - envelope.grabs.size(), envelope.left};
    }

    // ---- wallet: merchant accounts, bank cards, withdrawals, bills ----

    /**
     * Each merchant user's accounts by phone: merchantId, the local merchant whose entry in merchants
     * keeps that balance, and supplierBalance. Bank cards (BankListEntity fields with the owner's
     * phone; cardNo whole), withdrawals (type 1 supplier, 2 local merchant; card; status 1
     * processing, 2 paid out, 3 failed) and the bill entries that no other state records (seeded).
     */
    final Map<String, JsonObject> merchantAccounts = new HashMap<>();
    final List<JsonObject> bankCards = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final List<JsonObject> bills = new ArrayList<>();

    private void seedWallets() {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("merchantAccounts")) {
            merchantAccounts.put(e.getAsJsonObject().get("phone").getAsString(), e.getAsJsonObject());
        }
        seedDated("bankCards", bankCards);
        seedDated("withdrawals", withdrawals);
        seedDated("bills", bills);
    }

    /** The seed's entries under key, numbered from 1, each made daysAgo days before now. */
    private void seedDated(String key, List<JsonObject> into) {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("id", into.size() + 1);
            entry.addProperty("createTime", daysAgo(entry.remove("daysAgo").getAsInt()));
            into.add(entry);
        }
    }

    /** The time this many days before now, as the app shows times. */
    private static String daysAgo(int days) {
        return java.time.LocalDateTime.now().minusDays(days)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public synchronized List<JsonObject> bankCardsOf(String phone) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : bankCards) {
            if (card.get("phone").getAsString().equals(phone)) found.add(card.deepCopy());
        }
        return found;
    }

    // ---- live rooms, anchors, follows and anchor applications ----

    /** An anchor's room: its anchor, category, title, cover and goods, who praised it, and how often
     *  its cover and category were changed in changeMonth ("yyyy-MM"). */
    static class Room {
        int id, categoryId, coverChanges, categoryChanges;
        String phone, title = "", cover = "", changeMonth = "";
        final List<Integer> goodsIds = new ArrayList<>();
        final Set<String> praisedBy = new LinkedHashSet<>();
    }

    /** One broadcast of a room, from its start to its end (null while it runs); who came, and when. */
    static class Broadcast {
        int id, roomId;
        String title, cover;
        LocalDateTime start, end;
        final Map<String, LocalDateTime> visitors = new LinkedHashMap<>();
    }

    /** A user following a room's anchor, since time. */
    static class Follow {
        int id, roomId;
        String phone;
        LocalDateTime time;
    }

    /** A user's application to be an anchor: status 0 under review, 1 approved, 2 rejected. */
    static class AnchorApplication {
        String intro = "";
        List<String> images = new ArrayList<>();
        int status;
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Broadcast> broadcasts = new LinkedHashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final Map<String, AnchorApplication> anchorApplications = new HashMap<>();
    int lastRoomId, lastBroadcastId, lastFollowId;

    /** The live seed's users, rooms (their anchors approved), broadcasts (running when they have no
     *  start) and follows. */
    private void seedLive() {
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("liveUsers")) {
            seedUser(e.getAsJsonObject());
        }
        JsonObject live = seed.getAsJsonObject("live");
        for (com.google.gson.JsonElement e : live.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            Room room = new Room();
            room.id = lastRoomId = r.get("id").getAsInt();
            room.phone = r.get("phone").getAsString();
            room.categoryId = r.get("categoryId").getAsInt();
            room.title = r.get("title").getAsString();
            room.cover = r.get("cover").getAsString();
            r.getAsJsonArray("goodsIds").forEach(id -> room.goodsIds.add(id.getAsInt()));
            r.getAsJsonArray("praisedBy").forEach(phone -> room.praisedBy.add(phone.getAsString()));
            rooms.put(room.id, room);
            AnchorApplication approved = new AnchorApplication();
            approved.status = 1;
            anchorApplications.put(room.phone, approved);
        }
        for (com.google.gson.JsonElement e : live.getAsJsonArray("broadcasts")) {
            JsonObject b = e.getAsJsonObject();
            Broadcast broadcast = new Broadcast();
            broadcast.id = lastBroadcastId = b.get("id").getAsInt();
            broadcast.roomId = b.get("roomId").getAsInt();
            broadcast.title = b.get("title").getAsString();
            broadcast.cover = rooms.get(broadcast.roomId).cover;
            broadcast.start = b.has("start") ? LocalDateTime.parse(b.get("start").getAsString(), TIME) : LocalDateTime.now();
            broadcast.end = b.has("end") ? LocalDateTime.parse(b.get("end").getAsString(), TIME) : null;
            b.getAsJsonArray("visitors").forEach(phone -> broadcast.visitors.put(phone.getAsString(), broadcast.start));
            broadcasts.put(broadcast.id, broadcast);
        }
        for (com.google.gson.JsonElement e : live.getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            follow(f.get("phone").getAsString(), f.get("roomId").getAsInt(), LocalDateTime.parse(f.get("time").getAsString(), TIME));
        }
    }

    Follow follow(String phone, int roomId, LocalDateTime time) {
        Follow follow = new Follow();
        follow.id = ++lastFollowId;
        follow.phone = phone;
        follow.roomId = roomId;
        follow.time = time;
        follows.add(follow);
        return follow;
    }

    /** The room of the anchor with this phone, or null. */
    Room roomOf(String phone) {
        for (Room room : rooms.values()) {
            if (room.phone.equals(phone)) return room;
        }
        return null;
    }

    /** The room's broadcast that is running, or null. */
    Broadcast runningBroadcast(Room room) {
        for (Broadcast broadcast : broadcasts.values()) {
            if (broadcast.roomId == room.id && broadcast.end == null) return broadcast;
        }
        return null;
    }

    /** A room as it stands, with running (its broadcast is live) and its followers' phones. */
    public synchronized JsonObject room(int roomId) {
        Room room = rooms.get(roomId);
        JsonObject copy = StandInServer.GSON.toJsonTree(room).getAsJsonObject();
        copy.addProperty("running", runningBroadcast(room) != null);
        com.google.gson.JsonArray followers = new com.google.gson.JsonArray();
        for (Follow follow : follows) {
            if (follow.roomId == roomId) followers.add(follow.phone);
        }
        copy.add("followers", followers);
        return copy;
    }

    /** The status of the user's anchor application, -1 for none. */
    public synchronized int anchorApplicationStatus(String phone) {
        AnchorApplication application = anchorApplications.get(phone);
        return application == null ? -1 : application.status;
    }
}

