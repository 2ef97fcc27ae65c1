/* STAND-IN for the map SDK's com.amap.api.maps.CameraUpdateFactory. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Only a centre move is offered; the map SDK's factory also makes zoom and bounds updates.
     */
    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target);
    }
}
