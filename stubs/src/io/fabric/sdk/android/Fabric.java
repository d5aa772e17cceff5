/* Stand-in for Fabric, a crash-report service that no registry here serves: it starts nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Starts none of the kits, where Fabric's with sets up each kit it is given.
     */
    public static void with(Context context, Object... kits) {
    }
}
