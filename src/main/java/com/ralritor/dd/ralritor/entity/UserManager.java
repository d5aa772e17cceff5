/*
 * Lazily created shared holder for the signed-in token and User. getInstance is synchronized, so
 * concurrent first calls still create only one instance, and every later call returns that same
 * instance. token is a public field, while user is read and written through getUser and setUser.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

/** The signed-in user and token, shared by the screens. */
public class UserManager implements Serializable {
    /**
     * Static, so it lasts as long as the class is loaded; user inside it stays null until setUser
     * is called.
     */
    private static UserManager instance;

    public String token;
    private User user;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
