// Part of the backend stand-in (see StandInServer): coupons on a goods page. The coupons that apply
// to a goods item, split into those the user may claim and those already claimed, and the claim.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class CouponRoutes {
    /**
     * A refusal that the converter hands on to the screen (code 0 and 3000 are decoded); the
     * coupon dialog's claim call reads its message only that way.
     */
    static final int REFUSED = 3000;

    private final State state;

    CouponRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        // CouponsListBean items: the dialog's title, then a heading and the coupons under it
        server.route("goods/coupon/list", r -> {
            String phone = state.userOf(r).phone;
            List<JsonObject> coupons = state.couponsFor(state.goodsOf(r.getInt("goodsId")).get("id").getAsInt());
            JsonArray list = new JsonArray();
            list.add(item("title", text("优惠券")));
            for (boolean claimed : new boolean[]{false, true}) {
                boolean heading = false;
                for (JsonObject coupon : coupons) {
                    if (state.claimed(phone, coupon.get("id").getAsInt()) != claimed) continue;
                    if (!heading) list.add(item("summary", text(claimed ? "已领取" : "可领取")));
                    heading = true;
                    JsonObject product = coupon.deepCopy();
                    // a claimed coupon leads on to where it can be used
                    boolean leads = !coupon.get("targetUrl").getAsString().isEmpty();
                    product.addProperty("applyStatus", !claimed ? "apply" : leads ? "jump" : "applied");
                    product.addProperty("statusDesc", claimed ? "去使用" : "");
                    list.add(item("product", product));
                }
            }
            return list;
        });
        server.route("goods/coupon/receive", r -> {
            String phone = state.userOf(r).phone;
            JsonObject coupon = state.coupons.get(r.getInt("couponId"));
            if (coupon == null) throw new Fail(REFUSED, "优惠券不存在");
            if (state.claimed(phone, r.getInt("couponId"))) throw new Fail(REFUSED, "您已领取过该优惠券");
            state.claim(phone, r.getInt("couponId"));
            return null;
        });
    }

    private static JsonObject item(String type, JsonObject value) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.add(type, value);
        return item;
    }

    private static JsonObject text(String title) {
        JsonObject text = new JsonObject();
        text.addProperty("title", title);
        return text;
    }
}
