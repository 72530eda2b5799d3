/*
 * Deletes the post with the given id via "trend/del"; success carries the server's message.
 */
package com.brarolia.bbhy.presenter;

public class DelTrendPresenter extends BasePresenter {
  public DelTrendPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void delTrend(String id) {
    request("trend/del", null, "id", id);
  }
}
