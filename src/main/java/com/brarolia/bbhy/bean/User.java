package com.brarolia.bbhy.bean;

/** The signed-in user. */
public class User {
    private final String userId;

    public User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
