/*
 * Integer codes for the ad type getAdType reports: no network, or one network.
 */
package com.ixlerel.dev922353.app1087796;

/** The ad types an interstitial helper reports. */
final class InterstitialProvider {
  static final int NONE = 0;
  static final int ADMOB = 1;

  private InterstitialProvider() {
  }
}
