/*
 * Fetches one post by id; success carries a Trend parsed from the reply's "data".
 */
package com.brarolia.bbhy.presenter;

import com.brarolia.bbhy.bean.Trend;

public class GetTrendDetailPresenter extends BasePresenter {
  public GetTrendDetailPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void getTrendDetail(String id) {
    request("trend/detail", Trend.class, "id", id);
  }
}
