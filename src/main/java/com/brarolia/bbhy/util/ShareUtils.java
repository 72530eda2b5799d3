/*
 * Creates the share dialog and shows it with the helper, payload and per-button codes. It skips
 * the show if the activity is already finishing.
 */
package com.brarolia.bbhy.util;

import android.app.Activity;

import com.brarolia.bbhy.bean.ShareInfoBean;
import com.brarolia.bbhy.view.dialog.ShareHelper;

public class ShareUtils {
  public static ShareBuilder createBuilder(Activity activity) {
    return new ShareBuilder(activity);
  }

  public static void showShareDialog(Activity activity, ShareHelper helper, ShareBuilder builder,
                    ShareInfoBean shareInfo, int... codes) {
    if (activity.isFinishing()) return;
    builder.setShare(helper, shareInfo, codes);
    builder.show();
  }
}
