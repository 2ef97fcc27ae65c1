/* STAND-IN for the map SDK's com.amap.api.maps.model.MarkerOptions. */
package com.amap.api.maps.model;

/**
 * Keeps only icon, position and title; the SDK's class has more settings.
 */
public final class MarkerOptions {
    BitmapDescriptor icon;
    LatLng position;
    String title;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
