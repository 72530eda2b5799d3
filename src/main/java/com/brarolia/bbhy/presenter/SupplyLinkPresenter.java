/*
 * Posts a single url to "link/supply"; success carries the server's message rather than parsed
 * data.
 */
package com.brarolia.bbhy.presenter;

public class SupplyLinkPresenter extends BasePresenter {
  public SupplyLinkPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void supplyLink(String url) {
    request("link/supply", null, "url", url);
  }
}
