/*
 * A refresh-layout listener that accepts a Context but stores it nowhere and overrides nothing.
 */
package lib.refresh.view.footer.style;

import android.content.Context;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

public class RefreshStateListener extends SimpleMultiListener {
  public RefreshStateListener(Context context) {
  }
}
