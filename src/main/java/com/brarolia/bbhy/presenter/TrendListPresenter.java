/*
 * Fetches a user's posts filtered by status; success carries a List of Trend read from "data".
 */
package com.brarolia.bbhy.presenter;

import com.brarolia.bbhy.bean.Trend;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TrendListPresenter extends BasePresenter {
  public TrendListPresenter(String tag, RequestCallback callback) {
    super(tag, callback);
  }

  /** status: 1 on shelf, 2 off shelf. */
  public void getTrendList(String userId, String status) {
    // The anonymous TypeToken keeps the List element type for Gson.
    request("trend/list", new TypeToken<List<Trend>>() {
    }.getType(), "user_id", userId, "status", status);
  }
}
