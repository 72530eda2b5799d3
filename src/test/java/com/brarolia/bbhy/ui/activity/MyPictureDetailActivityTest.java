/*
 * Drives the post detail screen against the StubServer. Post 1 belongs to the signed-in u1, post 2
 * belongs to another user and is sourced from post 1, and post 99 does not exist. Each test opens
 * a post, acts on views, and waits through waitFor on toasts, dialogs, the clipboard, started
 * intents or server state.
 */
package com.brarolia.bbhy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.ScreenTest;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.util.ShareBuilder;
import com.brarolia.bbhy.view.dialog.ConfirmDialog;
import com.brarolia.bbhy.view.dialog.ShareTargetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyPictureDetailActivityTest extends ScreenTest {
  MyPictureDetailActivity activity;

  private void open(String trendId) {
    activity = start(MyPictureDetailActivity.class, "trendId", trendId);
    // The time text fills once the post has loaded, and a missing post instead finishes the
    // screen, so either one ends the wait.
    waitFor(() -> activity.timeTv.length() > 0 || activity.isFinishing());
  }

  private static void waitForToast(String toast) {
    // Matches the latest toast exactly, so an earlier toast with other text keeps the wait going.
    waitFor(() -> toast.equals(toast()));
  }

  private static Dialog waitForDialog(Class<? extends Dialog> type) {
    waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()));
    return ShadowDialog.getLatestDialog();
  }

  private String clip() {
    ClipData clip = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
    // Null when nothing was copied; otherwise the first item's text.
    return clip == null ? null : clip.getItemAt(0).getText().toString();
  }

  private void assertActions(int visibility) {
    // The four owner-only actions are checked together; edit, share and download are not part of
    // this check.
    for (View action : new View[]{activity.delTv, activity.refreshTv, activity.topTv, activity.downlineTv}) {
      assertEquals(visibility, action.getVisibility());
    }
  }

  private void assertSavedAndSelected(int target) {
    // Expects the target dialog with that target selected, the expected toast, the post text on
    // the clipboard and three images in the media store.
    assertTrue(waitForDialog(ShareTargetDialog.class).findViewById(target).isSelected());
    assertEquals("下载成功并复制文字到剪贴板", toast());
    waitFor(() -> "新款春装到货".equals(clip()));
    assertEquals(3, activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
    ShadowDialog.getLatestDialog().dismiss();
    // Waits for every thread whose name starts with RxNewThread to end, so the background work is
    // over before teardown stops the server.
    waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("RxNewThread")));
  }

  private static void confirm() {
    // Clicking confirm makes the dialog post its payload on RxBus under its code.
    waitForDialog(ConfirmDialog.class).findViewById(R.id.dialog_sure_tv).performClick();
  }

  private Intent next() {
    // Pops the intent, so each started activity is seen only once.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void ownerSeesPostGridAndActions() {
    open("1");
    assertEquals("小美", text(activity.nameTv));
    assertEquals("2026-12-01 09:00", text(activity.timeTv));
    assertEquals("新款春装到货", text(activity.idSourceTv));
    assertEquals(3, ((GridLayoutManager) activity.trendRecyclerView.getLayoutManager()).getSpanCount());
    assertEquals(View.GONE, activity.sourceLabelTv.getVisibility());
    assertActions(View.VISIBLE);
  }

  @Test
  public void othersPostShowsRemarkNameAndSourceWithoutOwnerActions() {
    open("2");
    assertEquals("杰哥", text(activity.nameTv));
    assertEquals(2, ((GridLayoutManager) activity.trendRecyclerView.getLayoutManager()).getSpanCount());
    assertEquals("2026-12-02 10:00分享", text(activity.sourceTimeTv));
    assertEquals(View.VISIBLE, activity.sourceLabelTv.getVisibility());
    assertActions(View.GONE);
  }

  @Test
  public void missingPostToastsAndCloses() {
    open("99");
    // The toast and the finish both follow the failed lookup; open's wait ends on isFinishing.
    assertEquals("该动态已被删除", toast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void longPressCopiesNameAndText() {
    open("1");
    activity.nameTv.performLongClick();
    assertEquals("商家名称复制成功", toast());
    assertEquals("小美", clip());
    activity.idSourceTv.performLongClick();
    assertEquals("文字复制成功", toast());
    assertEquals("新款春装到货", clip());
  }

  @Test
  public void pinFlipsLabelAfterServerConfirms() {
    open("1");
    activity.topTv.performClick();
    waitForToast("置顶成功");
    // The label flips only after the server answers, and the server stores sort as 1.
    assertEquals("取消置顶", text(activity.topTv));
    assertEquals(1, server.posts.get(0).get("sort"));
    activity.topTv.performClick();
    waitForToast("取消置顶成功");
    assertEquals("置顶", text(activity.topTv));
  }

  @Test
  public void failedPinStaysOpen() {
    open("1");
    // With the server down the pin request fails; some toast is shown, but the screen stays open.
    server.stop();
    activity.topTv.performClick();
    waitFor(() -> toast() != null);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void refreshToastsAndTooSoonShowsDialog() {
    open("1");
    activity.refreshTv.performClick();
    waitForToast("刷新成功");
    // A second refresh right away is refused with a confirm dialog instead of a toast.
    activity.refreshTv.performClick();
    waitForDialog(ConfirmDialog.class);
  }

  @Test
  public void takeDownSetsPostOffShelf() {
    open("1");
    activity.downlineTv.performClick();
    confirm();
    waitForToast("下架成功");
    // The server stores status as the string "2", while sort is compared as an int.
    assertEquals("2", server.posts.get(0).get("status"));
  }

  @Test
  public void deleteRemovesPostAndCloses() {
    open("1");
    activity.delTv.performClick();
    confirm();
    waitForToast("删除成功");
    assertTrue(activity.isFinishing());
    assertFalse(server.posts.stream().anyMatch(post -> post.get("id").equals("1")));
  }

  @Test
  public void editSavesTextAndDetailReloads() {
    open("1");
    activity.editTv.performClick();
    // Robolectric only records the intent, so the editor is started by hand from it.
    EditTrendActivity edit = start(EditTrendActivity.class, next());
    edit.textEt.setText(" ");
    edit.findViewById(R.id.save_tv).performClick();
    // Whitespace-only text is rejected at once, before any request.
    assertEquals("内容不能为空", toast());
    edit.textEt.setText("改过的文字");
    edit.findViewById(R.id.save_tv).performClick();
    // The detail screen picks up the new text without being reopened.
    waitFor(() -> text(activity.idSourceTv).equals("改过的文字"));
    assertTrue(edit.isFinishing());
  }

  @Test
  public void shareSavesImagesCopiesTextAndSelectsTarget() {
    open("1");
    activity.shareTv.performClick();
    // ShareBuilder is a Dialog here; picking share_qq leads to the target dialog with that view
    // selected.
    waitForDialog(ShareBuilder.class).findViewById(R.id.share_qq).performClick();
    assertSavedAndSelected(R.id.share_qq);
  }

  @Test
  public void downloadSavesImagesAndSelectsWechat() {
    open("1");
    activity.downloadTv.performClick();
    // Download skips the chooser and preselects share_wx.
    assertSavedAndSelected(R.id.share_wx);
  }

  @Test
  public void tappedImageOpensViewerThatReturnsIndex() {
    open("1");
    // Waits for three image cells, then taps the first child of the second cell; the viewer should
    // open at index 1 and return 1 when it finishes.
    waitFor(() -> activity.trendRecyclerView.getChildCount() == 3);
    ((ViewGroup) activity.trendRecyclerView.getChildAt(1)).getChildAt(0).performClick();
    TouchImageViewActivity viewer = start(TouchImageViewActivity.class, next());
    assertEquals(1, viewer.viewPager.getCurrentItem());
    viewer.finish();
    assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("index", -1));
  }

  @Test
  public void headOpensMerchantPage() {
    open("2");
    activity.headImageView.performClick();
    WebViewUserActivity page = start(WebViewUserActivity.class, next());
    // The page belongs to u2, the author of post 2.
    assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("user_id=u2"));
  }

  @Test
  public void sourceLabelOpensSourcePost() {
    open("2");
    activity.sourceLabelTv.performClick();
    Intent next = next();
    assertEquals(MyPictureDetailActivity.class.getName(), next.getComponent().getClassName());
    // Post 2's source is post 1, opened in a new detail screen.
    assertEquals("1", next.getStringExtra("trendId"));
  }

  @Test
  public void miniProgramNeedsWechat() {
    open("1");
    // Event 178 with the package not installed gives a hint toast.
    RxBus.getDefault().post(178, "");
    waitForToast("请先安装微信");
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    // Installing a package of that name through the shadow package manager makes the install check
    // pass.
    shadowOf(activity.getPackageManager()).installPackage(wechat);
    ShadowToast.reset();
    RxBus.getDefault().post(178, "");
    waitFor(() -> true);
    // ShadowToast.reset cleared earlier toasts, so null means no new hint was shown.
    assertNull(toast());
  }

  @Test
  public void storagePermissionGoesOnOrOffersSettings() {
    open("1");
    String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    // 0 is PERMISSION_GRANTED, so the base activity posts "1" under 120 and the share dialog
    // appears.
    activity.onRequestPermissionsResult(120, storage, new int[]{0});
    waitForDialog(ShareBuilder.class);
    // -1 is PERMISSION_DENIED, so "0" is posted under 119 and brings a confirm dialog whose
    // confirmation opens this app's settings page.
    activity.onRequestPermissionsResult(119, storage, new int[]{-1});
    confirm();
    waitFor(() -> {
      Intent next = next();
      return next != null && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction());
    });
  }
}
