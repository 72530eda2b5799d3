/*
 * Holds the pager's fragments in the order they are added and attaches itself to the given
 * ViewPager in the constructor, so a page appears as soon as addFragment is called.
 */
package com.brarolia.bbhy.view.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
  private final FragmentActivity activity;
  private final List<Fragment> fragments = new ArrayList<>();

  public TabPagerAdapter(FragmentActivity activity, ViewPager viewPager) {
    // Only the visible page is moved to resumed; the other pages stay started.
    super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.activity = activity;
    viewPager.setAdapter(this);
  }

  public void addFragment(Class<? extends Fragment> type, Bundle args) {
    fragments.add(Fragment.instantiate(activity, type.getName(), args));
    // Tells the pager that the page count changed.
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
