/*
 * Implements the AutoSize adapt callbacks with empty bodies, so nothing runs before or after an
 * adaptation.
 */
package app.common;

import android.app.Activity;

import me.jessyan.autosize.onAdaptListener;

public final class AutoSizeAdaptListener implements onAdaptListener {
  @Override
  public void onAdaptBefore(Object target, Activity activity) {
  }

  @Override
  public void onAdaptAfter(Object target, Activity activity) {
  }
}
