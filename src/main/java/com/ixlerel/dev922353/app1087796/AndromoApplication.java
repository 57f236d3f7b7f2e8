/*
 * Creates the interstitial helper once per process in onCreate, before any activity starts, so
 * AdLoader and ActivityLauncher find it in AdsPool.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Application;

/** The application: sets up the ad helpers. */
public class AndromoApplication extends Application {

  /** False until the user allows personalised ads; the app asks no one, so it stays false. */
  public boolean personalizedAdsAllowed = false;

  @Override
  public void onCreate() {
    super.onCreate();
    AdsPool.get().interstitial = new AdMobInterstitialHelper(getString(R.string.admob_interstitial_ad_unit_id));
  }
}
