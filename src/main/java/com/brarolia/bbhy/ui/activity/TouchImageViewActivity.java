/*
 * Splits the "images" extra into urls and backs a ViewPager with an anonymous PagerAdapter. The
 * adapter builds one plain ImageView per url on demand and removes it when the pager drops it.
 * finish is overridden so every exit through it reports the current page.
 */
package com.brarolia.bbhy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.util.ImageLoader;
import com.brarolia.bbhy.view.base.AppBaseActivity;

/** Pages through "images" from "position"; closing returns the image shown last as "index". */
public class TouchImageViewActivity extends AppBaseActivity {
  ViewPager viewPager;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_touch_image;
  }

  @Override
  protected int getStatusBarType() {
    return 0;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    viewPager = findViewById(R.id.vp);
    // split takes a regex, hence the escaped bar. "a|b|c" gives three pages, trailing empty parts
    // are dropped, and a missing extra throws.
    final String[] images = getIntent().getStringExtra("images").split("\\|");
    viewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return images.length;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, so the identity test suffices.
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(TouchImageViewActivity.this);
        image.setTransitionName(images[position]);
        ImageLoader.getInstance().displayImage(image, images[position], 0);
        container.addView(image);
        return image;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
  }

  @Override
  public void initData() {
  }

  @Override
  public void initListener() {
  }

  @Override
  public void onViewClick(View view, Object object) {
  }

  @Override
  public void finish() {
    // The result is set before super.finish, so the caller receives "index" with RESULT_OK.
    setResult(RESULT_OK, new Intent().putExtra("index", viewPager.getCurrentItem()));
    super.finish();
  }
}
