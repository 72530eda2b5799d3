package com.brarolia.bbhy.presenter;

import java.util.Collections;

public class TopTrendPresenter extends BasePresenter {
    public TopTrendPresenter(String tag, RequestCallback callback) {
        super(tag, callback);
    }

    public void topTrend(String id) {
        request("trend/top", Collections.singletonMap("id", id), null);
    }
}
