/*
 * Ad view helper that does nothing: it reports itself unsupported, refuses to attach or load a
 * view, and gives a maximum height of zero.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdViewHelper extends AdViewHelperBase {

  @Override
  protected final boolean isSupported() {
    return false;
  }

  @Override
  protected final boolean attach(Activity activity, View adView) {
    return false;
  }

  @Override
  public final boolean loadInto(Activity activity, ViewGroup adContentView, int gravity) {
    // Returns false without touching adContentView, so nothing is added to the layout.
    return false;
  }

  @Override
  protected final int getMaxHeight() {
    return 0;
  }
}
