/*
 * Deletes the link with the given id; success carries the server's message.
 */
package com.brarolia.bbhy.presenter;

public class DelLinkPresenter extends BasePresenter {
  public DelLinkPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void delLink(String id) {
    request("link/del", null, "id", id);
  }
}
