package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the XTabLayout library, which no registry here serves, in its caller's
 * names: W() new tab, F(tab) add (the first is selected), E(listener); tab h: t(view), j()
 * position; listener e: a selected, b unselected, c reselected.
 */
public class XTabLayout extends LinearLayout {
  private final List<e> listeners = new ArrayList<>();
  private h selected;

  public XTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public h W() {
    return new h();
  }

  public void F(h tab) {
    tab.position = getChildCount();
    addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    tab.view.setOnClickListener(v -> select(tab));
    if (selected == null) selected = tab;
  }

  public void E(e listener) {
    listeners.add(listener);
  }

  private void select(h tab) {
    h previous = selected;
    selected = tab;
    for (e listener : listeners) {
      if (tab == previous) {
        listener.c(tab);
      } else {
        listener.b(previous);
        listener.a(tab);
      }
    }
  }

  public static class h {
    private View view;
    private int position;

    public h t(View view) {
      this.view = view;
      return this;
    }

    public int j() {
      return position;
    }
  }

  public interface e {
    void a(h tab);

    void b(h tab);

    void c(h tab);
  }
}
