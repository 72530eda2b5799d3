/*
 * Shared wrapper over Glide: loads a url into an ImageView, ties the load to the view's lifecycle,
 * and shows the placeholder resource while loading.
 */
package com.brarolia.bbhy.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
  private static final ImageLoader INSTANCE = new ImageLoader();

  public static ImageLoader getInstance() {
    return INSTANCE;
  }

  public void displayImage(ImageView view, String url, int placeholder) {
    Glide.with(view).load(url).placeholder(placeholder).into(view);
  }
}
