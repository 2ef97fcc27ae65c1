/* STAND-IN backend (see Backend.java): the paths for material selection and engineering materials. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

final class MaterialRoutes {
    private static int nextId = 100;

    private MaterialRoutes() {
    }

    static void register(Backend b) {
        // 选材方案: the plan and its rooms' slots, each marked chosen when the customer has a selection for it
        b.route("5979457862b0a.html", r -> {
            r.need("user_id");
            JsonObject plan = plan(b, r.need("customer_id"));
            JsonObject info = plan.deepCopy();
            info.remove("room");
            JsonArray rooms = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("room")) {
                JsonObject room = e.getAsJsonObject().deepCopy();
                for (JsonElement m : room.getAsJsonArray("material")) {
                    JsonObject slot = m.getAsJsonObject();
                    slot.addProperty("if_selected", selection(b, plan, room, s(slot, "material_id")) == null ? "0" : "1");
                }
                rooms.add(room);
            }
            JsonObject data = new JsonObject();
            data.add("my_plan_info", info);
            data.add("material_list", rooms);
            return data;
        });
        // 重置选材: drops every selection of the customer's plan
        b.route("59783c7cc550a.html", r -> {
            r.need("user_id");
            JsonObject plan = open(b, r.need("customer_id"));
            removeAll(b, s(plan, "custom_id"), null);
            return new JsonArray();
        });
        // 候选商品: the goods of the slot's category
        b.route("597af32de65f2.html", r -> {
            r.need("user_id");
            r.need("solution_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.filter("material_goods", "material_cate_id", r.need("material_cate_id"))) {
                JsonObject g = e.getAsJsonObject(), item = new JsonObject();
                for (String f : new String[]{"material_name", "material_spec_id", "material_price", "material_img",
                        "material_goods_type", "material_cate_name", "material_brand"}) item.add(f, g.get(f));
                JsonObject info = new JsonObject();
                info.add("goods_id", g.get("goods_id"));
                JsonArray infos = new JsonArray();
                infos.add(info);
                item.add("material_solution_info", infos);
                out.add(item);
            }
            return out;
        });
        // 商品详情
        b.route("597ae1d238a01.html", r -> detail(b, r.need("goods_id"), null));
        // 扫码: the goods for the customer's plan, with the rooms that have a slot of its category (is_add 1 = holds it already)
        b.route("5977013988111.html", r -> {
            JsonObject plan = plan(b, r.need("customer_id"));
            String goodsId = r.need("goods_id");
            JsonObject data = new JsonObject();
            JsonObject detail = detail(b, goodsId, plan);
            JsonArray rooms = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("room")) {
                JsonObject room = e.getAsJsonObject();
                JsonObject slot = slotOf(room, s(detail, "material_cate_id"));
                if (slot == null) continue;
                JsonObject chosen = selection(b, plan, room, s(slot, "material_id"));
                JsonObject out = roomHead(room);
                out.addProperty("material_num", s(slot, "material_num"));
                out.addProperty("is_add", chosen != null && goodsId.equals(s(chosen, "goods_id")) ? 1 : 0);
                out.add("material", new JsonArray());
                rooms.add(out);
            }
            data.add("list", detail);
            data.add("my_selected_list_details", rooms);
            return data;
        });
        // 加入配置: the goods becomes the selection of that slot of that room
        b.route("597841632cbac.html", r -> {
            r.need("user_id");
            JsonObject plan = open(b, r.need("customer_id"));
            if (!s(plan, "solution_id").equals(r.need("solution_id"))) throw new Backend.Refusal("方案不存在");
            JsonObject g = goods(b, r.need("goods_id"));
            if (!s(g, "material_cate_id").equals(r.need("material_cate_id"))) throw new Backend.Refusal("商品不属于该材料分类");
            JsonObject room = null;
            for (JsonElement e : plan.getAsJsonArray("room")) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "room_type").equals(r.need("room_type")) && s(o, "roomtype_index").equals(r.need("roomtype_index"))) room = o;
            }
            String materialId = r.need("material_id");
            if (room == null || slotOf(room, s(g, "material_cate_id")) == null) throw new Backend.Refusal("房间没有该材料");
            JsonObject old = selection(b, plan, room, materialId);
            if (old != null && s(old, "goods_id").equals(s(g, "goods_id"))) throw new Backend.Refusal("当前房间已添加此材料");
            if (old != null) b.table("material_selected").remove(old);
            JsonObject sel = newSelection(plan, room);
            sel.addProperty("material_id", materialId);
            sel.addProperty("material_cate_id", s(g, "material_cate_id"));
            sel.addProperty("goods_id", s(g, "goods_id"));
            sel.addProperty("spec_id", r.need("spec_id"));
            sel.addProperty("quantity", r.need("quantity"));
            b.table("material_selected").add(sel);
            return new JsonArray();
        });
        // 已选材料: the selections grouped by room
        b.route("5978321e69aa7.html", r -> {
            String userId = r.need("user_id");
            JsonObject plan = plan(b, r.need("customer_id"));
            JsonArray rooms = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("room")) {
                JsonObject room = e.getAsJsonObject(), out = roomHead(room);
                JsonArray list = new JsonArray();
                for (JsonElement x : b.filter("material_selected", "customer_id", s(plan, "custom_id"))) {
                    JsonObject sel = x.getAsJsonObject();
                    if (sameRoom(sel, room)) list.add(line(b, sel));
                }
                if (list.size() == 0) continue;
                out.addProperty("material_num", String.valueOf(list.size()));
                out.addProperty("is_add", 1);
                out.add("material", list);
                rooms.add(out);
            }
            if (rooms.size() == 0) throw new Backend.Refusal("没有可显示的数据");
            JsonObject head = new JsonObject(), data = new JsonObject();
            head.addProperty("user_id", userId);
            for (String f : new String[]{"solution_id", "solution_name", "is_locked"}) head.add(f, plan.get(f));
            data.add("my_selected_list", head);
            data.add("my_selected_list_details", rooms);
            return data;
        });
        // 删除已选材料
        b.route("597ac925e662c.html", r -> {
            r.need("user_id");
            JsonObject plan = open(b, r.need("customer_id"));
            if (!removeAll(b, s(plan, "custom_id"), r.need("id"))) throw new Backend.Refusal("材料不存在");
            return new JsonArray();
        });
        // 外购定制材料: kept as a selection of the first room of that type, with its photo
        b.route("5bdffdcc2969a.html", r -> {
            r.need("user_id");
            JsonObject plan = open(b, r.need("customid"));
            JsonObject room = null;
            for (JsonElement e : plan.getAsJsonArray("room")) {
                if (room == null && s(e.getAsJsonObject(), "room_type").equals(r.need("homeLocationCode"))) room = e.getAsJsonObject();
            }
            if (room == null) throw new Backend.Refusal("房间不存在");
            JsonObject sel = newSelection(plan, room);
            sel.addProperty("brand", r.need("materialBrand"));
            sel.addProperty("model", r.need("materialType"));
            sel.addProperty("spec", r.need("materialSpec"));
            sel.addProperty("quantity", r.get("selectNum") == null ? "" : r.get("selectNum"));
            sel.addProperty("description", r.get("description"));
            sel.addProperty("img", r.files.isEmpty() ? "" : r.files.get(0).url);
            b.table("material_selected").add(sel);
            return s(sel, "jh_id");
        });
        // 工程材料: the customer's purchase records of one category
        b.route("5b6d604fafbbe.html", r -> {
            String sub = r.need("subid");
            return Backend.filter(b.filter("en_materials", "custom_id", r.need("customid")), "subid", sub);
        });
    }

    private static String s(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static JsonObject plan(Backend b, String customId) throws Backend.Refusal {
        JsonObject plan = b.find("material_plans", "custom_id", customId);
        if (plan == null) throw new Backend.Refusal("该客户没有选材方案");
        return plan;
    }

    /** The plan, when it may still change (not signed). */
    private static JsonObject open(Backend b, String customId) throws Backend.Refusal {
        JsonObject plan = plan(b, customId);
        if ("1".equals(s(plan, "is_locked"))) throw new Backend.Refusal("已签约不能修改");
        return plan;
    }

    private static JsonObject goods(Backend b, String goodsId) throws Backend.Refusal {
        JsonObject g = b.find("material_goods", "goods_id", goodsId);
        if (g == null) throw new Backend.Refusal("商品不存在");
        return g;
    }

    /** The goods' detail; for a plan, with the plan's solution and the slot of the goods' category. */
    private static JsonObject detail(Backend b, String goodsId, JsonObject plan) throws Backend.Refusal {
        JsonObject d = goods(b, goodsId).deepCopy();
        d.addProperty("material_solution_id", plan == null ? "" : s(plan, "solution_id"));
        String materialId = "";
        for (JsonElement e : plan == null ? new JsonArray() : plan.getAsJsonArray("room")) {
            JsonObject slot = slotOf(e.getAsJsonObject(), s(d, "material_cate_id"));
            if (slot != null && materialId.isEmpty()) materialId = s(slot, "material_id");
        }
        d.addProperty("material_id", materialId);
        return d;
    }

    private static JsonObject slotOf(JsonObject room, String cateId) {
        for (JsonElement m : room.getAsJsonArray("material")) {
            if (s(m.getAsJsonObject(), "material_cate_id").equals(cateId)) return m.getAsJsonObject();
        }
        return null;
    }

    private static boolean sameRoom(JsonObject sel, JsonObject room) {
        return s(sel, "room_type").equals(s(room, "room_type")) && s(sel, "roomtype_index").equals(s(room, "roomtype_index"));
    }

    private static JsonObject selection(Backend b, JsonObject plan, JsonObject room, String materialId) {
        for (JsonElement e : b.filter("material_selected", "customer_id", s(plan, "custom_id"))) {
            JsonObject sel = e.getAsJsonObject();
            if (sameRoom(sel, room) && materialId.equals(s(sel, "material_id"))) return sel;
        }
        return null;
    }

    private static synchronized JsonObject newSelection(JsonObject plan, JsonObject room) {
        JsonObject sel = new JsonObject();
        sel.addProperty("jh_id", "JH" + (++nextId));
        sel.addProperty("customer_id", s(plan, "custom_id"));
        sel.addProperty("room_type", s(room, "room_type"));
        sel.addProperty("roomtype_index", s(room, "roomtype_index"));
        sel.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return sel;
    }

    /** Removes the customer's selection with this jh_id (every one when null); tells whether any went. */
    private static boolean removeAll(Backend b, String customId, String jhId) {
        boolean any = false;
        for (Iterator<JsonElement> it = b.table("material_selected").iterator(); it.hasNext(); ) {
            JsonObject sel = it.next().getAsJsonObject();
            if (customId.equals(s(sel, "customer_id")) && (jhId == null || jhId.equals(s(sel, "jh_id")))) {
                it.remove();
                any = true;
            }
        }
        return any;
    }

    private static JsonObject roomHead(JsonObject room) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"room_type", "room_size", "room_name", "roomtype_index"}) out.add(f, room.get(f));
        return out;
    }

    /** One selected material as the list shows it: seed goods, or a custom material's own fields. */
    private static JsonObject line(Backend b, JsonObject sel) {
        JsonObject g = b.find("material_goods", "goods_id", s(sel, "goods_id")), out = new JsonObject();
        boolean custom = g == null;
        out.addProperty("material_name", custom ? s(sel, "brand") + " " + s(sel, "model") : s(g, "material_name"));
        out.addProperty("material_id", s(sel, "material_id"));
        out.addProperty("material_brand", custom ? s(sel, "brand") : s(g, "material_brand"));
        out.addProperty("material_spec", custom ? s(sel, "spec") : s(g, "material_spec_2"));
        out.addProperty("material_spec_id", s(sel, "spec_id"));
        out.addProperty("material_num", s(sel, "quantity"));
        out.addProperty("material_goods_type", custom ? s(sel, "model") : s(g, "material_goods_type"));
        out.addProperty("material_img", custom ? s(sel, "img") : s(g, "material_img"));
        for (String f : new String[]{"material_price", "material_erp_code", "material_unit", "material_store_id", "material_store_name"}) {
            out.addProperty(f, custom ? "" : s(g, f));
        }
        out.addProperty("material_add_time", s(sel, "add_time"));
        out.addProperty("jh_id", s(sel, "jh_id"));
        return out;
    }
}
