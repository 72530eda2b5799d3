package com.brarolia.bbhy.presenter;

import java.util.HashMap;
import java.util.Map;

public class EditTrendPresenter extends BasePresenter {
    public EditTrendPresenter(String tag, RequestCallback callback) {
        super(tag, callback);
    }

    public void editTrend(String id, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("dynamic_title", text);
        request("trend/edit", params, null);
    }
}
