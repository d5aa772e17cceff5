/*
 * Immutable notice: the constructor fixes created_at and content, taken in that order, and the
 * getters return them unchanged.
 */
package com.ralritor.dd.ralritor.entity;

/** A notice from the fleet. */
public class FleetNotify {
    private final String created_at;
    private final String content;

    public FleetNotify(String created_at, String content) {
        this.created_at = created_at;
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }
}
