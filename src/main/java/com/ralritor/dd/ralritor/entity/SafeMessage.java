/*
 * Immutable event; the constructor takes time, address and safeType in that order. safeType is a
 * plain String, so nothing checks it against the known kinds.
 */
package com.ralritor.dd.ralritor.entity;

/** A safety event of the truck: when, where and what (OVERSPEED, FATIGUEDRIVING, ...). */
public class SafeMessage {
    private final String time;
    private final String address;
    private final String safeType;

    public SafeMessage(String time, String address, String safeType) {
        this.time = time;
        this.address = address;
        this.safeType = safeType;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getSafeType() {
        return safeType;
    }
}
