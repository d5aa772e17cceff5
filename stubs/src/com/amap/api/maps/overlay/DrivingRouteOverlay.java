/* Stand-in for the AMap SDK (a map renderer, navigation device and route service with its own
 * servers), which cannot run here: only the members that the app calls. */
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive path on the map: a start marker, an end marker and a marker at each point the
 * path passes between them, with the descriptors that a subclass may give.
 */
public class DrivingRouteOverlay {
    private final AMap map;
    private final DrivePath path;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<>();
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        // throughPoints is ignored; the real overlay marks those points.
        this(context, map, path, start, end);
    }

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start,
                               LatLonPoint end) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    public BitmapDescriptor getStartBitmapDescriptor() { return null; }
    public BitmapDescriptor getEndBitmapDescriptor() { return null; }
    public BitmapDescriptor getDriveBitmapDescriptor() { return null; }

    public void setNodeIconVisibility(boolean visible) { nodeIconVisible = visible; }

    /**
     * Draws markers only, and node markers even when hidden; the real overlay also draws the route
     * line.
     */
    public void addToMap() {
        add(start, getStartBitmapDescriptor());
        List<LatLonPoint> points = path.getPolyline();
        for (int i = 1; i < points.size() - 1; i++) {
            add(points.get(i), getDriveBitmapDescriptor());
        }
        add(end, getEndBitmapDescriptor());
    }

    private void add(LatLonPoint point, BitmapDescriptor icon) {
        markers.add(map.addMarker(new MarkerOptions()
                .position(new LatLng(point.getLatitude(), point.getLongitude())).icon(icon)));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Does nothing; the real one moves the camera to fit the route.
     */
    public void zoomToSpan() { }
}
