/*
 * Stand-in for LeanCloud's SDK (com.avos.avoscloud), which no registry here serves: a small working
 * replacement that keeps objects in the process. Only the members that the app calls.
 */
package com.avos.avoscloud;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AVOSCloud {

    /** Names a JSON file ({"ClassName": [{...}, ...]}) whose objects are loaded at initialize. */
    public static final String DATA_PROPERTY = "avoscloud.data";

    /**
     * Ignores appId and appKey; data comes only from the DATA_PROPERTY file, not the cloud.
     */
    public static void initialize(Context context, String appId, String appKey) {
        String path = System.getProperty(DATA_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try {
            AVObject.load(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    public static void setLastModifyEnabled(boolean enabled) {
    }
}
