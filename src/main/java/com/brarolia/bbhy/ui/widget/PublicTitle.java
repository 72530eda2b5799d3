/*
 * Title bar that inflates public_title into itself and exposes its back icon, for click wiring,
 * and its title text.
 */
package com.brarolia.bbhy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarolia.bbhy.R;

public class PublicTitle extends FrameLayout {
  private final View leftIv;
  private final TextView titleTv;

  public PublicTitle(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this as root attaches the content, so the finds below succeed.
    LayoutInflater.from(context).inflate(R.layout.public_title, this);
    leftIv = findViewById(R.id.public_title_left);
    titleTv = findViewById(R.id.public_title_tv);
  }

  /**
   * Resets the bar to its plain state: back icon shown, title cleared.
   */
  public void init() {
    leftIv.setVisibility(VISIBLE);
    titleTv.setText("");
  }

  public View getLeftIv() {
    return leftIv;
  }

  public void setTitleTv(String title) {
    titleTv.setText(title);
  }
}
