/*
 * The content view and both button listeners are set in the constructor, so setContent can run any
 * time before show; either button closes the dialog, and only confirm reaches the bus.
 */
package com.brarolia.bbhy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.rxbus.RxBus;

/** Confirming posts the data on RxBus under the dialog's code; unset texts keep the defaults. */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
  private final int code;
  private String data = "";

  public ConfirmDialog(Context context, int code) {
    super(context);
    this.code = code;
    setContentView(R.layout.dialog_confirm);
    findViewById(R.id.dialog_cancel_tv).setOnClickListener(this);
    findViewById(R.id.dialog_sure_tv).setOnClickListener(this);
  }

  /**
   * Overwrites all three texts and the stored payload; titleVisibility goes straight to
   * setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE.
   */
  public void setContent(String msg, String cancel, String sure, String data, int titleVisibility) {
    ((TextView) findViewById(R.id.dialog_msg_tv)).setText(msg);
    ((TextView) findViewById(R.id.dialog_cancel_tv)).setText(cancel);
    ((TextView) findViewById(R.id.dialog_sure_tv)).setText(sure);
    findViewById(R.id.dialog_title_tv).setVisibility(titleVisibility);
    this.data = data;
  }

  @Override
  public void onClick(View v) {
    // Dismissed before posting, so a subscriber that opens another dialog or screen does so with
    // this one already gone.
    dismiss();
    if (v.getId() == R.id.dialog_sure_tv) {
      RxBus.getDefault().post(code, data);
    }
  }
}
