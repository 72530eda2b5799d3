package com.brarolia.bbhy.presenter;

import java.util.Collections;

public class RefreshTrendPresenter extends BasePresenter {
    public RefreshTrendPresenter(String tag, RequestCallback callback) {
        super(tag, callback);
    }

    public void refreshTrend(String id) {
        request("trend/refresh", Collections.singletonMap("id", id), null);
    }
}
