package com.brarolia.bbhy.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {
  /** The answer reaches AppBaseActivity.onRequestPermissionsResult, which posts it under code. */
  public static void requestPermission(Activity activity, int code, String permission) {
    // code also serves as the request code the answer comes back with.
    ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
  }
}
