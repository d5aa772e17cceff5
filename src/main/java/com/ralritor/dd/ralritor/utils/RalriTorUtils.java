/*
 * A Manager is kept as fastjson text under one key in private preferences. Saving and reading it
 * both copy its token and user into the UserManager singleton, which is where the rest of the app
 * finds the session. readOAuth refreshes that singleton from storage and returns it. The class
 * also reads ints from the manifest's meta-data and checks passwords against a pattern.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.UserManager;

import java.util.regex.Pattern;

/** The signed-in session kept across app starts, and small checks the screens share. */
public class RalriTorUtils extends HPBaseUtils {

    private static final String PREFERENCES = "manager";
    private static final String KEY = "manager";
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9!-/:-@\\[-`{-~]+");

    public static boolean saveManager(Context context, Manager manager) {
        boolean saved = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY, JSON.toJSONString(manager, SerializerFeature.DisableCircularReferenceDetect)).commit();
        // The singleton is updated whether or not commit succeeded.
        share(manager);
        return saved;
    }

    /** The kept session, or null when nobody has signed in. */
    public static Manager readManager(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY, null);
        if (json == null) {
            return null;
        }
        Manager manager = JSON.parseObject(json, Manager.class);
        share(manager);
        return manager;
    }

    /** The signed-in user and token. */
    public static UserManager readOAuth(Context context) {
        // When nothing is stored, the singleton is left as it was and may still hold an earlier
        // session or none.
        readManager(context);
        return UserManager.getInstance();
    }

    private static void share(Manager manager) {
        UserManager userManager = UserManager.getInstance();
        userManager.token = manager.getToken();
        userManager.setUser(manager.getUser());
    }

    /** An int (such as a resource id) from the application's meta-data in the manifest. */
    public static int getMetaDataInt(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A name not in the meta-data also gives 0, Bundle.getInt's default, the same value as
            // the failure path below.
            return info.metaData.getInt(name);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A password may hold letters, digits and ASCII punctuation only. */
    public static boolean CheckPWD(String password) {
        // abc123! passes, while a space, any non-ASCII character or an empty string fails.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
