/*
 * Process-wide holder of shared ad state: the per-network on/off map and the interstitial helper,
 * which AndromoApplication sets and AdLoader and ActivityLauncher read.
 */
package com.ixlerel.dev922353.app1087796;

import java.util.HashMap;
import java.util.Map;

/** The app's ad helpers and which networks are on. */
final class AdsPool {

  /**
   * Created eagerly, so get never returns null.
   */
  private static final AdsPool INSTANCE = new AdsPool();

  /** On or off by network name; a network missing here counts as on. */
  final Map<String, Boolean> enabled = new HashMap<String, Boolean>();

  /** The app's interstitial helper, set by AndromoApplication. */
  InterstitialHelperBase interstitial;

  private AdsPool() {
  }

  static AdsPool get() {
    return INSTANCE;
  }
}
