/*
 * Remembers one target package and marks one of the target views in ShareBuilder.TARGETS as
 * selected; the open button launches that package if it is installed, and otherwise toasts an
 * install hint chosen by package. The constructor preselects the first target, so packageName is
 * set before any click.
 */
package com.brarolia.bbhy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.util.AppInstallUtils;
import com.brarolia.bbhy.util.ShareBuilder;
import com.brarolia.bbhy.util.ToastUtils;

/** Says the images are saved and the text copied, marks the chosen target and opens its app. */
public class ShareTargetDialog extends Dialog implements View.OnClickListener {
  private String packageName;

  public ShareTargetDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_share);
    findViewById(R.id.share_msg_tv).setVisibility(View.VISIBLE);
    findViewById(R.id.share_open_tv).setVisibility(View.VISIBLE);
    findViewById(R.id.share_open_tv).setOnClickListener(this);
    selectWechat();
  }

  public void selectWechat() {
    select(0, AppInstallUtils.WECHAT);
  }

  public void selectWechatMoments() {
    select(1, AppInstallUtils.WECHAT);
  }

  public void selectQQ() {
    select(2, AppInstallUtils.QQ);
  }

  public void selectQZone() {
    select(3, AppInstallUtils.QQ);
  }

  private void select(int target, String packageName) {
    this.packageName = packageName;
    // Selects only the view at index target and clears the rest; selectQZone passes 3, so views 0
    // to 2 are cleared. Indices 0 and 1 share one package, 2 and 3 the other.
    for (int i = 0; i < ShareBuilder.TARGETS.length; i++) findViewById(ShareBuilder.TARGETS[i]).setSelected(i == target);
  }

  @Override
  public void onClick(View v) {
    // Only the open button is wired to this listener; any package other than
    // AppInstallUtils.WECHAT gets the install_qq_hint text.
    if (AppInstallUtils.isInstalled(getContext(), packageName)) {
      dismiss();
      getContext().startActivity(getContext().getPackageManager().getLaunchIntentForPackage(packageName));
    } else {
      ToastUtils.showToast(getContext().getString(
          packageName.equals(AppInstallUtils.WECHAT) ? R.string.install_wx_hint : R.string.install_qq_hint));
    }
  }
}
