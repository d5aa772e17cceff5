/* Stand-in for LeanCloud's object: a row of a class, kept in this process. */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVObject {
    static final Map<String, List<AVObject>> STORE = new HashMap<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String className;
    private String objectId;
    final Map<String, Object> data = new LinkedHashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = new AVObject(className);
        object.objectId = objectId;
        return object;
    }

    public String getObjectId() {
        return objectId;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * Saves on the main looper into the in-process store and always reports success; the real save
     * goes to LeanCloud's servers and may fail.
     */
    public void saveInBackground(final SaveCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                save();
                if (callback != null) {
                    callback.done(null);
                }
            }
        });
    }

    private void save() {
        List<AVObject> rows = rows(className);
        if (objectId != null) {
            for (AVObject stored : rows) {
                if (objectId.equals(stored.objectId)) {
                    if (stored != this) {
                        stored.data.putAll(data);
                    }
                    return;
                }
            }
        } else {
            // The id is made here from a random UUID; in the real SDK, LeanCloud's server assigns
            // it.
            objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        }
        rows.add(this);
    }

    static List<AVObject> rows(String className) {
        List<AVObject> rows = STORE.get(className);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(className, rows);
        }
        return rows;
    }

    static void load(String json) throws Exception {
        JSONObject classes = new JSONObject(json);
        Iterator<String> names = classes.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONArray array = classes.getJSONArray(name);
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                AVObject object = new AVObject(name);
                Iterator<String> keys = row.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if ("objectId".equals(key)) {
                        object.objectId = row.getString(key);
                    } else {
                        object.data.put(key, row.get(key));
                    }
                }
                object.save();
            }
        }
    }
}
