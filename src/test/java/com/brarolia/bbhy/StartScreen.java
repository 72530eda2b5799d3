/*
 * Launches one screen under Robolectric, chosen by system properties, and lets it run for three
 * seconds. It then prints the screen's visible non-empty texts and the latest toast. It does not
 * extend ScreenTest, so no StubServer is started here.
 */
package com.brarolia.bbhy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (see README), out of the default test run. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
  @Test
  public void start() throws Exception {
    ScreenTest.signIn(System.getProperty("user", "u1"));
    // The screen property is a simple class name in the ui.activity package; if it is unset, the
    // name ends in null and forName throws.
    Class<? extends Activity> screen = Class.forName("com.brarolia.bbhy.ui.activity."
        + System.getProperty("screen")).asSubclass(Activity.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    for (String name : System.getProperties().stringPropertyNames()) {
      // Each property named extra.X becomes a string extra X; extra.trendId=1 gives trendId="1".
      if (name.startsWith("extra.")) intent.putExtra(name.substring(6), System.getProperty(name));
    }
    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    long end = System.currentTimeMillis() + 3000;
    // Serves only as a three-second pump of the main looper; the condition ignores the screen.
    ScreenTest.waitFor(() -> System.currentTimeMillis() > end);
    System.out.println("== " + screen.getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
    print(activity.getWindow().getDecorView());
    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
  }

  private static void print(View view) {
    // Walks the views depth first, in child order.
    if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i));
    }
  }
}
