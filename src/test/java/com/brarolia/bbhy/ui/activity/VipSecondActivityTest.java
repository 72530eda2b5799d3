/*
 * Opens the info screen with a title and HTML content and checks that both reach their views.
 */
package com.brarolia.bbhy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.brarolia.bbhy.R;
import com.brarolia.bbhy.ScreenTest;

import org.junit.Test;

public class VipSecondActivityTest extends ScreenTest {
  @Test
  public void showsTitleAndPageAndBackCloses() {
    VipSecondActivity activity = start(VipSecondActivity.class, "title", "会员说明", "content", "<p>100%说明#1</p>");

    assertEquals("会员说明", text(activity.findViewById(R.id.public_title_tv)));
    // The content is loaded as data, unchanged, including the % and # characters.
    assertEquals("<p>100%说明#1</p>", shadowOf(activity.webView).getLastLoadDataWithBaseURL().data);
    // The title bar's left button closes the screen.
    activity.findViewById(R.id.public_title_left).performClick();
    assertTrue(activity.isFinishing());
  }
}
