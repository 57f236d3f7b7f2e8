/*
 * Base contract for a network's banner-style helper; AdLoader calls loadInto with horizontal
 * centering for each screen's slot layout.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Puts the ad views of one network, such as banners, into a screen's ad slot. */
public abstract class AdViewHelperBase {

  protected abstract boolean isSupported();

  /**
   * Places an ad view in the screen; its result tells whether it was placed.
   */
  protected abstract boolean attach(Activity activity, View adView);

  /** Loads an ad into the slot's layout; true when one was attached. */
  public abstract boolean loadInto(Activity activity, ViewGroup adContentView, int gravity);

  protected abstract int getMaxHeight();
}
