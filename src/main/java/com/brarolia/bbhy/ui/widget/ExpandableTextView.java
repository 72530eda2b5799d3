/*
 * A FrameLayout whose inflated child TextView shows text collapsed to six lines or in full;
 * tapping the text toggles between the two.
 */
package com.brarolia.bbhy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarolia.bbhy.R;

public class ExpandableTextView extends FrameLayout implements View.OnClickListener {
  private static final int COLLAPSED_LINES = 6;
  private TextView textView;

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The child with id_source_textview must be in the inflated content, and setContent works only
    // after inflation finishes.
    textView = findViewById(R.id.id_source_textview);
    textView.setOnClickListener(this);
  }

  public void setContent(String text, boolean collapsed) {
    textView.setText(text);
    textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
  }

  @Override
  public void onClick(View v) {
    // Any limit other than six, including the full one, collapses to six.
    textView.setMaxLines(textView.getMaxLines() == COLLAPSED_LINES ? Integer.MAX_VALUE : COLLAPSED_LINES);
  }
}
