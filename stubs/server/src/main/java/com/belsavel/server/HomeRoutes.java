// Part of the backend stand-in (see StandInServer): the shop home page. The version check, the
// home templates (their goods filled in from the goods, their live cards from the live rooms), the notice
// history a page at a time, and the home pop-up.
package com.belsavel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeRoutes {
    private final State state;

    HomeRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("common/version", r -> {
            JsonArray versions = new JsonArray();
            for (JsonElement v : state.seed.getAsJsonArray("versions")) {
                if (v.getAsJsonObject().get("platform").getAsInt() == r.getInt("platform")) versions.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("version", versions);
            return data;
        });
        server.route("home/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("homeTemplates")) {
                JsonObject template = e.getAsJsonObject().deepCopy();
                if (template.get("type").getAsInt() != r.getInt("type")) continue;
                if (template.has("templateGoods")) {
                    JsonObject goods = template.getAsJsonObject("templateGoods");
                    goods.add("itemList", cards(goods.remove("goodsIds").getAsJsonArray()));
                }
                if (template.has("templateLive")) {
                    JsonObject live = template.getAsJsonObject("templateLive");
                    JsonArray rooms = new JsonArray();
                    LiveRoutes liveRoutes = new LiveRoutes(state);
                    for (JsonElement id : live.remove("liveIds").getAsJsonArray()) {
                        rooms.add(liveRoutes.liveBean(state.rooms.get(id.getAsInt()), null, null));
                    }
                    live.add("itemList", rooms);
                }
                list.add(template);
            }
            return list;
        });
        server.route("home/notices", r -> {
            JsonObject notices = state.seed.getAsJsonObject("notices");
            JsonArray all = notices.getAsJsonArray("list");
            JsonObject page = new JsonObject();
            page.addProperty("totalCount", all.size());
            page.add("list", page(all, r.getInt("page"), r.getInt("pageSize")));
            JsonObject data = new JsonObject();
            data.add("notices", page);
            data.add("firstShowDelay", notices.get("firstShowDelay"));
            data.add("stay", notices.get("stay"));
            return data;
        });
        server.route("home/dialog", r -> state.seed.getAsJsonObject("homeDialog"));
    }

    private JsonArray cards(JsonArray goodsIds) {
        JsonArray cards = new JsonArray();
        for (JsonElement id : goodsIds) {
            cards.add(GoodsRoutes.card(state.goods.get(id.getAsInt())));
        }
        return cards;
    }

    /** Page number page (from 1) of pageSize items. */
    static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(page - 1, 0) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            items.add(all.get(i));
        }
        return items;
    }

    /** That page as PageResult reads it: the items, whether more follow, and the next page's number. */
    static JsonObject pageResult(JsonArray all, int page, int pageSize) {
        JsonObject data = new JsonObject();
        data.add("list", page(all, page, pageSize));
        data.addProperty("hasNextPage", all.size() > page * pageSize);
        data.addProperty("nextPageNum", page + 1);
        return data;
    }
}
