// Part of the backend stand-in (see StandInServer): regions, a level at a time. The children of a
// region (1: the provinces); none below a town.
package com.belsavel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class RegionRoutes {
    private final State state;

    RegionRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("region/children", r -> {
            JsonArray children = new JsonArray();
            for (JsonObject region : state.regions.values()) {
                if (region.get("parentId").getAsInt() == r.getInt("parentId")) children.add(region);
            }
            return children;
        });
    }
}
