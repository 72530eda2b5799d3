/*
 * Reuses EditTrendActivity's layout, click wiring and error toast for links. initView fills the
 * name and url fields from the "bean" extra when editing, and a save sends them through
 * SaveLinkPresenter. Unlike the parent, it never reads "trend" and does not hide the url field.
 */
package com.brarolia.bbhy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.bean.WsUrlSearchBean2;
import com.brarolia.bbhy.presenter.SaveLinkPresenter;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.util.ToastUtils;

/** EditTrendActivity's screen for a link: adds one, or changes the one in "bean"; posts RxBus 183. */
public class EditLinkActivity extends EditTrendActivity {
  EditText urlEt;
  WsUrlSearchBean2 link;
  SaveLinkPresenter savePresenter;

  @Override
  public void initView(Bundle savedInstanceState) {
    titleBar = findViewById(R.id.public_title_fl);
    textEt = findViewById(R.id.text_et);
    urlEt = findViewById(R.id.url_et);
    link = (WsUrlSearchBean2) getIntent().getSerializableExtra("bean");
    titleBar.setTitleTv(link == null ? "添加链接" : "编辑链接");
    if (link != null) {
      textEt.setText(link.getLink_name());
      urlEt.setText(link.getUrl());
    }
  }

  @Override
  public void initData() {
    savePresenter = new SaveLinkPresenter("SaveLinkPresenter", this);
  }

  @Override
  public void onViewClick(View view, Object object) {
    String name = textEt.getText().toString().trim();
    String url = urlEt.getText().toString().trim();
    if (view.getId() == R.id.public_title_left) {
      finish();
    } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
      ToastUtils.showToast("名称和链接不能为空");
    } else {
      // With no "bean" the id is empty, which saveLink takes as adding a link.
      savePresenter.saveLink(link == null ? "" : link.getId(), name, url);
    }
  }

  @Override
  public void onRequestSuccess(String tag, Object object) {
    // Announces the saved link under code 183 with an empty payload, then closes.
    RxBus.getDefault().post(183, "");
    finish();
  }
}
