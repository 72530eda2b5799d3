/*
 * A ClassicsFooter subclass that adds nothing; it builds the stock classic footer.
 */
package com.brarolia.bbhy.ui.widget.refresh.footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class RefreshFooterCreator extends ClassicsFooter {
  public RefreshFooterCreator(Context context) {
    super(context);
  }
}
