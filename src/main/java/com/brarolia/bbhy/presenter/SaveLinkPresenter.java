package com.brarolia.bbhy.presenter;

/**
 * Adds or updates a link with its name and url on "link/save"; success carries the server's
 * message.
 */
public class SaveLinkPresenter extends BasePresenter {
  public SaveLinkPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  /** An empty id adds the link. */
  public void saveLink(String id, String name, String url) {
    request("link/save", null, "id", id, "link_name", name, "url", url);
  }
}
