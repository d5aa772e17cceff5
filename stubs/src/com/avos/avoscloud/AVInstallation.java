/* Stand-in for LeanCloud's installation: this device's one row of _Installation. */
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation extends AVObject {
    private static AVInstallation current;
    /**
     * Random anew in each process; the real id persists across launches.
     */
    private final String installationId = UUID.randomUUID().toString();

    private AVInstallation() {
        super("_Installation");
        put("installationId", installationId);
        put("deviceType", "android");
    }

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }
}
