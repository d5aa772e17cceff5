/*
 * setCallBack stores the listener, creates the shared Geocoder once, asks for GPS fixes on the
 * main looper, and replays the last known fix right away when there is one. onLocationChanged
 * copies each fix into an AMapLocation and shifts it to GCJ-02 through CoordinateConvertUtil. It
 * then fills in province, city, district and address from the first geocoder match and passes the
 * result to the listener. changeJson serialises such a location.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.custom.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The device's position from Android's location service, reported on each fix as an AMapLocation
 * (GCJ-02, with the address where the Geocoder answers).
 */
public class CurrentLocation implements LocationListener {

    /**
     * Called for every fix, the replayed cached one included, so it can run before setCallBack has
     * returned.
     */
    public interface getLocationListener {
        void CallBack(AMapLocation location);
    }

    /**
     * Static and created on first use, so every instance shares one Geocoder.
     */
    private static Geocoder geocoder;
    private final Context context = MyApplication.getContext();
    private getLocationListener listener;

    public void setCallBack(getLocationListener listener) {
        this.listener = listener;
        if (geocoder == null) {
            geocoder = new Geocoder(context);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Zero time and zero distance ask for every fix. Updates arrive on the main looper, so the
        // listener runs on the main thread, and nothing in this class unregisters them.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            // Reports the cached fix at once so the caller does not have to wait for a fresh one.
            onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        // Only the reported coordinates are shifted; the geocoder below is still asked with the
        // raw GPS values.
        double[] gcj = CoordinateConvertUtil.wgs2GCJ(fix.getLatitude(), fix.getLongitude());
        location.setLatitude(gcj[0]);
        location.setLongitude(gcj[1]);
        try {
            // This call blocks until the geocoder answers. If it throws or finds no match, the
            // address fields stay as the copy left them and the location is still reported.
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                location.setProvince(address.getAdminArea());
                location.setCity(address.getLocality());
                location.setDistrict(address.getSubLocality());
                location.setAddress(address.getAddressLine(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        listener.CallBack(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /** The location as the JSON text that the report screens send. */
    public static String changeJson(AMapLocation location) {
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject drops a name whose value is null, so a missing province, city,
            // district or address leaves its key out of the text.
            json.put("province", location.getProvince());
            json.put("city", location.getCity());
            json.put("district", location.getDistrict());
            json.put("address", location.getAddress());
            json.put("gcj_longitude", location.getLongitude());
            json.put("gcj_latitude", location.getLatitude());
        } catch (JSONException e) {
            // put with a double fails only for NaN or an infinite value, so a non-finite
            // coordinate ends here.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
