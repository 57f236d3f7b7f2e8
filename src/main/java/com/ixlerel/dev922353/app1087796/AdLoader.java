/*
 * Fills a screen's banner slot and starts loading the interstitial, so one call per screen
 * prepares both ads.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

/** Fills a screen's ad slot and has the interstitial loaded. */
final class AdLoader {

  private AdLoader() {
  }

  static void loadAd(Activity activity, LinearLayout layout) {
    // Uses the banner slot from AdSettings when the caller names no slot.
    loadAd(activity, layout, AdSettings.AdSlots.bannerSlot);
  }

  static void loadAd(Activity activity, LinearLayout layout, AdViewHelperBase slot) {
    // A null layout skips only the banner; the interstitial still loads below.
    if (layout != null) {
      slot.loadInto(activity, layout, Gravity.CENTER_HORIZONTAL);
    }
    AdsPool.get().interstitial.loadAd(activity);
  }
}
