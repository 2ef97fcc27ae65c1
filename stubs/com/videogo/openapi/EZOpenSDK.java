/*
 * STAND-IN for the camera cloud SDK com.videogo.openapi.EZOpenSDK (not served; the real one ships native code and
 * talks to its own cloud): the same calls, answered by the camera cloud at the setting jhome.ez_base_url (default:
 * the stand-in backend's "api/" under jhome.base_url) for the access token set, as form POSTs of its open API
 * (lapp/device/list, lapp/device/capture, lapp/live/address/get).
 */
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EZOpenSDK {
    private static EZOpenSDK instance;
    private static boolean showLog;
    private volatile String accessToken = "";

    private EZOpenSDK() {
    }

    /** Makes the instance; false for an empty app key. */
    public static boolean initLib(Application application, String appKey, String libraryPath) {
        if (appKey == null || appKey.isEmpty()) return false;
        instance = new EZOpenSDK();
        return true;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    /** No P2P transport here: every call goes through the cloud. */
    public static void enableP2P(boolean enable) {
    }

    /** null until initLib succeeded. */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        try {
            JSONArray data = call("lapp/device/list", "pageStart", String.valueOf(pageIndex),
                    "pageSize", String.valueOf(pageSize)).getJSONArray("data");
            List<EZDeviceInfo> devices = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject d = data.getJSONObject(i);
                JSONArray c = d.getJSONArray("cameras");
                List<EZCameraInfo> cameras = new ArrayList<>();
                for (int j = 0; j < c.length(); j++) {
                    cameras.add(new EZCameraInfo(d.getString("deviceSerial"), c.getJSONObject(j).getInt("cameraNo"),
                            c.getJSONObject(j).getString("cameraName")));
                }
                devices.add(new EZDeviceInfo(d.getString("deviceSerial"), d.getString("deviceName"), d.getInt("status"), cameras));
            }
            return devices;
        } catch (JSONException e) {
            throw new BaseException(e.getMessage(), 400);
        }
    }

    /** A snapshot of the camera now: the picture's url. */
    public String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        try {
            return call("lapp/device/capture", "deviceSerial", deviceSerial, "channelNo", String.valueOf(cameraNo))
                    .getJSONObject("data").getString("picUrl");
        } catch (JSONException e) {
            throw new BaseException(e.getMessage(), 400);
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    /** POSTs the fields and the access token; a reply with a non-zero code throws its message. */
    JSONObject call(String path, String... fields) throws BaseException {
        String base = System.getProperty("jhome.ez_base_url",
                System.getProperty("jhome.base_url", "http://127.0.0.1:8090/") + "api/");
        StringBuilder form = new StringBuilder("accessToken=").append(encode(accessToken));
        for (int i = 0; i < fields.length; i += 2) form.append('&').append(fields[i]).append('=').append(encode(fields[i + 1]));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setConnectTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject reply;
            try (InputStream in = connection.getInputStream()) {
                reply = new JSONObject(read(in));
            }
            if (showLog) Log.d("EZOpenSDK", path + " -> " + reply);
            if (reply.getInt("code") != 0) throw new BaseException(reply.optString("msg"), reply.getInt("code"));
            return reply;
        } catch (IOException | JSONException e) {
            throw new BaseException(e.toString(), 400);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
