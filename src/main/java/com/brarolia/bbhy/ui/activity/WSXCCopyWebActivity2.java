package com.brarolia.bbhy.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.ui.widget.ProgressWebView;
import com.brarolia.bbhy.ui.widget.PublicTitle;
import com.brarolia.bbhy.util.ViewClickHelper;
import com.brarolia.bbhy.view.base.AppBaseActivity;

/** Loads "url" under the title "name". */
public class WSXCCopyWebActivity2 extends AppBaseActivity {
    PublicTitle titleBar;
    ProgressWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_second;
    }

    @Override
    protected int getStatusBarType() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.public_title_fl);
        webView = findViewById(R.id.webview);
        titleBar.setTitleTv(getIntent().getStringExtra("name"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ViewClickHelper.setClickListener(titleBar.getLeftIv(), this);
    }

    @Override
    public void onViewClick(View view, Object object) {
        if (view.getId() == R.id.public_title_left) finish();
    }
}
