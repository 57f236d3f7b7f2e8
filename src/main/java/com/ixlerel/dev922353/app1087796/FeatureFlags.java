/*
 * Build-time switches read by the photo viewers; wallpaper is on in this build because the flag is
 * false.
 */
package com.ixlerel.dev922353.app1087796;

/** Features this build switches off. */
final class FeatureFlags {

  /** This build offers "set as wallpaper". */
  private static final boolean WALLPAPER_DISABLED = false;

  private FeatureFlags() {
  }

  static boolean isWallpaperDisabled() {
    return WALLPAPER_DISABLED;
  }
}
