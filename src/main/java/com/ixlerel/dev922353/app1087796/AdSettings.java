/*
 * Holds the fixed choice of helper for each ad slot; only a banner slot is defined.
 */
package com.ixlerel.dev922353.app1087796;

/** Which helper fills each ad slot. */
final class AdSettings {

  private AdSettings() {
  }

  static final class AdSlots {
    static final AdViewHelperBase bannerSlot = new NoOpBannerAdHelper();

    private AdSlots() {
    }
  }
}
