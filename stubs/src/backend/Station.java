/*
 * Part of the STAND-IN backend (see Backend.java): station tasks. The send-order detail and its
 * receiving, the order details of a stop, receipt photo and signature uploads (kept against the
 * order and served back from img.fleet.example/uploads/<id>), refused pickups, and the four report
 * kinds (cost, extra fee, cargo damage, accident) with their histories.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.find;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Station {
    /** Extra-fee labels: the history shows adjustmentcost_type as the server sends it. */
    private static final JSONObject FEE_LABELS = JSONObject.parseObject("{\"loading\":\"装卸费\","
            + "\"waiting\":\"压车费\",\"detour\":\"绕路费\",\"overweight\":\"超重费\",\"other_charges\":\"其他费用\"}");

    static void register() {
        Backend.route("GET", "/v3/aapi/sendOrders/{id}", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject order = find("sendOrders", r.path("id"));
            if (order == null || !Orders.mine(me, order)) return error(404, "没有这个派车单");
            return ok(order);
        });
        // the driver takes a dispatched send order
        Backend.route("POST", "/v3/aapi/sendOrders/{id}/actions/receive", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject order = find("sendOrders", r.path("id"));
            if (order == null || !me.getString("id").equals(order.getString("uid"))) return error(404, "没有这个派车单");
            if (!"wait_receive".equals(order.getString("status"))) return error(422, "该派车单已接单");
            order.put("status", "wait_depart");
            return ok(order);
        });
        // the orders of one stop of a send order, as order details
        Backend.route("GET", "/v3/aapi/orders", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject order = find("sendOrders", r.param("send_order_id"));
            if (order == null || !me.getString("id").equals(order.getString("uid"))) return error(404, "没有这个派车单");
            JSONArray rows = new JSONArray();
            for (Object t : order.getJSONArray("trips")) {
                JSONObject trip = (JSONObject) t;
                if (r.param("sequence") == null || trip.getString("sequence").equals(r.param("sequence"))) {
                    for (Object o : trip.getJSONArray("order")) {
                        JSONObject detail = find("orderDetails", ((JSONObject) o).getString("id"));
                        if (detail != null && !rows.contains(detail)) rows.add(detail);
                    }
                }
            }
            // nulls kept: the app reads a missing receipt as the text "null"
            return Backend.file(JSON.toJSONString(ok(rows).body, SerializerFeature.WriteMapNullValue)
                    .getBytes(StandardCharsets.UTF_8), "application/vnd.api+json");
        });
        Backend.route("POST", "/v3/aapi/orders/{id}/actions/pickGoodsPhoto", r -> receipt(r,
                new String[]{"pickGoodsPortrait", "pickGoodsSignature", "pickGoodsPhoto"}, "on_the_way"));
        Backend.route("POST", "/v3/aapi/orders/{id}/actions/unloadGoodsPhoto", r -> receipt(r,
                new String[]{"portraitPhoto", "signaturePhoto", "photos"}, "finish"));
        Backend.route("GET", "/v3/aapi/orders/{id}/photos", r -> {
            if (r.user() == null) return error(401, "请先登录");
            JSONArray rows = new JSONArray();
            for (Object u : Backend.table("uploads")) {
                JSONObject up = (JSONObject) u;
                if (up.getString("order_id").equals(r.path("id"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("field", up.getString("field"));
                    row.put("url", url(up));
                    row.put("size", up.getIntValue("size"));
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        Backend.route("GET", "/uploads/{id}", r -> {
            JSONObject up = find("uploads", r.path("id"));
            if (up == null) return error(404, "没有这张图片");
            return Backend.file(Base64.getDecoder().decode(up.getString("data")), "image/jpeg");
        });
        Backend.route("POST", "/v3/aapi/orders/{id}/actions/refusePickGoods", r -> {
            if (r.user() == null) return error(401, "请先登录");
            JSONObject detail = find("orderDetails", r.path("id"));
            if (detail == null) return error(404, "没有这个订单");
            if (!"wait_pick_goods".equals(detail.getString("status"))) return error(422, "该订单不能拒绝提货");
            if (r.param("reason") == null || r.param("reason").trim().isEmpty()) return error(422, "请至少选择一个原因");
            if (r.files.isEmpty()) return error(422, "请进行拍照上传");
            JSONObject refusal = new JSONObject(true);
            refusal.put("reason", r.param("reason").trim());
            refusal.put("note", r.param("note"));
            refusal.put("location", r.param("location"));
            refusal.put("photos", store(r, detail.getString("id")));
            detail.put("refusal", refusal);
            setStatus(detail, "refused");
            return ok(detail);
        });
        Backend.route("POST", "/v3/aapi/waybills/{id}/actions/reportCost", r -> report(r, "cost", "cost_type"));
        Backend.route("POST", "/v3/aapi/waybills/{id}/actions/additionalCost", r -> report(r, "extraFee", "cost_type"));
        Backend.route("POST", "/v3/aapi/waybills/{id}/actions/reportCargoDamage", r -> report(r, "damage", "damage_type"));
        Backend.route("POST", "/v3/aapi/accidents/actions/report", r -> report(r, "accident", "type"));
        // a waybill's reports of one kind, newest first, keyed as entity.ReportHistory reads them
        Backend.route("GET", "/v3/aapi/waybills/{id}/reports", r -> {
            if (r.user() == null) return error(401, "请先登录");
            JSONArray rows = new JSONArray();
            for (Object o : Backend.table("reports")) {
                JSONObject rep = (JSONObject) o;
                if (rep.getString("waybill_id").equals(r.path("id")) && rep.getString("kind").equals(r.param("where"))) {
                    rows.add(0, rep);
                }
            }
            return ok(rows);
        });
    }

    /** Keeps the uploaded receipt files; the step is done once all three are on the order. */
    private static Backend.Reply receipt(Request r, String[] fields, String done) {
        if (r.user() == null) return error(401, "请先登录");
        JSONObject detail = find("orderDetails", r.path("id"));
        if (detail == null) return error(404, "没有这个订单");
        if (r.files.isEmpty()) return error(422, "没有上传任何图片");
        JSONArray receipts = detail.getJSONArray("Receipts");
        if (receipts == null || receipts.isEmpty()) {
            receipts = new JSONArray();
            receipts.add(new JSONObject(true));
            detail.put("Receipts", receipts);
        }
        JSONObject receipt = receipts.getJSONObject(0);
        JSONArray stored = store(r, detail.getString("id"));
        for (int i = 0; i < stored.size(); i++) {
            receipt.put(stored.getJSONObject(i).getString("field"), stored.getJSONObject(i).getString("url"));
        }
        boolean complete = true;
        for (String field : fields) {
            Object value = receipt.get(field);
            complete &= value != null && !"".equals(value);
        }
        if (complete) {
            if ("finish".equals(done)) {
                JSONObject unload = new JSONObject(true);
                unload.put("status", "apply");
                unload.put("code", "HD" + detail.getString("code"));
                detail.put("UnloadReceipt", unload);
                detail.put("finish_at", now());
            }
            setStatus(detail, done);
        }
        JSONObject data = new JSONObject(true);
        data.put("order", detail);
        data.put("files", stored);
        JSONObject body = (JSONObject) ok(data).body;
        body.put("message", complete ? "上传成功" : "已上传" + stored.size() + "张");
        return new Backend.Reply(200, body, "application/vnd.api+json");
    }

    /** Saves each file part of the request against the order; returns field, name, size and url. */
    private static JSONArray store(Request r, String orderId) {
        JSONArray stored = new JSONArray();
        for (Map.Entry<String, Request.Part> part : r.files.entrySet()) {
            JSONObject up = new JSONObject(true);
            up.put("id", "up" + (Backend.table("uploads").size() + 1));
            up.put("order_id", orderId);
            up.put("field", part.getKey());
            up.put("name", part.getValue().fileName);
            up.put("size", part.getValue().data.length);
            up.put("data", Base64.getEncoder().encodeToString(part.getValue().data));
            Backend.table("uploads").add(up);
            JSONObject brief = new JSONObject(true);
            brief.put("field", part.getKey());
            brief.put("name", part.getValue().fileName);
            brief.put("size", part.getValue().data.length);
            brief.put("url", url(up));
            stored.add(brief);
        }
        return stored;
    }

    private static String url(JSONObject upload) {
        return "https://img.fleet.example/uploads/" + upload.getString("id");
    }

    /** The order's status, on its detail and on every stop of the send orders that carry it. */
    private static void setStatus(JSONObject detail, String status) {
        detail.put("status", status);
        for (Object s : Backend.table("sendOrders")) {
            for (Object t : ((JSONObject) s).getJSONArray("trips")) {
                for (Object o : ((JSONObject) t).getJSONArray("order")) {
                    if (((JSONObject) o).getString("id").equals(detail.getString("id"))) {
                        ((JSONObject) o).put("status", status);
                    }
                }
            }
        }
    }

    private static Backend.Reply report(Request r, String kind, String typeField) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        String waybill = "accident".equals(kind) ? r.param("waybill_id") : r.path("id");
        JSONObject order = find("sendOrders", waybill);
        if (order == null || !me.getString("id").equals(order.getString("uid"))) return error(404, "没有这个派车单");
        String type = r.param(typeField);
        if (type == null || type.isEmpty()) return error(422, "请选择类型");
        if (("cost".equals(kind) || "extraFee".equals(kind)) && !String.valueOf(r.param("cost")).matches("[0-9]+(\\.[0-9]+)?")) {
            return error(422, "请输入正确的金额");
        }
        if (r.files.isEmpty()) return error(422, "请上传事件相关图片");
        JSONObject rep = new JSONObject(true);
        rep.put("id", "rp" + (Backend.table("reports").size() + 1));
        rep.put("kind", kind);
        rep.put("waybill_id", waybill);
        rep.put("note", r.param("note"));
        rep.put("created_at", now());
        JSONArray urls = new JSONArray();
        for (Object f : store(r, waybill)) urls.add(((JSONObject) f).getString("url"));
        String location = r.param("location");
        if ("accident".equals(kind)) {
            rep.put("name", type);
            rep.put("addr", location);
            rep.put("time", rep.getString("created_at"));
            rep.put("scenePhoto", urls);
        } else {
            rep.put("address", location);
            rep.put("photos", urls);
            if ("damage".equals(kind)) {
                rep.put("name", type);
            } else {
                rep.put("cost", r.param("cost"));
                rep.put("costType", type);
                rep.put("status", "apply");
                rep.put("adjustmentcost_type", FEE_LABELS.getString(type));
            }
        }
        Backend.table("reports").add(rep);
        return ok(rep);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private Station() {
    }
}
