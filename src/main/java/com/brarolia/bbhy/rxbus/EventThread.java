/*
 * Names the scheduler an @RxSubscribe method runs on; MAIN, the only constant, is Android's main
 * thread.
 */
package com.brarolia.bbhy.rxbus;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public enum EventThread {
  MAIN(AndroidSchedulers.mainThread());

  final Scheduler scheduler;

  EventThread(Scheduler scheduler) {
    this.scheduler = scheduler;
  }
}
