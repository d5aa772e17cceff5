/*
 * optString gives "" for a missing key, so id and sn are never null after this constructor runs.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONObject;

/** A device (OBD) bound to the truck. */
public class Equipment {
    public String id;
    public String sn;

    public Equipment(JSONObject json) {
        id = json.optString("id");
        sn = json.optString("sn");
    }
}
