/* STAND-IN for the map SDK's com.amap.api.maps.CameraUpdate: a move of the map's centre. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
