/*
 * Part of the STAND-IN backend (see Backend.java): the factoring (尾款保理) account. Contracts of the
 * user's organization by status, one contract, its cancel, the waybills up for early settlement,
 * the products an organization sells, the figures of an early settlement (computed from the
 * chosen waybills and product), the new contract, and the service charges of a statement.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.find;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Finance {
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    static void register() {
        // condition "title,0,set,尾款保理协议;status,0,set,created,...": the contracts the user's organization pays
        Backend.route("GET", "/v3/api/factoringcontracts/payer", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            List<JSONObject> rows = new ArrayList<>();
            JSONArray all = Backend.table("factoringcontracts");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject contract = all.getJSONObject(i);
                if (contract.getString("payer").equals(me.getString("organization_id"))
                        && matches(contract, r.param("condition"))) {
                    rows.add(contract);
                }
            }
            JSONArray page = new JSONArray();
            for (JSONObject contract : page(rows, r)) {
                page.add(view(contract));
            }
            return ok(list(page, rows.size()));
        });

        Backend.route("GET", "/v3/api/factoringcontracts/earlySettlementWaybillInfo", r -> {
            if (r.user() == null) return error(401, "请先登录");
            JSONObject product = find("factorings", r.param("factoring_id"));
            if (product == null) return error(404, "金融产品不存在");
            JSONObject figures = new JSONObject(true);
            for (String key : new String[]{"principal_summary", "interest_summary", "commission_summary", "service_summary"}) {
                figures.put(key, 0.0);
            }
            String ids = r.param("waybill_ids") == null ? "" : r.param("waybill_ids");
            for (String id : ids.split(",")) {
                if (id.isEmpty()) continue;
                JSONObject waybill = find("settlementWaybills", id);
                if (waybill == null) return error(404, "运单不存在: " + id);
                JSONObject one = settle(waybill, product, r.param("occur_at"));
                figures.put("principal_summary", figures.getDoubleValue("principal_summary") + one.getDoubleValue("amount"));
                figures.put("interest_summary", figures.getDoubleValue("interest_summary") + one.getDoubleValue("interest"));
                figures.put("commission_summary", figures.getDoubleValue("commission_summary") + one.getDoubleValue("commission"));
                figures.put("service_summary", figures.getDoubleValue("service_summary") + one.getDoubleValue("service"));
            }
            for (String key : figures.keySet()) {
                figures.put(key, round(figures.getDoubleValue(key)));
            }
            return ok(figures);
        });

        Backend.route("GET", "/v3/api/factoringcontracts/{id}", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject contract = find("factoringcontracts", r.path("id"));
            if (contract == null || !contract.getString("payer").equals(me.getString("organization_id"))) {
                return error(404, "协议不存在");
            }
            return ok(view(contract));
        });

        // action "abolish": the payer withdraws a contract that is not yet in force
        Backend.route("PUT", "/v3/api/factoringcontracts/{id}", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject contract = find("factoringcontracts", r.path("id"));
            if (contract == null || !contract.getString("payer").equals(me.getString("organization_id"))) {
                return error(404, "协议不存在");
            }
            if (!"abolish".equals(r.param("action"))) return error(400, "不支持的操作");
            if (!Arrays.asList("created", "pending_review").contains(contract.getString("status"))) {
                return error(422, "该协议当前状态不可取消");
            }
            contract.put("status", "abolished");
            for (Object id : contract.getJSONArray("waybill_ids")) {
                find("settlementWaybills", String.valueOf(id)).put("factoringContract_status", "no_settle_accounts");
            }
            return ok(view(contract));
        });

        Backend.route("POST", "/v3/api/factoringcontracts", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (!me.getString("organization_id").equals(r.param("payer"))) return error(403, "只能以本公司名义申请");
            JSONObject product = find("factorings", r.param("factoring_id"));
            if (product == null) return error(404, "金融产品不存在");
            JSONArray ids = r.params.getJSONArray("waybill_ids");
            if (ids == null || ids.isEmpty()) return error(422, "请选择要申请的运单");
            JSONObject car = null;
            double total = 0;
            for (Object id : ids) {
                JSONObject waybill = find("settlementWaybills", String.valueOf(id));
                if (waybill == null || !me.getString("id").equals(waybill.getString("uid"))) {
                    return error(404, "运单不存在: " + id);
                }
                if (!"no_settle_accounts".equals(waybill.getString("factoringContract_status"))) {
                    return error(422, "运单已申请过保理: " + waybill.getString("code"));
                }
                if (!waybill.getJSONObject("car").getString("id").equals(r.param("car_id"))) {
                    return error(422, "所选运单不是同一辆车");
                }
                car = waybill.getJSONObject("car");
                total += waybill.getDoubleValue("total_price");
            }
            JSONObject content = product.getJSONObject("content");
            double share = 1 - content.getDoubleValue("balancePayment_rate") / 100;
            if (total < content.getDoubleValue("loan_limit_min") * share || total > content.getDoubleValue("loan_limit_max") * share) {
                return error(422, "申请金额不在可放款范围内");
            }
            JSONObject contract = new JSONObject(true);
            contract.put("id", "fc" + (Backend.table("factoringcontracts").size() + 1));
            for (String key : new String[]{"code", "title", "payee", "payer", "guarantor", "car_id", "factoring_id",
                    "sign_date", "start_date", "end_date", "service_date", "principal_date", "commission_date", "amount",
                    "interest_summary", "service_summary", "commission_summary", "principal_summary", "source"}) {
                contract.put(key, r.params.get(key));
            }
            contract.put("status", "created");
            contract.put("high_risk", false);
            contract.put("cars", new JSONArray(Arrays.<Object>asList(copy(car))));
            contract.put("waybill_ids", ids);
            JSONObject options = JSON.parseObject(r.param("options"));
            contract.put("options", options);
            contract.put("occur_at", options.getString("occur_at"));
            for (Object id : ids) {
                find("settlementWaybills", String.valueOf(id)).put("factoringContract_status", "settling");
            }
            Backend.table("factoringcontracts").add(contract);
            return ok(view(contract));
        });

        // condition "factoringContract_status,0,set,no_settle_accounts", date_range "from,to" (billing dates)
        Backend.route("GET", "/v3/api/waybills/earlySettlements", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            String[] range = r.param("date_range").split(",");
            List<JSONObject> rows = new ArrayList<>();
            for (Object row : Backend.table("settlementWaybills")) {
                JSONObject waybill = (JSONObject) row;
                String billing = billingDay(waybill).toString();
                if (me.getString("id").equals(waybill.getString("uid")) && matches(waybill, r.param("condition"))
                        && billing.compareTo(range[0]) >= 0 && billing.compareTo(range[1]) <= 0) {
                    rows.add(waybill);
                }
            }
            JSONArray page = new JSONArray();
            for (JSONObject waybill : page(rows, r)) {
                JSONObject shown = new JSONObject(true);
                for (String key : new String[]{"id", "code", "car", "total_price", "originalOrganization"}) {
                    shown.put(key, waybill.get(key));
                }
                shown.put("billing_at", billingAt(waybill));
                page.add(shown);
            }
            return ok(list(page, rows.size()));
        });

        Backend.route("GET", "/v3/api/factorings/sell", r -> {
            if (r.user() == null) return error(401, "请先登录");
            JSONArray rows = new JSONArray();
            for (Object row : Backend.table("factorings")) {
                JSONObject product = (JSONObject) row;
                if (product.getString("organization_id").equals(r.param("organization_id"))
                        && product.getString("target").equals(r.param("target"))
                        && product.getString("type").equals(r.param("type"))) {
                    rows.add(product);
                }
            }
            return ok(list(rows, rows.size()));
        });

        Backend.route("GET", "/v3/api/servicecharges", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONArray rows = new JSONArray();
            for (Object row : Backend.table("servicecharges")) {
                JSONObject charge = (JSONObject) row;
                if (charge.getString("statement_id").equals(r.param("statement_id"))
                        && charge.getString("organization_id").equals(me.getString("organization_id"))) {
                    rows.add(charge);
                }
            }
            return ok(rows);
        });
    }

    /** A contract as the app reads it: its product spelled out and the figures of each waybill. */
    private static JSONObject view(JSONObject contract) {
        JSONObject shown = (JSONObject) contract.clone();
        JSONObject product = find("factorings", contract.getString("factoring_id"));
        shown.put("factoring", copy(product));
        JSONObject options = contract.getJSONObject("options") == null ? new JSONObject(true)
                : (JSONObject) contract.getJSONObject("options").clone();
        JSONArray waybills = new JSONArray();
        for (Object id : contract.getJSONArray("waybill_ids")) {
            JSONObject waybill = find("settlementWaybills", String.valueOf(id));
            JSONObject one = settle(waybill, product, contract.getString("occur_at"));
            JSONObject info = new JSONObject(true);
            info.put("id", waybill.getString("id"));
            info.put("code", waybill.getString("code"));
            info.put("billing_at", billingAt(waybill));
            info.put("waybill_total_price", waybill.getDoubleValue("total_price"));
            info.put("fee", round(one.getDoubleValue("interest") + one.getDoubleValue("commission") + one.getDoubleValue("service")));
            info.put("amount", round(one.getDoubleValue("amount")));
            waybills.add(info);
        }
        options.put("waybillInfo", waybills);
        shown.put("options", options);
        return shown;
    }

    /**
     * One waybill settled early through a product on the day occurAt: the loan ("amount") is its
     * total less the product's balance-payment share; interest runs at the loan rate per day,
     * month (30 days) or year (365 days) from that day to the billing date (one day at least);
     * commission and service are the product's percentages of the loan.
     */
    static JSONObject settle(JSONObject waybill, JSONObject product, String occurAt) {
        JSONObject content = product.getJSONObject("content");
        double loan = waybill.getDoubleValue("total_price") * (1 - content.getDoubleValue("balancePayment_rate") / 100);
        LocalDate from = occurAt == null || occurAt.length() < 10 ? LocalDate.now(CHINA) : LocalDate.parse(occurAt.substring(0, 10));
        long days = Math.max(1, ChronoUnit.DAYS.between(from, billingDay(waybill)));
        JSONObject rate = content.getJSONObject("loan_rate");
        String unit = rate.getString("unit");
        double periods = "day".equals(unit) ? days : "month".equals(unit) ? days / 30.0 : days / 365.0;
        JSONObject one = new JSONObject(true);
        one.put("amount", loan);
        one.put("interest", loan * rate.getDoubleValue("value") / 100 * periods);
        one.put("commission", loan * content.getDoubleValue("commission_rate") / 100);
        one.put("service", loan * content.getDoubleValue("service_rate") / 100);
        return one;
    }

    /** The billing day (China) of a waybill: "billing_in_days" from today, so the seed stays current. */
    private static LocalDate billingDay(JSONObject waybill) {
        return LocalDate.now(CHINA).plusDays(waybill.getIntValue("billing_in_days"));
    }

    private static String billingAt(JSONObject waybill) {
        return ZonedDateTime.of(billingDay(waybill).atTime(10, 0), CHINA).withZoneSameInstant(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.000'Z'"));
    }

    /** Whether the row passes a condition "field,0,set,a,b;field2,0,set,c": each field's value is one of its set. */
    private static boolean matches(JSONObject row, String condition) {
        if (condition == null || condition.isEmpty()) return true;
        for (String clause : condition.split(";")) {
            String[] parts = clause.split(",");
            if (parts.length < 4 || !"set".equals(parts[2])
                    || !Arrays.asList(parts).subList(3, parts.length).contains(row.getString(parts[0]))) {
                return false;
            }
        }
        return true;
    }

    private static List<JSONObject> page(List<JSONObject> rows, Request r) {
        int limit = r.param("limit") == null ? 20 : Integer.parseInt(r.param("limit"));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    private static JSONObject list(JSONArray rows, int count) {
        JSONObject data = new JSONObject(true);
        data.put("rows", rows);
        data.put("count", count);
        return data;
    }

    /**
     * A deep copy: an object that stands twice in one reply would be written as a fastjson "$ref",
     * which the app does not resolve.
     */
    private static JSONObject copy(JSONObject object) {
        return JSON.parseObject(JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static double round(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private Finance() {
    }
}
