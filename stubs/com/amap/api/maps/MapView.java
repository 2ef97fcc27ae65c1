/*
 * STAND-IN for the map SDK's com.amap.api.maps.MapView (the served jar needs Android-only native code): a plain
 * view with a land colour where each marker of its AMap is a tappable mark (its icon, tag = the Marker) placed
 * by its latitude/longitude around the map's centre, and the my-location dot where the last location was.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final double PX_PER_DEGREE = 20000;
    private final AMap map = new AMap(this);
    private ImageView dot;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE4ECD8);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    void addMark(Marker marker) {
        ImageView mark = icon(marker.getIcon());
        mark.setTag(marker);
        mark.setContentDescription(marker.getTitle());
        mark.setOnClickListener(v -> map.click(marker));
        addView(mark);
    }

    void clearMarks() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof Marker) removeViewAt(i);
        }
    }

    void showMyLocation() {
        if (dot == null) {
            dot = icon(map.getMyLocationStyle().getMyLocationIcon());
            addView(dot);
        }
        dot.setVisibility(map.myLocation == null ? GONE : VISIBLE);
        requestLayout();
    }

    private ImageView icon(BitmapDescriptor icon) {
        ImageView view = new ImageView(getContext());
        if (icon != null) view.setImageResource(icon.getResId());
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** A mark's bottom centre (the dot's centre) sits at its place, the map's centre in the middle of the view. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LatLng c = map.getCameraPosition().target;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng p = child == dot ? (map.myLocation == null ? null : new LatLng(map.myLocation.getLatitude(),
                    map.myLocation.getLongitude())) : child.getTag() instanceof Marker ? ((Marker) child.getTag()).getPosition() : null;
            if (p == null) continue;
            int x = (right - left) / 2 + (int) Math.round((p.longitude - c.longitude) * PX_PER_DEGREE);
            int y = (bottom - top) / 2 - (int) Math.round((p.latitude - c.latitude) * PX_PER_DEGREE);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int dy = child == dot ? h / 2 : h;
            child.layout(x - w / 2, y - dy, x - w / 2 + w, y - dy + h);
        }
    }
}
