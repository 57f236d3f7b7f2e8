/*
 * Interstitial helper whose every check and action answers false, with type
 * InterstitialProvider.NONE.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;

public final class NoOpInterstitialAdHelper extends InterstitialHelperBase {

  @Override
  protected final boolean loadAd(Activity activity) {
    // Returns false immediately, without starting any request or using the activity.
    return false;
  }

  @Override
  protected final boolean isEnabled() {
    return false;
  }

  @Override
  protected final int getAdType() {
    return InterstitialProvider.NONE;
  }

  @Override
  protected final boolean isLoaded() {
    return false;
  }

  @Override
  protected final boolean show() {
    return false;
  }

  @Override
  protected final void destroy() { }
}
