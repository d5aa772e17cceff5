/*
 * optString yields "" for a missing id or type, so type can be compared with "from" without a null
 * check.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONObject;

import java.io.Serializable;

/** An order at a stop of the current trip: loaded there (type "from") or unloaded. */
public class Order implements Serializable {
    public String id;
    public String type;

    public Order(JSONObject json) {
        id = json.optString("id");
        type = json.optString("type");
    }
}
