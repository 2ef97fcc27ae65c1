/* STAND-IN backend (see Backend.java): log-in, the account's profile and password, the camera account token. */
package standin.backend;

import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
        // 用户登录: the seed user with this phone and password, with its token and role
        b.route("5bab1bb58fc0b.html", r -> {
            JsonObject user = b.find("users", "phone_mob", r.need("phone_number"));
            if (user == null) throw new Backend.Refusal("该用户不存在");
            if (!user.get("password").getAsString().equals(r.need("password"))) throw new Backend.Refusal("密码错误");
            JsonObject data = user.deepCopy();
            data.remove("password");
            return data;
        });
        // 萤石账号 token: the camera cloud's token of the site manager with this phone
        b.route("5d5df8d5be8e2.html", r -> {
            JsonObject user = b.find("users", "phone_mob", r.need("phone"));
            if (user == null) throw new Backend.Refusal("该用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", "ez-" + user.get("token").getAsString());
            return data;
        });
    }
}
