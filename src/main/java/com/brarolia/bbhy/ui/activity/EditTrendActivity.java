/*
 * Edits a post's text. initView needs the Serializable "trend" extra and shows its dynamic_title;
 * the back icon closes the screen, and save sends the trimmed, non-empty text through
 * EditTrendPresenter. The activity is its own RequestCallback, so success and error arrive here on
 * the main thread. Errors only show a toast and keep the screen open.
 */
package com.brarolia.bbhy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarolia.bbhy.R;
import com.brarolia.bbhy.bean.Trend;
import com.brarolia.bbhy.presenter.EditTrendPresenter;
import com.brarolia.bbhy.rxbus.RxBus;
import com.brarolia.bbhy.ui.widget.PublicTitle;
import com.brarolia.bbhy.util.ToastUtils;
import com.brarolia.bbhy.util.ViewClickHelper;
import com.brarolia.bbhy.view.base.AppBaseActivity;

/** Edits the text of the post in "trend"; a saved text posts RxBus 30 and closes. */
public class EditTrendActivity extends AppBaseActivity {
  /**
   * These fields are package-private, so EditLinkActivity, in the same package, sets and reads
   * them directly.
   */
  PublicTitle titleBar;
  EditText textEt;
  Trend trend;
  EditTrendPresenter editPresenter;
  String editTag = "EditTrendPresenter";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit;
  }

  @Override
  protected int getStatusBarType() {
    return 0;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    titleBar = findViewById(R.id.public_title_fl);
    textEt = findViewById(R.id.text_et);
    // The shared layout also has a url field, which post editing does not use.
    findViewById(R.id.url_et).setVisibility(View.GONE);
    // A missing "trend" extra makes the getDynamic_title call below throw.
    trend = (Trend) getIntent().getSerializableExtra("trend");
    titleBar.setTitleTv("编辑动态");
    textEt.setText(trend.getDynamic_title());
  }

  @Override
  public void initData() {
    editPresenter = new EditTrendPresenter(editTag, this);
  }

  @Override
  public void initListener() {
    ViewClickHelper.setClickListener(titleBar.getLeftIv(), this);
    ViewClickHelper.setClickListener(findViewById(R.id.save_tv), this);
  }

  @Override
  public void onViewClick(View view, Object object) {
    if (view.getId() == R.id.public_title_left) {
      finish();
    } else if (view.getId() == R.id.save_tv) {
      String text = textEt.getText().toString().trim();
      if (TextUtils.isEmpty(text)) {
        ToastUtils.showToast("内容不能为空");
      } else {
        editPresenter.editTrend(trend.getId(), text);
      }
    }
  }

  @Override
  public void onRequestSuccess(String tag, Object object) {
    RxBus.getDefault().post(30, "");
    finish();
  }

  @Override
  public void onRequestError(String tag, String code, String msg) {
    // msg is the server's message, or, when the request failed locally, an exception's message
    // (possibly "null").
    ToastUtils.showToast(msg);
  }
}
