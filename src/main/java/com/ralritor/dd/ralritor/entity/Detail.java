/*
 * Holds one track point (a timestamp, a speed, and GCJ latitude and longitude) as strings read
 * from a JSON object. It is Serializable, as is the Trip that keeps a list of these points.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail implements Serializable{


    /**
     ts            //时间
     speed         //速度
     gcjLatitude   //纬度坐标
     gcjLongitude  //经度坐标
     */
    public  String ts;
    public String speed;
    public String gcjLatitude;
    public String gcjLongitude;

    /**
     * Each key is read in its own try block. A missing key leaves only that field null and prints
     * a stack trace, and the remaining keys are still read.
     */
    public Detail(JSONObject jsonObject){
        try {
            ts = jsonObject.getString("ts");
        } catch (JSONException e) {
                e.printStackTrace();
        }
        try {
            speed = jsonObject.getString("speed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            gcjLatitude = jsonObject.getString("gcjLatitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            gcjLongitude = jsonObject.getString("gcjLongitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
