/*
 * Driver model built either empty or from an org.json object. The JSON constructor reads the flat
 * fields with optString and optBoolean. It fills the nested Organization and Truck only when those
 * objects are present in the JSON. Both are created at field initialization, so neither is ever
 * null after either constructor.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONObject;

import java.io.Serializable;

/** A driver as the back end describes one: who, which organization, which truck. */
public class User implements Serializable {

    public static class Organization implements Serializable {
        /**
         * Both start as "", so a user without an organization returns empty strings rather than
         * null.
         */
        public String id = "";
        public String name = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Truck implements Serializable {
        public String id = "";
        /**
         * The size fields stay null unless the JSON's truck object carries them, because they are
         * read with a null fallback instead of "".
         */
        public String truck_size;
        public String truck_length;
        public String truck_width;
        public String truck_height;
    }

    public String id;
    public String real_name;
    public String phone;
    public String avatar;
    public boolean withoutCredit;
    public Organization organization = new Organization();
    public Truck truck = new Truck();

    public User() {
    }

    public User(JSONObject json) {
        id = json.optString("id");
        real_name = json.optString("real_name");
        phone = json.optString("phone");
        avatar = json.optString("avatar");
        // optBoolean gives false when the key is missing or not a boolean.
        withoutCredit = json.optBoolean("withoutCredit");
        JSONObject org = json.optJSONObject("organization");
        if (org != null) {
            organization.id = org.optString("id");
            organization.name = org.optString("name");
        }
        JSONObject car = json.optJSONObject("truck");
        if (car != null) {
            truck.id = car.optString("id");
            // Passing null as the fallback keeps an absent size as null, unlike truck.id above,
            // which becomes "".
            truck.truck_size = car.optString("truck_size", null);
            truck.truck_length = car.optString("truck_length", null);
            truck.truck_width = car.optString("truck_width", null);
            truck.truck_height = car.optString("truck_height", null);
        }
    }

    public String getPhone() {
        return phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public boolean isWithoutCredit() {
        return withoutCredit;
    }

    /** The organization the driver works for now. */
    public Organization getCurrentOrganization() {
        return organization;
    }
}
