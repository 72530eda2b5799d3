package com.brarolia.bbhy.app;

import android.app.Application;
import android.content.Context;

import com.brarolia.bbhy.bean.User;

/** The Application is BbhyApplication: ContextWrapper's hidden getUser() clashes with ours. */
public class AMTApplication {
  /**
   * Set once by BbhyApplication.onCreate. Until then it is null.
   */
  private static Application instance;

  static void init(Application application) {
    instance = application;
  }

  public static Application getInstance() {
    return instance;
  }

  /**
   * Sign-in stand-in: sign-in itself is a service not rebuilt here. The user is read from the
   * "user" preferences ("user_id") that sign-in would write; null when nobody is signed in.
   */
  public static User getUser() {
    // Goes through the application, so a call before init throws NullPointerException.
    String userId = instance.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", null);
    return userId == null ? null : new User(userId);
  }
}
