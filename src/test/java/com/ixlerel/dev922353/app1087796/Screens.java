/*
 * Shared test helpers that turn gallery numbers into activity classes, resource arrays and asset
 * paths, start grids and viewers through Robolectric controllers, and reach into their views. idle
 * and settle run the main looper so that queued work and off-thread decoding land before a test
 * reads views.
 */
package com.ixlerel.dev922353.app1087796;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The galleries as the app joins them, and the steps the tests take through their screens. */
final class Screens {

  /**
   * Ends with a dot so a simple class name can be appended directly.
   */
  static final String PACKAGE = "com.ixlerel.dev922353.app1087796.";
  /**
   * A gallery's position in this array is the gallery number used throughout, and LauncherTest
   * expects this order to match the launcher's entries.
   */
  static final String[] GALLERIES = {
    "Photogallery_1608869502_95850c5e67", "Photogallery_1608870352_5bb676ab21",
    "Photogallery_1608870694_bc80cde600", "Photogallery_1609768415_43bf0b96b6",
    "Photogallery_1609769380_d4905a83de", "Photogallery_1612446748_cb60b64e62",
    "Photogallery_1612447044_01b329fe72", "Photogallery_1613058283_87ffdf0c92",
  };
  /** The gallery whose grid is not in the app: the launcher opens its viewer. */
  static final int VIEWER_ONLY = 4;
  /** The colours of photo_1, photo_2 and photo_3 at their centre. */
  static final int[] COLOURS = { 0xffdc2828, 0xff28aa3c, 0xff2850dc };

  private Screens() {
  }

  static List<Integer> gridGalleries() {
    // Every gallery number except VIEWER_ONLY: 0, 1, 2, 3, 5, 6 and 7.
    List<Integer> galleries = new ArrayList<>();
    for (int g = 0; g < GALLERIES.length; g++) {
      if (g != VIEWER_ONLY) {
        galleries.add(g);
      }
    }
    return galleries;
  }

  static Class<? extends Activity> screen(String name) throws ClassNotFoundException {
    return Class.forName(PACKAGE + name).asSubclass(Activity.class);
  }

  static ActivityController<? extends Activity> grid(int gallery) throws ClassNotFoundException {
    return Robolectric.buildActivity(screen(GALLERIES[gallery])).setup();
  }

  static ActivityController<? extends Activity> viewer(int gallery, int position)
      throws ClassNotFoundException {
    // index_position is the key a grid tap sends, as GalleryTest checks.
    Intent intent = new Intent().putExtra("index_position", position);
    return Robolectric.buildActivity(screen(GALLERIES[gallery] + "_Content"), intent).setup();
  }

  static String[] array(int gallery, String suffix) {
    String name = GALLERIES[gallery] + suffix;
    // getIdentifier returns 0 for a missing array, and getStringArray then throws
    // Resources.NotFoundException.
    int id = RuntimeEnvironment.getApplication().getResources()
        .getIdentifier(name, "array", RuntimeEnvironment.getApplication().getPackageName());
    return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
  }

  static String assetPath(int gallery, int position) {
    // For gallery 2 and position 0 this gives GALLERIES[2] + "/gallery_2/" + the first name in
    // that gallery's _photo_files array.
    return GALLERIES[gallery] + "/gallery_" + gallery + "/" + array(gallery, "_photo_files")[position];
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main thread until done, as photos decode off it. */
  static void settle(BooleanSupplier done) throws InterruptedException {
    // Runs at most 500 rounds of 10 ms, about five seconds, before the final check fails the test.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      idle();
      Thread.sleep(10);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  static int centreColour(ImageView view) {
    BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
    // Integer halving picks the middle pixel, for example (40, 40) in an 81 by 81 bitmap; a
    // drawable that is not a BitmapDrawable makes the cast throw.
    return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
  }

  static ImageView thumbnail(Activity grid, int position) {
    RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
    // findViewHolderForAdapterPosition gives null for a cell that is not laid out, which here ends
    // in a NullPointerException.
    return (ImageView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
  }

  static View cell(Activity grid, int position) {
    RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
    return recycler.findViewHolderForAdapterPosition(position).itemView;
  }

  static PhotoViewPager pager(Activity viewer) {
    return (PhotoViewPager) viewer.findViewById(R.id.pager);
  }

  /** The view of the viewer's live page at position (found by its title), or null. */
  static View page(Activity viewer, int gallery, int position) {
    String title = array(gallery, "_photo_titles")[position];
    PhotoViewPager pager = pager(viewer);
    for (int i = 0; i < pager.getChildCount(); i++) {
      TextView shown = (TextView) pager.getChildAt(i).findViewById(R.id.title);
      // contentEquals compares the text as a CharSequence, so it matches whatever CharSequence
      // type getText returns.
      if (title.contentEquals(shown.getText())) {
        return pager.getChildAt(i);
      }
    }
    return null;
  }

  /** Long-presses the view and returns the context menu that opens. */
  static ListView longPress(View view) {
    view.performLongClick();
    // Reads the most recent dialog shown, so the long press must open its menu as an AlertDialog.
    return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
  }

  /** Picks the context menu entry with that title. */
  static void pick(ListView menu, String title) {
    for (int i = 0; i < menu.getCount(); i++) {
      if (title.equals(menu.getItemAtPosition(i).toString())) {
        // Clicks only the first entry whose title matches.
        shadowOf(menu).performItemClick(i);
        return;
      }
    }
    throw new AssertionError("no entry " + title);
  }

  /** The intent inside the chooser that the activity started last. */
  static Intent chosen(Activity activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The chooser carries the intent it offers in EXTRA_INTENT. A null means no activity was
    // started, and reading the started intent takes it off the queue.
    return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }
}
