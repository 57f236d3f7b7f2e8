// Stand-in for the Google Mobile Ads SDK's InterstitialAd. Nothing goes to a network: a load with
// an ad unit id reports onAdLoaded, one without reports onAdFailedToLoad; show reports onAdOpened,
// then onAdClosed. Each report is posted to the main thread, as the SDK's are. Ads are a service
// this project does not rebuild.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private String adUnitId;
  private AdListener listener = new AdListener() { };
  private AdRequest request;
  private boolean loading;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    this.request = request;
    loading = true;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        loading = false;
        // Without an ad unit id this stub reports a failed load with code 1, where the SDK throws
        // IllegalStateException from loadAd.
        if (TextUtils.isEmpty(adUnitId)) {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        } else {
          loaded = true;
          listener.onAdLoaded();
        }
      }
    });
  }

  /** The request of the last load: what a network would have been sent. */
  public AdRequest getAdRequest() {
    return request;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onAdOpened();
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // Closes right after opening here; the SDK waits until the user dismisses the ad.
            listener.onAdClosed();
          }
        });
      }
    });
  }
}
