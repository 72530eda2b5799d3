/*
 * The share dialog wires each button in TARGETS to this listener. setShare stores the helper,
 * payload and codes, and a tap dismisses the dialog and hands the matching code to the helper.
 */
package com.brarolia.bbhy.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.bean.ShareInfoBean;
import com.brarolia.bbhy.view.dialog.ShareHelper;

/** The share panel: WeChat, Moments, QQ and QZone; a tap hands its code to the ShareHelper. */
public class ShareBuilder extends Dialog implements View.OnClickListener {
  /**
   * The order here fixes which entry of codes each button sends: with codes {1,2,3,4}, a tap on
   * share_qq sends 3.
   */
  public static final int[] TARGETS = {R.id.share_wx, R.id.share_wx_circle, R.id.share_qq, R.id.share_qzone};
  private ShareHelper helper;
  private ShareInfoBean shareInfo;
  private int[] codes;

  public ShareBuilder(Activity activity) {
    super(activity);
    setContentView(R.layout.dialog_share);
    for (int target : TARGETS) findViewById(target).setOnClickListener(this);
  }

  /**
   * Must run before the dialog is tapped, or onClick finds helper null; ShareUtils.showShareDialog
   * calls it just before show.
   */
  void setShare(ShareHelper helper, ShareInfoBean shareInfo, int[] codes) {
    this.helper = helper;
    this.shareInfo = shareInfo;
    this.codes = codes;
  }

  @Override
  public void onClick(View v) {
    // Dismisses first, then forwards. A codes array shorter than TARGETS throws when a later
    // button is tapped.
    dismiss();
    for (int i = 0; i < TARGETS.length; i++) {
      if (TARGETS[i] == v.getId()) helper.share(codes[i], shareInfo);
    }
  }
}
