/*
 * Holds one cargo line as strings copied from a JSON object by the constructor: weight, quantity,
 * volume, packing type, name and goods type.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Goods implements Serializable {

    public String weight;
    public String quantity;
    public String volume;
    public String pack_type;
    public String name;
    public String goods_type;

    /**
     * Every key has its own try block, so a missing key leaves that field null and logs a stack
     * trace without stopping the rest. Callers must therefore allow any of the six fields to be
     * null.
     */
    public Goods(JSONObject jsonObject){
        try {
            weight = jsonObject.getString("weight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            quantity = jsonObject.getString("quantity");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            volume = jsonObject.getString("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            pack_type = jsonObject.getString("pack_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_type = jsonObject.getString("goods_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
