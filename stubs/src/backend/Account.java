/*
 * Part of the STAND-IN backend (see Backend.java): login and the logged-in user.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.find;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class Account {
    static void register() {
        // phone + password; a new token each time, which the app sends as "Authorization: Bearer"
        Backend.route("POST", "/v3/aapi/users/actions/login", r -> {
            JSONObject user = null;
            for (Object row : Backend.table("users")) {
                if (((JSONObject) row).getString("phone").equals(r.param("phone"))) {
                    user = (JSONObject) row;
                }
            }
            if (user == null || !user.getString("password").equals(r.param("password"))) {
                return error(401, "手机号或密码错误");
            }
            user.put("token", UUID.randomUUID().toString());
            user.put("installation_id", r.param("installation_id"));
            JSONObject manager = new JSONObject(true);
            manager.put("token", user.getString("token"));
            manager.put("user", profile(user));
            manager.put("carID", user.getString("car_id"));
            manager.put("currentWaybillID", user.getString("current_waybill_id"));
            return ok(manager);
        });
    }

    /** The user as the app keeps it (entity.User), with its organizations spelled out. */
    static JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject(true);
        for (String key : new String[]{"id", "phone", "real_name", "identity_code", "part"}) {
            profile.put(key, user.get(key));
        }
        profile.put("originalOrganization", organization(user.getString("organization_id")));
        JSONArray organizations = new JSONArray();
        for (Object id : user.getJSONArray("organizations")) {
            organizations.add(organization(String.valueOf(id)));
        }
        profile.put("organizations", organizations);
        return profile;
    }

    static JSONObject organization(String id) {
        JSONObject org = find("organizations", id);
        if (org == null) {
            return null;
        }
        JSONObject brief = new JSONObject(true);
        brief.put("id", org.getString("id"));
        brief.put("name", org.getString("name"));
        brief.put("logo", org.getString("logo"));
        return brief;
    }

    private Account() {
    }
}
