/* STAND-IN backend (see Backend.java): the paths for the construction records. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

final class ConstructRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String[] CATEGORIES = {"按实结算部分", "其他"};

    private ConstructRoutes() {
    }

    static void register(Backend b) {
        // 施工节点: the nodes the role (type) may see
        b.route("5b6d5d9db4325.html", r -> {
            String role = r.need("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("construct_nodes")) {
                JsonObject o = e.getAsJsonObject();
                if (("," + o.get("roles").getAsString() + ",").contains("," + role + ",")) out.add(o);
            }
            return out;
        });
        // 施工照片: the customer's photos of one node
        b.route("5b8ce680dfd17.html", r -> {
            String type = r.need("type");
            return Backend.filter(b.filter("construct_photos", "custom_id", customer(b, r)), "picCode", type);
        });
        b.route("5b8ce5c37c90e.html", r -> {
            String customer = uploader(b, r), type = r.need("type");
            JsonArray urls = files(r);
            for (JsonElement url : urls) {
                JsonObject photo = new JsonObject();
                photo.addProperty("custom_id", customer);
                photo.addProperty("picCode", type);
                photo.add("url", url);
                b.table("construct_photos").add(photo);
            }
            return urls;
        });
        // 验收: the customer's acceptance checks; an upload records the date, remark and photo of one
        b.route("5b8cf8e0aabdb.html", r -> b.filter("construct_checks", "custom_id", customer(b, r)));
        b.route("5b8cf93ab3e35.html", r -> {
            String customer = uploader(b, r);
            JsonArray found = Backend.filter(b.filter("construct_checks", "custom_id", customer), "ysType", r.need("ysType"));
            if (found.size() == 0) throw new Backend.Refusal("没有该验收项");
            JsonObject check = found.get(0).getAsJsonObject();
            String date = day(r.need("ysdate")).toString(), remark = r.need("remark");
            JsonArray urls = files(r);
            check.addProperty("验收日期", date);
            check.addProperty("备注", remark);
            check.addProperty("是否完成", "是");
            check.add("路径", urls.get(0));
            return urls;
        });
        // 开工单 (type 1) / 延期单 (type 2), newest first
        b.route("5b8ce6ed1b680.html", r -> {
            JsonArray found = Backend.filter(b.filter("construct_orders", "custom_id", customer(b, r)), "type", r.need("type"));
            JsonArray out = new JsonArray();
            for (int i = found.size() - 1; i >= 0; i--) out.add(found.get(i));
            return out;
        });
        b.route("5b8ce769e0351.html", r -> {
            String customer = uploader(b, r);
            LocalDate start = day(r.need("htkgTime")), end = day(r.need("yjjgTime"));
            if (end.isBefore(start)) throw new Backend.Refusal("竣工日期不能早于开工日期");
            return order(b, customer, "1", "开工单", start.toString(), end.toString(), files(r));
        });
        // a delay moves the customer's latest completion date on by its days
        b.route("5b8cf84a3b120.html", r -> {
            String customer = uploader(b, r);
            int days;
            try {
                days = Integer.parseInt(r.need("days").trim());
            } catch (NumberFormatException e) {
                days = 0;
            }
            if (days <= 0) throw new Backend.Refusal("延期天数有误");
            JsonArray orders = b.filter("construct_orders", "custom_id", customer);
            if (orders.size() == 0) throw new Backend.Refusal("请先上传开工单");
            JsonObject last = orders.get(orders.size() - 1).getAsJsonObject();
            LocalDate end = day(last.get("yjjg_time").getAsString()).plusDays(days);
            return order(b, customer, "2", "延期" + days + "天", last.get("applyTime").getAsString(), end.toString(), files(r));
        });
        // 变更: type 0 工程变更 / 1 主材变更
        b.route("5b8ce45f541aa.html", r -> Backend.filter(b.filter("construct_changes", "custom_id", customer(b, r)), "type", r.need("type")));
        b.route("5b8cfa8fdc9ec.html", r -> {
            String customer = uploader(b, r), kind = r.need("bgName");
            if (!kind.equals("GCBG") && !kind.equals("ZCBG")) throw new Backend.Refusal("变更类型有误");
            JsonObject change = new JsonObject();
            change.addProperty("custom_id", customer);
            change.addProperty("jh_id", nextId(b, "construct_changes"));
            change.addProperty("type", kind.equals("GCBG") ? "0" : "1");
            change.addProperty("bgName", kind.equals("GCBG") ? "工程变更" : "主材变更");
            change.addProperty("bgjd", r.need("bgjd"));
            change.addProperty("bgTime", day(r.need("changeTime")).toString());
            change.addProperty("zcDj", number(r.need("ChangeMoney"), "金额有误"));
            change.addProperty("bgDemo", r.get("ChangeDesc") == null ? "" : r.get("ChangeDesc"));
            change.add("path", files(r));
            b.table("construct_changes").add(change);
            return change.get("path");
        });
        b.route("5b8cf9f0d2547.html", r -> {
            String customer = uploader(b, r);
            JsonObject change = b.find("construct_changes", "jh_id", r.need("bgid"));
            if (change == null || !change.get("custom_id").getAsString().equals(customer)) throw new Backend.Refusal("该变更不存在");
            JsonArray urls = files(r), path = urls.deepCopy();
            path.addAll(change.getAsJsonArray("path"));
            change.add("path", path);
            return urls;
        });
        // 变更子项
        b.route("5b8cfb6c45724.html", r -> b.filter("construct_change_items", "bgid", change(b, r.need("bgid"), r.need("type")).get("jh_id").getAsString()));
        b.route("5b8cfae46635f.html", r -> {
            JsonObject item = item(b, change(b, r.need("changeId"), "0"));
            int sub;
            try {
                sub = Integer.parseInt(r.need("subId"));
            } catch (NumberFormatException e) {
                sub = -1;
            }
            if (sub < 0 || sub >= CATEGORIES.length) throw new Backend.Refusal("类别有误");
            item.addProperty("type", CATEGORIES[sub]);
            item.addProperty("bgContent", r.need("changeCon"));
            item.addProperty("preNum", number(r.need("preNum"), "原数量有误"));
            item.addProperty("nowNum", number(r.need("nowNum"), "现数量有误"));
            item.addProperty("dj", number(r.need("price"), "单价有误"));
            b.table("construct_change_items").add(item);
            return "添加成功";
        });
        b.route("5b8cfb279dd32.html", r -> {
            JsonObject item = item(b, change(b, r.need("changeId"), "1"));
            item.addProperty("bgName", r.need("changeName"));
            item.addProperty("pp", r.need("pp"));
            item.addProperty("bgContent", r.need("changeCon"));
            item.addProperty("bgdetialDw", r.need("dw"));
            item.addProperty("num", number(r.need("num"), "数量有误"));
            item.addProperty("bgdj", number(r.need("price"), "单价有误"));
            b.table("construct_change_items").add(item);
            return "添加成功";
        });
    }

    /** The asked-for customer's id, refused when there is no such customer. */
    private static String customer(Backend b, Backend.Request r) throws Backend.Refusal {
        return b.customer(r.need("customid"));
    }

    /** An upload's customer, after checking that the user and phone belong together. */
    private static String uploader(Backend b, Backend.Request r) throws Backend.Refusal {
        JsonObject user = b.find("users", "user_id", r.need("user_id"));
        if (user == null || !user.get("phone_mob").getAsString().equals(r.need("phone_mob"))) throw new Backend.Refusal("用户信息有误");
        return customer(b, r);
    }

    /** The urls of the uploaded pictures; at least one is needed. */
    private static JsonArray files(Backend.Request r) throws Backend.Refusal {
        JsonArray urls = new JsonArray();
        for (Backend.Upload u : r.files) urls.add(u.url);
        if (urls.size() == 0) throw new Backend.Refusal("请上传图片");
        return urls;
    }

    private static LocalDate day(String text) throws Backend.Refusal {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Backend.Refusal("日期有误");
        }
    }

    private static String number(String text, String refusal) throws Backend.Refusal {
        try {
            return new java.math.BigDecimal(text.trim()).toPlainString();
        } catch (NumberFormatException e) {
            throw new Backend.Refusal(refusal);
        }
    }

    private static synchronized String nextId(Backend b, String table) {
        int max = 0;
        for (JsonElement e : b.table(table)) max = Math.max(max, e.getAsJsonObject().get("jh_id").getAsInt());
        return String.valueOf(max + 1);
    }

    private static JsonArray order(Backend b, String customer, String type, String fileType, String start, String end,
                                   JsonArray urls) {
        JsonObject o = new JsonObject();
        o.addProperty("custom_id", customer);
        o.addProperty("type", type);
        o.addProperty("applyTime", start);
        o.addProperty("yjjg_time", end);
        o.addProperty("fileType", fileType);
        o.addProperty("uploadTime", LocalDate.now().toString());
        o.addProperty("isAudit", "0");
        o.add("fileUrl", urls.get(0));
        b.table("construct_orders").add(o);
        return urls;
    }

    /** The change with this id and kind (0 工程 / 1 主材). */
    private static JsonObject change(Backend b, String id, String type) throws Backend.Refusal {
        JsonObject change = b.find("construct_changes", "jh_id", id);
        if (change == null || !change.get("type").getAsString().equals(type)) throw new Backend.Refusal("该变更不存在");
        return change;
    }

    private static JsonObject item(Backend b, JsonObject change) {
        JsonObject item = new JsonObject();
        item.addProperty("jh_id", nextId(b, "construct_change_items"));
        item.addProperty("bgid", change.get("jh_id").getAsString());
        return item;
    }
}
