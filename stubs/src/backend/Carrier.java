/*
 * Part of the STAND-IN backend (see Backend.java): the carrier side. Partners (subcontractors),
 * fleets, drivers and cars of the carrier's organization, the pick lists of the registration forms,
 * the cars of a user, the waybills and orders a carrier accepts or refuses, and the dispatch orders
 * and waybills its forms create. Seeded from stubs/data/carrier.json.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.find;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Carrier {
    static void register() {
        Backend.route("POST", "/v3/api/partners/actions/subcontractor", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (!Arrays.asList("owner", "company", "agent").contains(r.param("type"))) return error(422, "请选择承运商类型");
            if (blank(r.param("name")) || blank(r.param("phone"))) return error(422, "名称和电话不能为空");
            JSONObject partner = create("partners", "p", r, "type", "name", "company_full_name", "contacts_name", "phone", "email", "address", "mobile", "district");
            partner.put("organization_id", me.getString("organization_id"));
            // the partner's display name, as the app reads it back
            partner.put("real_name", partner.getString("name"));
            return ok(partner);
        });
        Backend.route("GET", "/v3/api/partners", r -> pick(r, "partners", "name"));
        Backend.route("GET", "/v3/api/fleets", r -> pick(r, "fleets", "name"));
        Backend.route("GET", "/v3/api/drivers", r -> pick(r, "drivers", "real_name"));
        // organizations a car can be shared with: every one but the user's own
        Backend.route("GET", "/v3/api/organizations", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONArray rows = new JSONArray();
            for (Object o : Backend.table("organizations")) {
                JSONObject org = (JSONObject) o;
                if (!org.getString("id").equals(me.getString("organization_id")) && matches(org.getString("name"), r.param("keyword"))) {
                    rows.add(Account.organization(org.getString("id")));
                }
            }
            return ok(rows);
        });
        Backend.route("POST", "/v3/api/drivers", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (blank(r.param("real_name")) || blank(r.param("phone"))) return error(422, "司机和手机不能为空");
            if (own("partners", r.param("original"), me) == null) return error(422, "所属企业不存在");
            if (r.param("fleet_id") != null && own("fleets", r.param("fleet_id"), me) == null) return error(422, "车队不存在");
            for (Object o : Backend.table("drivers")) {
                if (((JSONObject) o).getString("phone").equals(r.param("phone"))) return error(422, "该手机号已登记");
            }
            JSONObject driver = create("drivers", "d", r, "real_name", "phone", "type", "original", "fleet_id");
            driver.put("organization_id", me.getString("organization_id"));
            return ok(driver);
        });
        Backend.route("POST", "/v3/api/cars", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (blank(r.param("plate")) || blank(r.param("model"))) return error(422, "车牌号和车型不能为空");
            if (own("partners", r.param("organization_id"), me) == null) return error(422, "结算运营商不存在");
            for (Object o : Backend.table("cars")) {
                if (((JSONObject) o).getString("plate").equalsIgnoreCase(r.param("plate"))) return error(422, "车牌号已存在");
            }
            JSONObject car = create("cars", "c", r, "plate", "model", "truck_load", "car_length", "plate_type", "organization_id", "operation_status");
            car.put("owner_id", me.getString("organization_id"));
            car.put("shares", new JSONArray());
            return ok(car);
        });
        // binds the master driver (uid) to the car
        Backend.route("POST", "/v3/api/cars/actions/driver", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject car = ownCar(r.param("id"), me);
            if (car == null) return error(404, "车辆不存在");
            if (own("drivers", r.param("uid"), me) == null) return error(404, "司机不存在");
            car.put("uid", r.param("uid"));
            return ok(car);
        });
        Backend.route("POST", "/v3/api/cars/{car}/actions/share/{org}", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject car = ownCar(r.path("car"), me);
            if (car == null) return error(404, "车辆不存在");
            if (find("organizations", r.path("org")) == null) return error(404, "组织不存在");
            if (!car.getJSONArray("shares").contains(r.path("org"))) car.getJSONArray("shares").add(r.path("org"));
            return ok(car);
        });
        // the carrier's cars (api) or the driver's own cars (aapi)
        Backend.route("GET", "/v3/api/cars", r -> cars(r, true));
        Backend.route("GET", "/v3/aapi/cars", r -> cars(r, false));
        Backend.route("GET", "/v3/api/waybills", r -> list(r, "carrierWaybills"));
        Backend.route("GET", "/v3/api/orders", r -> list(r, "carrierOrders"));
        Backend.route("GET", "/v3/api/waybills/{id}", r -> detail(r, "carrierWaybills", "运单不存在"));
        Backend.route("GET", "/v3/api/orders/{id}", r -> detail(r, "carrierOrders", "订单不存在"));
        Backend.route("POST", "/v3/api/waybills/{id}/actions/commit", r -> decide(r, "carrierWaybills", "wait_receive", "wait_pick_goods"));
        Backend.route("POST", "/v3/api/waybills/{id}/actions/refuse", r -> decide(r, "carrierWaybills", "wait_receive", "refused"));
        Backend.route("POST", "/v3/api/orders/{id}/actions/commit", r -> decide(r, "carrierOrders", "new_order", "wait_pick_goods"));
        Backend.route("POST", "/v3/api/orders/{id}/actions/refuse", r -> decide(r, "carrierOrders", "new_order", "refused"));
        // the shipping form: a waybill of the user's organization waiting to be dispatched
        Backend.route("POST", "/v3/api/waybills", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            for (String key : new String[]{"corporate_name", "address_from", "address_to", "send_phone", "receive_phone"}) {
                if (blank(r.param(key))) return error(422, "请填写完整的货单");
            }
            JSONObject waybill = create("carrierWaybills", "w", r, "corporate_name", "send_name", "send_phone", "receive_name", "receive_phone");
            waybill.put("code", "YD" + now("yyyyMMdd") + waybill.getString("id"));
            waybill.put("status", "wait_dispatch");
            waybill.put("organization_id", me.getString("organization_id"));
            waybill.put("carrier_id", me.getString("organization_id"));
            waybill.put("transport_type", "less");
            waybill.put("location_from", place(r.param("address_from")));
            waybill.put("location_to", place(r.param("address_to")));
            waybill.put("goods_weight", r.param("weight"));
            waybill.put("goods_volume", r.param("volume"));
            waybill.put("goods_quantity", Integer.valueOf(r.param("count")));
            waybill.put("total_price", r.param("price"));
            waybill.put("total_freight", r.param("price"));
            waybill.put("created_at", now("yyyy-MM-dd'T'HH:mm:ss'.000Z'"));
            waybill.put("start_at", waybill.getString("created_at"));
            return ok(out(waybill));
        });
        // the dispatch-order form (派车单) of a carrier
        Backend.route("POST", "/v3/api/sendOrders", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            for (String key : new String[]{"prescription", "price", "date", "time", "freight_cost", "payment_method", "settlement_basis"}) {
                if (blank(r.param(key))) return error(422, "请填写完整的派车单");
            }
            JSONObject order = create("sendOrders", "so", r, "prescription", "price", "date", "time", "freight_cost", "payment_method", "settlement_basis", "note");
            order.put("code", "PC" + now("yyyyMMdd") + order.getString("id"));
            order.put("status", "wait_receive");
            order.put("organization_id", me.getString("organization_id"));
            order.put("creator_id", me.getString("id"));
            order.put("created_at", now("yyyy-MM-dd'T'HH:mm:ss'.000Z'"));
            order.put("start_at", order.getString("date") + " " + order.getString("time"));
            order.put("total_price", order.getString("price"));
            // no stops until the order is planned
            order.put("trips", new JSONArray());
            return ok(order);
        });
    }

    /** A pick list: the rows of the user's organization whose name holds the keyword. */
    private static Backend.Reply pick(Request r, String table, String nameKey) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        JSONArray rows = new JSONArray();
        for (Object o : Backend.table(table)) {
            JSONObject row = (JSONObject) o;
            if (me.getString("organization_id").equals(row.getString("organization_id")) && matches(row.getString(nameKey), r.param("keyword"))) {
                rows.add(row);
            }
        }
        return ok(rows);
    }

    private static Backend.Reply cars(Request r, boolean carrier) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : Backend.table("cars")) {
            JSONObject car = (JSONObject) o;
            boolean mine = carrier ? me.getString("organization_id").equals(car.getString("owner_id"))
                    : me.getString("id").equals(car.getString("uid")) || (car.getJSONArray("drivers") != null && car.getJSONArray("drivers").contains(me.getString("id")));
            if (mine) {
                JSONObject row = (JSONObject) car.clone();
                row.put("isMain", String.valueOf(me.getString("id").equals(car.getString("uid"))));
                rows.add(row);
            }
        }
        return ok(page(rows, r));
    }

    /** Waybills or orders to carry for the user's organization, by status ("" or none = all, or "a,b"), sorted and paged. */
    private static Backend.Reply list(Request r, String table) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        List<String> statuses = blank(r.param("status")) ? null : Arrays.asList(r.param("status").split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : Backend.table(table)) {
            JSONObject row = (JSONObject) o;
            if (me.getString("organization_id").equals(row.getString("carrier_id"))
                    && (statuses == null || statuses.contains(row.getString("status")))
                    && (blank(r.param("code")) || row.getString("code").contains(r.param("code")))) {
                rows.add(row);
            }
        }
        final String by = blank(r.param("sortby")) ? "created_at" : r.param("sortby");
        Comparator<JSONObject> order = "total_price".equals(by)
                ? Comparator.comparingDouble(row -> row.getDoubleValue(by))
                : Comparator.comparing(row -> String.valueOf(row.get(by)));
        rows.sort("desc".equals(r.param("order")) ? order.reversed() : order);
        JSONArray data = new JSONArray();
        for (JSONObject row : page(rows, r)) {
            data.add(out(row));
        }
        return ok(data);
    }

    private static Backend.Reply detail(Request r, String table, String missing) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        JSONObject row = find(table, r.path("id"));
        if (row == null || !me.getString("organization_id").equals(row.getString("carrier_id"))) return error(404, missing);
        return ok(out(row));
    }

    /** Accept or refuse: only from the waiting status; the row then leaves the waiting list. */
    private static Backend.Reply decide(Request r, String table, String from, String to) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        JSONObject row = find(table, r.path("id"));
        if (row == null || !me.getString("organization_id").equals(row.getString("carrier_id"))) return error(404, "不存在");
        if (!from.equals(row.getString("status"))) return error(422, "状态已变更，不能操作");
        row.put("status", to);
        row.put("decided_by", me.getString("id"));
        return ok(out(row));
    }

    /** A waybill or order as the app reads it: places and car requirements as JSON text, the shipper's organization. */
    private static JSONObject out(JSONObject row) {
        JSONObject copy = (JSONObject) row.clone();
        for (String key : new String[]{"location_from", "location_to", "car_requirements"}) {
            if (row.get(key) instanceof JSONObject) copy.put(key, JSON.toJSONString(row.get(key)));
        }
        copy.put("OriginalOrganization", Account.organization(row.getString("organization_id")));
        return copy;
    }

    private static List<JSONObject> page(List<JSONObject> rows, Request r) {
        int limit = r.param("limit") == null ? 20 : Integer.parseInt(r.param("limit"));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    private static JSONObject create(String table, String prefix, Request r, String... keys) {
        JSONObject row = new JSONObject(true);
        int n = Backend.table(table).size() + 1;
        while (find(table, prefix + n) != null) n++;
        row.put("id", prefix + n);
        for (String key : keys) {
            if (r.params.get(key) != null) row.put(key, r.params.get(key));
        }
        Backend.table(table).add(row);
        return row;
    }

    private static JSONObject own(String table, String id, JSONObject me) {
        JSONObject row = id == null ? null : find(table, id);
        return row != null && me.getString("organization_id").equals(row.getString("organization_id")) ? row : null;
    }

    private static JSONObject ownCar(String id, JSONObject me) {
        JSONObject car = id == null ? null : find("cars", id);
        return car != null && me.getString("organization_id").equals(car.getString("owner_id")) ? car : null;
    }

    private static JSONObject place(String address) {
        JSONObject place = new JSONObject(true);
        place.put("province", "");
        place.put("city", "");
        place.put("district", "");
        place.put("address", address);
        return place;
    }

    private static boolean matches(String name, String keyword) {
        return blank(keyword) || (name != null && name.contains(keyword.trim()));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private Carrier() {
    }
}
