package com.brarolia.bbhy.presenter;

/**
 * Answers of a presenter's request, on the main thread, each with the presenter's tag:
 * onRequestStart, then onRequestSuccess or onRequestError, then onRequestFinish.
 */
public interface RequestCallback {
    void onRequestStart(String tag);

    void onRequestSuccess(String tag, Object object);

    /** code is the server's error code, msg its message. */
    void onRequestError(String tag, String code, String msg);

    void onRequestFinish(String tag);
}
