/*
 * Before each test this base starts a new StubServer and stores a user id in shared preferences.
 * After each test it tears down every activity it started, then stops the server. Its helpers
 * launch screens, read the latest toast and view text, and pump the main looper while waiting.
 */
package com.brarolia.bbhy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Each test runs against a fresh server replacement, signed in as "u1", the owner of post 1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
  protected StubServer server;
  private final List<ActivityController<?>> started = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    server = new StubServer(18089);
    signIn("u1");
  }

  @After
  public void stopAll() {
    // Each controller goes through pause, stop and destroy before the server goes away.
    for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    server.stop();
  }

  static void signIn(String userId) {
    // commit writes synchronously, so the id is in place before any screen starts.
    RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", userId).commit();
  }

  protected <T extends Activity> T start(Class<T> screen, String... extras) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    // Extras come in name, value pairs: ("trendId", "1") puts trendId=1, and an odd count throws
    // on the last name.
    for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
    return start(screen, intent);
  }

  protected <T extends Activity> T start(Class<T> screen, Intent intent) {
    // setup runs create, start, resume and visible; the controller is kept so stopAll can tear it
    // down.
    ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
    started.add(controller);
    return controller.get();
  }

  protected static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  protected static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /** Runs the main looper until the condition holds: a request's answer or an event has arrived. */
  public static void waitFor(BooleanSupplier condition) {
    // Allows ten seconds of wall time before the test fails.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out");
      // Sleeps 10 ms so background threads can answer, then runs 10 ms of main-looper work so the
      // results they posted are handled.
      LockSupport.parkNanos(10000000);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
  }
}
