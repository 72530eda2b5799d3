/*
 * Application start-up: stores this instance for AMTApplication's static getters first, then sets
 * ClassicsHeader as SmartRefreshLayout's default refresh header.
 */
package com.brarolia.bbhy.app;

import android.app.Application;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BbhyApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    AMTApplication.init(this);
    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
  }
}
