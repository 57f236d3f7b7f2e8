/*
 * Robolectric tests that check how each gallery grid and photo viewer shares a photo and sets it
 * as the wallpaper. WallpaperServiceStandIn replaces WallpaperManager.setStream, and
 * MediaStoreStandIn answers the "media" authority; both keep what they received, so the tests can
 * compare it with the asset's bytes. setUp registers the media provider and clears the static
 * wallpaper state before each test. The wallpaper tests run over the list from screens(): every
 * grid first, then every viewer. gallery() maps each position in that list back to its gallery.
 */
package com.ixlerel.dev922353.app1087796;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareAndWallpaperTest.WallpaperServiceStandIn.class)
public class ShareAndWallpaperTest {

  private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

  /** Stands in for the device's wallpaper service: takes the stream and says the wallpaper changed. */
  @Implements(WallpaperManager.class)
  public static class WallpaperServiceStandIn {
    /**
     * Static because Robolectric creates the shadow instance, so the test reads the stored bytes
     * here; setUp resets both fields.
     */
    static byte[] wallpaper;
    static boolean refuses;

    @Implementation
    protected void setStream(InputStream data) throws IOException {
      // Setting refuses drives the app down its failure path, which ends in the "Failed to set the
      // wallpaper" toast.
      if (refuses) {
        throw new IOException("the wallpaper service refused");
      }
      // InputStream.readAllBytes needs Java 9 or later; the bytes are kept for assertArrayEquals
      // against the asset.
      wallpaper = data.readAllBytes();
      RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    }
  }

  /** Stands in for the device's media store, which takes a _data path as the app's target SDK does. */
  public static class MediaStoreStandIn extends ContentProvider {
    /**
     * Index i holds the path of row id i + 1, because insert returns the list size after adding.
     */
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Only args[0] is compared, with selection and uri ignored; an empty cursor means the path
      // was never inserted, and a path stored at index 1 comes back as _id 2.
      MatrixCursor cursor = new MatrixCursor(new String[] { "_id" });
      for (int i = 0; i < paths.size(); i++) {
        if (paths.get(i).equals(args[0])) {
          cursor.addRow(new Object[] { i + 1 });
        }
      }
      return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      paths.add(values.getAsString("_data"));
      // The first insert returns id 1, the third id 3, which matches the i + 1 ids that query
      // hands out.
      return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      // Nothing is ever removed, so row ids stay valid for the whole test.
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * JUnit makes a new test instance for each test, so the recorded paths start empty in every
   * test.
   */
  private final MediaStoreStandIn mediaStore = new MediaStoreStandIn();
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Registering under "media" routes the app's media-store calls to this provider instead of
    // Robolectric's default.
    ShadowContentResolver.registerProviderInternal("media", mediaStore);
    WallpaperServiceStandIn.wallpaper = null;
    WallpaperServiceStandIn.refuses = false;
  }

  /**
   * The asset's own bytes are the expected value in every content check.
   */
  private byte[] asset(int gallery, int position) throws IOException {
    try (InputStream in = app.getAssets().open(Screens.assetPath(gallery, position))) {
      return in.readAllBytes();
    }
  }

  /**
   * Reading through the resolver runs the provider behind the uri, so the test checks what a
   * receiving app would get.
   */
  private byte[] read(Uri uri) throws IOException {
    try (InputStream in = app.getContentResolver().openInputStream(uri)) {
      return in.readAllBytes();
    }
  }

  /** Opens the grid, or the viewer, of the gallery at photo 2 and asks to set it as the wallpaper. */
  private Activity setAsWallpaper(int gallery, boolean viewer) throws Exception {
    // Both routes use position 1, which is why the wallpaper tests compare against asset(g, 1).
    if (viewer) {
      Activity screen = Screens.viewer(gallery, 1).get();
      shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
      return screen;
    }
    Activity screen = Screens.grid(gallery).get();
    Screens.pick(Screens.longPress(Screens.cell(screen, 1)), "Set as wallpaper");
    return screen;
  }

  /** Every screen that sets wallpapers: each grid, then each viewer. */
  private List<boolean[]> screens() {
    // Each entry holds only the viewer flag; its gallery comes from the entry's position through
    // gallery().
    List<boolean[]> screens = new ArrayList<>();
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      if (g != Screens.VIEWER_ONLY) {
        screens.add(new boolean[] { false });
      }
    }
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      screens.add(new boolean[] { true });
    }
    return screens;
  }

  private static int gallery(int screen) {
    // This relies on screens() listing exactly 7 grids first; below 7 the index goes through
    // gridGalleries(), and from 7 on it is the gallery itself, so screen 9 is gallery 2's viewer.
    return screen < 7 ? Screens.gridGalleries().get(screen) : screen - 7;
  }

  /** The photo that the "set as" chooser on the activity offers, from its media row. */
  private File offered(Activity screen) {
    Intent setAs = Screens.chosen(screen);
    assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    // The row id is one past the index into paths, so row 3 reads paths.get(2).
    int row = (int) ContentUris.parseId(setAs.getData());
    return new File(mediaStore.paths.get(row - 1));
  }

  @Test
  public void shareFromAGridSendsTheAssetUriThatReadsThePhoto() throws Exception {
    for (int g : Screens.gridGalleries()) {
      Activity grid = Screens.grid(g).get();
      Screens.pick(Screens.longPress(Screens.cell(grid, 1)), "Share");
      Intent send = Screens.chosen(grid);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
      // Grid shares point straight at the packaged asset through FileAssetProvider rather than at
      // a copy.
      assertEquals("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/" + Screens.assetPath(g, 1),
          uri.toString());
      assertEquals("image/png", app.getContentResolver().getType(uri));
      assertArrayEquals(asset(g, 1), read(uri));
    }
  }

  @Test
  public void shareFromAViewerSendsACopyThroughTheFileProvider() throws Exception {
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      Activity viewer = Screens.viewer(g, 2).get();
      shadowOf(viewer).clickMenuItem(R.id.share);
      // Taken before the long-press, so each of the two intents checked below comes from its own
      // action.
      Intent fromOptions = Screens.chosen(viewer);
      Screens.pick(Screens.longPress(Screens.page(viewer, g, 2).findViewById(R.id.photo)), "Share");
      for (Intent send : new Intent[] { fromOptions, Screens.chosen(viewer) }) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Without the read grant the receiving app could not open the file-provider uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixlerel.dev922353.app1087796.provider", uri.getAuthority());
        assertArrayEquals(Screens.GALLERIES[g], asset(g, 2), read(uri));
      }
    }
  }

  @Test
  public void shareFromAViewerStartsNothingWhenTheCopyCannotBeWritten() throws Exception {
    File files = app.getFilesDir();
    // File.delete fails on a directory that still has files, so this fails loudly unless the files
    // dir was empty; a plain file in its place makes the copy impossible.
    assertTrue(files.delete() && files.createNewFile());
    for (int g = 0; g < Screens.GALLERIES.length; g++) {
      Activity viewer = Screens.viewer(g, 2).get();
      shadowOf(viewer).clickMenuItem(R.id.share);
      assertNull(Screens.GALLERIES[g], shadowOf(viewer).getNextStartedActivity());
    }
  }

  @Test
  public void setAsWallpaperExportsToTheNextFreeNameAndOffersSetAs() throws Exception {
    shadowOf(app).grantPermissions(WRITE);
    List<boolean[]> screens = screens();
    // Exports build up across the loop, which tests the free-name search: s 0 gives wallpaper.png,
    // s 1 wallpaper1.png, s 3 wallpaper3.png.
    for (int s = 0; s < screens.size(); s++) {
      int g = gallery(s);
      File exported = offered(setAsWallpaper(g, screens.get(s)[0]));
      assertEquals("Wallpaper Cantik Ikan Cupang", exported.getParentFile().getName());
      assertEquals("Pictures", exported.getParentFile().getParentFile().getName());
      assertEquals(s == 0 ? "wallpaper.png" : "wallpaper" + s + ".png", exported.getName());
      assertArrayEquals(Screens.GALLERIES[g], asset(g, 1), java.nio.file.Files.readAllBytes(exported.toPath()));
    }
  }

  @Test
  public void withoutThePermissionItIsAskedForUnderCode2() throws Exception {
    List<boolean[]> screens = screens();
    for (int s = 0; s < screens.size(); s++) {
      int g = gallery(s);
      boolean viewer = screens.get(s)[0];
      // The grant at the end of the last pass has to be undone before each screen.
      shadowOf(app).denyPermissions(WRITE);
      shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
      Activity screen = setAsWallpaper(g, viewer);
      assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
      // Drains any started intent so the check after the denied result sees only what that result
      // started.
      shadowOf(screen).getNextStartedActivity();
      screen.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_DENIED });
      assertNull(shadowOf(screen).getNextStartedActivity());

      shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
      screen = setAsWallpaper(g, viewer);
      AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
      assertEquals(app.getString(R.string.file_save_permission_request),
          ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
      // Only the positive button leads to a second request; idle runs the posted work before the
      // request is read.
      rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Screens.idle();
      assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
      assertArrayEquals(new String[] { WRITE }, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
      shadowOf(app).grantPermissions(WRITE);
      // Cleared again so that offered reads the intent started by the granted result.
      shadowOf(screen).getNextStartedActivity();
      screen.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
      assertArrayEquals(Screens.GALLERIES[g], asset(g, 1), java.nio.file.Files.readAllBytes(offered(screen).toPath()));
    }
  }

  @Test
  public void whenNoAppTakesTheChooserTheWallpaperIsSetFromTheAsset() throws Exception {
    shadowOf(app).grantPermissions(WRITE);
    // With this set, starting an intent that no activity resolves fails, so the app takes its
    // fallback and calls WallpaperManager directly.
    shadowOf(app).checkActivities(true);
    List<boolean[]> screens = screens();
    for (int s = 0; s < screens.size(); s++) {
      int g = gallery(s);
      // Reset on each pass because the second half of the previous pass turned refusal on.
      WallpaperServiceStandIn.refuses = false;
      setAsWallpaper(g, screens.get(s)[0]);
      Screens.idle();
      assertArrayEquals(Screens.GALLERIES[g], asset(g, 1), WallpaperServiceStandIn.wallpaper);
      assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

      WallpaperServiceStandIn.refuses = true;
      setAsWallpaper(g, screens.get(s)[0]);
      Screens.idle();
      assertEquals("Failed to set the wallpaper", ShadowToast.getTextOfLatestToast());
    }
  }
}
