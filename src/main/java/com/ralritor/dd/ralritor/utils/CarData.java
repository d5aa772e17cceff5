/*
 * Supplies fixed lists of truck length, load and tank volume as display strings, and fetches truck
 * models from a remote class.
 */
package com.ralritor.dd.ralritor.utils;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;

/** The truck options a driver picks from: lengths (m), loads (t) and tank volumes (L), and the truck models. */
public class CarData extends HPBaseUtils {

    /**
     * Each call builds a new array, so a caller may sort or change it without affecting later
     * callers.
     */
    public static String[] length() {
        return new String[]{"4.2", "5.2", "6.2", "6.8", "7.2", "7.7", "8.2", "8.7", "9.6", "12.5", "13", "13.5", "15", "17.5"};
    }

    public static String[] load() {
        return new String[]{"2", "5", "8", "10", "15", "20", "25", "30", "35", "40"};
    }

    public static String[] volume() {
        return new String[]{"5000", "10000", "15000", "20000", "25000", "30000", "35000", "40000"};
    }

    /** The truck models kept in LeanCloud's "CarModel" class. */
    public static void getModle(FindCallback<AVObject> callback) {
        // The callback gets the found objects or an error once the query ends; nothing here
        // filters or orders them.
        new AVQuery<AVObject>("CarModel").findInBackground(callback);
    }
}
