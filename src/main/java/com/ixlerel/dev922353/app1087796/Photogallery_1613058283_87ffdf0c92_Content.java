/*
 * Shows a swipeable, full-screen gallery of images packaged as assets, whose file names, titles
 * and captions come from parallel string-array resources. A ViewPager is driven by
 * PhotoPagerAdapter, which builds one PhotoViewerFragment per page and keeps weak references to
 * the live ones so a caption toggle can reach pages that are loaded but offscreen. The options and
 * context menus start three actions on the current page: toggle captions, share a copy exposed
 * through a FileProvider, or set the photo as wallpaper once the storage permission is granted.
 * Setting wallpaper copies the asset into the public Pictures folder, gets a MediaStore Uri and
 * offers an ATTACH_DATA chooser, or writes the asset straight to WallpaperManager when no chooser
 * can run. captionsVisible is shared by pages, menus and saved state under "CaptionState".
 * wallpaperChangePending links a direct wallpaper write to the receiver registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixlerel.dev922353.app1087796;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;


public class Photogallery_1613058283_87ffdf0c92_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
  /**
   * Request code sent from the rationale dialog's OK button; it is set to 2 before each check so
   * it matches the case handled in onRequestPermissionsResult.
   */
  private int permissionRequestCode;
  private final static ThemeHelper themeHelper = new ThemeHelper();
  /**
   * Both pager and photoAdapter are assigned in onCreate, and the menu, permission and caption
   * handlers read pager.getCurrentItem() on the assumption that this has happened.
   */
  PhotoViewPager pager;
  PhotoPagerAdapter photoAdapter;
  int currentPosition = -1;
  /**
   * Jump to the desired photo when first starting the activity.
   */
  private boolean applyIntentIndex = true;
  /**
   * Read once when the activity is constructed; when false, the wallpaper menu item is removed, no
   * context entry is added, and both wallpaper methods do nothing.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareEnabled = true;
  private boolean captionsAvailable = true;

  /**
   * Checks for WRITE_EXTERNAL_STORAGE permission at runtime.
   */
  private void checkPermissionThenSetWallpaper() {
    permissionRequestCode = 2; // request code for WRITE_EXTERNAL_STORAGE
    // Request WRITE_EXTERNAL_STORAGE permission if not yet granted
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      // Check if we should show user permission request rationale
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // Show an explanation to the user *asynchronously* -- don't block
        // this thread waiting for the user's response! After the user
        // sees the explanation, try again to request the permission.
        showPermissionRationale(getString(R.string.file_save_permission_request),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                // OK and Cancel share this listener, so only the positive button leads to a
                // request; Cancel just closes the dialog and no wallpaper is set.
                if (which == DialogInterface.BUTTON_POSITIVE)
                  ActivityCompat.requestPermissions(Photogallery_1613058283_87ffdf0c92_Content.this,
                      new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
              }
            });
      } else {
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      }
    } else {
      // Permission is already held, so the wallpaper is applied at once to the page shown at the
      // moment of the click.
      applyWallpaper(pager.getCurrentItem());
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Both request paths use code 2, so any answer to the storage request arrives here.
      case 2: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          applyWallpaper(pager.getCurrentItem());
        }
        return;
      }
      default:
        // Codes this activity does not own go to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Starts from captionsAvailable but is replaced in onCreate and onRestoreInstanceState before
   * pages read it.
   */
  private boolean captionsVisible = captionsAvailable;
  private void setFragmentCaptions(int position, boolean show, boolean animate) {
    // The bounds check lets callers pass position + 1 past the last page, as onPageScrolled does,
    // without effect.
    if (position >= 0 && position < photoAdapter.getCount()) {
      // instantiateItem returns the adapter's existing fragment for the page or creates one, and
      // the adapter override also records a weak reference to it.
      PhotoViewerFragment fragment = (PhotoViewerFragment) photoAdapter.instantiateItem(pager, position);
      if (fragment != null) {
        fragment.setCaptionsVisible(show, animate);
      }
    }
  }

  private void applyWallpaper(int pos) {
    if (wallpaperEnabled) {
      // On API 9 and later, or when the chooser is preferred, the work goes to
      // setWallpaperViaIntent; only older releases reach the direct WallpaperManager write below.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
        setWallpaperViaIntent(pos);
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
        String asset = getPhotoAssetPath(pos);
        if (asset != "") {
          try {
            // Set before writing so the ACTION_WALLPAPER_CHANGED broadcast that follows finds it
            // true and shows the success toast; it is cleared on failure so a later change by
            // something else shows no toast.
            wallpaperChangePending = true;
            try (InputStream istream = getResources().getAssets().open(asset)) {
              WallpaperManager wm = WallpaperManager.getInstance(this);
              wm.setStream(istream);
            }
            getActivityTitleForAnalytics();
          }
          catch (IOException ex) {
            wallpaperChangePending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  private Uri copyImageToPictures(int position, boolean forWallpaper) {
    Uri target = null;
    String assetPath = getPhotoAssetPath(position);
    if (assetPath != "") {
      Uri uri = Uri.parse(assetPath);
      if (uri != null) {
        String suffix, prefix;
        String sourceFileName = uri.getLastPathSegment();
        // The suffix keeps the dot, so a segment "sunset.png" gives ".png".
        suffix = sourceFileName.substring(sourceFileName.lastIndexOf("."));
        if (forWallpaper) {
          if (sourceFileName != null && !"".equals(sourceFileName)) {
            suffix = sourceFileName.substring(sourceFileName.lastIndexOf("."));
            // Wallpaper copies are named from the fixed prefix, so repeated requests produce
            // wallpaper.png, wallpaper1.png and so on through uniqueFileUri.
            prefix = "wallpaper";
          } else {
            prefix = "wallpaper";
            suffix = ".jpg";
          }
        } else {
          if (sourceFileName != null && !"".equals(sourceFileName)) {
            prefix = sourceFileName;
          } else {
            prefix = "image";
            suffix = ".jpg";
          }
        }
        File externalDirectory;
        // From API 8 the public Pictures directory comes from the platform; older releases build
        // the same "Pictures" path under external storage by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          externalDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              File.separator +
              "Wallpaper Cantik Ikan Cupang");
        } else {
          externalDirectory = new File(Environment.getExternalStorageDirectory() +
              File.separator + "Pictures" + File.separator +
              "Wallpaper Cantik Ikan Cupang");
        }
        // Creates the subfolder and any missing parents on first use.
        if (!externalDirectory.exists())
          externalDirectory.mkdirs();
        String path = externalDirectory.getAbsolutePath();
        if (path != null) {
          path = uniqueFileUri(path, prefix, suffix);
        }
        File targetFile = null;
        if (path != null) {
          uri = Uri.parse(path);
          if (uri != null) {
            target = uri;
            targetFile = new File(uri.getPath());
          }
        }
        if (targetFile != null) {
          try {
            // AssetManager.openFd only works for assets stored uncompressed in the package;
            // otherwise it throws an IOException, handled below.
            AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
            copyAssetToFile(assetFd, targetFile);
            // Asks the media scanner to index the new file so gallery apps and MediaStore queries
            // can see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, target));
          }
          catch (IOException ex) {
            ex.printStackTrace();
            // Removes the partly written file after a failed copy.
            targetFile.delete();
          }
        }
      }
    }
    return target;
  }

  /**
   * Finds the MediaStore content Uri for a file by matching its absolute path against the DATA
   * column; if no row exists but the file does, it inserts a row holding only that path and
   * returns the new Uri. It returns null when neither holds.
   */
  private static Uri getMediaStoreUri(Context context, File imageFile) {
    Uri result = null;
    ContentResolver resolver = context.getContentResolver();
    String imagePath = imageFile.getAbsolutePath();
    Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
                                new String[]{Media._ID}, Media.DATA + "=? ", new String[]{imagePath},
                                null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
      result = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else if (imageFile.exists()) {
      ContentValues values = new ContentValues();
      values.put(Media.DATA, imagePath);
      result = context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    }
    // The cursor is closed on both the found and the insert paths.
    if (cursor != null) {
      cursor.close();
    }
    return result;
  }

  private static String uniqueFileUri(String path, String prefix, String suffix) {
    String fileName = prefix + suffix;
    File file = new File(path, fileName);
    int index = 0;
    while (file.exists()) {
      index++;
      fileName = prefix + index + suffix;
      file = new File(path, fileName);
    }
    return "file://" + path + File.separator + fileName;
  }

  private static void copyAssetToFile(AssetFileDescriptor assetFd, File target) throws IOException {
    // Copies through an 8 KB buffer.
    final byte[] buffer = new byte[8192];
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new BufferedInputStream(assetFd.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(target));
      int len;
      // read returns -1 at end of stream, and only len bytes are written because the last read may
      // fill only part of the buffer.
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
    }
    catch (IOException ex) {
      ex.printStackTrace();
      // Rethrown after logging so copyImageToPictures can delete the target file.
      throw ex;
    }
    finally {
      try {
        if (in != null)
          in.close();
        if (out != null) {
          // Closing the buffered output stream flushes its last bytes, so an error here is also
          // rethrown as a copy failure.
          out.close();
        }
      }
      catch (IOException ex) {
        ex.printStackTrace();
        throw ex;
      }
    }
  }

  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message);
    // Both buttons get the same listener, so the listener must test which button was pressed.
    builder.setPositiveButton(android.R.string.ok, listener);
    builder.setNegativeButton(android.R.string.cancel, listener);
    builder.create().show();
  }

  /**
   * Creates an {@link Intent} used to share the current image.
   *
   * @param position index of the photo to share
   * @return the {@link Intent}, or null if the image could not be prepared
   */
  private Intent createShareIntent(int position) {
    if (shareEnabled) {
      final Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      String asset = getPhotoAssetPath(position);
      if (asset != "") {
        String extension = asset.substring(asset.lastIndexOf("."));
        // The name is the current time in milliseconds plus the asset's extension, e.g. 123456
        // with "x.png" gives "123456.png".
        String fileName = System.currentTimeMillis() + extension;
        // Copy the asset into app storage so it can be shared through the provider
        final File shareFile = new File(getFilesDir(), fileName);
        try {
          AssetManager assetManager = getAssets();
          try (InputStream in = assetManager.open(asset)) {
            byte[] buffer = new byte[1024];
            try (FileOutputStream out = new FileOutputStream(shareFile)) {
              int read = 0;
              // Copies in 1 KB reads until read no longer returns a positive count.
              while ((read = in.read(buffer, 0, 1024)) > 0) {
                out.write(buffer, 0, read);
              }
            }
          }
          // Lets the receiving app read the content Uri without holding its own permission to this
          // app's files.
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          // FileProvider.getUriForFile needs a provider with authority "<package>.provider" that
          // covers the files directory; otherwise it throws, and the catch below returns null.
          Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName()
                           + ".provider", shareFile);
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
          return shareIntent;
        }
        catch (final Exception e) {
          // Any failure, in the copy or in the provider lookup, yields null, and callers then
          // start no activity.
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Creates a chooser {@link Intent} used to start an activity to share the
   * current image.
   * <p>
   * Using {@link #createShareIntent(int)} as the source intent.
   *
   * @return the chooser {@link Intent}, or null if sharing is not possible
   */
  private Intent createShareChooser(int position) {
    if (shareEnabled) {
      final Intent intent = createShareIntent(position);
      if (intent != null) {
        // Wraps the send intent in a chooser titled from share_using.
        return Intent.createChooser(intent, getString(R.string.share_using));
      } else {
        return null;
      }
    }
    return null;
  }

  /**
   * Maps a page index to its asset path, e.g. index 0 with entry "a.jpg" gives
   * "Photogallery_1613058283_87ffdf0c92/gallery_7/a.jpg". It returns "" for indexes out of range
   * or blank entries, and callers treat that as no photo.
   */
  private String getPhotoAssetPath(int position) {
    Resources res = getResources();
    String[] assetFileNames;
    assetFileNames = res.getStringArray(R.array.Photogallery_1613058283_87ffdf0c92_photo_files);
    if (position >= 0 && position < assetFileNames.length && !"".equals(assetFileNames[position])) {
      return "Photogallery_1613058283_87ffdf0c92" + File.separator + "gallery_7" + File.separator + assetFileNames[position];
    }
    return "";
  }

  @Override
  public void onPageSelected(int position) {
    pager.pageState = null; // drop what the pager kept from the previous page
    // Applies the current caption state to the newly selected page without animation.
    setFragmentCaptions(position, captionsVisible, false);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // While swiping, the page at position and the next one are both on screen, so both are
    // updated; position + 1 past the end is ignored by the bounds check.
    setFragmentCaptions(position, captionsVisible, false);
    setFragmentCaptions(position + 1, captionsVisible, false);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    // Loads the banner into the contentAdLayout view after a delayed-load signal from the base
    // class.
    AdLoader.loadAd(Photogallery_1613058283_87ffdf0c92_Content.this,
               findViewById(R.id.contentAdLayout),
               AdSettings.AdSlots.bannerSlot);
  }

  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps a page index to a weak reference to the fragment last created for it, which lets the
     * caption toggle reach live pages without keeping destroyed fragments in memory.
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Indexes the three parallel arrays with the same position, so the title and caption arrays
     * must be at least as long as the file array that sets getCount.
     */
    public Fragment getItem(int position) {
      Resources res = getResources();
      if (res != null) {
        String[] assetFileNames;
        String[] photoTitles;
        String[] photoCaptions;
        assetFileNames = res.getStringArray(R.array.Photogallery_1613058283_87ffdf0c92_photo_files);
        photoTitles = res.getStringArray(R.array.Photogallery_1613058283_87ffdf0c92_photo_titles);
        photoCaptions = res.getStringArray(R.array.Photogallery_1613058283_87ffdf0c92_photo_captions);
        if (assetFileNames != null && photoTitles != null && photoCaptions != null) {
          // New pages get the current captionsVisible, so a page created after a toggle matches
          // the others, and they share the activity's imageCache.
          return PhotoViewerFragment.newInstance("Photogallery_1613058283_87ffdf0c92" + File.separator + "gallery_7" + File.separator + assetFileNames[position],
                            photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
        }
      }
      return null;
    }

    @Override
    public int getCount() {
      return getResources().getStringArray(R.array.Photogallery_1613058283_87ffdf0c92_photo_files).length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object obj = super.instantiateItem(container, position);
      if (obj != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
        // Any earlier reference for the page is cleared before being replaced.
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null) {
          ref.clear();
        }
        fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
      }
      return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // The referent is cleared but the map entry stays, so later lookups for this page get null
      // from get().
      WeakReference<Fragment> ref = fragmentRefs.get(position);
      if (ref != null) {
        ref.clear();
      }
    }
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1613058283_87ffdf0c92_activity_title);
  }

  // Photo pages always use the pinned variant of the detail style.
  @Override
  protected int getDetailOverridesResId() {
    // Only the two unpinned variants are swapped; any other style id is returned unchanged.
    int resId = super.getDetailOverridesResId();
    if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
      resId = R.style.DetailOverrides_PinnedNoImage;
    }
    return resId;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  protected boolean isParentReachable() {
    return themeHelper.isReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  private ImageCache imageCache = null;

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  /**
   * Receives broadcast when the system wallpaper has changed.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

  /**
   * True only between the start of a direct WallpaperManager write and either the receiver's
   * success toast or an IOException; the chooser path never sets it.
   */
  private boolean wallpaperChangePending = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Photogallery_1613058283_87ffdf0c92_activity_title);

    // Saved state supplies the caption flag on recreation, defaulting to true; a fresh start uses
    // captionsAvailable. This must run before setAdapter, since getItem reads captionsVisible.
    captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsAvailable;

    // Assigned before the adapter is attached so the fragments the pager creates receive the
    // cache.
    imageCache = ImageCache.getInstance(this);

    // Listen for wallpaper changes to confirm a pending wallpaper request.
    IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Paired with unregisterReceiver in onDestroy; removing either side breaks the pairing.
    registerReceiver(wallpaperReceiver, wallpaperFilter);

    photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

    pager = findViewById(R.id.pager);
    // Converts a 16 dp page gap to pixels, e.g. 32 px on a screen with density 2.0.
    pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
    pager.setAdapter(photoAdapter);
    pager.setOnPageChangeListener(this);

    if (applyIntentIndex) {
      // The "index_position" extra picks the first page; its absence gives -1 and leaves the pager
      // on page 0, and passing false jumps without a smooth scroll.
      Bundle extras = getIntent().getExtras();
      int index = -1;
      if (extras != null) {
        index = extras.getInt("index_position", -1);
      }
      if (index != -1) {
        pager.setCurrentItem(index, false);
      }
    }

    AdLoader.loadAd(Photogallery_1613058283_87ffdf0c92_Content.this,
               findViewById(R.id.contentAdLayout),
               AdSettings.AdSlots.bannerSlot);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      // Written under the same "CaptionState" key that onCreate and onRestoreInstanceState read
      // back.
      savedInstanceState.putBoolean("CaptionState", captionsVisible);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle state) {
    if (state != null) {
      // A missing key defaults to showing captions.
      captionsVisible = state.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected void setContentView() {
    // The layout must provide the pager and contentAdLayout ids that onCreate looks up.
    setContentView(R.layout.photo_main);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      // Items for disabled features are removed from the inflated menu rather than hidden.
      if (!captionsAvailable) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }
    if (shareEnabled) {
      // The share item is added in code and shown permanently in the app bar with the share icon.
      MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (item != null) {
          item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          item.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.share:
        // Shares the page on screen; a null chooser from a failed copy is ignored.
        final Intent shareChooserIntent = createShareChooser(pager.getCurrentItem());
        if (shareChooserIntent != null) {
          startActivity(shareChooserIntent);
        }
        return true;
      case R.id.captions:
        // The current page animates the change, and every other page still alive is updated
        // without animation through the weak references; pages created later pick the state up in
        // getItem.
        captionsVisible = !captionsVisible;
        int current = pager.getCurrentItem();
        setFragmentCaptions(current, captionsVisible, true);
        for (int i = 0; i < photoAdapter.getCount(); i++) {
          Fragment cached = null;
          WeakReference<Fragment> ref = photoAdapter.fragmentRefs.get(i);
          if (ref != null) {
            cached = ref.get();
          }
          PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
          if (i != current && fragment != null) {
            fragment.setCaptionsVisible(captionsVisible, false);
          }
        }
        return true;
      case R.id.set_as_wallpaper:
        checkPermissionThenSetWallpaper();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, view, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperEnabled) {
      // All entries have item id 0, so the group id tells them apart: 1 for wallpaper and 3 for
      // share.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int position = pager.getCurrentItem();
    // Group ids map to actions; ids not matched fall through to the base class.
    if (position != -1) {
      switch (item.getGroupId()) {
        case 1:
          if (wallpaperEnabled) {
            checkPermissionThenSetWallpaper();
          }
          return true;
        case 2:
          // Group 2 is consumed with no action, and onCreateContextMenu adds no entry with that
          // group.
          return true;
        case 3:
          if (shareEnabled) {
            final Intent shareChooserIntent = createShareChooser(position);
            if (shareChooserIntent != null)
              startActivity(shareChooserIntent);
          }
          return true;
      }
      return super.onContextItemSelected(item);
    }
    return super.onContextItemSelected(item);
  }

  /**
   * Shows a confirmation when the wallpaper changes after a pending
   * wallpaper request.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only a change this activity started by a direct write shows the toast; changes made by
      // other apps, or through the chooser, pass silently.
      if (wallpaperChangePending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully,
                       Toast.LENGTH_LONG).show();
        wallpaperChangePending = false;
      }
    }
  }

  /**
   * Offers the image at the given position to a "set as" chooser.
   */
  private void setWallpaperViaIntent(int pos) {
    // Copies the page's asset into Pictures with the wallpaper prefix, since wallpaperEnabled is
    // true here, resolves its MediaStore Uri and offers a "set as" chooser for it; with no
    // MediaStore Uri nothing happens.
    if (wallpaperEnabled) {

      String asset = getPhotoAssetPath(pos);
      if (asset != "") {
        Uri imageUri = copyImageToPictures(pos, wallpaperEnabled);
        Uri mediaUri = getMediaStoreUri(this, new File(imageUri.getPath()));
        if (mediaUri != null) {
          // ATTACH_DATA with an image MIME type lets apps that accept images, such as wallpaper
          // setters, offer to use the MediaStore item, and both grant flags let the chosen app
          // open it.
          final Intent wallpaperIntent = new Intent("android.intent.action.ATTACH_DATA");
          wallpaperIntent.setDataAndType(mediaUri, "image/*");
          wallpaperIntent.putExtra("mimeType", "image/*");
          wallpaperIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          final Intent chooser = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
          // NEW_TASK starts the chooser in its own task.
          chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          getActivityTitleForAnalytics();
          try {
            startActivity(chooser);
          }
          catch (ActivityNotFoundException anfe) {
            // No app can handle the chooser, so a fallback from WallpaperSupport is shown if one
            // exists; otherwise the asset is written straight to WallpaperManager, using the same
            // pending flag as applyWallpaper.
            if (WallpaperSupport.hasFallback()) {
              WallpaperSupport.showFallback(this);
            } else {
              try {
                if (asset != "") {
                  try {
                    wallpaperChangePending = true;
                    try (InputStream istream = getResources().getAssets().open(asset)) {
                      WallpaperManager wm = WallpaperManager.getInstance(this);
                      wm.setStream(istream);
                    }
                    getActivityTitleForAnalytics();
                  }
                  catch (IOException ex) {
                    wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  }
                }
              }
              catch (NullPointerException e) {
                // ignored
              }
            }
          }
          return;
        }
      }
    }
  }
}
