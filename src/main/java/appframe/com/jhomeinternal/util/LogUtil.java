/*
 * Thin wrappers over the error and debug levels of android.util.Log, with the fixed default tag
 * "JHome". String.valueOf turns a null message into the text "null" instead of passing null to
 * Log.
 */
package appframe.com.jhomeinternal.util;

import android.util.Log;

/**
 * Description: 日志工具
 */
public class LogUtil {
    private static final String TAG = "JHome";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
