/*
 * Shows photos bundled as app assets in a swipeable pager, with captions that can be shown or
 * hidden, sharing, and setting a photo as wallpaper. The pager adapter builds one fragment per
 * entry of a string array resource and keeps weak references to the fragments it creates, so a
 * caption toggle can reach pages that are still alive. Sharing copies the asset into app-private
 * storage and passes a FileProvider URI to a chooser. The wallpaper path first checks
 * write-storage permission, then exports the asset to the public pictures folder, gets or creates
 * its MediaStore entry and offers ACTION_ATTACH_DATA, and writes through WallpaperManager when no
 * fallback exists. The wallpaperPending flag links the direct writes to a broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, which shows one success toast.
 */
package com.ixlerel.dev922353.app1087796;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class Photogallery_1612446748_cb60b64e62_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bundle key for captionsShown across recreation; both onCreate and onRestoreInstanceState
     * read it and default to true when it is missing.
     */
    private static final String EXTRA_CAPTION_STATE = "CaptionState";
    /**
     * Intent extra holding the zero-based page to open first; a missing extra or -1 leaves the
     * pager on its default page.
     */
    private static final String EXTRA_INITIAL_INDEX = "index_position";
    /**
     * Prefix joined directly to each photo_files entry to form an asset path, so entries are bare
     * file names such as "a.jpg".
     */
    private static final String ASSET_BASE = "Photogallery_1612446748_cb60b64e62/gallery_5/";

    /**
     * The context menu items are told apart by group id, because both item ids are 0;
     * onContextItemSelected switches on getGroupId.
     */
    private static final int MENU_GROUP_WALLPAPER = 1;
    private static final int MENU_GROUP_SHARE = 3;
    private static final int MENU_ITEM_WALLPAPER = 0;
    private static final int MENU_ITEM_SHARE = 0;

    /**
     * Shared by all instances and used here only for isParentReachable.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    /**
     * Stored so the rationale dialog's click listener, which runs after ensureStoragePermission
     * has returned, can still request permission with the right code.
     */
    private int                      permissionRequestCode;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    int lastIndex = -1;

    /**
     * When true, onCreate applies EXTRA_INITIAL_INDEX to the pager.
     */
    private boolean handleIndexExtra = true;
    /**
     * Computed once per instance; it controls the wallpaper menu entries and every wallpaper
     * action.
     */
    private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
    private boolean shareAllowed     = true;
    private boolean captionsAllowed  = true;

    /**
     * One instance per activity, so the object registered in onCreate is the same one unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Set just before a direct WallpaperManager write and cleared on failure or when the receiver
     * reports the change, so a wallpaper change started elsewhere shows no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Field initialisers run in order, so captionsAllowed is already true here; onCreate
     * overwrites this from saved state.
     */
    private boolean captionsShown    = captionsAllowed;

    /**
     * Obtained in onCreate and passed to every fragment that getItem builds.
     */
    private ImageCache imageCache = null;

    /**
     * Maps each unpinned detail style to its pinned counterpart, so the toolbar stays pinned with
     * or without a background image; any other style is returned unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int detailOverrides = super.getDetailOverridesResId();
        if (detailOverrides == com.ixlerel.dev922353.app1087796.R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverrides = com.ixlerel.dev922353.app1087796.R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailOverrides == com.ixlerel.dev922353.app1087796.R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverrides = com.ixlerel.dev922353.app1087796.R.style.DetailOverrides_PinnedNoImage;
        }

        return detailOverrides;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(com.ixlerel.dev922353.app1087796.R.layout.photo_main);
    }
    
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(com.ixlerel.dev922353.app1087796.R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Asks the shared ThemeHelper whether the parent screen can be reached under the
        // "material" theme key.
        return themeHelper.isReachable(this, "material");
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(com.ixlerel.dev922353.app1087796.R.string.Photogallery_1612446748_cb60b64e62_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Caption state must be set before the adapter is created, because getItem reads
        // captionsShown when it builds each fragment.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1612446748_cb60b64e62_activity_title);

        // Initialize caption state.
        captionsShown = savedInstanceState != null
                ? savedInstanceState.getBoolean(EXTRA_CAPTION_STATE, true)
                : captionsAllowed;

        // The cache is handed to every fragment, so all pages share one image cache.
        imageCache = ImageCache.getInstance(this);

        // Register the wallpaper change receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; the receiver only reports success while
        // wallpaperPending is set.
        registerReceiver(wallpaperReceiver, filter);

        // Create the pager adapter and hook it up to the view pager.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(com.ixlerel.dev922353.app1087796.R.id.pager);

        // Add margin between pages.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // Converts 16 dp to pixels for the current display, for example 32 px at a density of 2.0.
        pager.setPageMargin(pageMargin);

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);


        // Check intent extras. If we were provided an index, switch to that page.
        if (handleIndexExtra) {
            Bundle extras = getIntent().getExtras();
            int index = extras != null
                    ? extras.getInt(EXTRA_INITIAL_INDEX, -1)
                    : -1;
            if (index != -1) {
                // Passing false jumps straight to the page without a smooth-scroll animation; an
                // extra of 3 opens the fourth photo.
                pager.setCurrentItem(index, false);
            }
        }

        // The banner goes into contentAdLayout; onDelayedAdLoad loads into the same slot again.
        AdLoader.loadAd(this, findViewById(com.ixlerel.dev922353.app1087796.R.id.contentAdLayout), AdSettings.AdSlots.bannerSlot);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean(EXTRA_CAPTION_STATE, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(EXTRA_CAPTION_STATE, captionsShown);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(com.ixlerel.dev922353.app1087796.R.id.contentAdLayout), AdSettings.AdSlots.bannerSlot);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(com.ixlerel.dev922353.app1087796.R.string.photo_context_menu_title);
        if (wallpaperAllowed) {
            menu.add(MENU_GROUP_WALLPAPER, MENU_ITEM_WALLPAPER, 0, com.ixlerel.dev922353.app1087796.R.string.photo_context_menu_wallpaper);
        }
        if (shareAllowed) {
            menu.add(MENU_GROUP_SHARE, MENU_ITEM_SHARE, 0, com.ixlerel.dev922353.app1087796.R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int currentIndex = pager.getCurrentItem();
        if (currentIndex != ListView.INVALID_POSITION) {
            switch (item.getGroupId()) {
                case Photogallery_1612446748_cb60b64e62_Content.MENU_GROUP_WALLPAPER:
                    if (wallpaperAllowed) {
                        ensureStoragePermission();
                    }
                    return true;
                case 2:
                    return true;
                case Photogallery_1612446748_cb60b64e62_Content.MENU_GROUP_SHARE:
                    if (shareAllowed) {
                        final Intent intent = createShareChooser(currentIndex);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
        return super.onContextItemSelected(item);
    }

    static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;

    /**
     * Has three outcomes. If permission is already granted, the wallpaper is set at once. If a
     * rationale should be shown, a dialog appears and only the positive button sends the request.
     * Otherwise the request is sent directly. In the last two cases the answer comes later in
     * onRequestPermissionsResult.
     */
    private void ensureStoragePermission() {
        permissionRequestCode = WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                final String message = getString(R.string.file_save_permission_request);
                showPermissionRationale(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1612446748_cb60b64e62_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                            }
                        });
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        } else {
            // A write permission is already available, writing ahead.
            setWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Write permission granted, write ahead.
                    setWallpaper(pager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
    }

    /**
     * Both buttons use the same listener, which tells them apart by the which argument, so cancel
     * dismisses the dialog without a request.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must follow registerReceiver in onCreate one to one; without it the registration would
        // outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.ixlerel.dev922353.app1087796.R.menu.photo_viewer_options_menu, menu);
        // Remove options according to feature flags.
        if (menu != null) {
            if (!captionsAllowed) {
                menu.removeItem(com.ixlerel.dev922353.app1087796.R.id.captions);
            }
            if (!wallpaperAllowed) {
                menu.removeItem(com.ixlerel.dev922353.app1087796.R.id.set_as_wallpaper);
            }
        }
        if (shareAllowed) {
            // Create the "Share" menu item.
            MenuItem item = menu.add(0, com.ixlerel.dev922353.app1087796.R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(com.ixlerel.dev922353.app1087796.R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case com.ixlerel.dev922353.app1087796.R.id.share:
                Intent shareChooser = createShareChooser(pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                result = true;
                break;
            case com.ixlerel.dev922353.app1087796.R.id.set_as_wallpaper:
                ensureStoragePermission();
                result = true;
                break;
            case com.ixlerel.dev922353.app1087796.R.id.captions:
                captionsShown = !captionsShown;
                final int currentIndex = pager.getCurrentItem();
                refreshFragment(currentIndex, captionsShown, true);
                // Update all the other fragments without animating the change.
                for (int index = 0; index < pagerAdapter.getCount(); ++index) {
                    // A slot whose reference was cleared by destroyItem gives null here, and the
                    // loop skips it.
                    Fragment cached = null;
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(index);
                    if (fragmentRef != null) {
                        cached = fragmentRef.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (index != currentIndex && fragment != null) {
                        fragment.setCaptionsVisible(captionsShown, false);
                    }
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /** Page change callbacks. */
    @Override
    public void onPageScrollStateChanged(int position) {
        // Nothing to do.
    }

    /**
     * During a drag the current page and the next one are both on screen. Dragging from page 2
     * toward page 3 reports position 2, so pages 2 and 3 are refreshed; on the last page, position
     * + 1 falls outside the range and is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page scrolled.
        refreshFragment(position, captionsShown, false);
        refreshFragment(position + 1, captionsShown, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Page selected.
        pager.pageState = null;
        // Reapplies the current caption flag to the page that is now selected, without animation.
        refreshFragment(position, captionsShown, false);
    }


    /**
     * Indexes outside 0 to count - 1, such as -1 or count, are ignored. instantiateItem returns
     * the fragment the adapter already holds for that position or builds one, and the adapter's
     * override also renews its weak reference.
     */
    private void refreshFragment(int index, boolean captionsShown, boolean animate) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsShown, animate);
            }
        }
    }


    /** Save and share helpers. */

    /**
     * Find a unique name in the provided {@code directory} with the
     * provided {@code baseName} + {@code ext}.
     * Will append numbers to {@code baseName} if the original name
     * is taken in {@code directory}.
     */
    private static String uniqueFileUri(String directory, String baseName, String ext) {
        String fileName = baseName + ext;
        File file = new File(directory, fileName);
        int i = 0;
        while (file.exists()) {
            fileName = baseName + (++i) + ext;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies in 8 KB chunks. Any IOException is printed and rethrown to the caller. Closing the
     * buffered output stream writes the last partial chunk to dest.
     */
    private static void copyAsset(AssetFileDescriptor asset, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream((asset.createInputStream()));
            out = new BufferedOutputStream(new FileOutputStream(dest));
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns null when the index has no asset or no destination could be derived. A copy error is
     * logged and the partial file deleted, so a non-null URI alone does not confirm the file was
     * written.
     */
    private Uri exportImage(int photoIndex, boolean forWallpaper) {
        Uri destUri = null;
        File dest = null;
        final String asset = getAssetPath(photoIndex);
        if (asset != "") {
            // Derive the file name and extension from the asset path.
            final Uri uri = Uri.parse(asset);
            if (uri != null) {
                String suggestedName = uri.getLastPathSegment();
                // The extension runs from the last dot, so "fish.png" gives ".png".
                String ext = suggestedName.substring(suggestedName.lastIndexOf("."));
                // For wallpaper the base name becomes "wallpaper" and the extension is kept, so
                // repeated exports become wallpaper.png, wallpaper1.png and so on through
                // uniqueFileUri.
                if (forWallpaper) {
                    if (suggestedName == null || "".equals(suggestedName)) {
                        suggestedName = "wallpaper"; // Generic name if not provided.
                        ext = ".jpg";                // Default to JPG extension.
                    } else {
                        ext = suggestedName.substring(suggestedName.lastIndexOf("."));
                        suggestedName = "wallpaper";
                    }
                } else {
                    if (suggestedName == null || "".equals(suggestedName)) {
                        suggestedName = "image"; // Generic name if not provided.
                        ext = ".jpg";            // Default to JPG extension.
                    }
                }

                // Detect an appropriate storage folder.
                File dir = null;
                // getExternalStoragePublicDirectory exists only from API 8 (Froyo); older devices
                // build the same Pictures path under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES),
                            File.separator + "Wallpaper Cantik Ikan Cupang");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "Pictures"
                            + File.separator + "Wallpaper Cantik Ikan Cupang");
                }

                // Create on demand.
                if (!dir.exists()) {
                    // If the folder cannot be created, opening the output file below throws an
                    // IOException, which is caught further down.
                    dir.mkdirs();
                }

                // Get the dir path.
                String dirPath = dir.getAbsolutePath();
                if (dirPath != null) {
                    // Find a unique URI to save the image.
                    final String uniqueFileUri = uniqueFileUri(dirPath, suggestedName, ext);
                    if (uniqueFileUri != null) {
                        // We have a unique URI.
                        destUri = Uri.parse(uniqueFileUri);
                        if (destUri != null) {
                            // Create the file object.
                            dest = new File(destUri.getPath());
                        }
                    }
                }
            }

            if (dest != null) {
                try {
                    // Copy the asset to the file and ask the media scanner to scan it.
                    copyAsset(getResources().getAssets().openFd(asset), dest);
                    // The scan request lets the media database index the new file, which
                    // findMediaUri later looks up by path.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the partly written file, but destUri is still returned.
                    dest.delete();
                }
            }
        }
        return destUri;
    }

    /**
     * Copies the asset into the app's private files directory under a name made from the current
     * time in milliseconds plus the asset's extension, in 1 KB chunks. It then wraps the file in a
     * content URI from the provider whose authority is the package name plus ".provider". Any
     * exception, including a failed copy or a path the provider does not serve, returns null.
     */
    private Intent createShareIntent(int photoIndex) {
        Intent result = null;
        if (shareAllowed) {
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("image/*");
            String asset = getAssetPath(photoIndex);
            if (asset != "") {
                String ext = asset.substring(asset.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + ext;
                final File sharedFile = new File(getFilesDir(), fileName);
                try {
                    try (InputStream inputStream = getAssets().open(asset)) {
                        int size = 0;
                        byte[] buffer = new byte[1024];

                        try (FileOutputStream outputStream = new FileOutputStream(sharedFile)) {
                            while ((size = inputStream.read(buffer, 0, 1024)) > 0) {
                                outputStream.write(buffer, 0, size);
                            }
                        }
                    }

                    Uri uri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            getPackageName() + ".provider",
                            sharedFile);

                    // Lets the app picked in the chooser read the content URI without holding any
                    // storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    result = intent;
                } catch (Exception e) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns null when sharing is off or the share intent could not be built; both callers then
     * start nothing.
     */
    private Intent createShareChooser(int photoIndex) {
        Intent chooser = null;
        if (shareAllowed) {
            final Intent intent = createShareIntent(photoIndex);
            if (intent != null) {
                chooser = Intent.createChooser(intent,  getString(R.string.share_using));
            }
        }
        return chooser;
    }

    /**
     * The state-saving base adapter can discard fragments for pages far from the current one.
     * fragmentRefs maps each position to a weak reference, so the activity can reach live
     * fragments without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
                final String[] assets = resources.getStringArray(com.ixlerel.dev922353.app1087796.R.array.Photogallery_1612446748_cb60b64e62_photo_files);
                final String[] titles = resources.getStringArray(com.ixlerel.dev922353.app1087796.R.array.Photogallery_1612446748_cb60b64e62_photo_titles);
                final String[] captions = resources.getStringArray(com.ixlerel.dev922353.app1087796.R.array.Photogallery_1612446748_cb60b64e62_photo_captions);
                if (assets != null && titles != null && captions != null) {
                    final String asset = ASSET_BASE + assets[position];
                    fragment = PhotoViewerFragment.newInstance(asset, titles[position], captions[position],
                            captionsShown, imageCache);
                }
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object result = super.instantiateItem(container, position);
            if (result != null) {
                final PhotoViewerFragment fragment = (PhotoViewerFragment) result;

                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public int getCount() {
            return getResources().getStringArray(com.ixlerel.dev922353.app1087796.R.array.Photogallery_1612446748_cb60b64e62_photo_files).length;
        }
    }

    /**
     * Returns an empty string for an out-of-range index or an empty entry; otherwise the prefixed
     * path, for example an entry "a.jpg" gives ASSET_BASE + "a.jpg".
     */
    private String getAssetPath(int photoIndex) {
        String result = "";
        final String[] assets = getResources().getStringArray(R.array.Photogallery_1612446748_cb60b64e62_photo_files);
        if (photoIndex >= 0 && photoIndex < assets.length) {
            if (!"".equals(assets[photoIndex])) {
                result =  ASSET_BASE + assets[photoIndex];
            }
        }
        return result;
    }

    /**
     * Exports a copy, then finds or creates its MediaStore entry, because the ATTACH_DATA handlers
     * receive a content URI with read and write grants. The forWallpaper argument is
     * wallpaperAllowed, which is true inside this branch, so the export always uses the
     * "wallpaper" name.
     */
    private void setAsWallpaper(final int photoIndex) {
        if (wallpaperAllowed) {
            final String asset = getAssetPath(photoIndex);
            if (asset != "") {
                Uri uri = exportImage(photoIndex, wallpaperAllowed);
                Uri mediaUri = findMediaUri(this, new File(uri.getPath()));
                if (mediaUri != null) {
                    Intent baseIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    baseIntent.setDataAndType(mediaUri, "image/*");
                    baseIntent.putExtra("mimeType", "image/*");
                    baseIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(
                            baseIntent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        // If no app handles ATTACH_DATA, WallpaperSupport's fallback is shown when
                        // one exists; otherwise the asset is streamed straight into
                        // WallpaperManager.
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // No activity was able to handle ACTION_ATTACH_DATA.
                        if (WallpaperSupport.hasFallback()) {
                            WallpaperSupport.showFallback(this);
                        } else {
                            // Set the wallpaper directly.
                            try {
                                if (asset != "") {
                                    try {
                                        // Set before the write so the wallpaper-changed broadcast,
                                        // which can arrive after setStream returns, finds the flag
                                        // set.
                                        wallpaperPending = true;
                                        try (InputStream is = getResources().getAssets().open(asset)) {
                                            WallpaperManager.getInstance(this).setStream(is);
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        // Opening the asset or setting the wallpaper failed.
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ex) {
                                // Ignored.
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Before API 9 (Gingerbread), unless the chooser is preferred, the asset is written directly
     * through WallpaperManager. Otherwise it goes through the export-and-chooser path in
     * setAsWallpaper.
     */
    private void setWallpaper(final int photoIndex) {
        if (wallpaperAllowed) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.isChooserPreferred()) {
                final String asset = getAssetPath(photoIndex);
                if (asset != "") {
                    try {
                        wallpaperPending = true;
                        try (InputStream is = getResources().getAssets().open(asset)) {
                            WallpaperManager.getInstance(this).setStream(is);
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Opening the asset or setting the wallpaper failed.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setAsWallpaper(photoIndex);
            }
        }
    }

    /**
     * Looks up the image's row by its absolute path. The first match gives a content URI with the
     * row id appended, for example id 42 becomes the images URI plus "/42". If nothing matches and
     * the file exists, a row holding only the path is inserted and its URI returned. Otherwise the
     * result is null, and setAsWallpaper then does nothing.
     */
    private static Uri findMediaUri(Context context, File imageFile) {
        final String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath },
                null);
        Uri result = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                result = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        // The cursor is closed on both the found and the insert path before returning.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    // Shows a toast when a wallpaper set by this activity has been applied.
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        /**
         * Registered in onCreate without a handler, so this runs on the main thread, the same
         * thread that sets wallpaperPending; the flag is cleared after the toast, so one direct
         * write produces at most one toast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
