/* STAND-IN for the location SDK's com.amap.api.location.AMapLocation: a fix, or an error code with its text. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    int errorCode;
    String errorInfo = "success";
    int locationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }
}
