/*
 * Delivers a photo decoded in the background to the ImageView it was requested for, using the
 * view's tag as a ticket: the photo is set only while the tag still equals the requested path.
 */
package com.ixlerel.dev922353.app1087796;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a late photo into its view, unless the view has since been tagged for another photo. */
public class ImageLoadCallback {

  private final ImageView view;
  private final String path;

  public ImageLoadCallback(ImageView view, String path) {
    this.view = view;
    this.path = path;
  }

  void imageLoaded(BitmapDrawable drawable) {
    if (path.equals(view.getTag())) {
      view.setImageDrawable(drawable);
      // Clearing the tag marks the view as filled, so a second delivery for the same path no
      // longer matches.
      view.setTag(null);
    }
  }
}
