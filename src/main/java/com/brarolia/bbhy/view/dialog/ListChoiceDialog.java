package com.brarolia.bbhy.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.rxbus.RxBus;

/** A list of choices; the picked index is posted on RxBus under code. */
public class ListChoiceDialog {
  private final AlertDialog.Builder builder;

  public ListChoiceDialog(Context context, String[] items, int titleVisibility, int code) {
    // The picked index is posted as an int under code; the list closes itself on a pick.
    builder = new AlertDialog.Builder(context).setItems(items, (dialog, which) -> RxBus.getDefault().post(code, which));
    // Only View.VISIBLE shows the title; any other value leaves it out.
    if (titleVisibility == View.VISIBLE) builder.setTitle(R.string.dialog_title);
  }

  public void showDialog() {
    builder.show();
  }
}
