/*
 * Shows a grid of photo thumbnails bundled as app assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. The nested adapter
 * reads thumbnail names from one string array, while the activity resolves full photos from a
 * second array using the same adapter position. Setting wallpaper first checks the storage-write
 * permission and stores the action and position in fields so the permission callback can resume
 * the work. The photo is then copied to public Pictures storage, registered with the media store
 * and handed to a "set as" chooser, or streamed directly into WallpaperManager. A receiver
 * registered in onCreate and removed in onDestroy shows a success toast when the wallpaper changes
 * while a direct set is pending.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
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
import java.io.OutputStream;

/**
 * Activity that hosts the grid and also acts as the item-click listener that its adapter forwards
 * taps to.
 */
public class Photogallery_1608870352_5bb676ab21 extends AndromoActivity implements ItemClickListener {
    /**
     * Static flags read by the nested holder to decide whether a long-press opens a context menu
     * and which entries it gets; wallpaperEnabled is computed once, when the class loads.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Shared by every instance; only isParentReachable uses it.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    protected RecyclerView recyclerView;
    /**
     * Binds thumbnail file names to square image views and reports taps through the listener given
     * at construction; it keeps no selection state of its own.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ThumbnailHolder> {
        private ImageCache imageLoader = null;
        private final LayoutInflater inflater;

        /**
         * Filled once in the constructor and never reloaded, so the grid reflects the array as it
         * was when the adapter was created.
         */
        String[] fileNames ;

        /**
         * Index array for thumbnails. getPhotoPath reads a separate photo array with the same
         * positions, so both arrays must list the same photos in the same order.
         */
        int listResId = R.array.Photogallery_1608870352_5bb676ab21_photo_index_files;

        Resources resources;

        private ItemClickListener clickListener;

        /**
         * Side length in pixels, applied as both width and height of each thumbnail.
         */
        private int thumbSize;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(listResId);
            thumbSize = thumbnailSize;
            clickListener = listener;
        }

        @Override
        public int getItemCount() {
            // One cell per entry of the index array; an empty array gives an empty grid.
            return fileNames.length;
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            if (holder != null && holder.thumbnail != null) {
                // The asset folder prefix is prepended, so an entry "a.jpg" becomes
                // "Photogallery_1608870352_5bb676ab21/gallery_1/a.jpg".
                String imageFileName = "Photogallery_1608870352_5bb676ab21/gallery_1/" + fileNames[position];
                ImageLoadCallback loadCallback = new ImageLoadCallback(holder.thumbnail, imageFileName);
                // The tag records which path this view is waiting for. It is cleared below when
                // the cache returns the drawable at once, so a tag that stays set marks a view
                // whose image arrives later through the callback.
                holder.thumbnail.setTag(imageFileName);
                BitmapDrawable bdrawable = imageLoader.loadDrawable(imageFileName, loadCallback);
                // A non-null result means the cache already held the drawable, so it is shown
                // immediately; a null result leaves the image to loadCallback.
                if (bdrawable != null) {
                    holder.thumbnail.setImageDrawable(bdrawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Turns clicks and long-presses on one grid cell into calls that carry the cell's current
         * adapter position.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            private ItemClickListener clickListener;
            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView, int thumbSize, ItemClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when at least one entry would appear,
                // so a long-press does nothing when both features are off.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces the thumbnail to a square of the size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition returns NO_POSITION (-1) when the item is not bound to a
                    // valid position; that value is passed on unchanged to onItemClick.
                    final int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, and the group ids 1 (wallpaper) and 3
                // (share) identify the action; onContextItemSelected reads both back.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because the RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }
    }

    /**
     * An inner class so it can read and clear the activity's wallpaperPending flag. The toast
     * appears only for a change that follows a direct setStream call; any other wallpaper change
     * is ignored.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    PhotoAdapter adapter;

    /**
     * -1 means not yet resolved; onCreate resolves it once.
     */
    int themeId = -1;

    private int lastPosition = -1;
    /**
     * Set to true just before a direct setStream call, and cleared by the receiver or on
     * IOException.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * itemSize and spanCount start at zero and are computed in onCreate from the display size.
     */
    private int itemSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid layout; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;

    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Hold the menu action and photo waiting on the storage permission. The value 2 in
     * pendingAction doubles as the permission request code.
     */
    private int pendingPosition;
    int pendingAction;

    /**
     * Copies the asset into a public Pictures subfolder, named "wallpaper" plus the original
     * extension when wallpaper is true, otherwise under its own name. An IOException during the
     * copy is logged and the partial file deleted, and the Uri of the intended file is still
     * returned.
     */
    private Uri exportWallpaper(int position, boolean wallpaper) {
        Uri wallpaperUri = null;
        String assetFileName = getPhotoPath(position);
        // An empty path means the photo entry is blank; the method then returns null.
        if (assetFileName != "") {
            Uri assetUri = Uri.parse(assetFileName);
            if (assetUri != null) {
                String segment = assetUri.getLastPathSegment();
                // The extension runs from the last dot, so "sunset.png" gives ".png".
                String ext = segment.substring(segment.lastIndexOf("."));
                String fileName = segment;
                String fileExt = ext;
                // For a wallpaper export the base name becomes "wallpaper", giving for example
                // "wallpaper.png" before uniqueFileUri adds any numeric suffix.
                if (wallpaper) {
                    fileName = "wallpaper";
                    if (segment == null || "".equals(segment)) {
                        fileExt = ".jpg";
                    } else {
                        fileExt = segment.substring(segment.lastIndexOf("."));
                    }
                } else {
                    if (segment == null || "".equals(segment)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    } else {
                        fileExt = ext;
                    }
                }

                File destDir = null;

                // From FROYO on, the public Pictures directory comes from the platform API;
                // earlier versions build the same path by hand under the external storage root.
                // Both end in the same fixed subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
                }
                else {
                    destDir = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Wallpaper Cantik Ikan Cupang");
                }
                // Creates the whole folder chain when it is missing, so the copy below has a
                // directory to write into.
                if (!destDir.exists()) destDir.mkdirs();

                String filePath = destDir.getAbsolutePath();
                String fileUri = null;
                if (filePath != null) {
                    // A unique name keeps earlier exports instead of overwriting them.
                    fileUri = uniqueFileUri(filePath, fileName, fileExt);
                }

                Uri destUri = null;
                File destFile = null;
                if (fileUri != null) {
                    destUri = Uri.parse(fileUri);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                }

                if (destFile != null) {
                    try {
                        AssetFileDescriptor sourceFd = getResources().getAssets().openFd(assetFileName);
                        copyAsset(sourceFd, destFile);

                        // Asks the media scanner to index the new file so it appears in galleries.
                        // It is sent only after copyAsset returns without throwing.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));

                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                }
                wallpaperUri = destUri;
            }
        }
        return wallpaperUri;
    }

    /**
     * Looks up the image's MediaStore row by its DATA path and returns the content Uri with the
     * row id appended. If no row matches but the file exists, it inserts a row holding only the
     * path and returns the new Uri; otherwise it returns null. The cursor is closed in finally on
     * every path.
     */
    private static Uri getMediaUri(Context context, File destFile) {
        String filePath = destFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] {
                filePath }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (destFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Appends an increasing number to the base name until no file with that name exists.
    private static String uniqueFileUri(String destDirectory, String baseName, String fileExt) {
        String fileName = baseName + fileExt;
        File f = new File(destDirectory, fileName);
        // For example, if "wallpaper.jpg" and "wallpaper1.jpg" both exist, the loop stops at
        // suffix 2 and returns ".../wallpaper2.jpg".
        int fileSuffix = 0;
        while (f.exists()) {
            fileSuffix++;
            fileName = baseName + fileSuffix + fileExt;
            f = new File(destDirectory, fileName);
        }
        return "file://" + destDirectory + File.separator + fileName;
    }

    /**
     * Streams the asset to the file in 8 KB chunks until read returns -1. Errors are logged and
     * rethrown so exportWallpaper can delete the partial file. Closing the buffered output in
     * finally flushes the last chunk, so the file is complete only after that close.
     */
    private static void copyAsset(AssetFileDescriptor sourceFd, File destFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buf = new byte[8192];
            inputStream = new BufferedInputStream(sourceFd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
            while (true) {
                int len = inputStream.read(buf);
                if (len == -1) {
                    break;
                }
                outputStream.write(buf, 0, len);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps an adapter position to the full asset path from the photo array and returns "" for a
     * blank entry, which callers test before using the result. The index is not range-checked;
     * onContextItemSelected filters out NO_POSITION first.
     */
    private String getPhotoPath(int position) {
        String assetName = "";
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1608870352_5bb676ab21_photo_files);
        assetName = fileNames[position];
        if (!"".equals(assetName))
            assetName = "Photogallery_1608870352_5bb676ab21/gallery_1/" + assetName;
        else
            assetName = "";
        return assetName;
    }

    /**
     * Uses the export-and-chooser route from GINGERBREAD on, or whenever WallpaperSupport prefers
     * a chooser; otherwise it streams the asset directly into WallpaperManager.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
                applyWallpaper(position);
            } else {
                String assetName = getPhotoPath(position);

                if (assetName != "") {
                    try {
                        // The flag is raised before setStream so the wallpaper-changed broadcast
                        // that follows finds it set; an IOException lowers it again and shows a
                        // failure toast.
                        wallpaperPending = true;
                        try (InputStream is = getResources().getAssets().open(assetName)) {
                            WallpaperManager.getInstance(this).setStream(is);
                        }
                        getActivityTitleForAnalytics();
                    }
                    catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the photo as a "wallpaper" file, resolves its media-store Uri and offers an
     * ACTION_ATTACH_DATA chooser so the user can pick an app to set it. The read and write grants
     * let the chosen app open the media item.
     */
    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            String assetName = getPhotoPath(position);
            if (assetName != "") {
                Uri wallpaperUri = exportWallpaper(position, wallpaperEnabled);
                Uri mediaUri = getMediaUri(this, new File(wallpaperUri.getPath()));
                // A null media Uri means the file could not be found or registered, so nothing is
                // launched.
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperSupport.hasFallback()) {
                            WallpaperSupport.showFallback(this);
                        } else {
                            try {
                                if (assetName != "") {
                                    try {
                                        wallpaperPending = true;
                                        try (InputStream is = getResources().getAssets().open(assetName)) {
                                            WallpaperManager.getInstance(this).setStream(is);
                                        }
                                        getActivityTitleForAnalytics();
                                    }
                                    catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e3) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        try {
            // The detail activity is looked up by name at run time; if the class cannot be found,
            // the tap is silently ignored.
            final Class<?> detailActivity = Class.forName("com.ixlerel.dev922353.app1087796.Photogallery_1608870352_5bb676ab21_Content");
            Intent intent = new Intent(this, detailActivity);
            // CLEAR_TOP reuses an existing detail instance in the back stack and closes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen receives the tapped adapter position under "index_position".
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        }
        catch (ClassNotFoundException e) {}
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1608870352_5bb676ab21_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Parent reachability is delegated to the shared theme helper under the "material" key.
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

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position set in onCreateContextMenu; NO_POSITION is passed
        // to super.
        int position = item.getItemId();
        if (position != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperEnabled) {
                        // The action code 2 is also the permission request code, so case 2 in
                        // onRequestPermissionsResult resumes the wallpaper action for
                        // pendingPosition.
                        pendingAction = 2;
                        pendingPosition = position;
                        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // A rationale dialog appears when the system reports that the user
                            // declined before. Only OK sends the request; Cancel requests nothing,
                            // so no callback runs.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final String message = getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int button) {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1608870352_5bb676ab21.this, new String[] {
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingAction);
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[] {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                            }
                        } else {
                            // The permission is already held, so the wallpaper is set at once.
                            setAsWallpaper(pendingPosition);
                        }
                    }
                    return true;
                }
                // Group 2 is consumed without any action.
                case 2: {
                    return true;
                }
                case 3: {
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            // The MIME type is fixed to JPEG whatever the asset's extension.
                            intent.setType("image/jpeg");
                            String assetName = getPhotoPath(position);
                            if (assetName != "") {
                                // The stream Uri uses the app's asset provider authority with the
                                // asset path appended, so this branch writes nothing to storage.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/".concat(
                                        String.valueOf(assetName))));
                                shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
                            }
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    return true;
                }
                default: {
                    return super.onContextItemSelected(item);
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperReceiver, filter);
        // Resolved only while still -1, so a value already set is kept.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Photogallery_1608870352_5bb676ab21_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // The first estimate is a third of the shorter screen side.
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            // Round the column count up so the thumbnails fill the full screen width.
            spanCount = display.getWidth() / itemSize;
            if (spanCount < ((double) display.getWidth() / (double) itemSize)) {
                spanCount += 1;
            }
            // The width is then split evenly among the columns. In landscape 1920x1080, for
            // example, the estimate is 360, 1920/360 = 5.33 rounds up to 6 columns, and each cell
            // becomes 320 pixels; in portrait 1080x1920 there are exactly 3 columns of 360 pixels.
            itemSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // layoutType starts at 1, so this grid branch is the one taken.
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, itemSize, this);
            if (layoutType == 1) {
                // Spacing is added only for the grid layout, not for the list.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }
        // The ad is requested even when no recycler view is found; onDelayedAdLoad requests it
        // again later.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as denial, so nothing runs. On a grant, the position saved
                // when the menu item was chosen is used.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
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
    protected void setContentView() {
        // Supplies the layout that holds the recycler and contentAdLayout views looked up in
        // onCreate.
        setContentView(R.layout.photo_index_main);
    }
}
