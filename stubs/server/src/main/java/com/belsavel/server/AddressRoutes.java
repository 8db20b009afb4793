// Part of the backend stand-in (see StandInServer): the logged-in user's delivery addresses (list,
// add, change, make default, delete) and the region tree that the address picker walks.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.belsavel.server.StandInServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class AddressRoutes {
    private final State state;

    AddressRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("region/children", r -> {
            JsonArray children = new JsonArray();
            for (JsonObject region : state.regions.values()) {
                if (region.get("parentId").getAsInt() == r.getInt("parentId")) {
                    JsonObject city = new JsonObject();
                    city.add("id", region.get("id"));
                    city.add("name", region.get("name"));
                    children.add(city);
                }
            }
            return children;
        });
        server.route("address/list", r -> {
            JsonArray list = new JsonArray();
            for (State.Address address : state.addressesOf(state.userOf(r).phone)) {
                list.add(bean(address));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("address/add", r -> {
            State.Address address = new State.Address();
            save(r, state.addressesOf(state.userOf(r).phone), address);
            address.id = ++state.lastAddressId;
            state.addressesOf(state.userOf(r).phone).add(address);
            return null;
        });
        server.route("address/update", r -> {
            List<State.Address> addresses = state.addressesOf(state.userOf(r).phone);
            save(r, addresses, find(addresses, r.getInt("id")));
            return null;
        });
        server.route("address/delete", r -> {
            List<State.Address> addresses = state.addressesOf(state.userOf(r).phone);
            addresses.remove(find(addresses, r.getInt("id")));
            return null;
        });
    }

    /** Checks the request's fields and writes them into the address. */
    private void save(Request r, List<State.Address> addresses, State.Address address) {
        if (r.get("name").isEmpty()) throw new Fail(400, "请填写收货人");
        if (!r.get("mobile").matches("1\\d{10}")) throw new Fail(400, "请填写正确的手机号");
        if (r.get("details").isEmpty()) throw new Fail(400, "请填写详细地址");
        int[] ids = {r.getInt("provinceId"), r.getInt("cityId"), r.getInt("countyId"), r.getInt("townId")};
        int parent = 1;
        for (int id : ids) {
            if (id == 0) break;
            JsonObject region = state.regions.get(id);
            if (region == null || region.get("parentId").getAsInt() != parent) throw new Fail(400, "请选择正确的地区");
            parent = id;
        }
        if (ids[0] == 0) throw new Fail(400, "请选择地区");
        address.name = r.get("name");
        address.mobile = r.get("mobile");
        address.details = r.get("details");
        address.provinceId = ids[0];
        address.cityId = ids[1];
        address.countyId = ids[2];
        address.townId = ids[3];
        if ("1".equals(r.get("defaultAddress"))) {
            for (State.Address other : addresses) other.isDefault = false;
            address.isDefault = true;
        } else {
            address.isDefault = false;
        }
    }

    static State.Address find(List<State.Address> addresses, int id) {
        for (State.Address address : addresses) {
            if (address.id == id) return address;
        }
        throw new Fail(400, "地址不存在");
    }

    /** The AddressBean.ListBean of an address. */
    private JsonObject bean(State.Address address) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", address.id);
        bean.addProperty("name", address.name);
        bean.addProperty("mobile", address.mobile);
        bean.addProperty("details", address.details);
        bean.addProperty("defaultAddress", address.isDefault);
        String[] levels = {"province", "city", "county", "town"};
        int[] ids = {address.provinceId, address.cityId, address.countyId, address.townId};
        for (int i = 0; i < levels.length; i++) {
            bean.addProperty(levels[i] + "Id", ids[i]);
            bean.addProperty(levels[i] + "Name", state.regions.containsKey(ids[i])
                    ? state.regions.get(ids[i]).get("name").getAsString() : "");
        }
        return bean;
    }
}
