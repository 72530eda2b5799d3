/*
 * Shows two swipeable pages, one for listed and one for delisted items, under a custom two-tab
 * header and a title bar whose text follows the current page. initView looks up the views,
 * initData builds both tabs and registers the two fragment classes with TabPagerAdapter, and
 * initListener wires the back button and keeps the tabs and the pager in step. Tab taps and page
 * swipes both end in updateTabStyle, the only place the tab text views, the title and the
 * highlight change. initData and updateTabStyle need initView to have run first, since they use
 * the views it finds.
 */
package com.brarolia.bbhy.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.brarolia.bbhy.R;
import com.brarolia.bbhy.view.pager.TabPagerAdapter;
import com.brarolia.bbhy.view.base.AppBaseActivity;
import com.brarolia.bbhy.view.fragment.OffShelfFragment;
import com.brarolia.bbhy.view.fragment.OnShelfFragment;
import com.brarolia.bbhy.util.ViewClickHelper;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.ui.widget.PublicTitle;

/**
 * ===================================================================
 * 已上架 已下架
 *
 */

public class UpDownTrendActivity extends AppBaseActivity {
  /**
   * Holds the page list; fragments are added in the same order as the tabs, so a tab index and its
   * page index match.
   */
  TabPagerAdapter pagerAdapter;
  XTabLayout tabLayout;
  ViewPager viewPager;
  /**
   * Title text views inside the two custom tab layouts, set in initData and restyled by
   * updateTabStyle.
   */
  TextView onShelfTv;
  TextView offShelfTv;
  String[] tabTitles = new String[2];
  PublicTitle titleBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_updown_trend;
  }

  @Override
  protected int getStatusBarType() {
    return 0;
  }

  /**
   * Highlights the tab at pos and dims the other one. The active tab gets color_f44c4c, the
   * trend_title_bg bottom drawable and fake bold; the other gets color_222222 and the transparent
   * drawable. Both stay at 14sp, so only color, underline and weight change. Any pos other than 0
   * or 1 leaves everything as it was.
   */
  private void updateTabStyle(int pos) {
    if (pos == 0) {
      titleBar.setTitleTv("已上架");
      onShelfTv.setTextColor(getResources().getColor(R.color.color_f44c4c));
      onShelfTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.trend_title_bg);
      onShelfTv.getPaint().setFakeBoldText(true);
      onShelfTv.setTextSize(14f);

      offShelfTv.setTextColor(getResources().getColor(R.color.color_222222));
      offShelfTv.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, 0, R.drawable.trend_title_bg_trans);
      offShelfTv.getPaint().setFakeBoldText(false);
      offShelfTv.setTextSize(14f);
    } else if (pos == 1) {
      titleBar.setTitleTv("已下架");
      onShelfTv.setTextColor(getResources().getColor(R.color.color_222222));
      onShelfTv.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, 0, R.drawable.trend_title_bg_trans);
      onShelfTv.getPaint().setFakeBoldText(false);
      onShelfTv.setTextSize(14f);

      offShelfTv.setTextColor(getResources().getColor(R.color.color_f44c4c));
      offShelfTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.trend_title_bg);
      offShelfTv.getPaint().setFakeBoldText(true);
      offShelfTv.setTextSize(14f);
    }
  }

  @Override
  public void onViewClick(View view, Object event) {
    switch (view.getId()) {
      case R.id.public_title_left:
        finish();
        break;
    }
  }

  @Override
  public void onRequestFinish(String tag) {}

  @Override
  public void onRequestStart(String tag) {}

  @Override
  public void onRequestError(String tag, String code, String msg) {}

  @Override
  public void onRequestSuccess(String tag, Object object) {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register calls so this activity stops receiving bus events once it is
    // destroyed.
    RxBus.getDefault().unregister(this);
  }

  @Override
  public void initData() {
    RxBus.getDefault().register(this);
    tabTitles[0] = "已上架";
    tabTitles[1] = "已下架";
    pagerAdapter = new TabPagerAdapter(this, viewPager);
    XTabLayout.Tab tab = tabLayout.newTab();
    // Each tab inflates its own item_tab_main view, so onShelfTv and offShelfTv are separate
    // title_tv instances.
    View view = LayoutInflater.from(this).inflate(R.layout.item_tab_main, null);
    onShelfTv = view.findViewById(R.id.title_tv);
    tab.setCustomView(view);
    onShelfTv.setText(tabTitles[0]);
    tabLayout.addTab(tab);
    Bundle b = new Bundle();
    b.putString("catename", tabTitles[0]);
    // The bundle position counts from 1: the first page carries 1 and the second carries 2, while
    // their pager indexes are 0 and 1.
    b.putInt("position", 1);
    pagerAdapter.addFragment(OnShelfFragment.class, b);

    XTabLayout.Tab tab1 = tabLayout.newTab();
    View view1 = LayoutInflater.from(this).inflate(R.layout.item_tab_main, null);
    offShelfTv = view1.findViewById(R.id.title_tv);
    tab1.setCustomView(view1);
    offShelfTv.setText(tabTitles[1]);
    tabLayout.addTab(tab1);
    Bundle b1 = new Bundle();
    b1.putString("catename", tabTitles[1]);
    b1.putInt("position", 2);
    pagerAdapter.addFragment(OffShelfFragment.class, b1);

    // Styles the first tab before any listener is attached, so the screen opens with the first
    // title and highlight.
    updateTabStyle(0);
    viewPager.setCurrentItem(0);
    // A limit of 2 covers both pages, so neither fragment is torn down while the other one is
    // shown.
    viewPager.setOffscreenPageLimit(2);
  }

  @Override
  public void initListener() {
    ViewClickHelper.setClickListener(titleBar.getLeftIv(), this);
    viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float offset, int offsetPixels) {}

          @Override
          public void onPageScrollStateChanged(int state) {}

          @Override
          public void onPageSelected(int i) {
            // Swipes arrive here; restyling keeps the tab texts and the title matched to the page.
            viewPager.setCurrentItem(i);
            updateTabStyle(i);
          }
        });
    tabLayout.addOnTabSelectedListener(
        new XTabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(XTabLayout.Tab tab) {
            // Only positions 0 and 1 exist. Each branch moves the pager and restyles, and when the
            // page actually changes, the page listener above restyles again with the same index.
            int i = tab.getPosition();
            if (i == 0) {
              viewPager.setCurrentItem(0);
              updateTabStyle(0);
            } else if (i == 1) {
              updateTabStyle(1);
              viewPager.setCurrentItem(1);
            }
          }

          @Override
          public void onTabUnselected(XTabLayout.Tab tab) {}

          @Override
          public void onTabReselected(XTabLayout.Tab tab) {}
        });
  }

  @Override
  public void initView(Bundle bundle) {
    RxBus.getDefault().register(this);
    tabLayout = findViewById(R.id.activity_type_layout);
    viewPager = findViewById(R.id.vp);
    titleBar = findViewById(R.id.public_title_fl);
    titleBar.init();
  }
}
