// Part of the backend stand-in (see StandInServer): local merchants. The local tab's banners and
// categories, and the merchants nearest the caller's position first, a page at a time.
package com.belsavel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class MerchantRoutes {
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
            data.add("categoryList", state.seed.getAsJsonArray("merchantCategories"));
            return data;
        });
        server.route("merchant/list", r -> {
            boolean located = !r.get("latitude").isEmpty() && !r.get("longitude").isEmpty();
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject merchant : state.merchants.values()) {
                JsonObject shop = merchant.deepCopy();
                shop.addProperty("categoryName", categoryName(merchant.get("categoryId").getAsInt()));
                if (located) {
                    shop.addProperty("distance", metres(Double.parseDouble(r.get("latitude")),
                            Double.parseDouble(r.get("longitude")), merchant));
                }
                shops.add(shop);
            }
            if (located) {
                shops.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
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
    }

    private String categoryName(int id) {
        for (JsonElement c : state.seed.getAsJsonArray("merchantCategories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().get("name").getAsString();
        }
        return "";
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
