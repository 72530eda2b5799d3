/*
 * Exercises the link list against the StubServer: paging with a footer row, hiding the list on an
 * empty or failed first page, and opening a link. It also covers adding, editing and deleting
 * links through the editor and the row's more menu.
 */
package com.brarolia.bbhy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.ScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class WSXCCopyActivity2Test extends ScreenTest {
  WSXCCopyActivity2 activity;

  private void open() {
    activity = start(WSXCCopyActivity2.class);
    // Either a row appears, or the refresh layout is hidden after an empty or failed first page.
    waitFor(() -> activity.linkAdapter.getItemCount() > 0 || activity.refreshLayout.getVisibility() == View.GONE);
  }

  private EditLinkActivity editor(String name, String url) {
    // Starts the editor from the intent the list screen recorded, fills both fields and saves; the
    // caller checks the outcome.
    EditLinkActivity editor = start(EditLinkActivity.class, shadowOf(activity).getNextStartedActivity());
    editor.textEt.setText(name);
    editor.urlEt.setText(url);
    editor.findViewById(R.id.save_tv).performClick();
    return editor;
  }

  private void more(int item) {
    waitFor(() -> activity.historyRecycler.getChildCount() > 0);
    activity.historyRecycler.getChildAt(0).findViewById(R.id.more_iv).performClick();
    // Item 0 of the more menu edits the first link, and item 1 deletes it.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
  }

  @Test
  public void pagesLoadMoreToTheEndAndRefreshStartsOver() {
    open();
    assertEquals(11, activity.linkAdapter.getItemCount());
    // autoLoadMore is retried until the layout accepts it and returns true.
    waitFor(activity.refreshLayout::autoLoadMore);
    // 13 is the server's 12 links plus the footer, so position 12 is the footer row showing the
    // end text; refreshing goes back to the first page's 11.
    waitFor(() -> activity.linkAdapter.getItemCount() == 13);
    activity.historyRecycler.scrollToPosition(12);
    waitFor(() -> activity.historyRecycler.findViewHolderForAdapterPosition(12) != null);
    assertEquals("没有更多了", text(activity.historyRecycler.findViewHolderForAdapterPosition(12).itemView));
    activity.historyRecycler.scrollToPosition(0);
    waitFor(activity.refreshLayout::autoRefresh);
    waitFor(() -> activity.linkAdapter.getItemCount() == 11);
  }

  @Test
  public void emptyOrFailedFirstPageHidesList() {
    server.links.clear();
    open();
    assertEquals(View.GONE, activity.refreshLayout.getVisibility());
    server.stop();
    open();
    assertEquals(View.GONE, activity.refreshLayout.getVisibility());
  }

  @Test
  public void failedLoadMoreKeepsListAndPage() {
    open();
    server.stop();
    waitFor(activity.refreshLayout::autoLoadMore);
    // The failed page leaves pageNo at 1, loadingMore still set and the list shown.
    waitFor(() -> activity.loadingMore && activity.pageNo == 1);
    assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
  }

  @Test
  public void tappedLinkIsReportedAndOpened() {
    open();
    waitFor(() -> activity.historyRecycler.getChildCount() > 0);
    activity.historyRecycler.getChildAt(0).performClick();
    WSXCCopyWebActivity2 web = start(WSXCCopyWebActivity2.class, shadowOf(activity).getNextStartedActivity());
    assertEquals("https://album.example/1", shadowOf(web.webView).getLastLoadedUrl());
    assertEquals("相册1", text(web.findViewById(R.id.public_title_tv)));
    // The tap also reports the url to the server, which records it by url.
    waitFor(() -> server.reports.containsKey("https://album.example/1"));
  }

  @Test
  public void addedLinkIsStoredAndListed() {
    open();
    activity.addLinkLayout.performClick();
    EditLinkActivity editor = editor("", "https://album.example/new");
    // An empty name is rejected with a toast, and the editor stays usable.
    assertEquals("名称和链接不能为空", toast());
    editor.textEt.setText("新相册");
    editor.findViewById(R.id.save_tv).performClick();
    // The new link is listed first.
    waitFor(() -> activity.linkList.get(0).getLink_name().equals("新相册"));
    assertTrue(editor.isFinishing());
  }

  @Test
  public void editedLinkIsChanged() {
    open();
    more(0);
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    editor("改名相册", "https://album.example/1");
    waitFor(() -> activity.linkList.get(0).getLink_name().equals("改名相册"));
    // The server still has 12 links, so the edit changed a link rather than adding one.
    assertEquals(12, server.links.size());
  }

  @Test
  public void confirmedDeleteRemovesLink() {
    open();
    more(1);
    // The confirm dialog is the first dialog newer than the more menu.
    waitFor(() -> ShadowDialog.getLatestDialog() != ShadowAlertDialog.getLatestAlertDialog());
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
    waitFor(() -> !activity.linkList.get(0).getId().equals("1"));
    // The server drops to 11 links, and the first row is no longer link 1.
    assertEquals(11, server.links.size());
  }
}
