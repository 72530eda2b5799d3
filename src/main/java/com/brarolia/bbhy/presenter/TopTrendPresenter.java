/*
 * Posts the given id to "trend/top"; success carries the server's message.
 */
package com.brarolia.bbhy.presenter;

public class TopTrendPresenter extends BasePresenter {
  public TopTrendPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void topTrend(String id) {
    request("trend/top", null, "id", id);
  }
}
