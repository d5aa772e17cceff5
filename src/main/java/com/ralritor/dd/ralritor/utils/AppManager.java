/*
 * One shared instance, reached through getAppManager, ends the app's screens.
 */
package com.ralritor.dd.ralritor.utils;

import android.app.Activity;
import android.content.Context;

/** Leaving the app. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Closes every screen of the app's task. */
    public void AppExit(Context context) {
        // A plain Context, such as the application, has no task of screens to finish, so the call
        // does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
