/*
 * Checks how screens drive the ad helpers held in AdsPool: the banner slot, interstitial loading,
 * a photo tap routed through a loaded interstitial, and the non-personalised flag on ad requests.
 */
package com.ixlerel.dev922353.app1087796;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  @After
  public void tearDown() {
    // Clearing the enabled map after each test keeps a network switched off in one test from
    // staying off in the next.
    AdsPool.get().enabled.clear();
  }

  private static AdMobInterstitialHelper interstitial() {
    return (AdMobInterstitialHelper) AdsPool.get().interstitial;
  }

  @Test
  public void aScreensAdSlotIsFilledByItsHelperAndTheInterstitialLoads() throws Exception {
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      // The viewer-only gallery has no grid, so its viewer stands in for it.
      Activity screen = g == Screens.VIEWER_ONLY ? Screens.viewer(g, 0).get() : Screens.grid(g).get();
      // The banner slot's helper is the no-op one: the slot stays empty.
      assertEquals(0, ((LinearLayout) screen.findViewById(R.id.contentAdLayout)).getChildCount());
      assertTrue(interstitial().isLoaded());
    }
  }

  @Test
  public void openingAPhotoGoesThroughALoadedInterstitial() throws Exception {
    Activity grid = Screens.grid(3).get();
    Screens.cell(grid, 1).performClick();
    // While the interstitial shows, the viewer has not started and the helper holds the grid as
    // showingInterstitial. Idling lets the ad close, which starts gallery 3's viewer and clears
    // that field.
    assertNull(shadowOf(grid).peekNextStartedActivity());
    assertEquals(grid, interstitial().showingInterstitial);
    Screens.idle();
    assertEquals(Screens.PACKAGE + Screens.GALLERIES[3] + "_Content",
        shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    assertNull(interstitial().showingInterstitial);
  }

  @Test
  public void withAdsOffOrNothingLoadedTheViewerStartsAtOnce() throws Exception {
    AdsPool.get().enabled.put("admob", false);
    Activity grid = Screens.grid(5).get();
    Screens.cell(grid, 0).performClick();
    assertNotNull(shadowOf(grid).getNextStartedActivity());

    AdsPool.get().enabled.clear();
    // A new helper replaces the pool's, and the test checks that it has not loaded, so the tap
    // must start the viewer with no ad.
    AdsPool.get().interstitial = new AdMobInterstitialHelper("");
    grid = Screens.grid(5).get();
    assertTrue(!interstitial().isLoaded());
    Screens.cell(grid, 0).performClick();
    assertNotNull(shadowOf(grid).getNextStartedActivity());
  }

  @Test
  public void withoutPersonalisedAdsTheRequestCarriesNpa() throws Exception {
    AndromoApplication app = (AndromoApplication) RuntimeEnvironment.getApplication();
    // The flag is set before the grid is built because building it sends the first request; false
    // makes that request carry npa set to "1".
    app.personalizedAdsAllowed = false;
    Activity grid = Screens.grid(0).get();
    Bundle extras = interstitial().interstitial.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
    assertEquals("1", extras.getString("npa"));

    app.personalizedAdsAllowed = true;
    // Loading again after personalised ads are allowed builds a request with no AdMob extras at
    // all.
    AdLoader.loadAd(grid, (LinearLayout) grid.findViewById(R.id.contentAdLayout));
    assertNull(interstitial().interstitial.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
  }
}
