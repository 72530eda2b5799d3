/*
 * Posts the given id to "trend/downline". There is no data type, so success carries the server's
 * message.
 */
package com.brarolia.bbhy.presenter;

public class DownLineTrendPresenter extends BasePresenter {
  public DownLineTrendPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void downLineTrend(String id) {
    request("trend/downline", null, "id", id);
  }
}
