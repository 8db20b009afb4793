// Stand-in for the Baidu map SDK (not served; the renderer is not rebuilt): a map that keeps its status, overlays and listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A view holding a BaiduMap. It draws no tiles. A tap is placed on the map with a Mercator
 * projection around the map's centre at its zoom (256 px wide world at zoom 0): a tap within
 * 24 dp of a marker goes to the marker listener, any other tap to the map click listener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onLoaded();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom);
        double[] centre = project(status.target, world);
        double slop = 24 * getResources().getDisplayMetrics().density;
        if (map.markerClickListener != null) {
            for (Overlay overlay : map.overlays.toArray(new Overlay[0])) {
                if (overlay instanceof Marker) {
                    double[] p = project(((Marker) overlay).getPosition(), world);
                    if (Math.hypot(p[0] - centre[0] + getWidth() / 2.0 - x, p[1] - centre[1] + getHeight() / 2.0 - y) <= slop) {
                        map.markerClickListener.onMarkerClick((Marker) overlay);
                        return;
                    }
                }
            }
        }
        if (map.mapClickListener != null) {
            double px = centre[0] + x - getWidth() / 2.0;
            double py = centre[1] + y - getHeight() / 2.0;
            double lng = (px / world - 0.5) * 360;
            double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - py / world) * 2 * Math.PI)) - Math.PI / 2);
            map.mapClickListener.onMapClick(new LatLng(lat, lng));
        }
    }

    private static double[] project(LatLng point, double world) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude / 360 + 0.5) * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }
}
