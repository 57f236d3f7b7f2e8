/*
 * Fixed answers for how a photo becomes the wallpaper: the chooser is never preferred below API 9,
 * no fallback is ever offered, and showFallback does nothing.
 */
package com.ixlerel.dev922353.app1087796;

/** How the screens set a photo as the wallpaper on this device. */
final class WallpaperSupport {

  private WallpaperSupport() {
  }

  /** Whether to use the "set as" chooser below API 9 too; there the wallpaper is set directly. */
  static boolean isChooserPreferred() {
    return false;
  }

  /** Whether another way is offered when no app takes the "set as" chooser. */
  static boolean hasFallback() {
    return false;
  }

  /** Not reached while hasFallback() is false. */
  static void showFallback(android.app.Activity activity) {
  }
}
