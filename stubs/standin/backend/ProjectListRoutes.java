/* STAND-IN backend (see Backend.java): the paths for the project list and its state filter. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProjectListRoutes {
    static final int PAGE_SIZE = 10;

    private ProjectListRoutes() {
    }

    static void register(Backend b) {
        // 项目列表: the manager's customers, filtered by name, state code (0 = all) and start year/month, paged
        b.route("59799c7cea8a1.html", r -> {
            int page = Integer.parseInt(r.need("pageindex"));
            if (page < 1) throw new Backend.Refusal("页码错误");
            String name = r.get("name");
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.filter("customers", "manager_phone", r.need("phone"))) {
                JsonObject c = e.getAsJsonObject();
                if (name != null && !name.isEmpty() && !(text(c, "custom_name").contains(name)
                        || text(c, "custom_building").contains(name) || text(c, "custom_address").contains(name))) continue;
                if (r.get("scode") != null && !"0".equals(r.get("scode")) && !r.get("scode").equals(text(c, "scode"))) continue;
                if (r.get("year") != null && !r.get("year").equals(text(c, "start_year"))) continue;
                if (r.get("month") != null && !r.get("month").equals(text(c, "start_month"))) continue;
                rows.add(c);
            }
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(rows.get(i));
            JsonObject out = new JsonObject();
            out.addProperty("intPageIndex", page);
            out.addProperty("intRecordCount", rows.size());
            out.addProperty("intPageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            out.add("data", data);
            return out;
        });
        // 项目状态: the state list, for a known user
        b.route("5976d200eaf34.html", r -> {
            JsonObject user = b.find("users", "user_id", r.need("user_id"));
            if (user == null || !user.get("phone_mob").getAsString().equals(r.need("phone"))) {
                throw new Backend.Refusal("该用户不存在");
            }
            return b.table("project_states");
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
