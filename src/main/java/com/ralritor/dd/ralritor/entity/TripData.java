/*
 * Mutable trip bean whose two location fields can hold either plain text or a JSON object written
 * as text. The setters store the raw value, and location_from() and location_to() pass it through
 * place. place leaves plain text as it is and turns JSON into province and city.
 */
package com.ralritor.dd.ralritor.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A trip (send order) in the order lists, read by fastjson. */
public class TripData {
    private String id;
    private String code;
    private String status;
    private String transport_type;
    private String start_at;
    private String location_from;
    private String location_to;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    /**
     * The raw value has no getter; only the formatted location_from() reads it.
     */
    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    public void setLocation_to(String location_to) {
        this.location_to = location_to;
    }

    /** Where the trip starts: province and city. */
    public String location_from() {
        return place(location_from);
    }

    /** Where the trip ends: province and city. */
    public String location_to() {
        return place(location_to);
    }

    /**
     * A null value, or text not starting with "{", comes back unchanged. Otherwise fastjson parses
     * it and joins province and city with one space, so {"province":"P","city":"C"} gives "P C".
     * Text that starts with "{" but is not valid JSON makes parseObject throw.
     */
    private static String place(String location) {
        if (location == null || !location.startsWith("{")) {
            return location;
        }
        JSONObject json = JSON.parseObject(location);
        return json.getString("province") + " " + json.getString("city");
    }
}
