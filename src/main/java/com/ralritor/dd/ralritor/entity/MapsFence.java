/*
 * Describes a circular fence as a radius and a center given twice, once as plain coordinates and
 * once as GCJ coordinates, plus a rail_visual string, all read from one JSON object.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MapsFence {
    public double radius;
    public double longitude;
    public double latitude;
    public double gcj_latitude;
    public String rail_visual;
    public double gcj_longitude;

    /**
     * Numeric keys use getDouble, so a missing or non-numeric value leaves that field at 0.0,
     * while a missing rail_visual stays null. Each key is caught on its own, so one bad key does
     * not stop the others. For example, a fence read from {"radius":500} ends with radius 500.0
     * and every coordinate 0.0.
     */
    public MapsFence(JSONObject jsonObject) {
        try {
            radius = jsonObject.getDouble("radius");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            longitude = jsonObject.getDouble("longitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            latitude = jsonObject.getDouble("latitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            gcj_latitude = jsonObject.getDouble("gcj_latitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            rail_visual = jsonObject.getString("rail_visual");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            gcj_longitude = jsonObject.getDouble("gcj_longitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
