/*
 * Holds the session's token and its User; it can be serialized whole because User is also
 * Serializable.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

/** The signed-in session: the login's token and the user it belongs to. */
public class Manager implements Serializable {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
