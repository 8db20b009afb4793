// Part of the backend stand-in (see StandInServer): the wallet. A merchant user's shop accounts
// (the balance of its local merchant, which payments through its payment code raise, and its
// supplier balance) and their withdrawals to the user's bank cards with the pay password; the
// user's bank cards and binding one whose number the card lookup (CardBinRoutes) knows; the bills
// of the points (1), balance (2) and shop (21, the account book) accounts, made from what happened
// (sign-ins, paid orders, payments received, withdrawals) and the seeded entries; my coupons by
// status from the coupon claims; and the merchant's payment code, which scan-to-pay reads.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class WalletRoutes {
    /** Bill account kinds. */
    static final int POINTS = 1, BALANCE = 2, SHOP = 21;
    /** Withdrawal types: from the supplier or the local merchant balance. */
    static final int SUPPLIER = 1, LOCAL = 2;
    /** Withdrawal statuses. */
    static final int PROCESSING = 1, FAILED = 3;
    /** My coupons' statuses. */
    static final int UNUSED = 0, USED = 2, EXPIRED = 3;

    private final State state;

    WalletRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        // MerchantDetailBean for each shop account that the user's accountType has: local (4), supplier (2)
        server.route("merchant/services", r -> {
            State.User user = state.userOf(r);
            JsonObject account = state.merchantAccounts.get(user.phone);
            int types = user.info.get("accountType").getAsInt();
            JsonArray services = new JsonArray();
            for (int type : new int[]{4, 2}) {
                if (account == null || (types & type) == 0) continue;
                JsonObject service = new JsonObject();
                service.add("name", merchantOf(account).get("shopName"));
                service.addProperty("accountType", type);
                service.addProperty("money", balance(account, type == 4 ? LOCAL : SUPPLIER));
                services.add(service);
            }
            return services;
        });
        server.route("pay/code", r -> {
            JsonObject merchant = merchantOf(accountOf(state.userOf(r)));
            JsonObject code = new JsonObject();
            code.add("name", merchant.get("shopName"));
            code.add("cover", merchant.get("coverUrl"));
            code.addProperty("code", "FFYPayCode=" + merchant.get("id").getAsInt());
            return code;
        });
        server.route("wallet/banks", r -> {
            State.User user = state.userOf(r);
            JsonArray list = new JsonArray();
            for (JsonObject card : state.bankCards) {
                if (!card.get("phone").getAsString().equals(user.phone)) continue;
                JsonObject bean = card.deepCopy();
                bean.remove("phone");
                String number = card.get("cardNo").getAsString();
                bean.addProperty("userId", user.id);
                bean.addProperty("rawCardNo", number);
                bean.addProperty("cardNo", "**** **** **** " + tail(number));
                bean.addProperty("bankImageUrl", "");
                list.add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // binds a bank card: the holder, and the number with the bank that the lookup gave for it
        server.route("common/params", r -> {
            State.User user = state.userOf(r);
            String number = r.get("cardNo");
            if (r.get("name").isEmpty()) throw new Fail(400, "请输入持卡人姓名");
            if (!number.matches("\\d{15,19}")) throw new Fail(400, "请输入正确的银行卡号");
            JsonObject bin = CardBinRoutes.binOf(state, number);
            if (bin == null || !bin.get("bank").getAsString().equals(r.get("bankCode"))) {
                throw new Fail(400, "暂不支持该银行卡");
            }
            for (JsonObject card : state.bankCards) {
                if (card.get("phone").getAsString().equals(user.phone) && card.get("cardNo").getAsString().equals(number)) {
                    throw new Fail(400, "该银行卡已绑定");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", state.bankCards.size() + 1);
            card.addProperty("phone", user.phone);
            card.addProperty("name", r.get("name"));
            card.addProperty("cardNo", number);
            card.addProperty("cardType", r.getInt("cardType"));
            card.addProperty("bank", r.get("bank"));
            card.add("bankCode", bin.get("bank"));
            card.add("bankCardType", bin.get("cardType"));
            card.addProperty("createTime", OrderRoutes.now());
            state.bankCards.add(card);
            return null;
        });
        server.route("wallet/withdraw", r -> {
            State.User user = state.userOf(r);
            JsonObject account = accountOf(user);
            int type = r.getInt("type");
            if (type != SUPPLIER && type != LOCAL) throw new Fail(400, "请选择提现账户");
            JsonObject card = null;
            for (JsonObject c : state.bankCards) {
                if (c.get("phone").getAsString().equals(user.phone) && c.get("id").getAsString().equals(r.get("bankId"))) card = c;
            }
            if (card == null) throw new Fail(400, "请选择银行卡");
            if (user.payPassword.isEmpty()) throw new Fail(400, "请先设置支付密码");
            if (!user.payPassword.equals(r.get("password"))) throw new Fail(400, "支付密码错误");
            double amount;
            try {
                amount = OrderRoutes.round(Double.parseDouble(r.get("amount")));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) throw new Fail(400, "请输入正确的金额");
            double balance = balance(account, type);
            if (amount > balance) throw new Fail(400, "可提现余额不足");
            if (type == LOCAL) merchantOf(account).addProperty("balance", OrderRoutes.round(balance - amount));
            else account.addProperty("supplierBalance", OrderRoutes.round(balance - amount));
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", state.withdrawals.size() + 1);
            withdrawal.addProperty("phone", user.phone);
            withdrawal.addProperty("type", type);
            withdrawal.addProperty("amount", amount);
            withdrawal.add("card", card.get("id"));
            withdrawal.addProperty("status", PROCESSING);
            withdrawal.addProperty("createTime", OrderRoutes.now());
            state.withdrawals.add(withdrawal);
            return null;
        });
        // one page of the user's withdrawals of one type (keyword), newest first
        server.route("wallet/withdrawals", r -> {
            String phone = state.userOf(r).phone;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject withdrawal : state.withdrawals) {
                if (withdrawal.get("phone").getAsString().equals(phone) && withdrawal.get("type").getAsString().equals(r.get("keyword"))) {
                    found.add(withdrawal);
                }
            }
            found.sort(NEWEST_FIRST);
            JsonArray all = new JsonArray();
            for (JsonObject withdrawal : found) {
                JsonObject bean = new JsonObject();
                bean.add("status", withdrawal.get("status"));
                bean.add("amount", withdrawal.get("amount"));
                bean.add("createTime", withdrawal.get("createTime"));
                all.add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("pageSize")));
            return data;
        });
        server.route("wallet/bill/summary", r -> {
            State.User user = state.userOf(r);
            int type = r.getInt("accountType");
            double income = 0, expense = 0;
            for (JsonObject entry : entries(user, type)) {
                if (entry.get("profit").getAsBoolean()) income += entry.get("amount").getAsDouble();
                else expense += entry.get("amount").getAsDouble();
            }
            JsonObject account = state.merchantAccounts.get(user.phone);
            JsonObject summary = new JsonObject();
            summary.addProperty("amount", type == POINTS ? user.info.get("integral").getAsDouble()
                    : type == BALANCE ? State.balanceOf(user)
                    : account == null ? 0 : OrderRoutes.round(balance(account, LOCAL) + balance(account, SUPPLIER)));
            summary.addProperty("desc", type == POINTS ? user.info.get("integralLabel").getAsString()
                    : type == BALANCE ? user.info.get("moneyLabel").getAsString() : "店铺余额");
            summary.addProperty("incomeAmount", OrderRoutes.round(income));
            summary.addProperty("incomeDesc", "累计收入");
            summary.addProperty("expendAmount", OrderRoutes.round(expense));
            summary.addProperty("expendDesc", "累计支出");
            return summary;
        });
        // one page of one month's income (billType 1) or expense (0) of one account
        server.route("wallet/bills", r -> {
            State.User user = state.userOf(r);
            String month = String.format(Locale.ROOT, "%d-%02d-", r.getInt("year"), r.getInt("month"));
            JsonArray all = new JsonArray();
            for (JsonObject entry : entries(user, r.getInt("accountType"))) {
                if (entry.get("createTime").getAsString().startsWith(month)
                        && entry.get("profit").getAsBoolean() == (r.getInt("billType") == 1)) {
                    all.add(entry);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", HomeRoutes.page(all, r.getInt("page"), r.getInt("pageSize")));
            return data;
        });
        // MyCouponsCountBean reads the envelope's code and this data itself
        server.route("wallet/coupons/count", r -> {
            int[] counts = new int[EXPIRED + 1];
            for (State.CouponClaim claim : claimsOf(state.userOf(r))) counts[status(claim)]++;
            JsonObject count = new JsonObject();
            count.addProperty("notUsedCount", counts[UNUSED]);
            count.addProperty("usedCount", counts[USED]);
            count.addProperty("expireCount", counts[EXPIRED]);
            return count;
        });
        // one page of my coupons in one status: MyCouponsEntity, its id the claim's
        server.route("wallet/coupons", r -> {
            JsonArray all = new JsonArray();
            for (State.CouponClaim claim : claimsOf(state.userOf(r))) {
                if (status(claim) != r.getInt("status")) continue;
                JsonObject coupon = state.coupons.get(claim.couponId).deepCopy();
                coupon.addProperty("id", claim.id);
                coupon.addProperty("couponId", claim.couponId);
                all.add(coupon);
            }
            return HomeRoutes.pageResult(all, r.getInt("page"), r.getInt("pageSize"));
        });
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject e) -> e.get("createTime").getAsString()).reversed();

    /** The user's shop accounts; refused for a user who has none. */
    private JsonObject accountOf(State.User user) {
        JsonObject account = state.merchantAccounts.get(user.phone);
        if (account == null) throw new Fail(400, "您还不是商户");
        return account;
    }

    private JsonObject merchantOf(JsonObject account) {
        return state.merchants.get(account.get("merchantId").getAsInt());
    }

    private double balance(JsonObject account, int type) {
        return type == LOCAL ? PayRoutes.balanceOf(merchantOf(account)) : account.get("supplierBalance").getAsDouble();
    }

    /**
     * The entries (BillBean items) of one of the user's accounts, newest first: the seeded ones,
     * the points of each sign-in, the balance paid for orders, the red envelopes grabbed and the
     * money and points of those opened, and for the shop the payments that its payment code
     * received and the withdrawals that did not fail.
     */
    private List<JsonObject> entries(State.User user, int accountType) {
        if (accountType != POINTS && accountType != BALANCE && accountType != SHOP) throw new Fail(400, "没有该账户");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject bill : state.bills) {
            if (bill.get("phone").getAsString().equals(user.phone) && bill.get("accountType").getAsInt() == accountType) {
                entries.add(entry(accountType, bill.get("profit").getAsBoolean(), bill.get("amount").getAsDouble(),
                        bill.get("note").getAsString(), bill.get("createTime").getAsString()));
            }
        }
        Set<LocalDate> days = state.signInsOf(user.phone);
        for (LocalDate day : days) {
            if (accountType != POINTS) break;
            int reward = new SignInRoutes(state).reward(SignInRoutes.streak(days, day) - 1);
            entries.add(entry(POINTS, true, reward, "签到奖励", day + " 00:00:00"));
        }
        JsonObject account = state.merchantAccounts.get(user.phone);
        for (State.Order order : state.orders.values()) {
            if (order.payTime.isEmpty()) continue;
            if (accountType == BALANCE && order.phone.equals(user.phone)) {
                entries.add(entry(BALANCE, false, order.amount, "支付 " + order.supplierName, order.payTime));
            } else if (accountType == SHOP && account != null && order.businessType == State.BUSINESS_MERCHANT
                    && order.merchantId == account.get("merchantId").getAsInt()) {
                entries.add(entry(SHOP, true, order.amount, "收款 " + order.orderNo, order.payTime));
            }
        }
        for (State.Envelope envelope : state.envelopes.values()) {
            for (State.Grab grab : envelope.grabs) {
                if (accountType == BALANCE && grab.phone.equals(user.phone)) {
                    entries.add(entry(BALANCE, true, grab.amount, "领取红包", grab.time));
                }
            }
        }
        for (State.MoreRed red : state.moreReds.values()) {
            if (!red.opened || !red.phone.equals(user.phone)) continue;
            int amount = accountType == BALANCE ? red.money : accountType == POINTS ? red.integral : 0;
            if (amount > 0) entries.add(entry(accountType, true, amount, "拆红包", red.createTime));
        }
        for (JsonObject withdrawal : state.withdrawals) {
            if (accountType != SHOP || !withdrawal.get("phone").getAsString().equals(user.phone)
                    || withdrawal.get("status").getAsInt() == FAILED) continue;
            JsonObject card = state.bankCards.get(withdrawal.get("card").getAsInt() - 1);
            entries.add(entry(SHOP, false, withdrawal.get("amount").getAsDouble(),
                    "提现到" + card.get("bank").getAsString() + "(" + tail(card.get("cardNo").getAsString()) + ")",
                    withdrawal.get("createTime").getAsString()));
        }
        entries.sort(NEWEST_FIRST);
        return entries;
    }

    private static JsonObject entry(int accountType, boolean profit, double amount, String note, String createTime) {
        JsonObject entry = new JsonObject();
        entry.addProperty("accountType", accountType);
        entry.addProperty("profit", profit);
        entry.addProperty("amount", amount);
        entry.addProperty("note", note);
        entry.addProperty("createTime", createTime);
        return entry;
    }

    private List<State.CouponClaim> claimsOf(State.User user) {
        List<State.CouponClaim> claims = new ArrayList<>();
        for (State.CouponClaim claim : state.couponClaims) {
            if (claim.phone.equals(user.phone)) claims.add(claim);
        }
        return claims;
    }

    /** Used once an order took it; else expired after its last valid day (yyyy.MM.dd); else unused. */
    private int status(State.CouponClaim claim) {
        String end = state.coupons.get(claim.couponId).get("validEndTime").getAsString();
        return state.usedCoupons.containsKey(claim.id) ? USED : LocalDate.parse(end.replace('.', '-')).isBefore(LocalDate.now()) ? EXPIRED : UNUSED;
    }

    /** The card number's last four digits. */
    private static String tail(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }
}
