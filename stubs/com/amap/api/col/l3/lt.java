/* STAND-IN for the map SDK's internal error logger com.amap.api.col.l3.lt (used by ll.java). */
package com.amap.api.col.l3;

import android.util.Log;

public final class lt {
    private lt() {
    }

    /** Logs a caught error with the class and method it happened in. */
    public static void a(Throwable error, String className, String method) {
        Log.e("amap", className + "." + method, error);
    }
}
