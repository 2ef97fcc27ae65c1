/* STAND-IN backend (see Backend.java): log-in, the account's profile and password, the camera account token. */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AccountRoutes {
    private static final Map<String, String> PICTURE_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    // 3x5 dot pictures of the digits 0-9, row by row
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private AccountRoutes() {
    }

    /** The picture code last drawn for this phone (what its user reads off the picture). */
    public static String pictureCode(String phone) {
        return PICTURE_CODES.get(phone);
    }

    /** The SMS code last sent to this phone (what its user reads off the message). */
    public static String smsCode(String phone) {
        return SMS_CODES.get(phone);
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
        // 图片验证码: a new code for this phone, drawn into a picture served at imageUrl
        b.route("5975aa40c4afd.html", r -> {
            String phone = r.need("phone_mob");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            PICTURE_CODES.put(phone, code);
            Backend.Upload picture = new Backend.Upload();
            picture.filename = "code-" + phone + ".png";
            picture.bytes = draw(code);
            JsonObject data = new JsonObject();
            data.addProperty("imageUrl", b.store(picture));
            return data;
        });
        // 短信验证码: sent to a registered phone whose picture code is right; the picture code is then used up
        b.route("5976aef463a77.html", r -> {
            String phone = r.need("phone_number");
            if (b.find("users", "phone_mob", phone) == null) throw new Backend.Refusal("该手机号未注册");
            if (!r.need("photoCode").equals(PICTURE_CODES.get(phone))) throw new Backend.Refusal("图片验证码错误");
            PICTURE_CODES.remove(phone);
            SMS_CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return new JsonArray();
        });
        // 重置密码: with the SMS code sent to the phone, which is then used up
        b.route("5975bac76f210.html", r -> {
            String phone = r.need("phone_number");
            JsonObject user = b.find("users", "phone_mob", phone);
            if (user == null) throw new Backend.Refusal("该手机号未注册");
            String password = r.need("password");
            if (!r.need("code").equals(SMS_CODES.get(phone))) throw new Backend.Refusal("短信验证码错误");
            SMS_CODES.remove(phone);
            user.addProperty("password", password);
            return new JsonArray();
        });
        // 修改个人信息: stores the profile (and the uploaded avatar) on the user
        b.route("5975936ba225b.html", r -> {
            JsonObject user = b.find("users", "user_id", r.need("user_id"));
            if (user == null) throw new Backend.Refusal("该用户不存在");
            int gender = Integer.parseInt(r.need("gender"));
            if (gender < 0 || gender > 2) throw new Backend.Refusal("性别错误");
            user.addProperty("name", r.need("nickname"));
            user.addProperty("phone_mob", r.need("phone_mob"));
            user.addProperty("birthday", r.need("birthday"));
            user.addProperty("email", r.need("email"));
            user.addProperty("real_name", r.get("real_name") == null ? "" : r.get("real_name"));
            user.addProperty("gender", gender);
            if (!r.files.isEmpty()) user.addProperty("portrait", r.files.get(0).url);
            JsonObject data = new JsonObject();
            data.addProperty("nickname", user.get("name").getAsString());
            for (String k : new String[]{"phone_mob", "real_name", "gender", "birthday", "email"}) {
                data.addProperty(k, user.get(k).getAsString());
            }
            return data;
        });
    }

    /** The code as dark dots on a light ground, each digit 3x5 dots of 6 px. */
    private static byte[] draw(String code) {
        int dot = 6;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * dot, 7 * dot, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xEEEEEE);
        for (int i = 0; i < code.length(); i++) {
            String bits = DIGITS[code.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (bits.charAt(k) != '1') continue;
                int x0 = (1 + i * 4 + k % 3) * dot, y0 = (1 + k / 3) * dot;
                for (int x = 0; x < dot; x++) for (int y = 0; y < dot; y++) img.setRGB(x0 + x, y0 + y, 0x1B5E20);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
