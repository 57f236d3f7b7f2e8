/*
 * Native ad helper that never attaches or loads a view, reports no support and a zero maximum
 * height.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNativeAdHelper extends AdViewHelperBase {

  @Override
  protected final boolean isSupported() {
    return false;
  }

  @Override
  protected final boolean attach(Activity activity, View nativeAdInView) {
    return false;
  }

  @Override
  public final boolean loadInto(Activity activity, ViewGroup nativeAdContentView, int gravity) {
    // Returns false and adds nothing to nativeAdContentView, whatever gravity is passed.
    return false;
  }

  @Override
  protected final int getMaxHeight() {
    return 0;
  }
}
