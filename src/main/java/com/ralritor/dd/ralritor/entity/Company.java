/*
 * Immutable pair fixed once by the constructor and read only through getters; the constructor
 * takes the name first and the id second.
 */
package com.ralritor.dd.ralritor.entity;

/** An organization the driver carries for. */
public class Company {
    private final String name;
    private final String id;

    public Company(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
