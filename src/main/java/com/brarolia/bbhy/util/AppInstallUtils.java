/*
 * Checks whether an app is installed by asking PackageManager for its package info.
 */
package com.brarolia.bbhy.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {
  public static final String WECHAT = "com.tencent.mm";
  public static final String QQ = "com.tencent.mobileqq";

  public static boolean isWeChatInstalled(Context context) {
    return isInstalled(context, WECHAT);
  }

  public static boolean isInstalled(Context context, String packageName) {
    try {
      // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
      // line means the package is present.
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
