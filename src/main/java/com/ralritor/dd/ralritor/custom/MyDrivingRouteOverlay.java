/*
 * Draws a driving route on an AMap map using caller-supplied bitmaps for the start marker, the end
 * marker and the markers along the route. The base DrivingRouteOverlay asks for these through the
 * three overridden getters, and each getter wraps its stored bitmap in a BitmapDescriptor.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

public class MyDrivingRouteOverlay extends DrivingRouteOverlay {
    /**
     * Set only by the bitmap constructor; the other constructors leave them null, and the getters
     * pass them on as they are.
     */
    public Bitmap startBitmap,endBitmap,midBitmap;
	public MyDrivingRouteOverlay(Context context, AMap amap,
			DrivePath path, LatLonPoint startPoint, LatLonPoint endPoint,
			List<LatLonPoint> throughPointList) {
		super(context, amap, path, startPoint, endPoint, throughPointList);
	}

	public MyDrivingRouteOverlay(Context context, AMap amap,
			DrivePath path, LatLonPoint startPoint, LatLonPoint endPoint) {
		super(context, amap, path, startPoint, endPoint);
	}

	public MyDrivingRouteOverlay(Context context, AMap amap,
			DrivePath path, LatLonPoint startPoint, LatLonPoint endPoint,Bitmap startBitmap,Bitmap endBitmap,Bitmap midBitmap) {
		// This constructor builds the route without through points.
		super(context, amap, path, startPoint, endPoint);
		this.startBitmap=startBitmap;
		this.endBitmap=endBitmap;
		this.midBitmap=midBitmap;
	}

	@Override
	public BitmapDescriptor getStartBitmapDescriptor() {
		return BitmapDescriptorFactory.fromBitmap(startBitmap);
	}
	
	@Override
	public BitmapDescriptor getEndBitmapDescriptor() {
		return BitmapDescriptorFactory.fromBitmap(endBitmap);
	}
	
	@Override
	public BitmapDescriptor getDriveBitmapDescriptor() {
		// Supplies the descriptor for the markers along the driving steps.
		return BitmapDescriptorFactory.fromBitmap(midBitmap);
	}
	
}
