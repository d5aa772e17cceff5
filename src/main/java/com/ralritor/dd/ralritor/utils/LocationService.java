/*
 * A started service that offers no binding: onBind returns null, so clients cannot bind to it.
 */
package com.ralritor.dd.ralritor.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that the application's alarm starts every 3 s. */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
