/*
 * post pushes a [code, payload] pair into one shared subject. register gives each annotated method
 * its own subscription, filtered to its code and moved to its thread. unregister disposes all of
 * an object's subscriptions at once.
 */
package com.brarolia.bbhy.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Delivers each event posted under a code to the registered objects' @RxSubscribe methods. */
public class RxBus {
  private static final RxBus DEFAULT = new RxBus();
  /**
   * toSerialized lets post be called from any thread. A PublishSubject delivers only events posted
   * after a subscription exists.
   */
  private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();
  private final Map<Object, CompositeDisposable> subscribers = new HashMap<>();

  public static RxBus getDefault() {
    return DEFAULT;
  }

  public synchronized void register(Object subscriber) {
    // Registering an object already present (by equals) does nothing, so its methods are never
    // subscribed twice.
    if (subscribers.containsKey(subscriber)) return;
    CompositeDisposable disposables = new CompositeDisposable();
    // getMethods sees only public methods, inherited ones included, so a non-public @RxSubscribe
    // method is skipped.
    for (Method method : subscriber.getClass().getMethods()) {
      RxSubscribe subscribe = method.getAnnotation(RxSubscribe.class);
      if (subscribe == null) continue;
      disposables.add(bus.filter(event -> (Integer) event[0] == subscribe.code())
          .observeOn(subscribe.observeOnThread().scheduler)
          .subscribe(event -> method.invoke(subscriber, event[1])));
    }
    subscribers.put(subscriber, disposables);
  }

  public synchronized void unregister(Object subscriber) {
    CompositeDisposable disposables = subscribers.remove(subscriber);
    if (disposables != null) disposables.dispose();
  }

  public void post(int code, Object event) {
    bus.onNext(new Object[]{code, event});
  }
}
