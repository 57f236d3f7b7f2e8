/*
 * Loads and shows a Google Mobile Ads interstitial for one ad unit, as a provider under the shared
 * interstitial base class. loadAd builds a request with test devices and, when the application
 * object disallows personalization, a non-personalized flag. It then creates an InterstitialAd
 * whose listener clears the field on close or load failure and reports back to the base class.
 * isEnabled reads the shared pool's per-network switch, and show only displays an ad that reports
 * itself loaded, so a load must finish first.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdMobInterstitialHelper extends InterstitialHelperBase {

  String adUnitId;
  /**
   * Current ad object. It is null before the first load and after a close, a failed load or
   * destroy; isLoaded and show treat null as nothing to display.
   */
  InterstitialAd interstitial;

  public AdMobInterstitialHelper(String adId) {
    adUnitId = adId;
  }


  /**
   * Adds each id in list order to the builder and returns that same builder. A null builder yields
   * null, and an empty list leaves the builder unchanged.
   */
  private static AdRequest.Builder addTestDevices(AdRequest.Builder builder, List<String>
          deviceIds) {
    if (builder == null) return null;

    if (!deviceIds.isEmpty()) {
      for (int i = 0; i < deviceIds.size(); i++) {
        builder.addTestDevice(deviceIds.get(i));
      }
    }
    return builder;
  }

  // Checks whether the shared pool unit is in use; callers ignore the result.
  private boolean isPoolAdUnit() {
    return "${andromo.ads.interstitial.andromo.admob.pool.id}".equals(adUnitId);
  }

  @Override
  public final String getNetworkName() {
    return "admob";
  }

  @Override
  protected final boolean loadAd(Activity activity) {
    // Returns early when there is no activity, the network is switched off, or the current request
    // is still loading, so repeated calls do not start a second load over a pending one.
    if (activity == null || !isEnabled() ||
        (interstitial != null && interstitial.isLoading()))
    {
      return true;
    }

    // The application context must be the application class cast here, or a ClassCastException
    // follows.
    final boolean personalizedAdsAllowed = ((AndromoApplication) activity.getApplicationContext()).personalizedAdsAllowed;
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
    final List<String> testDeviceIds = Arrays.asList(
        "C39203941AC786B976B85F06ACEB89BE",
        "5444FE11789FF7333B9F56DB9EC0C446",
        "390628E1FDFD79E35567637E2603A8EB",
        "EED192D773A9B7436C3A9A743587FA4D",
        "622AA3C27ADCC76B9ABFE62D22F8D4EF",
        "2286CDC2A13EC017EDC99FCD411F0C92",
        "40B1500D2CDD19C0520EF1919AB29C70",
        "E43A84FAA5F4D1437B4F711DB66BCD5E",
        "C59B8D0CED3705D8942A7832FB2A3C28");
    adRequestBuilder = addTestDevices(adRequestBuilder, testDeviceIds);
    if (!"".isEmpty()) {
      final List<String> requiredTestDevices = !"".isEmpty() ?
          Arrays.asList("".split("\\s*,\\s*")) : new ArrayList<String>();
      adRequestBuilder = addTestDevices(adRequestBuilder, requiredTestDevices);
    }

    // Request non-personalized ads
    if (!personalizedAdsAllowed) {
      Bundle extras = new Bundle();
      extras.putString("npa", "1");
      adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }

    final AdRequest adRequest = adRequestBuilder.build();

    // Each load creates a new ad object that replaces any earlier one, built from the application
    // context rather than the activity.
    interstitial = new InterstitialAd(activity.getApplicationContext());
    interstitial.setAdUnitId(adUnitId);
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // Clearing both references before notifying lets the next loadAd start fresh;
        // showingInterstitial is inherited from the base class.
        interstitial = null; showingInterstitial = null; onInterstitialClosed();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        isPoolAdUnit();
        // Dropping the failed object makes isLoaded report false and keeps its loading state from
        // blocking a later loadAd.
        interstitial = null; onInterstitialFailedToLoad();
      }

      @Override
      public void onAdLoaded() {
        isPoolAdUnit();
      }

      @Override
      public void onAdOpened() {
        isPoolAdUnit();
      }
    });
    interstitial.loadAd(adRequest);

    // True comes back both when a request starts and when it is skipped, so the result does not
    // tell the two apart.
    return true;
  }

  @Override
  protected final boolean isEnabled() {
    final Boolean enabled = AdsPool.get().enabled.get("admob");
    // A network missing from the pool's map counts as enabled; only an explicit false turns it
    // off.
    return enabled == null ? true : enabled;
  }

  @Override
  protected final int getAdType() {
    return InterstitialProvider.ADMOB;
  }

  @Override
  protected final boolean isLoaded() {
    return interstitial != null && interstitial.isLoaded();
  }

  @Override
  protected final boolean show() {
    if (!isEnabled()) {
      return false;
    }

    // The result is true only when the library reports a loaded ad and show has been called on it.
    if (interstitial != null && interstitial.isLoaded()) {
      interstitial.show();
      return true;
    }
    return false;
  }

  @Override
  protected final void destroy() {
    if (interstitial != null) {
      // Only the reference is dropped; no library call releases the ad here.
      interstitial = null;
    }
  }
}
