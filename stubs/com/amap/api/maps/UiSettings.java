/* STAND-IN for the map SDK's com.amap.api.maps.UiSettings: the map's own buttons. */
package com.amap.api.maps;

/**
 * Both flags are only stored and nothing draws these buttons, unlike the map SDK.
 */
public final class UiSettings {
    private boolean myLocationButton;
    private boolean zoomControls = true;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
