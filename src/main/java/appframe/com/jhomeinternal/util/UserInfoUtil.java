/*
 * Persists the signed-in user's profile and session values as separate keys in one private
 * SharedPreferences file, and reads them back with a fixed default for each key. init stores the
 * Context and the file name in static fields that every other method reads, so it must run before
 * any save, get or logout call. Each save opens the file, writes one key and commits it; each get
 * reads one key. The password is kept only as a Base64 SHA-256 digest, and logout empties the
 * whole file.
 */
package appframe.com.jhomeinternal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
外面聚合方法直接调用init（）
 */
public class UserInfoUtil {
    /**
     * Name of the preferences file that every method opens; only init sets it, so all calls share
     * one file until init is called again with another name.
     */
    private static String fileName;
    /**
     * Context used to open the preferences file; until init runs it is null and every other method
     * throws a NullPointerException on its first line.
     */
    static Context mContext;

    /**
     * Calling init again sends all later reads and writes to the new file; values written to the
     * old file stay there.
     */
    public static void init(Context context, String file_name) {

        fileName = file_name;
        mContext = context;
    }

    /**
     * 保存用户id
     */
    public static void saveUserId(String userid) {
        // commit writes the change to disk before returning, so each save blocks the calling
        // thread while the file is written.
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("userid", userid);
        editor.commit();
    }

    /**
     * 得到用户id
     */
    public static String getUserId() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns null when no id has been saved, which lets callers tell that no user is stored.
        return sp.getString("userid", null);
    }


    /**
     * 保存用户昵称
     */
    public static void saveName(String name) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("name", name);
        editor.commit();
    }

    /**
     * 得到用户昵称
     */
    public static String getName() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Falls back to a fixed placeholder text instead of null, so callers can show the result
        // directly; email, qq and address follow the same pattern.
        return sp.getString("name", "暂无昵称");
    }

    /**
     * 保存生日
     */
    public static void saveBirthday(String birthday) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("birthday", birthday);
        editor.commit();
    }

    /**
     * 得到生日
     */
    public static String getBirthday() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // An unsaved birthday reads back as an empty string, not null.
        return sp.getString("birthday", "");
    }

    /**
     * 保存管家属性
     */
    public static void saveManager(int manager) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // Stored under the key "mana"; getManager returns 0 when nothing was saved.
        editor.putInt("mana", manager);
        editor.commit();
    }

    /**
     * 得到管家属性
     */
    public static int getManager() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt("mana", 0);
    }


    /**
     * 保存性别
     */
    public static void saveSex(int sex) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("sex", sex);
        editor.commit();
    }

    /**
     * 得到性别
     */
    public static int getSex() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns 0 both when nothing was saved and when 0 was saved, so the two cases cannot be
        // told apart; getManager and getWidth behave the same way.
        return sp.getInt("sex", 0);
    }


    /**
     * 保存邮箱
     */
    public static void saveEmail(String email) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("email", email);
        editor.commit();
    }

    /**
     * 得到邮箱
     */
    public static String getEmail() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("email", "暂无邮箱");
    }

    /**
     * 保存qq
     */
    public static void saveQQ(String qq) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("qq", qq);
        editor.commit();
    }

    /**
     * 得到qq
     */
    public static String getQQ() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("qq", "暂无qq");
    }


    /**
     * 保存住址
     */
    public static void saveAddr(String addr) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("addr", addr);
        editor.commit();
    }

    /**
     * 得到住址
     */
    public static String getAddr() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("addr", "暂无地址");
    }








    /**
     * 保存用户登录账号
     */
    public static void saveUserPhone(String account) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // The login account is stored under the key "account", and getUserPhone reads the same
        // key.
        editor.putString("account", account);
        editor.commit();
    }

    /**
     * 得到用户登录账号
     */
    public static String getUserPhone() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("account", "");
    }

    /**
     * 保存用户登录密码的摘要（SHA-256），不保存明文
     */
    public static void saveUserPw(String pw) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        try {
            // Hashes the UTF-8 bytes of pw with SHA-256, giving 32 bytes; NO_WRAP Base64 turns
            // them into one 44-character string (11 groups of 4 characters, the last ending in one
            // '=') with no line break. A null pw throws a NullPointerException here, before
            // anything is committed.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pw.getBytes(StandardCharsets.UTF_8));
            editor.putString("pw", Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        // Reached only when hashing succeeded; otherwise the earlier "pw" value stays in the file.
        editor.commit();
    }

    /**
     * 得到用户登录密码的摘要
     */
    public static String getUserPw() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns the stored digest, never the plain password, so a login check must hash the
        // entered text the same way and compare the strings; null when nothing was saved.
        return sp.getString("pw", null);
    }

    /**
     * 保存用户头像
     */
    public static void saveHeadPortrait(String headPortrait) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // The head portrait value is stored under the key "url" and reads back as null when unset.
        editor.putString("url", headPortrait);
        editor.commit();
    }

    /**
     * 得到用户头像
     */
    public static String getHeadPortrait() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("url", null);
    }


    /**
     * 保存用户登录token
     */
    public static void saveUserToken(String token) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * 得到用户登录token
     */
    public static String getUserToken() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns an empty string when no token is stored, including right after logout.
        return sp.getString("token", "");
    }


    /**
     * 保存宽度
     */
    public static void saveWidth(int width) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // Stored under the key "kuan".
        editor.putInt("kuan", width);
        editor.commit();
    }

    /**
     * 得到宽度
     */
    public static int getWidth() {
        final SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt("kuan", 0);
    }

    public static void logout() {
        SharedPreferences sPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sPreferences.edit();
        // clear removes every key in this file, so after the commit all getters return their
        // defaults: null id and password, placeholder texts, empty token and 0 for the int values.
        // Other preference files are untouched.
        edit.clear();
        edit.commit();
    }


}
