/*
 * Shows a short toast on the application context, so AMTApplication.init must already have run in
 * BbhyApplication.onCreate.
 */
package com.brarolia.bbhy.util;

import android.widget.Toast;

import com.brarolia.bbhy.app.AMTApplication;

public class ToastUtils {
  public static void showToast(String msg) {
    Toast.makeText(AMTApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
  }
}
