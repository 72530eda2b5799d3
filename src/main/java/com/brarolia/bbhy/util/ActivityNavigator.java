/*
 * Small activity helpers: one copies text to the clipboard with a toast hint, and one starts
 * another screen with the option to close the current one.
 */
package com.brarolia.bbhy.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ActivityNavigator {
  public static void copyText(Activity activity, String text, String hint, View view) {
    SystemShareUtils.copyToClipboard(activity, text);
    ToastUtils.showToast(hint);
  }

  public static void startActivity(Activity activity, Class<? extends Activity> screen, boolean finish) {
    activity.startActivity(new Intent(activity, screen));
    if (finish) activity.finish();
  }
}
