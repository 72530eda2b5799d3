package com.brarolia.bbhy.presenter;

import java.util.Collections;

public class DownLineTrendPresenter extends BasePresenter {
    public DownLineTrendPresenter(String tag, RequestCallback callback) {
        super(tag, callback);
    }

    public void downLineTrend(String id) {
        request("trend/downline", Collections.singletonMap("id", id), null);
    }
}
