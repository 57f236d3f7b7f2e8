/*
 * Starts a screen through the shared interstitial helper. When showInterstitial accepts the
 * Runnable, the screen starts after the ad closes; otherwise it starts at once. AdsPool's
 * interstitial must already be set.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.content.Intent;

/** Starts the next screen, after the interstitial when one is loaded. */
final class ActivityLauncher {

  private ActivityLauncher() {
  }

  static void start(final Activity activity, final Intent intent) {
    Runnable startScreen = new Runnable() {
      @Override
      public void run() {
        activity.startActivity(intent);
      }
    };
    // A false return means nothing was stored for later, so the Runnable has to be run here or the
    // screen never opens.
    if (!AdsPool.get().interstitial.showInterstitial(activity, startScreen)) {
      startScreen.run();
    }
  }
}
