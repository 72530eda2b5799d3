/*
 * A GridLayoutManager that reports vertical scrolling as impossible, so its RecyclerView never
 * scrolls vertically itself.
 */
package com.brarolia.bbhy.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {
  public NoScrollGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
