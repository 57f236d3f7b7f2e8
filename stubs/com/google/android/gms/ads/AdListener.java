// Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks an InterstitialAd reports.
// Ads are a service this project does not rebuild.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdLoaded() {
  }

  public void onAdOpened() {
  }
}
