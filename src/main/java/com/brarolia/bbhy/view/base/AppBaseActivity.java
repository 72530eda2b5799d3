/*
 * Gives screens a confirm dialog that posts on RxBus under the caller's code when confirmed, a
 * single loading dialog reused across calls that can be driven from any thread, and a bridge that
 * turns each permission answer into an RxBus post under the request code. Subclasses supply only
 * the layout id and the three init steps that onCreate calls.
 */
package com.brarolia.bbhy.view.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.brarolia.bbhy.d.OnItemClickListener;
import com.brarolia.bbhy.presenter.RequestCallback;
import com.brarolia.bbhy.rxbus.EventThread;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.rxbus.RxSubscribe;
import com.brarolia.bbhy.view.dialog.ConfirmDialog;

/** The screens' base: lays out getLayoutId(), then initView, initData and initListener. */
public abstract class AppBaseActivity extends FragmentActivity implements OnItemClickListener, RequestCallback {
  /**
   * Created on the first showLoadingDialog and kept for later calls; null until then.
   */
  private ProgressDialog loadingDialog;

  protected abstract int getLayoutId();

  protected abstract int getStatusBarType();

  protected abstract void initView(Bundle savedInstanceState);

  protected abstract void initData();

  protected abstract void initListener();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    initView(savedInstanceState);
    initData();
    initListener();
  }

  public void showConfirmDialog(int code, String msg, String cancel, String sure, String data,
      boolean cancelable, int titleVisibility) {
    // A new dialog is built on each call; code is what it posts under when its confirm button is
    // tapped.
    ConfirmDialog dialog = new ConfirmDialog(this, code);
    dialog.setContent(msg, cancel, sure, data, titleVisibility);
    dialog.setCancelable(cancelable);
    dialog.show();
  }

  public void showLoadingDialog(int resId, boolean cancelable) {
    // Posted to the UI thread, so request callbacks on other threads may call it; each call resets
    // the message from resId and the cancelable flag.
    runOnUiThread(() -> {
      if (loadingDialog == null) loadingDialog = new ProgressDialog(this);
      loadingDialog.setMessage(getString(resId));
      loadingDialog.setCancelable(cancelable);
      loadingDialog.show();
    });
  }

  public void dismissLoadingDialog() {
    runOnUiThread(() -> {
      // Does nothing if no loading dialog was ever shown.
      if (loadingDialog != null) loadingDialog.dismiss();
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result counts; an empty array counts as denied.
    boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    RxBus.getDefault().post(requestCode, granted ? "1" : "0");
  }

  /**
   * Opens this app's details page in system settings when bus code 301 arrives; the string payload
   * is ignored.
   */
  @RxSubscribe(code = 301, observeOnThread = EventThread.MAIN)
  public void openAppSettings(String data) {
    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", getPackageName(), null)));
  }
}
