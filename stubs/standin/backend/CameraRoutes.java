/* STAND-IN backend (see Backend.java): the paths for the site map and the camera cloud. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class CameraRoutes {
    private static final String[] CUSTINFO = {"custom_id", "custom_name", "custom_phone", "custom_building",
            "custom_address", "iscamera", "commonTel"};

    private CameraRoutes() {
    }

    static void register(Backend b) {
        // 项目地图: the manager's customers grouped by site (same coordinates), one entry per site
        b.route("5977fb2c628aa.html", r -> {
            String phone = r.need("phone");
            if (b.find("users", "phone_mob", phone) == null) throw new Backend.Refusal("该用户不存在");
            Map<String, JsonObject> sites = new LinkedHashMap<>();
            for (JsonElement e : b.filter("customers", "manager_phone", phone)) {
                JsonObject c = e.getAsJsonObject();
                String lat = c.get("latitudeData").getAsString(), lng = c.get("longitudeData").getAsString();
                JsonObject site = sites.computeIfAbsent(lat + "," + lng, k -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("latitudeData", lat);
                    s.addProperty("longitudeData", lng);
                    s.add("custinfo", new JsonArray());
                    return s;
                });
                JsonObject info = new JsonObject();
                for (String f : CUSTINFO) info.add(f, c.get(f));
                site.getAsJsonArray("custinfo").add(info);
                site.addProperty("sameCount", String.valueOf(site.getAsJsonArray("custinfo").size()));
            }
            JsonArray out = new JsonArray();
            sites.values().forEach(out::add);
            return out;
        });
        // 客户头像: one entry for a known customer's phone, its kept portrait or "" (an unknown phone: an empty list)
        b.route("5bc6fb2daba48.html", r -> {
            String phone = r.need("phone");
            JsonArray out = new JsonArray();
            if (b.find("customers", "custom_phone", phone) == null) return out;
            JsonObject kept = b.find("portraits", "phone", phone), p = new JsonObject();
            p.addProperty("portrait", kept == null ? "" : kept.get("portrait").getAsString());
            out.add(p);
            return out;
        });
        // 云眼序列号: the camera serials bound to the customer
        b.route("5ddcecc27b48f.html", r -> b.filter("camera_bindings", "CustID", b.customer(r.need("custom_id"))));

        // The camera cloud (the stand-in SDK's and WisdomEyeHttpMethods' server), under "api/".
        // token/getAccessToken: its JSON body reaches the form parser as the only field's name
        b.route("api/method", r -> {
            JsonObject body = JsonParser.parseString(r.need("body")).getAsJsonObject();
            if (!"token/getAccessToken".equals(body.get("method").getAsString())) throw new Backend.Refusal("方法不存在");
            JsonElement key = body.getAsJsonObject("system").get("key");
            if (key == null || key.getAsString().isEmpty()) throw new Backend.Refusal("appKey为空");
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", "at." + key.getAsString() + "." + (b.table("ez_tokens").size() + 1));
            token.addProperty("expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
            token.add("appKey", key);
            b.table("ez_tokens").add(token);
            return token;
        });
        // the account's devices, a page of them (pageStart counts pages)
        b.route("api/lapp/device/list", r -> {
            JsonArray devices = devices(b, r);
            int size = Integer.parseInt(r.need("pageSize")), start = Integer.parseInt(r.need("pageStart")) * size;
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(start + size, devices.size()); i++) page.add(devices.get(i));
            return page;
        });
        // a snapshot of an online camera: a new picture each time
        b.route("api/lapp/device/capture", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("picUrl", b.base() + "img/snap-" + camera(b, r) + "-" + b.table("ez_snaps").size() + ".png");
            b.table("ez_snaps").add(data);
            return data;
        });
        // the live address of an online camera: its frames
        b.route("api/lapp/live/address/get", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", b.base() + "img/live-" + camera(b, r) + ".png");
            return data;
        });
    }

    /** The devices of the access token's account: an app token (token/getAccessToken) has all, a manager's his own. */
    private static JsonArray devices(Backend b, Backend.Request r) throws Backend.Refusal {
        String token = r.need("accessToken");
        if (b.find("ez_tokens", "accessToken", token) != null) return b.table("ez_devices");
        JsonObject user = token.startsWith("ez-") ? b.find("users", "token", token.substring(3)) : null;
        if (user == null) throw new Backend.Refusal("accessToken无效");
        return b.filter("ez_devices", "account", user.get("phone_mob").getAsString());
    }

    /** "serial-channel" of an online camera of the token's account, or refused. */
    private static String camera(Backend b, Backend.Request r) throws Backend.Refusal {
        String serial = r.need("deviceSerial"), channel = r.need("channelNo");
        for (JsonElement e : devices(b, r)) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("deviceSerial").getAsString().equals(serial)) continue;
            if (d.get("status").getAsInt() != 1) throw new Backend.Refusal("设备不在线");
            for (JsonElement c : d.getAsJsonArray("cameras")) {
                if (c.getAsJsonObject().get("cameraNo").getAsString().equals(channel)) return serial + "-" + channel;
            }
            throw new Backend.Refusal("通道不存在");
        }
        throw new Backend.Refusal("设备不存在");
    }
}
