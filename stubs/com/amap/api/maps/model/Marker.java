/* STAND-IN for the map SDK's com.amap.api.maps.model.Marker: one mark on the map, made from MarkerOptions. */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
