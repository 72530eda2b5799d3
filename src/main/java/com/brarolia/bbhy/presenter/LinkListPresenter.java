/*
 * Fetches the link list with a form built by the caller; success carries a List of
 * WsUrlSearchBean2.
 */
package com.brarolia.bbhy.presenter;

import com.brarolia.bbhy.bean.WsUrlSearchBean2;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class LinkListPresenter extends BasePresenter {
  public LinkListPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  public void getLinkList(Map<String, String> params) {
    // The anonymous TypeToken subclass keeps the List's element type, which List.class alone would
    // lose.
    request("link/list", params, new TypeToken<List<WsUrlSearchBean2>>() {
    }.getType());
  }
}
