/*
 * Part of the STAND-IN backend (see Backend.java): the driver's company messages and the order
 * (子单) detail they link to.
 */
package backend;

import static backend.Backend.error;
import static backend.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Messages {
    static void register() {
        Backend.route("GET", "/v3/aapi/driverMessages", r -> {
            JSONObject me = r.user();
            if (me == null) {
                return error(401, "请先登录");
            }
            JSONArray mine = new JSONArray();
            for (Object row : Backend.table("messages")) {
                if (me.getString("id").equals(((JSONObject) row).getString("uid"))) {
                    mine.add(row);
                }
            }
            return ok(mine);
        });
        Backend.route("GET", "/v3/aapi/orders/{id}", r -> {
            if (r.user() == null) {
                return error(401, "请先登录");
            }
            JSONObject order = Backend.find("orderDetails", r.path("id"));
            return order == null ? error(404, "子单不存在") : ok(order);
        });
    }

    private Messages() {
    }
}
