/*
 * Builds one trip stop from a JSON object: address, contact, planned times, geofence radius,
 * coordinates and the stop's orders. Each key is read in its own try block or with an opt call, so
 * a missing or mistyped key leaves only that field at its default and parsing continues.
 * Coordinates end up in GCJ form in latitude, longitude and doubles. They come from the gcj keys
 * when both values are non-zero and are otherwise converted from the WGS latitude and longitude
 * keys.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.CoordinateConvertUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentTrip {
	public String departure_time = "";
	public String arrival_time = "";
	public String transport_type;
	public long plan_arrive_at = 0;
	public long plan_departure_at;
	public String address;
	public double radius;
	public int sequence;
	public String drawOut_time;
	public String drawIn_time;
	public String contact_name;
	public String contact_phone;
	public double wgs_lon;
	public double wgs_lat;
    public double longitude;
    public double latitude;
	public double[] doubles = new double[2];
	public String province;
	public String district;
	public String city;
	public boolean haveCome;
	public ArrayList<Order> orders =new ArrayList<>();

	public CurrentTrip(JSONObject jb){
		try {
			address = jb.getString("address");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			departure_time = jb.getString("departure_time");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			transport_type = jb.getString("transport_type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			arrival_time = jb.getString("arrival_time");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			plan_arrive_at = jb.getLong("plan_arrive_at");
			// Converts seconds to milliseconds in a long, so 1500000000 becomes 1500000000000. If
			// the key is missing, both steps are skipped and the field stays 0.
			plan_arrive_at = plan_arrive_at*1000;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			plan_departure_at = jb.getLong("plan_departure_at");
			plan_departure_at = plan_departure_at*1000;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// optDouble yields NaN, not 0, when radius is missing or is not a number.
		radius = jb.optDouble("radius");
		try {
			sequence = jb.getInt("sequence");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			drawOut_time = jb.getString("drawOut_time");
			// A JSON null reads back as the text "null" here, so it is turned into an empty
			// string.
			if("null".equals(drawOut_time)) {
				drawOut_time = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			drawIn_time = jb.getString("drawIn_time");
			if("null".equals(drawIn_time)) {
				drawIn_time = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			contact_name = jb.getString("contact_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			contact_phone = jb.getString("contact_phone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        city = jb.optString("city");
		try {
			haveCome = jb.getBoolean("haveCome");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        try {
            // A missing or non-numeric latitude makes parseDouble throw, which leaves wgs_lat at
            // 0.0.
            wgs_lat = Double.parseDouble(jb.optString("latitude"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            wgs_lon = Double.parseDouble(jb.optString("longitude"));
        } catch (Exception e) {
            e.printStackTrace();
        }
		try {
			this.longitude = jb.optDouble("gcj_longitude", 0.0d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.latitude = jb.optDouble("gcj_latitude", 0.0d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 有GCJ坐标时直接使用，否则由WGS坐标转换
		if (longitude != 0 && latitude != 0) {
			// The GCJ values are used only when both are non-zero, so a stop lying exactly on a
			// zero coordinate is converted from WGS instead. The array holds latitude at index 0
			// and longitude at index 1.
			doubles[0] = latitude;
			doubles[1] = longitude;
		} else {
			// The converter's array, with latitude first, replaces doubles and is copied back into
			// the two fields.
			doubles = CoordinateConvertUtil.wgs2GCJ(wgs_lat, wgs_lon);
			latitude = doubles[0];
			longitude = doubles[1];
		}
		province = jb.optString("province");
		district = jb.optString("district");
		try {
			// A missing order key leaves orders empty. If an element fails partway through, the
			// orders added before it are kept.
			JSONArray array = jb.getJSONArray("order");
			for(int x = 0 ; x < array.length() ; x++){
				JSONObject object = array.getJSONObject(x);
				Order order = new Order(object);
				orders.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



}
