/*
 * Checks the on-shelf and off-shelf tabs of the post status screen. For u1 the StubServer has two
 * posts on shelf and one off, and taking one down from its detail screen moves it between the
 * lists.
 */
package com.brarolia.bbhy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpDownTrendActivityTest extends ScreenTest {
  UpDownTrendActivity activity;

  private int rows(int page) {
    View list = activity.pagerAdapter.getItem(page).getView();
    // Returns -1 until the page's fragment has a view; after that, the list adapter's row count.
    return list == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
  }

  private void assertPage(int page, String title) {
    assertEquals(page, activity.viewPager.getCurrentItem());
    assertEquals(title, text(activity.findViewById(R.id.public_title_tv)));
    // Only the selected tab is checked for the fixed highlight color.
    assertEquals(0xfff44c4c, (page == 0 ? activity.onShelfTv : activity.offShelfTv).getCurrentTextColor());
  }

  @Test
  public void tabsListPostsByStatusAndKeepTitleTabAndPageTogether() {
    activity = start(UpDownTrendActivity.class);
    waitFor(() -> rows(0) == 2 && rows(1) == 1);
    assertPage(0, "已上架");
    activity.offShelfTv.performClick();
    assertPage(1, "已下架");
    // Moving the pager directly must also update the title and tab, not only tab clicks.
    activity.viewPager.setCurrentItem(0);
    assertPage(0, "已上架");
    activity.titleBar.getLeftIv().performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void tappedRowOpensPostAndTakeDownMovesItOffShelf() {
    activity = start(UpDownTrendActivity.class);
    waitFor(() -> rows(0) == 2);
    ((RecyclerView) activity.pagerAdapter.getItem(0).getView()).getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals("1", next.getStringExtra("trendId"));
    MyPictureDetailActivity detail = start(MyPictureDetailActivity.class, next);
    waitFor(() -> detail.timeTv.length() > 0);
    detail.downlineTv.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
    // Both lists reload while the detail screen is open, going from 2 and 1 rows to 1 and 2.
    waitFor(() -> rows(0) == 1 && rows(1) == 2);
  }
}
