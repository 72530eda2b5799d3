/*
 * Sends a post's id with its new text as dynamic_title to "trend/edit"; success carries the
 * reply's message.
 */
package com.brarolia.bbhy.presenter;

public class EditTrendPresenter extends BasePresenter {
  public EditTrendPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void editTrend(String id, String text) {
    request("trend/edit", null, "id", id, "dynamic_title", text);
  }
}
