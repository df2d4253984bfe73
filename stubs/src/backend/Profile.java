/*
 * Part of the STAND-IN backend (see Backend.java): the driver's own account (SMS codes, password,
 * phone, name, identity code), feedback, the app's update file, and the driver's ties to companies
 * (the private company he joins, the companies his car is affiliated to: table "shareDrivers").
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Iterator;

final class Profile {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        // a new six-digit code per request, kept in "smsCodes" (and printed: the "SMS" of the
        // stand-in); state 1 = password recovery, for a registered phone; else a new phone
        Backend.route("POST", "/v3/notes/send", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error(400, "请输入正确的手机号");
            }
            boolean known = userByPhone(phone) != null;
            if ("1".equals(r.param("state")) && !known) {
                return error(400, "该手机号尚未注册");
            }
            if (!"1".equals(r.param("state")) && known) {
                return error(400, "该手机号已被使用");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JSONArray codes = Backend.table("smsCodes");
            codes.remove(find(codes, "phone", phone));
            JSONObject row = new JSONObject(true);
            row.put("phone", phone);
            row.put("code", code);
            codes.add(row);
            System.out.println("stand-in SMS to " + phone + ": 验证码 " + code);
            return ok(null);
        });
        Backend.route("POST", "/v3/notes/verify", r -> checkCode(r) ? ok(null) : error(400, "验证码错误"));
        Backend.route("POST", "/v3/mobile/resetPasswordByPhone", r -> {
            JSONObject user = userByPhone(r.param("phone"));
            if (user == null || !checkCode(r)) {
                return error(400, "验证码错误");
            }
            if (!validPassword(r.param("password"))) {
                return error(400, "密码须为6-16位");
            }
            user.put("password", r.param("password"));
            user.remove("token");
            Backend.table("smsCodes").remove(find(Backend.table("smsCodes"), "phone", r.param("phone")));
            return ok(null);
        });
        Backend.route("POST", "/v3/aapi/users/actions/modifyPassword", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (!me.getString("password").equals(r.param("old_password"))) {
                return error(400, "原密码错误");
            }
            if (!validPassword(r.param("password"))) {
                return error(400, "密码须为6-16位");
            }
            me.put("password", r.param("password"));
            me.remove("token");
            return ok(null);
        });
        Backend.route("POST", "/v3/aapi/users/actions/modifyPhone", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (!me.getString("password").equals(r.param("password"))) {
                return error(400, "密码错误，请重新登录");
            }
            if (userByPhone(r.param("phone")) != null) {
                return error(400, "该手机号已被使用");
            }
            if (!checkCode(r)) {
                return error(400, "验证码错误");
            }
            me.put("phone", r.param("phone"));
            me.remove("token");
            Backend.table("smsCodes").remove(find(Backend.table("smsCodes"), "phone", r.param("phone")));
            return ok(null);
        });
        Backend.route("POST", "/v3/aapi/users/actions/modifyName", r -> modify(r, "real_name", r.param("real_name")));
        Backend.route("POST", "/v3/aapi/users/actions/modifyIdentityCode", r -> {
            String code = r.param("identityCode");
            if (code == null || !code.matches("\\d{17}[\\dXx]")) {
                return error(400, "请输入18位身份证号");
            }
            return modify(r, "identity_code", code);
        });
        Backend.route("POST", "/v3/aapi/suggests", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                return error(400, "请填写反馈内容");
            }
            if (content.length() > 400) {
                return error(400, "反馈内容不能超过400字");
            }
            JSONObject row = new JSONObject(true);
            row.put("uid", me.getString("id"));
            row.put("content", content);
            row.put("created_at", System.currentTimeMillis());
            Backend.table("suggests").add(row);
            return ok(row);
        });

        // the update description (not JSON:API: the app reads "verison" and "apk" at the top) and
        // the file it names
        Backend.route("GET", "/app/version.json", r -> {
            JSONObject latest = Backend.table("appVersions").getJSONObject(Backend.table("appVersions").size() - 1);
            return new Backend.Reply(200, latest, "application/json");
        });
        Backend.route("GET", "/app/{file}", r -> {
            for (Object row : Backend.table("appVersions")) {
                JSONObject version = (JSONObject) row;
                if (version.getString("apk").endsWith("/app/" + r.path("file"))) {
                    // The body here is only a short UTF-8 text naming the version, though it is
                    // sent with the Android package content type, so a client that downloads and
                    // tries to install it gets no installable package, unlike a real update
                    // server, which hands out the package file itself.
                    return Backend.file(("stand-in package of version " + version.getString("verison"))
                            .getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
                }
            }
            return error(404, "文件不存在");
        });

        // companies: canJoin finds one by (part of) its name, with the driver's tie to it
        Backend.route("GET", "/v3/aapi/drivers/actions/canJoin", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            String name = r.param("orgName") == null ? "" : r.param("orgName").trim();
            for (Object row : Backend.table("organizations")) {
                JSONObject org = (JSONObject) row;
                if (!name.isEmpty() && org.getString("name").contains(name)) {
                    return ok(company(org, tie(me.getString("id"), org.getString("id"), null)));
                }
            }
            return error(404, "没有找到该公司");
        });
        Backend.route("GET", "/v3/aapi/users/actions/privateOrg", r -> {
            JSONObject tie = tie(r.param("uid"), null, "private");
            if (tie == null) {
                return ok(new JSONObject());
            }
            return ok(company(Backend.find("organizations", tie.getString("organization_id")), tie));
        });
        Backend.route("GET", "/v3/aapi/users/actions/alongsideOrg", r -> {
            JSONArray companies = new JSONArray();
            for (Object row : Backend.table("shareDrivers")) {
                JSONObject tie = (JSONObject) row;
                if (tie.getString("uid").equals(r.param("uid")) && "alongside".equals(tie.getString("kind"))) {
                    companies.add(company(Backend.find("organizations", tie.getString("organization_id")), tie));
                }
            }
            return ok(companies);
        });
        Backend.route("POST", "/v3/aapi/drivers/actions/joinOrg", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (tie(me.getString("id"), null, "private") != null) {
                return error(400, "您已加入或申请了公司");
            }
            if (tie(me.getString("id"), null, "alongside") != null) {
                return error(400, "您已挂靠公司，不能再加入公司");
            }
            return apply(me, r.param("orgId"), "private");
        });
        Backend.route("POST", "/v3/aapi/drivers/actions/unBindJoin", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject tie = tie(me.getString("id"), r.param("orgId"), "private");
            if (tie == null || !"apply".equals(tie.getString("status"))) {
                return error(400, "没有待审核的申请");
            }
            Backend.table("shareDrivers").remove(tie);
            return ok(null);
        });
        Backend.route("POST", "/v3/aapi/drivers/actions/alongside/apply", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            if (tie(me.getString("id"), r.param("organizationId"), null) != null) {
                return error(400, "您已申请或加入该公司");
            }
            return apply(me, r.param("organizationId"), "alongside");
        });
        Backend.route("POST", "/v3/aapi/drivers/actions/alongside/applyOut", r -> {
            JSONObject me = r.user();
            if (me == null) return error(401, "请先登录");
            JSONObject tie = tie(me.getString("id"), r.param("organizationId"), "alongside");
            if (tie == null || !"agree".equals(tie.getString("status"))) {
                return error(400, "未挂靠该公司");
            }
            tie.put("status", "applyOut");
            return ok(tie);
        });
    }

    private static Backend.Reply modify(Request r, String key, String value) {
        JSONObject me = r.user();
        if (me == null) return error(401, "请先登录");
        if (value == null || value.trim().isEmpty()) {
            return error(400, "内容不能为空");
        }
        me.put(key, value.trim());
        return ok(Account.profile(me));
    }

    private static Backend.Reply apply(JSONObject me, String orgId, String kind) {
        if (orgId == null || Backend.find("organizations", orgId) == null) {
            return error(404, "没有找到该公司");
        }
        JSONObject tie = new JSONObject(true);
        tie.put("uid", me.getString("id"));
        tie.put("organization_id", orgId);
        tie.put("kind", kind);
        tie.put("status", "apply");
        Backend.table("shareDrivers").add(tie);
        return ok(tie);
    }

    /** The driver's tie to the organization (any, if null) of the kind (any, if null), or null. */
    private static JSONObject tie(String uid, String orgId, String kind) {
        for (Object row : Backend.table("shareDrivers")) {
            JSONObject tie = (JSONObject) row;
            if (tie.getString("uid").equals(uid) && (orgId == null || orgId.equals(tie.getString("organization_id")))
                    && (kind == null || kind.equals(tie.getString("kind")))) {
                return tie;
            }
        }
        return null;
    }

    /** The organization as entity.CompanyHome reads it, ShareDriver holding the driver's tie. */
    private static JSONObject company(JSONObject org, JSONObject tie) {
        JSONObject company = new JSONObject(true);
        company.putAll(org);
        JSONArray share = new JSONArray();
        if (tie != null) {
            JSONObject status = new JSONObject(true);
            status.put("status", tie.getString("status"));
            share.add(status);
        }
        company.put("ShareDriver", share);
        return company;
    }

    private static boolean checkCode(Request r) {
        JSONObject sent = find(Backend.table("smsCodes"), "phone", r.param("phone"));
        return sent != null && sent.getString("code").equals(r.param("code"));
    }

    private static boolean validPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    private static JSONObject userByPhone(String phone) {
        return find(Backend.table("users"), "phone", phone);
    }

    private static JSONObject find(JSONArray rows, String key, String value) {
        for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
            JSONObject row = (JSONObject) it.next();
            if (value != null && value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private Profile() {
    }
}
