package com.brarolia.bbhy.ui.activity;

import android.os.Bundle;

import com.brarolia.bbhy.R;

/** VipSecondActivity's page for a url: loads "url" under the title "name". */
public class WSXCCopyWebActivity2 extends VipSecondActivity {
  @Override
  public void initView(Bundle savedInstanceState) {
    titleBar = findViewById(R.id.public_title_fl);
    webView = findViewById(R.id.webview);
    titleBar.setTitleTv(getIntent().getStringExtra("name"));
    webView.loadUrl(getIntent().getStringExtra("url"));
  }
}
