/*
 * Builds a trip from JSON: its id, its start and end times, and a list of Detail track points
 * parsed from the details array in array order.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trip implements Serializable {

    public String id;
    /**
     * Filled only by the constructor and returned as-is by getDetailsList, so changes a caller
     * makes to the returned list show up in this trip.
     */
    private ArrayList<Detail> detailsList = new ArrayList<>();
    /**
     * Ends up pointing at the last Detail that was parsed, or stays null when the array is missing
     * or empty.
     */
    public Detail details;
    public String start_at;
    public String end_at;

    public Trip(JSONObject trip){
        try {
            id = trip.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            start_at = trip.getString("start_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            end_at = trip.getString("end_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A missing details array leaves the list empty. An element that is not an object is
            // skipped, and the loop goes on with the next index.
            JSONArray jsonArray = trip.getJSONArray("details");
            for(int i = 0; i < jsonArray.length(); i ++){
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    details = new Detail(object);
                    detailsList.add(details);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public ArrayList<Detail> getDetailsList (){
        return this.detailsList;
    }

}
