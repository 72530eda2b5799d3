package com.brarolia.bbhy.view.dialog;

import android.app.Activity;

import com.brarolia.bbhy.bean.ShareInfoBean;
import com.brarolia.bbhy.rxbus.RxBus;

/** Hands the chosen share target to the screen: posts the share text under the target's code. */
public class ShareHelper {
  private final Activity activity;

  public ShareHelper(Activity activity) {
    this.activity = activity;
  }

  public void share(int code, ShareInfoBean shareInfo) {
    // Nothing is posted once the activity is finishing; shareInfo must not be null.
    if (!activity.isFinishing()) RxBus.getDefault().post(code, shareInfo.share_title);
  }
}
