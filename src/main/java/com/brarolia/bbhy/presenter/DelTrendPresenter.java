package com.brarolia.bbhy.presenter;

import java.util.Collections;

public class DelTrendPresenter extends BasePresenter {
    public DelTrendPresenter(String tag, RequestCallback callback) {
        super(tag, callback);
    }

    public void delTrend(String id) {
        request("trend/del", Collections.singletonMap("id", id), null);
    }
}
