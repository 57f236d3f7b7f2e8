/*
 * Root screen that shows the gallery titles in a ListView and opens the matching gallery screen on
 * a tap. A tap goes through ActivityLauncher, so a loaded interstitial shows before the gallery
 * opens. It has no parent screens, so no Up arrow appears.
 */
package com.ixlerel.dev922353.app1087796;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/** The launcher: lists the galleries by their titles and opens the one tapped. */
public class MainActivity extends AndromoActivity {

  /**
   * SCREENS and TITLES are parallel by index: the list row at position i shows TITLES[i] and opens
   * SCREENS[i], so both arrays need the same length and order.
   */
  private static final Class<?>[] SCREENS = {
    Photogallery_1608869502_95850c5e67.class,
    Photogallery_1608870352_5bb676ab21.class,
    Photogallery_1608870694_bc80cde600.class,
    Photogallery_1609768415_43bf0b96b6.class,
    Photogallery_1609769380_d4905a83de_Content.class,
    Photogallery_1612446748_cb60b64e62.class,
    Photogallery_1612447044_01b329fe72.class,
    Photogallery_1613058283_87ffdf0c92.class,
  };

  private static final int[] TITLES = {
    R.string.Photogallery_1608869502_95850c5e67_activity_title,
    R.string.Photogallery_1608870352_5bb676ab21_activity_title,
    R.string.Photogallery_1608870694_bc80cde600_activity_title,
    R.string.Photogallery_1609768415_43bf0b96b6_activity_title,
    R.string.Photogallery_1609769380_d4905a83de_activity_title,
    R.string.Photogallery_1612446748_cb60b64e62_activity_title,
    R.string.Photogallery_1612447044_01b329fe72_activity_title,
    R.string.Photogallery_1613058283_87ffdf0c92_activity_title,
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.app_name);
    // Titles are resolved once from string resources, in TITLES order, to feed the ArrayAdapter.
    String[] titles = new String[TITLES.length];
    for (int i = 0; i < titles.length; i++) {
      titles[i] = getString(TITLES[i]);
    }
    ListView list = findViewById(R.id.list);
    list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes SCREENS directly. For example, a tap on the third row opens
        // SCREENS[2].
        ActivityLauncher.start(MainActivity.this, new Intent(MainActivity.this, SCREENS[position]));
      }
    });
    // A missing contentAdLayout gives null, which AdLoader accepts, and only the interstitial
    // loads.
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.main_menu);
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.app_name);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Dashboard";
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    // An empty array means nothing is reachable through Up.
    return new String[0];
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected boolean isParentReachable() {
    return false;
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }
}
