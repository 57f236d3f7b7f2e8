/*
 * Base for a network's interstitial helper. showInterstitial stores the caller's follow-up action,
 * and onInterstitialClosed runs it when the subclass reports the ad closed. Subclasses load,
 * report loaded, show and destroy. A failed show resets the stored state, and the caller must run
 * its action itself.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;

/** Loads and shows the full-screen ads of one network. */
public abstract class InterstitialHelperBase {

  /** The screen the interstitial shows over; null while none shows. */
  Activity showingInterstitial;
  private Runnable afterClose;

  public String getNetworkName() {
    return "none";
  }

  protected abstract boolean loadAd(Activity activity);

  protected abstract boolean isEnabled();

  protected abstract int getAdType();

  protected abstract boolean isLoaded();

  protected abstract boolean show();

  protected abstract void destroy();

  /**
   * Shows a loaded interstitial over the activity and runs afterClose once it closes. Returns
   * false, running nothing, when no interstitial is loaded or it could not be shown.
   */
  final boolean showInterstitial(Activity activity, Runnable afterClose) {
    if (!isLoaded()) {
      return false;
    }
    // Both are stored before show(), so a close reported during or after show finds the action and
    // the screen.
    this.afterClose = afterClose;
    showingInterstitial = activity;
    if (show()) {
      return true;
    }
    this.afterClose = null;
    showingInterstitial = null;
    return false;
  }

  protected void onInterstitialClosed() {
    // The action is read and cleared before it runs, so a second close report runs nothing.
    Runnable next = afterClose;
    afterClose = null;
    if (next != null) {
      next.run();
    }
  }

  protected void onInterstitialFailedToLoad() {
  }
}
