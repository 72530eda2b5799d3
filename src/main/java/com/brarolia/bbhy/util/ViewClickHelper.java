/*
 * Routes a view's clicks to an OnItemClickListener with a null object, replacing any earlier click
 * listener.
 */
package com.brarolia.bbhy.util;

import android.view.View;

import com.brarolia.bbhy.d.OnItemClickListener;

public class ViewClickHelper {
  public static void setClickListener(View view, OnItemClickListener listener) {
    view.setOnClickListener(v -> listener.onViewClick(v, null));
  }
}
