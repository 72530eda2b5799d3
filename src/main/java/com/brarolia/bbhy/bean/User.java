/*
 * Wraps the signed-in user's id, which AMTApplication.getUser builds from preferences.
 */
package com.brarolia.bbhy.bean;

public class User {
  private final String userId;

  public User(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }
}
