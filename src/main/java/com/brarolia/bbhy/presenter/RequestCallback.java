package com.brarolia.bbhy.presenter;

/** A request's answers, on the main thread: start, then success or error, then finish. */
public interface RequestCallback {
  /**
   * Every answer is empty by default, so an implementer overrides only what it needs. Finish
   * follows both success and error.
   */
  default void onRequestStart(String tag) {
  }

  default void onRequestSuccess(String tag, Object object) {
  }

  /** code is the server's error code, msg its message. */
  default void onRequestError(String tag, String code, String msg) {
  }

  default void onRequestFinish(String tag) {
  }
}
