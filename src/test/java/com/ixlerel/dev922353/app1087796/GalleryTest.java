/*
 * Drives each gallery's grid and viewer screens through the Screens helpers. It checks thumbnails
 * and pages by their centre colour, taps and swipes, the captions option across recreation, and
 * the long-press menu. It also checks that a slow image load cannot overwrite a grid cell that has
 * been reused.
 */
package com.ixlerel.dev922353.app1087796;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

  @Test
  public void aGridShowsEachIndexPhoto() throws Exception {
    for (int g : Screens.gridGalleries()) {
      Activity grid = Screens.grid(g).get();
      RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
      int count = Screens.array(g, "_photo_index_files").length;
      assertEquals(count, recycler.getAdapter().getItemCount());
      // Thumbnails decode off the main thread, so the test waits for the last one before reading
      // any. The loop indexes COLOURS by position, so each index may hold at most three photos.
      Screens.settle(() -> Screens.thumbnail(grid, count - 1).getDrawable() != null);
      for (int p = 0; p < count; p++) {
        assertEquals(Screens.GALLERIES[g] + " " + p, Screens.COLOURS[p], Screens.centreColour(Screens.thumbnail(grid, p)));
      }
    }
  }

  @Test
  public void aTapOnAThumbnailOpensTheViewerAtThatPhoto() throws Exception {
    for (int g : Screens.gridGalleries()) {
      Activity grid = Screens.grid(g).get();
      Screens.cell(grid, 2).performClick();
      // Idling lets the tap finish even when it passes through an interstitial first; the viewer
      // must receive the tapped position, 2, as index_position.
      Screens.idle();
      Intent next = shadowOf(grid).getNextStartedActivity();
      assertEquals(Screens.PACKAGE + Screens.GALLERIES[g] + "_Content", next.getComponent().getClassName());
      assertEquals(2, next.getIntExtra("index_position", -1));
    }
  }

  @Test
  public void aViewerShowsItsPageAndSwipesToTheNext() throws Exception {
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      Activity viewer = Screens.viewer(g, 1).get();
      // A copy of g that the lambda can capture, since g itself changes each round.
      int page = g;
      assertEquals(1, Screens.pager(viewer).getCurrentItem());
      Screens.settle(() -> ((ImageView) Screens.page(viewer, page, 1).findViewById(R.id.photo)).getDrawable() != null);
      View shown = Screens.page(viewer, g, 1);
      assertEquals(Screens.COLOURS[1], Screens.centreColour((ImageView) shown.findViewById(R.id.photo)));
      assertEquals(Screens.array(g, "_photo_captions")[1], ((TextView) shown.findViewById(R.id.caption)).getText().toString());

      // Setting the item stands in for a swipe; idling lets the pager lay out page 2 before its
      // title is read.
      Screens.pager(viewer).setCurrentItem(2);
      Screens.idle();
      assertEquals(2, Screens.pager(viewer).getCurrentItem());
      assertEquals(View.VISIBLE, Screens.page(viewer, g, 2).findViewById(R.id.title).getVisibility());
    }
  }

  @Test
  public void theCaptionsOptionHidesAndShowsThemAndSurvivesRecreating() throws Exception {
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      ActivityController<? extends Activity> controller = Screens.viewer(g, 1);
      // The loop reads pages 0 to 2, so all three must be live around position 1, and the option
      // must hide both title and caption on each.
      shadowOf(controller.get()).clickMenuItem(R.id.captions);
      for (int p = 0; p < 3; p++) {
        View page = Screens.page(controller.get(), g, p);
        assertEquals(Screens.GALLERIES[g] + " " + p, View.GONE, page.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());
      }

      // Recreating must keep the captions hidden, and a second click on the same item must show
      // them again.
      controller.recreate();
      Screens.idle();
      assertEquals(View.GONE, Screens.page(controller.get(), g, 1).findViewById(R.id.caption).getVisibility());
      shadowOf(controller.get()).clickMenuItem(R.id.captions);
      assertEquals(View.VISIBLE, Screens.page(controller.get(), g, 1).findViewById(R.id.caption).getVisibility());
    }
  }

  @Test
  public void aLongPressOnAViewersPhotoOpensItsContextMenu() throws Exception {
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      Activity viewer = Screens.viewer(g, 0).get();
      ListView menu = Screens.longPress(Screens.page(viewer, g, 0).findViewById(R.id.photo));
      // The long-press menu lists exactly two entries, in this order.
      assertEquals(2, menu.getCount());
      assertEquals("Set as wallpaper", menu.getItemAtPosition(0).toString());
      assertEquals("Share", menu.getItemAtPosition(1).toString());
    }
  }

  @Test
  public void aLateImageNeverLandsInARecycledCell() throws Exception {
    // ImageCache keeps a static instance; nulling it by reflection makes the next cache start
    // empty, here before the grid is built.
    Field instance = ImageCache.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    Photogallery_1608869502_95850c5e67 grid = (Photogallery_1608869502_95850c5e67) Screens.grid(0).get();
    RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
    Screens.settle(() -> Screens.thumbnail(grid, 2).getDrawable() != null);
    // A new adapter of the grid's kind, with a new, empty cache.
    instance.set(null, null);
    // Building the adapter by hand lets the test bind its cells in a chosen order.
    RecyclerView.Adapter adapter = new Photogallery_1608869502_95850c5e67.PhotoAdapter(grid, 80, grid);
    // Only photo 2 is cached.
    RecyclerView.ViewHolder warm = adapter.onCreateViewHolder(recycler, 0);
    // Position 1 is the second photo, whose centre colour is COLOURS[1].
    adapter.onBindViewHolder(warm, 1);
    Screens.settle(() -> ((ImageView) warm.itemView.findViewById(R.id.thumbnail)).getDrawable() != null);

    // The cell waits for photo 1, then is recycled for photo 2, which the cache has at once.
    RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(recycler, 0);
    adapter.onBindViewHolder(cell, 0);
    adapter.onBindViewHolder(cell, 1);
    // Photo 1 lands for another cell after it lands for the recycled one.
    RecyclerView.ViewHolder probe = adapter.onCreateViewHolder(recycler, 0);
    adapter.onBindViewHolder(probe, 0);
    Screens.settle(() -> ((ImageView) probe.itemView.findViewById(R.id.thumbnail)).getDrawable() != null);
    // Once probe shows photo 1, that load has finished. The cell must still show COLOURS[1], the
    // photo of its last bind, and not the result of the earlier request for position 0.
    assertEquals(Screens.COLOURS[1], Screens.centreColour((ImageView) cell.itemView.findViewById(R.id.thumbnail)));
  }
}
