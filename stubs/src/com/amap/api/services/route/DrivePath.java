/* Stand-in for the AMap SDK (a map renderer, navigation device and route service with its own
 * servers), which cannot run here: only the members that the app calls. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** A planned drive: the points it passes, from start to end. */
public class DrivePath {
    private final List<LatLonPoint> points;

    public DrivePath(List<LatLonPoint> points) {
        this.points = points;
    }

    public List<LatLonPoint> getPolyline() { return points; }
}
