/* STAND-IN for the map SDK's com.amap.api.maps.AMap: the map's state (centre, markers, my-location layer) behind a MapView. */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng center = new LatLng(39.90923, 116.397428);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMarkerClickListener markerClickListener;
    Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the layer on activates the location source; each location it reports moves the dot. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                view.showMyLocation();
            });
        } else {
            locationSource.deactivate();
            myLocation = null;
            view.showMyLocation();
        }
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Only the centre changes, and at once; the map SDK's updates can also set zoom, tilt and
     * bearing, which this class does not keep.
     */
    public void moveCamera(CameraUpdate update) {
        center = update.target;
        view.requestLayout();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(center);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        view.addMark(marker);
        return marker;
    }

    /** Removes every marker added so far. */
    public void clear() {
        view.clearMarks();
    }

    /**
     * The listener's return value is ignored and nothing follows the call; in the map SDK a false
     * return lets the map go on with its own handling of the tap, such as showing the marker's
     * info window.
     */
    void click(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }
}
