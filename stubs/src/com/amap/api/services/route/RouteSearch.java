/* Stand-in for the AMap SDK (a map renderer, navigation device and route service with its own
 * servers), which cannot run here: only the members that the app calls. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Route search: a drive query is answered on the main thread with one path through the given
 * points and code 1000, or with code 3000 when a point lies outside the service's area (China).
 */
public class RouteSearch {
    public static final int SUCCESS = 1000;
    public static final int OUT_OF_AREA = 3000;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy == null ? Collections.<LatLonPoint>emptyList() : passedBy;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers locally with one path through the query's points, and mode, avoidPolygons and
     * avoidRoad are dropped; the real search plans on AMap's servers.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        points.addAll(query.passedBy);
        points.add(query.fromAndTo.to);
        final LatLonPoint start = query.fromAndTo.from;
        final LatLonPoint target = query.fromAndTo.to;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LatLonPoint point : points) {
                    if (!inArea(point)) {
                        listener.onDriveRouteSearched(null, OUT_OF_AREA);
                        return;
                    }
                }
                List<DrivePath> paths = new ArrayList<>();
                paths.add(new DrivePath(points));
                listener.onDriveRouteSearched(new DriveRouteResult(paths, start, target), SUCCESS);
            }
        });
    }

    /**
     * Only a box of latitude and longitude is tested, so some points outside China pass.
     */
    private static boolean inArea(LatLonPoint point) {
        return point != null && point.getLatitude() >= 3.8 && point.getLatitude() <= 53.6
                && point.getLongitude() >= 73.5 && point.getLongitude() <= 135.1;
    }
}
