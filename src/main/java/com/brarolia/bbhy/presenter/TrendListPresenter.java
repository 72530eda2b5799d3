package com.brarolia.bbhy.presenter;

import com.brarolia.bbhy.bean.Trend;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendListPresenter extends BasePresenter {
    public TrendListPresenter(String tag, RequestCallback callback) {
        super(tag, callback);
    }

    /** status: 1 on shelf, 2 off shelf. */
    public void getTrendList(String userId, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("status", status);
        request("trend/list", params, new TypeToken<List<Trend>>() {
        }.getType());
    }
}
