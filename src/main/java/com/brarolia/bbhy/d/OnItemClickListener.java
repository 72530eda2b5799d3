/*
 * Click callback whose object carries extra data, such as an adapter position, or null.
 */
package com.brarolia.bbhy.d;

import android.view.View;

public interface OnItemClickListener {
  void onViewClick(View view, Object object);
}
