/*
 * Shows an HTML string passed in by the caller in a web view, under a title bar that takes its
 * text from the same intent and whose back arrow closes the screen.
 */
package com.brarolia.bbhy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.view.base.AppBaseActivity;
import com.brarolia.bbhy.util.ViewClickHelper;
import com.brarolia.bbhy.ui.widget.ProgressWebView;
import com.brarolia.bbhy.ui.widget.PublicTitle;

public class VipSecondActivity extends AppBaseActivity{
    PublicTitle titleBar;
    ProgressWebView webView;
    String pageContent;
    String pageTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_second;
    }

    @Override
    protected int getStatusBarType() {
        return 0;
    }

    @Override
    public void onRequestFinish(String tag) {

    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestError(String tag, String code, String msg) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {

    }

    @Override
    public void initData() {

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
    public void initListener() {
        ViewClickHelper.setClickListener(titleBar.getLeftIv(),this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar= findViewById(R.id.public_title_fl);
        webView=  findViewById(R.id.webview);
        Intent intent = getIntent();
        // Both values come from the starting intent; getStringExtra returns null for a missing
        // key, so the caller must supply both content and title.
        pageContent = intent.getStringExtra("content");
        pageTitle = intent.getStringExtra("title");
        titleBar.setTitleTv(pageTitle);
        // The encoding name here contains a space; the load call passes its own encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        // The HTML is loaded as a string with a null base URL, so relative links and resources
        // inside it have no page address to resolve against.
        webView.loadDataWithBaseURL(null, pageContent, "text/html", "UTF-8", null);
    }
}
