/*
 * Shows a grid of photos bundled as app assets and lets the user open one, set it as wallpaper or
 * share it. onCreate sizes square thumbnails from the screen and hands them to PhotoAdapter. Its
 * view holders report taps to onItemClick and build a context menu whose group id picks the action
 * and whose item id carries the adapter position. Setting a wallpaper first checks write-storage
 * permission and keeps the position in pendingPosition until the grant arrives. It then copies the
 * asset to public Pictures storage and offers it through a chooser, or writes it straight to
 * WallpaperManager. wallpaperPending is shared with WallpaperReceiver, which shows a success toast
 * once the system broadcasts the change.
 */
package com.ixlerel.dev922353.app1087796;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Photogallery_1612447044_01b329fe72 extends AndromoActivity implements ItemClickListener {

    /**
     * Read once when the class loads. When false, no wallpaper menu entry is added and both
     * wallpaper methods return at once.
     */
    private static boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();

    /**
     * Never reassigned in this class, so the share entry is always offered and every view holder
     * registers the context-menu listener.
     */
    private static boolean shareAllowed = true;

    PhotoAdapter adapter;

    private static AndromoActivity.ThemeHelper navigationHelper = new AndromoActivity.ThemeHelper();

    protected RecyclerView recyclerView = null;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means not yet resolved; onCreate fills it from ThemeResolver only in that case.
     */
    int themeId = -1;

    private int lastSelectedIndex = -1;

    // Layout variables

    private int thumbnailSize = 0;

    /**
     * Number of grid columns, computed in onCreate together with thumbnailSize.
     */
    private int columnCount = 0;

    /**
     * Only 1 selects GridLayoutManager and the spacing decoration; any other value falls back to a
     * single-column list.
     */
    private int layoutMode = 1; // 0: list, 1: grid

    // Wallpaper helper variables

    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; it reads and clears wallpaperPending.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    // Permission helper variables

    private int pendingPosition;
    /**
     * Set to 2 before asking for storage permission. WritePermissionListener passes it back as the
     * request code, matching the check in onRequestPermissionsResult.
     */
    int permissionRequestCode;


    private Uri saveAssetToStorage(int itemPosition, boolean isWallpaper) {

        String assetPath = getPhotoAssetPath(itemPosition);

        File imageFile = null;

        if (assetPath != "") {

            Uri tempUri = Uri.parse(assetPath);

            if (tempUri != null) {

                String fileName = tempUri.getLastPathSegment();

                String fileExt = fileName.substring(fileName.lastIndexOf("."));

                if (isWallpaper) {

                    if (null == fileName || "".equals(fileName)) {

                        fileName = "wallpaper";
                        fileExt = ".jpg";

                    } else {

                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";

                    }

                } else {

                    if (null == fileName || "".equals(fileName)) {

                        fileName = "image";
                        fileExt = ".jpg";

                    }

                }

                File dirStorage = null;

                // FROYO and later expose the public Pictures directory directly; older releases
                // build the same path by hand from the storage root.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    dirStorage = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
                } else {
                    dirStorage = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Wallpaper Cantik Ikan Cupang");
                }

                // mkdirs also creates any missing parent folders.
                if (!dirStorage.exists()) {
                    dirStorage.mkdirs();
                }

                // Get absolute path
                String absPath = dirStorage.getAbsolutePath();

                // Get Unique file URI (only #file scheme should be used, not #content!)
                if (null != absPath) {

                    absPath = uniqueFileUrl(absPath, fileName, fileExt);
                }

                // Use temporary URI
                if (null != absPath) {

                    tempUri = Uri.parse(absPath);
                    if (null != tempUri) {

                        imageFile = new File(tempUri.getPath());
                    }

                } else {

                    tempUri = null;
                }

                // Try to copy asset to external storage (such as /storage/emulated/0/Pictures)
                if (imageFile != null) {

                    try {

                        // openFd only works on asset entries stored uncompressed and throws an
                        // IOException otherwise, which lands in the catch below.
                        AssetFileDescriptor asset = getResources().getAssets().openFd(assetPath);
                        copyStream(asset, imageFile);

                        // Notify system that new image wallpaper was cached.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, tempUri);
                        // The media scanner broadcast makes the new picture visible in the
                        // MediaStore, where findOrInsertMediaUri later looks it up.
                        sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partly written copy so that uniqueFileUrl does not count
                        // that name as taken on a later call.
                        imageFile.delete();
                    }
                }

                return tempUri;
            }
        }

        return null;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
     * its content URI. If there is no such row and the file exists, it inserts a new row and
     * returns the URI from the insert; otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {

        final String imagePath = imageFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { imagePath }, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else {
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imagePath);

                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            // The cursor is closed on every path, including the returns inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String uniqueFileUrl(String dirPath, String fileName, String fileExt) {

        int count = 0;
        File uniqueFile = new File(dirPath, fileName + fileExt);

        while (uniqueFile.exists()) {
            count++;
            uniqueFile = new File(dirPath, fileName + count + fileExt);
        }

        return "file://" + dirPath + File.separator + fileName + ((0 == count) ? "" : count) + fileExt;
    }

    /**
     * Streams the asset into dstFile in 8 KB chunks, creating or overwriting the file. Errors are
     * logged and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor asset, File dstFile) throws IOException {

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;


        try {

            byte[] buffer = new byte[8192];

            int read;

            bis = new BufferedInputStream(asset.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(dstFile));

            // read returns -1 only at end of stream, and each pass writes just the bytes actually
            // read.
            while ((read = bis.read(buffer)) != -1) {

                bos.write(buffer, 0, read);
            }


        } catch (IOException e) {
            e.printStackTrace();
            throw e;

        } finally {
            // Closing bos flushes its buffer to disk, so the copy is only complete once this block
            // has run.
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a gallery position to an asset path made of the gallery folder and the file name, or
     * returns an empty string when the array entry is blank. The position must lie inside the
     * photo_files array.
     */
    private String getPhotoAssetPath(int position) {

        Resources res = getResources();
        String[] files = res.getStringArray(R.array.Photogallery_1612447044_01b329fe72_photo_files);

        if (!"".equals(files[position])) {

            return "Photogallery_1612447044_01b329fe72" + "/" + "gallery_6" + "/" + files[position];

        } else {

            return "";
        }
    }

    /**
     * Sets the photo at position as wallpaper. Gingerbread and later, or any device where
     * WallpaperSupport prefers it, goes through the chooser; only other devices write the asset
     * straight to WallpaperManager.
     */
    private void setAsWallpaper(final int position) {

        if (!wallpaperAllowed) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {

            setWallpaperWithChooser(position);
            return;
        }

        // Older devices: set the image directly as wallpaper.

        String assetPath = getPhotoAssetPath(position);

        if (assetPath != "") {

            try {

                // Raised before setStream so that WallpaperReceiver recognises the
                // ACTION_WALLPAPER_CHANGED broadcast that follows; it is cleared again on failure.
                wallpaperPending = true;
                try (InputStream is = getResources().getAssets().open(assetPath)) {
                    WallpaperManager.getInstance(this).setStream(is);
                }
                getActivityTitleForAnalytics();
            } catch (IOException e) {

                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the asset to storage, turns the copy into a MediaStore content URI and asks the user
     * to pick an app for ACTION_ATTACH_DATA. If no app can take the intent, WallpaperSupport's
     * fallback is shown when it has one; otherwise the asset is written directly with
     * WallpaperManager.
     */
    private void setWallpaperWithChooser(int position) {

        if (!wallpaperAllowed) {
            return;
        }

        String assetPath = getPhotoAssetPath(position);

        if (assetPath != "") {

            // Copy the image to external storage and get its file Uri
            Uri tempUri = saveAssetToStorage(position, wallpaperAllowed);
            File tempFile = new File(tempUri.getPath());

            // Try to get #content scheme
            Uri imageUri = findOrInsertMediaUri(this, tempFile);

            if (null != imageUri) {

                // Lets the receiving app read, and if needed write, the content URI without
                // holding storage permission itself.
                int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

                Intent wallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                wallpaper.setDataAndType(imageUri, "image/*");
                wallpaper.putExtra("mimeType", "image/*");
                wallpaper.addFlags(flags);

                Intent chooser = Intent.createChooser(wallpaper, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {

                    startActivity(chooser);
                    return;
                } catch (ActivityNotFoundException e) {

                    // A fallback supplied by WallpaperSupport takes precedence over setting the
                    // stream directly.
                    if (WallpaperSupport.hasFallback()) {
                        WallpaperSupport.showFallback(this);
                        return;
                    }

                    // Fallback, use basic WallpaperManager class method:

                    try {

                        if (assetPath != "") {

                            try {

                                wallpaperPending = true;
                                try (InputStream is = getResources().getAssets().open(assetPath)) {
                                    WallpaperManager.getInstance(this).setStream(is);
                                }
                                getActivityTitleForAnalytics();
                                return;

                            } catch (IOException e1) {

                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                        return;

                    } catch (NullPointerException e1) {

                        return;
                    }
                }
            }
        }
    }

    /**
     * Opens the detail screen for the tapped photo. The screen's class is found by name at run
     * time and receives the position as index_position, and CLEAR_TOP reuses an instance already
     * in the back stack. If the class is absent, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {

        final String className = "com.ixlerel.dev922353.app1087796.Photogallery_1612447044_01b329fe72_Content";

        try {

            final Class<?> activityClass = Class.forName(className);

            Intent intent = new Intent(this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);

        } catch (ClassNotFoundException e) {
            return;
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1612447044_01b329fe72_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Listen to result of 'set as wallpaper' command.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Matched by unregisterReceiver in onDestroy.
        this.registerReceiver(wallpaperReceiver, filter);

        if (themeId == -1)
            themeId = ThemeResolver.resolve(this);

        // Set custom title here.
        setToolbarTitle(R.string.Photogallery_1612447044_01b329fe72_activity_title);

        // Required for RecyclerView load Photo Index:

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            // Calculation for best thumbnail size:

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter screen side, then rounds the column count up so
            // the columns fill the width exactly. On a 1000x2000 display: 333 px, 1000/333 = 3,
            // but 3 < 3.003 so there are 4 columns, and the final size is 1000/4 = 250 px. On
            // 1080x1920: 360 px, 3 columns, still 360 px.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double)display.getWidth() / (double)thumbnailSize)
                columnCount += 1;
            thumbnailSize = display.getWidth() / columnCount;

            // Adapter changes never alter the RecyclerView's own size, so it can skip relaying
            // itself out when items change.
            recyclerView.setHasFixedSize(true);

            // Use either LinearLayoutManager or GridLayoutManager, depending on layoutMode

            switch (layoutMode) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Specify an adapter

            adapter = new PhotoAdapter(this, thumbnailSize, this);

            // Set spacing to prevent images glued together
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        // The ad is placed into the contentAdLayout view; onDelayedAdLoad repeats the same call.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {

        super.onDelayedAdLoad();

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * The group id chooses the action (1 for wallpaper, 3 for share) and the item id is the
     * adapter position set in PhotoViewHolder.onCreateContextMenu. An item id of NO_POSITION, or
     * an unknown group, is passed to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();

        if (itemId != RecyclerView.NO_POSITION) {

            // Handle item selection
            switch (menuItem.getGroupId()) {
                case 1:
                    if (wallpaperAllowed) {

                        // The position is stored first because, without permission, the wallpaper
                        // is set later from onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        pendingPosition = itemId;

                        // Here check for WRITE_EXTERNAL_STORAGE runtime permissions (required for Android 6.0 Marshmallow and above).
                        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Without the grant, either a rationale dialog or the system prompt is
                        // shown and the action stops here. If the user confirms the dialog,
                        // WritePermissionListener requests the permission.
                        if (status != PackageManager.PERMISSION_GRANTED) {

                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String confirmMessage = this.getString(R.string.file_save_permission_request);

                                WritePermissionListener listener = new WritePermissionListener(this);

                                AlertDialog alert = new AlertDialog.Builder(this).setMessage(confirmMessage).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create();
                                alert.show();

                            } else {

                                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                            }

                            break;
                        }

                        setAsWallpaper(pendingPosition);
                    }
                    break;

                // PhotoViewHolder never adds group 2, so such an item is consumed without action.
                case 2:
                    break;

                case 3:
                    if (shareAllowed) {

                        Intent shareIntent = null;

                        if (shareAllowed) {

                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");

                            String assetPath = getPhotoAssetPath(itemId);

                            if (assetPath != "") {

                                // The share target reads the image through the FileAssetProvider
                                // content authority, addressed by the same asset path.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/" + assetPath));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {

                                shareIntent = null;
                            }
                        }

                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;

                default:
                    return super.onContextItemSelected(menuItem);
            }

            return true;
        }

        return super.onContextItemSelected(menuItem);
    }

    /**
     * Only request code 2, the storage request made for wallpapers, is handled here, and the first
     * grant result decides whether the stored pendingPosition is applied. A denial, or an empty
     * result from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode != 2) {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            setAsWallpaper(pendingPosition);
        }
    }

    /**
     * Handle result of 'set as wallpaper' command.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        /**
         * Shows the toast only when this screen started the change, then clears the flag so that
         * later wallpaper changes stay silent.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {

            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Photo Index Grid Adapter
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        // Member variables.
        Resources resources;
        private ItemClickListener clickListener;
        private final LayoutInflater inflater;
        private int thumbnailSize;

        private ImageCache imageCache = null;
        String[] photoFiles;

        /**
         * Thumbnails come from the photo_index_files array, and getItemCount follows its length.
         */
        int photoArrayId = R.array.Photogallery_1612447044_01b329fe72_photo_index_files;

        /**
         * Loads the file list and the shared ImageCache once. thumbnailSize and the listener are
         * passed on to every view holder it creates.
         */
        public PhotoAdapter(Context context, int _thumbnailSize, ItemClickListener listener) {

            inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);

            // Init adapter data
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoArrayId);

            thumbnailSize = _thumbnailSize;
            clickListener = listener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PhotoViewHolder castedHolder = (PhotoViewHolder) holder;
            if (castedHolder == null) {
                return;
            }

            if (castedHolder.thumbnail == null) {
                return;
            }

            // Built with the same folder layout as getPhotoAssetPath, so the cache key is the
            // asset path.
            String photoFilePath = "Photogallery_1612447044_01b329fe72" + "/" + "gallery_6" + "/" + photoFiles[position];
            // The view's tag is set to this path before the cache call, recording which image the
            // view should show while a load is outstanding.
            ImageLoadCallback imageLoadCallback = new ImageLoadCallback(castedHolder.thumbnail, photoFilePath);

            // Add tag!!!
            castedHolder.thumbnail.setTag(photoFilePath);

            // Retrieve thumbnail image via the image cache:

            BitmapDrawable preLoadDrawable = imageCache.loadDrawable(photoFilePath, imageLoadCallback);

            // A non-null result means the cache already held the bitmap, so it is shown at once
            // and the tag is cleared. Otherwise the image is left to imageLoadCallback, which was
            // given the view and the path.
            if (preLoadDrawable != null) {

                castedHolder.thumbnail.setImageDrawable(preLoadDrawable);

                // Remove tag!!!
                castedHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final int getItemCount() {

            return photoFiles.length;
        }

        /**
         * PhotoViewHolder class.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            /**
             * Null if the inflated layout has no thumbnail view, in which case onBindViewHolder
             * skips binding.
             */
            ImageView thumbnail = null;

            private ItemClickListener listener;

            public PhotoViewHolder(View itemView, int _thumbnailSize, ItemClickListener clickListener) {

                super(itemView);

                listener = clickListener;
                itemView.setOnClickListener(this);

                if (wallpaperAllowed || shareAllowed) {
                    // Register context menu handler events
                    itemView.setOnCreateContextMenuListener(this);
                }

                // Initialize member variables.
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (null != thumbnail) {

                    // Square thumbnailSize by thumbnailSize, so each cell matches the column width
                    // computed in onCreate.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(_thumbnailSize, _thumbnailSize);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // May be NO_POSITION (-1) while the holder is being removed; it is passed on
                    // as is.
                    final int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperAllowed) {
                    // The item id carries the adapter position and the group id the action;
                    // onContextItemSelected decodes both.
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareAllowed) {
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

}
