/*
 * Lists saved album links ten per page in a refreshable list: pull-to-refresh reloads page 1, and
 * load-more fetches the next page through LinkListPresenter. Tapping a row reports its URL through
 * SupplyLinkPresenter and opens WSXCCopyWebActivity2; the more icon stores the row in selectedLink
 * and opens a choice dialog. The choices travel over RxBus. Code 181 reaches more(), which edits
 * the link or asks for delete confirmation with code 182. delLink() then calls DelLinkPresenter,
 * and its success posts 183, which reloads the list.
 */
package com.brarolia.bbhy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brarolia.bbhy.R;
import com.brarolia.bbhy.bean.WsUrlSearchBean2;
import com.brarolia.bbhy.presenter.DelLinkPresenter;
import com.brarolia.bbhy.presenter.LinkListPresenter;
import com.brarolia.bbhy.presenter.SupplyLinkPresenter;
import com.brarolia.bbhy.view.adapter.WsLinkAdapter;
import com.brarolia.bbhy.view.base.AppBaseActivity;
import com.brarolia.bbhy.view.dialog.ListChoiceDialog;
import com.brarolia.bbhy.util.ActivityNavigator;
import com.brarolia.bbhy.util.ViewBackgroundUtils;
import com.brarolia.bbhy.util.ViewClickHelper;
import com.brarolia.bbhy.rxbus.EventThread;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.rxbus.RxSubscribe;
import com.brarolia.bbhy.ui.widget.PublicTitle;
import com.brarolia.bbhy.ui.widget.refresh.footer.RefreshFooterCreator;
import lib.refresh.view.footer.style.RefreshStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ===================================================================
 * 微商复制链接
 *
 */
public class WSXCCopyActivity2 extends AppBaseActivity
    implements OnRefreshListener {
  PublicTitle titleBar;
  RecyclerView historyRecycler;
  SmartRefreshLayout refreshLayout;
  RelativeLayout addLinkLayout;
  List<WsUrlSearchBean2> linkList = new ArrayList<>();
  WsLinkAdapter linkAdapter;
  SupplyLinkPresenter supplyPresenter;
  /**
   * All presenters report to this one activity, so the request callbacks compare their tag
   * argument with these tag fields to tell the requests apart.
   */
  String supplyTag = "SupplyLinkPresenter";
  /**
   * The row last acted on. The more-icon and row clicks set it, and the edit and delete bus
   * handlers read it later.
   */
  private WsUrlSearchBean2 selectedLink;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wsxccopy2;
  }

  @Override
  protected int getStatusBarType() {
    return 0;
  }

  @Override
  public void onViewClick(View view, Object event) {
    switch (view.getId()) {
      case R.id.public_title_left:
        finish();
        break;
      case R.id.more_iv:
        // The click event carries the row's bean, so this cast depends on WsLinkAdapter passing a
        // WsUrlSearchBean2.
        selectedLink = (WsUrlSearchBean2) event;
        showMoreMenu();
        break;
      case R.id.item_history_rl:
        selectedLink = (WsUrlSearchBean2) event;
        supplyPresenter.supplyLink(selectedLink.getUrl());
        Intent it = new Intent(this, WSXCCopyWebActivity2.class);
        it.putExtra("url", selectedLink.getUrl());
        it.putExtra("name", selectedLink.getLink_name());
        startActivity(it);
        break;
      case R.id.add_rl:
        // Opens the editor with no bean, unlike the edit choice in more(), which passes the
        // selected link.
        ActivityNavigator.startActivity(WSXCCopyActivity2.this, EditLinkActivity.class, false);
        break;
    }
  }

  @Override
  public void onRequestFinish(String tag) {
    if (TextUtils.equals(tag, listTag)) {
      // Closes whichever of the refresh header or the load-more footer is showing once the list
      // request ends.
      refreshLayout.closeHeaderOrFooter();
    }
  }

  /**
   * Runs when the delete confirmation built with code 182 is accepted; the result comes back to
   * onRequestSuccess under delTag.
   */
  @RxSubscribe(code = 182, observeOnThread = EventThread.MAIN)
  public void delLink(String event) {
    delPresenter.delLink(selectedLink.getId());
  }

  DelLinkPresenter delPresenter;
  String delTag = "DelLinkPresenter";

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadLinks(false, false);
  }

  @Override
  public void onRequestStart(String tag) {
    if (TextUtils.equals(tag, listTag)) {}
  }

  @Override
  public void onRequestError(String tag, String code, String msg) {
    // On a failed list load both the refresh and the load-more state are closed. A failed
    // load-more steps pageNo back and keeps the list; any other failed load hides it.
    if (TextUtils.equals(tag, listTag)) {
      refreshLayout.finishRefresh(false);
      refreshLayout.finishLoadMore(false);
      if (loadingMore) pageNo--;
      else refreshLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRequestSuccess(String tag, Object object) {
    if (TextUtils.equals(tag, listTag)) {
      // For the list tag the payload is a list of link beans; null and empty lists are handled the
      // same way.
      List<WsUrlSearchBean2> list = (List<WsUrlSearchBean2>) object;
      if (list == null || list.isEmpty()) {
        if (!loadingMore) {
          refreshLayout.finishRefresh(true);
          refreshLayout.setVisibility(View.GONE);
          return;
        } else {
          refreshLayout.finishLoadMore(true);
          pageNo--;
          list = new ArrayList<>();
        }
      }
      // Only a short load-more page ends paging: 4 rows on page 3 sets noMoreData, while 4 rows on
      // page 1 does not.
      noMoreData = list.size() < 10 && loadingMore;
      // Rows are appended only for a load-more. Any other load replaces linkList with the returned
      // list object itself.
      if (loadingMore && !refreshing) {
        linkList.addAll(list);
      } else {
        linkList = list;
      }
      // Page 1 with fewer than 10 rows, say 7, gives false; page 1 with 10 rows, or any later
      // page, gives true. The flag is passed on to WsLinkAdapter.
      boolean isShowAdapter = pageNo != 1 || list.size() >= 10;
      showLinks(linkList, loadingMore, false, isShowAdapter, !noMoreData);
    } else if (TextUtils.equals(tag, delTag)) {
      // A successful delete is announced on code 183, which refreshList picks up to reload the
      // list.
      RxBus.getDefault().post(183, "");
    }
  }

  @RxSubscribe(code = 181, observeOnThread = EventThread.MAIN)
  public void more(int event) {
    // Choice 0 opens the editor with the selected bean. Choice 1 asks for confirmation, and a
    // confirmed delete arrives at delLink through code 182.
    if (event == 0) {
      Intent it = new Intent(this, EditLinkActivity.class);
      it.putExtra("bean", selectedLink);
      startActivity(it);
    } else if (event == 1) {
      showConfirmDialog(
          182,
          getString(R.string.del_link_hint),
          getString(R.string.dialog_cancel),
          getString(R.string.dialog_sure),
          "2",
          true,
          View.GONE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RxBus.getDefault().unregister(this);
  }

  @RxSubscribe(code = 183, observeOnThread = EventThread.MAIN)
  public void refreshList(String event) {
    // Reloads from page 1, the same as a pull-to-refresh.
    onRefresh(refreshLayout);
  }

  private void showMoreMenu() {
    String[] items = getResources().getStringArray(R.array.link_more);
    // The dialog is built with code 181, the code that more() subscribes to for the chosen index.
    new ListChoiceDialog(
            WSXCCopyActivity2.this,
            items,
            View.INVISIBLE,
            181)
        .showDialog();
  }

  @Override
  public void initData() {
    supplyPresenter = new SupplyLinkPresenter(supplyTag, this);
  }

  @Override
  public void initListener() {
    ViewClickHelper.setClickListener(titleBar.getLeftIv(), this);
    ViewClickHelper.setClickListener(addLinkLayout, this);
  }

  int pageNo = 1;
  boolean loadingMore = false;
  boolean initialized;

  @Override
  public void initView(Bundle bundle) {
    getIntent();
    // The presenters and the bus registration are set up before the loadLinks call at the end of
    // this method, because the request and its callbacks use them.
    delPresenter = new DelLinkPresenter(delTag, this);
    linkListPresenter = new LinkListPresenter(listTag, this);
    RxBus.getDefault().register(this);
    titleBar = findViewById(R.id.public_title_fl);
    historyRecycler = findViewById(R.id.history_rv);
    refreshLayout = findViewById(R.id.myswiperefresh);
    addLinkLayout = findViewById(R.id.add_rl);
    titleBar.setTitleTv("微商相册链接");
    linkAdapter = new WsLinkAdapter(this,WSXCCopyActivity2.this);
    historyRecycler.setLayoutManager(new LinearLayoutManager(this));
    historyRecycler.setHasFixedSize(false);
    historyRecycler.setAdapter(linkAdapter);

    ViewBackgroundUtils.setShapeBackground(
        addLinkLayout, 0.0F, 0, 6, R.color.color_ffffff);
    refreshLayout.setRefreshFooter(new RefreshFooterCreator(this));
    refreshLayout.setPrimaryColorsId(R.color.color_00000000, R.color.color_000000);
    refreshLayout.setOnMultiListener(new RefreshStateListener(this));
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            loadLinks(true, false);
          }
        });
    refreshLayout.setOnRefreshListener(this);
    historyRecycler.setLayoutManager(new LinearLayoutManager(this));
    historyRecycler.setHasFixedSize(false);
    historyRecycler.setAdapter(linkAdapter);
    // Fetches page 1 as soon as the views are set up.
    loadLinks(false, false);
  }

  LinkListPresenter linkListPresenter;
  String listTag = "GetLinkListPresenter";
  boolean refreshing;
  boolean noMoreData;

  /**
   * Sets the paging state that onRequestSuccess and onRequestError read back. loadMore advances
   * pageNo (1 becomes 2), a plain load resets it to 1, and refresh without loadMore keeps the
   * current page. Each request asks for page pageNo with a limit of 10 rows.
   */
  private void loadLinks(boolean loadMore, boolean refresh) {
    loadingMore = loadMore;
    refreshing = refresh;
    if (loadingMore) {
      pageNo++;
    } else {
      if (!refresh) {
        pageNo = 1;
      }
    }
    Map<String, String> params = new HashMap<>();
    params.put("page", "" + pageNo);
    params.put("limit", "10");
    linkListPresenter.getLinkList(params);
  }

  private void showLinks(
      List<WsUrlSearchBean2> list,
      boolean append,
      boolean noData,
      boolean isShowAdapter,
      boolean isShowNoMoreData) {
    // Makes the list visible again, since an empty first page or a failed load hides it.
    refreshLayout.setVisibility(View.VISIBLE);
    linkAdapter.setData(list, append, noData, isShowAdapter, isShowNoMoreData);
  }
}
