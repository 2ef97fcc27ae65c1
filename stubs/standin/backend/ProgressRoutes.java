/* STAND-IN backend (see Backend.java): the paths for construction progress, payments and the decoration offer. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class ProgressRoutes {
    /** Payment type code -> its key in the received-payments detail. */
    private static final Map<String, String> PAY_TYPES = new LinkedHashMap<>();

    static {
        String[] pairs = {"SJF", "设计费", "CJDJ", "定金", "IN1", "一期款", "IN2", "二期款", "IN3", "三期款", "IN4", "四期款",
                "IN5", "软装", "ZC", "主材", "ZCBG", "主材变更", "GCBG", "工程变更"};
        for (int i = 0; i < pairs.length; i += 2) PAY_TYPES.put(pairs[i], pairs[i + 1]);
    }

    private ProgressRoutes() {
    }

    static void register(Backend b) {
        // 施工进度: the nine stages from the template, done up to the customer's count, confirmed as recorded
        b.route("59780294d3e73.html", r -> {
            b.user(r.need("user_id"));
            JsonObject p = progress(b, r.need("customer_id"));
            int done = p.get("done").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("progress_template")) {
                JsonObject stage = e.getAsJsonObject().deepCopy();
                int id = stage.get("jh_id").getAsInt();
                boolean confirmed = p.getAsJsonArray("confirmed").contains(stage.get("jh_id"));
                String isDone = id <= done ? "1" : "0";
                stage.addProperty("stage_isdone", isDone);
                stage.addProperty("stage_state", confirmed ? "已验收" : id <= done ? "已完成" : id == done + 1 ? "进行中" : "未开始");
                stage.addProperty("processOperateFlag", isDone);
                stage.addProperty("processEmpFlag", confirmed ? "1" : "0");
                out.add(stage);
            }
            return out;
        });
        // 进度图片: the customer's pictures of one stage
        b.route("597801df369de.html", r -> {
            b.user(r.need("user_id"));
            String customer = b.customer(r.need("customer_id"));
            String stage = r.need("parameter_type");
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.filter(b.filter("progress_images", "custom_id", customer), "stage_parameter", stage)) {
                JsonObject img = new JsonObject();
                img.add("fileAddress", e.getAsJsonObject().get("fileAddress"));
                out.add(img);
            }
            return out;
        });
        // 进度确认: records the confirmation of a done stage by a known user
        b.route("5977febc96d49.html", r -> {
            JsonObject p = progress(b, r.need("customer_id"));
            r.need("role_id");
            if (b.find("users", "phone_mob", r.need("tel")) == null) throw new Backend.Refusal("该用户不存在");
            int id;
            try {
                id = Integer.parseInt(r.need("id"));
            } catch (NumberFormatException e) {
                throw new Backend.Refusal("进度编号错误");
            }
            if (id < 1 || id > b.table("progress_template").size()) throw new Backend.Refusal("进度编号错误");
            if (id > p.get("done").getAsInt()) throw new Backend.Refusal("还未进行到当前步骤!");
            JsonArray confirmed = p.getAsJsonArray("confirmed");
            synchronized (confirmed) {
                if (confirmed.contains(new JsonPrimitive(id))) throw new Backend.Refusal("该进度已验收");
                confirmed.add(id);
            }
            return "确认成功";
        });
        // 应收款项: the customer's payment plan
        b.route("5979614e34798.html", r -> {
            b.user(r.need("user_id"));
            JsonObject plan = plan(b, r.need("id"));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"设计合同", "定金", "合同总价", "一期款", "二期款", "三期款", "四期款"}) out.add(k, plan.get(k));
            return out;
        });
        // 实收款项: the plan's totals and, per payment type, the sum of the received records
        b.route("59795d275dfbd.html", r -> {
            b.user(r.need("user_id"));
            String customer = r.need("customerID");
            JsonObject plan = plan(b, customer);
            JsonObject totals = new JsonObject();
            for (String k : new String[]{"合同总价", "变更总价", "代购总价"}) totals.add(k, plan.get(k));
            JsonObject detail = new JsonObject();
            for (Map.Entry<String, String> t : PAY_TYPES.entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement e : records(b, customer, t.getKey())) {
                    sum = sum.add(new BigDecimal(e.getAsJsonObject().get("收入").getAsString()));
                }
                detail.addProperty(t.getValue(), sum.stripTrailingZeros().toPlainString());
            }
            JsonObject out = new JsonObject();
            out.add("合同总价", totals);
            out.add("明细", detail);
            return out;
        });
        // 付款明细: the received records of one payment type
        b.route("59796082d5650.html", r -> {
            b.user(r.need("user_id"));
            String type = r.need("types");
            if (!PAY_TYPES.containsKey(type)) throw new Backend.Refusal("付款类型错误");
            return records(b, b.customer(r.need("id")), type);
        });
        // 我的报价: the customer's offer, with each list's total summed from its rows
        b.route("5b568bfe7f140.html", r -> {
            String customer = b.customer(r.need("custid"));
            JsonObject offer = b.find("offers", "custid", customer);
            if (offer == null) throw new Backend.Refusal("暂无报价");
            offer = offer.deepCopy();
            offer.addProperty("packagePricesTotal", sum(offer.getAsJsonArray("packagePrices"), "actualPrice"));
            offer.addProperty("fF_EPricesTotal", sum(offer.getAsJsonArray("fF_EPrices"), "actualPrice"));
            offer.addProperty("increasedCostsTotal", sum(offer.getAsJsonArray("otherInfos"), "fitMoney"));
            return offer;
        });
        // 主材选配: the customer's materials grouped by room, in the order the rooms first appear
        b.route("5b597c84da1f7.html", r -> {
            Map<String, JsonObject> rooms = new LinkedHashMap<>();
            for (JsonElement e : b.filter("decoration_materials", "customerID", b.customer(r.need("custid")))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject room = rooms.computeIfAbsent(m.get("homeLocationCode").getAsString(), code -> {
                    JsonObject o = new JsonObject();
                    o.add("locationName", m.get("locationName"));
                    o.addProperty("locationCode", code);
                    o.add("materialList", new JsonArray());
                    return o;
                });
                room.getAsJsonArray("materialList").add(m);
            }
            JsonArray out = new JsonArray();
            rooms.values().forEach(out::add);
            return out;
        });
        // 发送邮箱: records the mail of the offer (type 0), the materials (1) or both (2) to the address
        b.route("5b974d7a6f63e.html", r -> {
            String customer = b.customer(r.need("customer_id"));
            String type = r.need("type");
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Backend.Refusal("邮箱格式不正确");
            JsonArray contents = new JsonArray();
            if (type.equals("0") || type.equals("2")) contents.add("装修报价");
            if (type.equals("1") || type.equals("2")) contents.add("主材清单");
            if (contents.size() == 0) throw new Backend.Refusal("发送内容错误");
            JsonObject mail = new JsonObject();
            mail.addProperty("customer_id", customer);
            mail.addProperty("email", email);
            mail.add("contents", contents);
            JsonArray sent = b.table("sent_emails");
            synchronized (sent) {
                sent.add(mail);
            }
            return contents;
        });
    }

    private static JsonObject progress(Backend b, String customId) throws Backend.Refusal {
        JsonObject p = b.find("progress", "custom_id", b.customer(customId));
        if (p == null) throw new Backend.Refusal("暂无施工进度");
        return p;
    }

    private static JsonObject plan(Backend b, String customId) throws Backend.Refusal {
        JsonObject plan = b.find("payment_plans", "custom_id", b.customer(customId));
        if (plan == null) throw new Backend.Refusal("暂无付款信息");
        return plan;
    }

    private static JsonArray records(Backend b, String customId, String type) {
        return Backend.filter(b.filter("payments", "custom_id", customId), "types", type);
    }

    private static float sum(JsonArray rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : rows) total = total.add(new BigDecimal(e.getAsJsonObject().get(field).getAsString()));
        return total.floatValue();
    }
}
