/*
 * Posts the given id to "trend/refresh"; success carries the server's message, not data.
 */
package com.brarolia.bbhy.presenter;

public class RefreshTrendPresenter extends BasePresenter {
  public RefreshTrendPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void refreshTrend(String id) {
    request("trend/refresh", null, "id", id);
  }
}
