// Stand-in for com.bm.library.PhotoView (bm-x PhotoView library): an ImageView that, once enabled, zooms with a pinch,
// and a double tap puts it back.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaler;
    private final GestureDetector taps;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(scale * d.getScaleFactor());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Scales the whole view with setScaleX and setScaleY, clamped from 1x to 4x, with no dragging;
     * the library instead zooms the picture inside the view through its image matrix and lets it
     * be dragged.
     */
    private void zoom(float s) {
        scale = Math.max(1f, Math.min(4f, s));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            scaler.onTouchEvent(event);
            taps.onTouchEvent(event);
            if (scaler.isInProgress()) return true;
        }
        return super.onTouchEvent(event);
    }
}
