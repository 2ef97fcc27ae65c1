/*
 * STAND-IN for the location SDK's com.amap.api.location.AMapLocationClient (no positioning hardware here): it reports
 * the place in the setting jhome.location ("latitude,longitude") as a GPS fix on the main thread, once or every 2 s
 * as its option says; without the setting it reports error 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener == null) return;
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        String place = System.getProperty("jhome.location", "");
        String[] latLng = place.split(",");
        if (latLng.length == 2) {
            fix.setLatitude(Double.parseDouble(latLng[0].trim()));
            fix.setLongitude(Double.parseDouble(latLng[1].trim()));
            fix.setTime(System.currentTimeMillis());
            fix.locationType = AMapLocation.LOCATION_TYPE_GPS;
        } else {
            fix.errorCode = 12;
            fix.errorInfo = "no location: the setting jhome.location is not set";
        }
        listener.onLocationChanged(fix);
        if (!option.isOnceLocation()) handler.postDelayed(report, 2000);
    }
}
