package com.brarolia.bbhy.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a public one-argument method that RxBus calls with each event posted under code. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxSubscribe {
  /**
   * Events posted under any other code never reach this method.
   */
  int code();

  EventThread observeOnThread() default EventThread.MAIN;
}
