package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the XTabLayout library, which no registry here serves: tabs with custom
 * views, the first one added selected, and their listeners.
 */
public class XTabLayout extends LinearLayout {
  private final List<OnTabSelectedListener> listeners = new ArrayList<>();
  private Tab selected;

  public XTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Tab newTab() {
    return new Tab();
  }

  public void addTab(Tab tab) {
    tab.position = getChildCount();
    addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    tab.view.setOnClickListener(v -> select(tab));
    // The first tab becomes selected here without notifying any listener, whereas the library,
    // like Android's TabLayout, calls onTabSelected on listeners already added.
    if (selected == null) selected = tab;
  }

  public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    listeners.add(listener);
  }

  private void select(Tab tab) {
    Tab previous = selected;
    selected = tab;
    for (OnTabSelectedListener listener : listeners) {
      if (tab == previous) {
        listener.onTabReselected(tab);
      } else {
        listener.onTabUnselected(previous);
        listener.onTabSelected(tab);
      }
    }
  }

  public static class Tab {
    private View view;
    private int position;

    public Tab setCustomView(View view) {
      this.view = view;
      return this;
    }

    public int getPosition() {
      return position;
    }
  }

  public interface OnTabSelectedListener {
    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);

    void onTabReselected(Tab tab);
  }
}
