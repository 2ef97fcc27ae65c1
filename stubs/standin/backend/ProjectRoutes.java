/* STAND-IN backend (see Backend.java): the paths for the project hub, documents and photos. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ProjectRoutes {
    private ProjectRoutes() {
    }

    /** The upload labels of the documents screen, in the order of the kinds they are filed under. */
    private static final List<String> DOC_TYPES = Arrays.asList("预算扫描", "合同扫描", "效果图");
    private static final String[] DOC_KINDS = {"buget", "contract", "design"};
    private static final List<String> PIC_TYPES = Arrays.asList("ybpic", "zqpic", "jgpic");
    private static int lastPhotoId;

    static void register(Backend b) {
        for (JsonElement e : b.table("project_photos")) lastPhotoId = Math.max(lastPhotoId, e.getAsJsonObject().get("id").getAsInt());

        // 合同资料: the customer's documents, by kind
        b.route("597bf16bd500e.html", r -> {
            String customId = b.customer(r.need("customerID"));
            JsonObject data = new JsonObject();
            for (String kind : DOC_KINDS) data.add(kind, new JsonArray());
            for (JsonElement e : b.filter("project_docs", "custom_id", customId)) {
                JsonObject doc = e.getAsJsonObject(), item = new JsonObject();
                item.add("image_path", doc.get("image_path"));
                data.getAsJsonArray(doc.get("kind").getAsString()).add(item);
            }
            return data;
        });
        // 上传合同资料: the scans are filed under the chosen kind
        b.route("59a11d1ec5658.html", r -> {
            b.user(r.need("user_id"));
            String customId = b.customer(r.need("customid"));
            int kind = DOC_TYPES.indexOf(r.need("type"));
            if (kind < 0) throw new Backend.Refusal("资料类型错误");
            JsonArray urls = new JsonArray();
            for (Backend.Upload upload : images(r)) {
                JsonObject doc = new JsonObject();
                doc.addProperty("custom_id", customId);
                doc.addProperty("kind", DOC_KINDS[kind]);
                doc.addProperty("image_path", upload.url);
                b.table("project_docs").add(doc);
                urls.add(upload.url);
            }
            return urls;
        });
        // 项目照片: the customer's photos of one kind, grouped by week in week order
        b.route("59797f95aaa07.html", r -> {
            b.user(r.need("user_id"));
            String customId = b.customer(r.need("customerID")), picType = picType(r);
            Map<Integer, JsonArray> weeks = new TreeMap<>();
            for (JsonElement e : b.filter("project_photos", "custom_id", customId)) {
                JsonObject photo = e.getAsJsonObject();
                if (!photo.get("picType").getAsString().equals(picType)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("编号", photo.get("id").getAsString());
                item.add("小图片", photo.get("path"));
                weeks.computeIfAbsent(weekNumber(photo.get("week").getAsString()), k -> new JsonArray()).add(item);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, JsonArray> week : weeks.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("周", "第" + week.getKey() + "周");
                group.add("图片", week.getValue());
                data.add(group);
            }
            return data;
        });
        // 上传项目照片: each picture becomes a photo of that week and kind
        b.route("597962eb5f009.html", r -> {
            b.user(r.need("user_id"));
            String customId = b.customer(r.need("customid")), picType = picType(r), week = r.need("week");
            weekNumber(week);
            JsonArray urls = new JsonArray();
            for (Backend.Upload upload : images(r)) {
                JsonObject photo = new JsonObject();
                synchronized (ProjectRoutes.class) {
                    photo.addProperty("id", ++lastPhotoId);
                }
                photo.addProperty("custom_id", customId);
                photo.addProperty("picType", picType);
                photo.addProperty("week", week);
                photo.addProperty("path", upload.url);
                b.table("project_photos").add(photo);
                urls.add(upload.url);
            }
            return urls;
        });
        // 删除项目照片: the ids come as "13,11,"
        b.route("59797f5b0e38e.html", r -> {
            b.user(r.need("user_id"));
            List<String> ids = Arrays.asList(r.need("id").split(","));
            JsonArray photos = b.table("project_photos");
            int before = photos.size();
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (ids.contains(photos.get(i).getAsJsonObject().get("id").getAsString())) photos.remove(i);
            }
            if (photos.size() == before) throw new Backend.Refusal("照片不存在");
            return new JsonArray();
        });
    }

    private static String picType(Backend.Request r) throws Backend.Refusal {
        String picType = r.need("picType");
        if (!PIC_TYPES.contains(picType)) throw new Backend.Refusal("照片类型错误");
        return picType;
    }

    private static int weekNumber(String week) throws Backend.Refusal {
        if (!week.matches("第\\d+周")) throw new Backend.Refusal("周数错误");
        return Integer.parseInt(week.substring(1, week.length() - 1));
    }

    private static List<Backend.Upload> images(Backend.Request r) throws Backend.Refusal {
        if (r.files.isEmpty()) throw new Backend.Refusal("请选择图片");
        return r.files;
    }
}
