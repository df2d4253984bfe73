/*
 * Part of the STAND-IN backend (see Backend.java): the driver's send orders (派车单: lists by status,
 * search, execute), his settlements and statements, and the driving statistics of his car.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Orders {
    /** The statuses in which the driver may execute an order (the app shows 执行 for these). */
    private static final List<String> EXECUTABLE = Arrays.asList(
            "wait_depart", "wait_pick_goods", "on_the_way", "wait_receipt", "wait_affirm_receipt");

    static void register() {
        Backend.route("GET", "/v3/aapi/sendOrders", Orders::list);
        Backend.route("GET", "/v3/aapi/sendOrders/actions/findByWaitReceive", Orders::list);
        // the user's orders (a carrier's: his organization's) whose code contains "code"
        Backend.route("GET", "/v3/aapi/sendOrders/actions/search", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            String code = r.param("code") == null ? "" : r.param("code").trim().toUpperCase();
            if (code.isEmpty()) return error(400, "请输入派车单号");
            JSONArray rows = new JSONArray();
            for (JSONObject row : mine(me)) {
                if (row.getString("code").toUpperCase().contains(code)) rows.add(row);
            }
            return ok(rows);
        });
        // an order the driver starts: before the road it goes on the way; it becomes his current one
        Backend.route("POST", "/v3/aapi/sendOrders/actions/execute", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject order = Backend.find("sendOrders", r.param("id"));
            if (order == null || !me.getString("id").equals(order.getString("uid"))) return error(404, "没有这个派车单");
            if (!EXECUTABLE.contains(order.getString("status"))) return error(400, "该派车单不能执行");
            if (EXECUTABLE.indexOf(order.getString("status")) < 2) order.put("status", "on_the_way");
            me.put("current_waybill_id", order.getString("id"));
            return ok(order);
        });
        Backend.route("GET", "/v3/aapi/settlements", r -> bills(r, true));
        Backend.route("GET", "/v3/aapi/statements", r -> bills(r, false));
        Backend.route("GET", "/v3/aapi/behaviors/actions/carDriving", Orders::driving);
    }

    private static List<JSONObject> mine(JSONObject me) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : Backend.table("sendOrders")) {
            if (mine(me, (JSONObject) row)) rows.add((JSONObject) row);
        }
        return rows;
    }

    /** The driver's own order, or for a carrier an order of his organization. */
    static boolean mine(JSONObject me, JSONObject order) {
        return "carrier".equals(me.getString("part")) ? me.getString("organization_id").equals(order.getString("organization_id"))
                : me.getString("id").equals(order.getString("uid"));
    }

    /**
     * The driver's orders: status "a,b" (without it, those he can still execute), organization_id,
     * sortby/order, page/limit (all optional).
     */
    private static Backend.Reply list(Request r) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        List<String> statuses = r.param("status") == null || r.param("status").isEmpty()
                ? EXECUTABLE : Arrays.asList(r.param("status").split(","));
        String org = r.param("organization_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : mine(me)) {
            if (statuses.contains(row.getString("status"))
                    && (org == null || org.isEmpty() || org.equals(row.getString("organization_id")))) {
                rows.add(row);
            }
        }
        final String key = r.param("sortby");
        if (key != null) {
            Comparator<JSONObject> by = "total_price".equals(key)
                    ? Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue(key))
                    : Comparator.comparing((JSONObject o) -> String.valueOf(o.get(key)));
            rows.sort("desc".equals(r.param("order")) ? by.reversed() : by);
        }
        if (r.param("limit") != null) {
            int limit = Integer.parseInt(r.param("limit"));
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            int from = Math.min(rows.size(), (page - 1) * limit);
            rows = rows.subList(from, Math.min(rows.size(), from + limit));
        }
        return ok(new JSONArray(new ArrayList<Object>(rows)));
    }

    /**
     * The driver's settlements of the given status grouped by statement date: for the 待处理 list
     * (Forthcoming with its settlements) or the 待审核 statements (CompanyBill with its cars).
     */
    private static Backend.Reply bills(Request r, boolean forthcoming) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object o : Backend.table("settlements")) {
            JSONObject s = (JSONObject) o;
            if (!me.getString("id").equals(s.getString("uid")) || !s.getString("status").equals(r.param("status"))) continue;
            double paid = s.getDoubleValue("paid"), spending = s.getDoubleValue("spending");
            JSONObject group = groups.get(s.getString("statement_date"));
            if (group == null) {
                group = new JSONObject(true);
                group.put(forthcoming ? "create_at" : "statement_date", s.getString("statement_date"));
                group.put("id", s.getString("id"));
                group.put(forthcoming ? "settlements" : "cars", new JSONArray());
                groups.put(s.getString("statement_date"), group);
            }
            group.put("new_paid", group.getDoubleValue("new_paid") + paid);
            group.put("new_spending", group.getDoubleValue("new_spending") + spending);
            group.put("paid", group.getDoubleValue("new_paid"));
            group.put("spending", group.getDoubleValue("new_spending"));
            JSONObject org = Account.organization(s.getString("organization_id"));
            JSONObject row = new JSONObject(true);
            row.put("id", s.getString("id"));
            row.put("new_paid", paid);
            row.put("new_spending", forthcoming ? String.valueOf(spending) : spending);
            if (forthcoming) {
                JSONObject payables = new JSONObject(true);
                payables.put("transport_cost", s.getDoubleValue("transport_cost"));
                payables.put("finance", total(s.getDoubleValue("finance")));
                payables.put("additional_costs", total(s.getDoubleValue("additional_costs")));
                JSONObject car = new JSONObject(true);
                car.put("plate", s.getString("plate"));
                car.put("payables", payables);
                row.put("code", s.getString("code"));
                row.put("start_at", s.getString("start_at"));
                row.put("end_at", s.getString("end_at"));
                row.put("created_at", s.getString("statement_date"));
                row.put("total_price", paid + spending);
                row.put("cars_info", s.getString("plate") == null ? null : new JSONArray(Arrays.<Object>asList(car)));
                row.put("dispatchOrganization", org);
            } else {
                JSONObject statement = new JSONObject(true);
                statement.put("code", s.getString("code"));
                // the statement period as the bill list shows it: its days
                statement.put("start_at", s.getString("start_at").substring(0, 10));
                statement.put("end_at", s.getString("end_at").substring(0, 10));
                statement.put("total_price", paid + spending);
                row.put("plate", s.getString("plate"));
                row.put("organization", org);
                row.put("transport_cost", s.getDoubleValue("transport_cost"));
                row.put("finance", s.getDoubleValue("finance"));
                row.put("additional_costs", s.getDoubleValue("additional_costs"));
                row.put("statement", statement);
            }
            group.getJSONArray(forthcoming ? "settlements" : "cars").add(row);
        }
        return ok(new JSONArray(new ArrayList<Object>(groups.values())));
    }

    private static JSONObject total(double value) {
        JSONObject total = new JSONObject();
        total.put("total", value);
        return total;
    }

    /**
     * Driving figures of a car over whole days "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd 24:00:00", summed
     * from its daily records (seeded as days before today); the score is the trips' average.
     */
    private static Backend.Reply driving(Request r) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        LocalDate from = LocalDate.parse(r.param("start_time").substring(0, 10));
        LocalDate to = LocalDate.parse(r.param("end_time").substring(0, 10));
        String[] counts = {"OVERSPEED", "RAPIDACCELERATION", "RAPIDDECELERATION", "RAPIDTURN", "FATIGUEDRIVING"};
        JSONObject data = new JSONObject(true);
        long km = 0, ms = 0, runs = 0, points = 0;
        for (String count : counts) data.put(count, 0);
        for (Object o : Backend.table("behaviors")) {
            JSONObject day = (JSONObject) o;
            LocalDate date = LocalDate.now().minusDays(day.getIntValue("days_ago"));
            if (!day.getString("car_id").equals(r.param("carId")) || date.isBefore(from) || date.isAfter(to)) continue;
            for (String count : counts) data.put(count, data.getIntValue(count) + day.getIntValue(count));
            km += day.getLongValue("distance");
            ms += day.getLongValue("time");
            runs += day.getLongValue("runs");
            points += day.getLongValue("score") * day.getLongValue("runs");
        }
        data.put("averageScore", runs == 0 ? 0 : points / runs);
        data.put("drivingDistances", km);
        data.put("totalTimes", ms);
        data.put("runNum", runs);
        data.put("averageSpeeds", ms == 0 ? 0 : km * 3600000 / ms);
        return ok(data);
    }

    private Orders() {
    }
}
