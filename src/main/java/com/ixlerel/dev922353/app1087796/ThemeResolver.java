/*
 * Picks the theme resource an activity runs with by asking the package manager for the activity's
 * own entry, and falls back to the application's theme when that lookup fails.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Finds the theme a screen runs with. */
final class ThemeResolver {

  private ThemeResolver() {
  }

  /** The theme resource of the activity, or of the application when the activity names none. */
  static int resolve(Activity activity) {
    try {
      return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
    } catch (PackageManager.NameNotFoundException e) {
      return activity.getApplicationInfo().theme;
    }
  }
}
