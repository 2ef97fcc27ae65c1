/* STAND-IN for the map SDK's com.amap.api.maps.model.BitmapDescriptor: the picture of a mark, by resource id. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
