/*
 * Shows a grid or list of bundled photo thumbnails and lets the user open a photo, set it as
 * wallpaper or share it through a long-press menu. The adapter loads thumbnails through a shared
 * image cache. A tap starts a content activity with the tapped position. The wallpaper action
 * first checks the storage write permission and may request it. It then either copies the asset to
 * public storage and offers it through a chooser, or streams the asset straight into the wallpaper
 * manager. A receiver registered for the whole activity lifetime reports success once the system
 * signals that the wallpaper changed.
 */
package com.ixlerel.dev922353.app1087796;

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

public class Photogallery_1608870694_bc80cde600 extends AndromoActivity implements ItemClickListener {
    /**
     * Read once when the class loads, so a flag change only takes effect in a new process; the
     * adapter and its holders read this and shareEnabled directly to decide which menu entries
     * exist.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    private static AndromoActivity.ThemeHelper navigationHelper = new AndromoActivity.ThemeHelper();

    /**
     * Holds the request code used by the rationale dialog; the wallpaper branch always sets it to
     * 2, which matches the case handled in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Remembers which photo the wallpaper action was chosen for, so the permission callback can
     * act on it after the system dialog returns.
     */
    private int selectedPosition;
    /**
     * -1 means the theme has not been resolved yet; onCreate fills it only in that case.
     */
    int themeId = -1;
    private int lastIndex = -1;

    /**
     * Copies the photo at position from the app's assets into a folder under the public Pictures
     * directory and returns a file URI for the copy, or null if the photo path is empty. For
     * wallpapers the base name is "wallpaper" with the source extension; otherwise the source file
     * name is reused. A copy failure deletes the partial file but still returns the URI.
     */
    private Uri saveWallpaperFile(int position, boolean isWallpaper) {
        Uri fileUri = null;
        String currentImageResource = getPhotoPath(position);
        String assetName;
        if (currentImageResource != "") {
            Uri currentImageUri = Uri.parse(currentImageResource);
            if (currentImageUri != null) {
                String filename = currentImageUri.getLastPathSegment();
                // Keeps the source extension including its dot, for example ".jpg" from "a.jpg";
                // in the non-wallpaper branch assetName is the full file name, so the extension
                // ends up appended after it.
                String extension = filename.substring(filename.lastIndexOf("."));
                if (isWallpaper) {
                    if (filename != null && !"".equals(filename)) { // the last path element should never be null or empty
                        extension = filename.substring(filename.lastIndexOf("."));
                        assetName = "wallpaper";
                    } else {
                        assetName = "wallpaper";
                        extension = ".jpg";    // default extension
                    }
                } else {
                    if (filename != null && !"".equals(filename)) { // the last path element should never be null or empty
                        assetName = filename;
                    } else {
                        assetName = "image";
                        extension = ".jpg";    // default extension
                    }
                }
                File savePath;

                // Newer releases use the platform's public Pictures directory; older ones build
                // the same location by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    savePath = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
                } else {
                    savePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Wallpaper Cantik Ikan Cupang");
                }
                if (!savePath.exists()) {
                    // Creates any missing parent folders so the copy below has somewhere to write;
                    // the result is not checked, and a failure only surfaces as an IOException
                    // during the copy.
                    savePath.mkdirs();
                }
                String externalDirectory = savePath.getAbsolutePath();
                String fileUriString = null;
                if (externalDirectory != null) {
                    fileUriString = buildUniqueFileUri(externalDirectory, assetName, extension);
                }
                if (fileUriString != null) {
                    fileUri = Uri.parse(fileUriString);
                }
                File copyFile = null;

                if (fileUri != null) {
                    copyFile = new File(fileUri.getPath());
                }

                if (copyFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package.
                        // Otherwise it throws an IOException, which is logged and the partial copy deleted. fileUri is
                        // still returned, so callers must check that the file exists.
                        AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(currentImageResource);
                        copyAssetToFile(assetFileDescriptor, copyFile);

                        // let Android know that there's something to index
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        // Asks the media scanner to index the new file so it shows in galleries
                        // and can be found by getMediaStoreUri.
                        sendBroadcast(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        copyFile.delete();
                    }
                }
            }
        }
        return fileUri;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
     * its content URI built from the row id. If no row matches but the file exists, a new row is
     * inserted with just the path and that URI is returned; if the file is missing it returns
     * null.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return Uri.withAppendedPath(baseUri, String.valueOf(id));
            } else {
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Picks the first free name by adding a counter between the base name and the extension: with
     * "wallpaper.jpg" and "wallpaper1.jpg" present, the loop tries index 1, then 2, and returns a
     * file URI for "wallpaper2.jpg".
     */
    private static String buildUniqueFileUri(String externalDirectory, String filename, String extension) {
        File file = new File(externalDirectory, filename + extension);
        int index = 0;
        while (file.exists()) {
            file = new File(externalDirectory, filename + ++index + extension);
        }
        // Builds the URI as plain text with a file scheme; the caller parses it and reads back
        // only its path.
        return "file://" + externalDirectory + File.separator + file.getName();
    }

    /**
     * Streams the asset into copyFile through an 8 KB buffer; an existing file is overwritten.
     * Read or write errors are printed and rethrown so the caller can delete the partial copy.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File copyFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8 * 1024];
            int n;
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(copyFile));
            // read returns -1 at end of stream; each pass writes only the n bytes actually read,
            // so a short final chunk is copied exactly.
            while ((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the buffered output stream also flushes its last buffered bytes to the file,
            // so a failure here is rethrown like a write error.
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
     * Maps a position to an asset path in the gallery folder, or to an empty string when that
     * array entry is blank. The position must be a valid index into the photo_files array.
     */
    private String getPhotoPath(int position) {
        String assetPath = "";    // default is "there's nothing here"
        String[] photos = getResources().getStringArray(com.ixlerel.dev922353.app1087796.R.array.Photogallery_1608870694_bc80cde600_photo_files);
        if (!"".equals(photos[position])) {
            assetPath = "Photogallery_1608870694_bc80cde600/gallery_2/" + photos[position];
        }
        return assetPath;
    }

    /**
     * Set just before the wallpaper stream is handed to the wallpaper manager and cleared on
     * failure or when the change broadcast arrives, so the success toast only appears for changes
     * this activity started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Chooses between the chooser flow and setting the wallpaper directly. The chooser is used
     * from Gingerbread on, or whenever WallpaperSupport prefers it; the direct path runs only on
     * older releases.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
                openWallpaperChooser(position);
            } else {
                String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    wallpaperPending = true;
                    try {
                        // try-with-resources closes the asset stream once setStream has read it,
                        // on success and on failure alike.
                        try (InputStream inputStream = getResources().getAssets().open(assetPath)) {
                            WallpaperManager manager = WallpaperManager.getInstance(this);
                            manager.setStream(inputStream);
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, com.ixlerel.dev922353.app1087796.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Reacts to the system wallpaper-changed broadcast; it is registered in onCreate and
     * unregistered in onDestroy, so it only listens while the activity exists.
     */
    final class WallpaperChangedReceiver  extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, com.ixlerel.dev922353.app1087796.R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Saves a copy of the photo, resolves it to a MediaStore URI and sends an ATTACH_DATA chooser
     * so the user can pick the app that applies it. When no activity can handle the chooser, it
     * falls back to the WallpaperSupport screen if there is one, or else streams the asset into
     * the wallpaper manager as setWallpaper does.
     */
    private void openWallpaperChooser(int position) {
        if (wallpaperEnabled) {
            String currentImageResource = getPhotoPath(position);
            if (currentImageResource != "") {
                Uri savedUri = saveWallpaperFile(position, wallpaperEnabled);
                // The copy is resolved to a content URI because the receiving app is given read
                // and write grants on that URI rather than on the raw file.
                final Uri mediaStoreUri = getMediaStoreUri(this, new File(savedUri.getPath()));
                if (mediaStoreUri != null) {

                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    // The MIME type is set both on the data and as a "mimeType" extra for
                    // receivers that read the extra.
                    intent.putExtra("mimeType", "image/*");

                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    final Intent chooser = Intent.createChooser(intent, getString(com.ixlerel.dev922353.app1087796.R.string.set_as_chooser_title));
                    // NEW_TASK is added to the chooser so the picked app runs in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperSupport.hasFallback()) {
                            WallpaperSupport.showFallback(this);
                        } else {
                            // fallback
                            try {
                                if (currentImageResource != "") {
                                    wallpaperPending = true;
                                    try {
                                        try (InputStream inputStream = getResources().getAssets().open(currentImageResource)) {
                                            WallpaperManager manager = WallpaperManager.getInstance(this);
                                            manager.setStream(inputStream);
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, com.ixlerel.dev922353.app1087796.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ex) {
                            }
                        }
                    }
                }
            }
        }
    }

    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * Selects the layout in onCreate; only 1 adds grid spacing, and any value other than 0 or 1
     * falls back to a list.
     */
    private int layoutType = 1; // 0 = List, 1 = Grid

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; the two must stay paired or the receiver
        // is either never registered or unregistered twice.
        registerReceiver(wallpaperReceiver, filter);

        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(com.ixlerel.dev922353.app1087796.R.string.Photogallery_1608870694_bc80cde600_activity_title);

        recyclerView = findViewById(com.ixlerel.dev922353.app1087796.R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Sizes thumbnails so about three fit across the shorter screen side, then rounds the
            // column count up to fill the width. On 1920x1080: min(640, 360) = 360, 1920/360 = 5,
            // 5 < 5.33 so spanCount becomes 6, and thumbnailSize becomes 1920/6 = 320. On
            // 1080x1920 it stays 3 columns of 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / thumbnailSize;
            if (spanCount < ((double) display.getWidth() / (double) thumbnailSize)) {
                spanCount++;
            }
            thumbnailSize = display.getWidth() / spanCount;

            // Fixed size is set because adapter changes never resize the RecyclerView itself,
            // which lets it skip relayout of the whole view.
            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // The activity passes itself as the click listener, so taps reach onItemClick and each
            // thumbnail is a square of thumbnailSize.
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutType == 1 /* grid */) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adContainer = findViewById(com.ixlerel.dev922353.app1087796.R.id.contentAdLayout);
        // The ad container is looked up without a null check and handed to AdLoader as is.
        AdLoader.loadAd(this, adContainer);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper, using "material" as the style key.
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(com.ixlerel.dev922353.app1087796.R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(com.ixlerel.dev922353.app1087796.R.string.Photogallery_1608870694_bc80cde600_activity_title);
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

        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (super.onOptionsItemSelected(item));
    }


    /**
     * Dispatches long-press menu actions by group id: 1 sets the wallpaper, 2 is consumed without
     * action, 3 shares, and any other group goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The menu item id carries the adapter position, set in onCreateContextMenu. NO_POSITION
        // means the holder had no position when the menu was built, so the event goes to the
        // superclass.
        int position = item.getItemId();
        Intent intent = null;
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1: // wallpaper
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    selectedPosition = position;

                    // Writing the copy needs external storage access, so the wallpaper path only
                    // runs right away when the permission is already granted; otherwise it resumes
                    // in onRequestPermissionsResult.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // If the user declined before, a dialog explains why, and the system
                        // request is made only when the positive button is pressed; cancel leaves
                        // the action undone.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final String message = getString(com.ixlerel.dev922353.app1087796.R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1608870694_bc80cde600.this,
                                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            // The literal 2 matches permissionRequestCode and the case handled in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        setWallpaper(selectedPosition);
                    }
                }
                return true;
            case 2:
                return true;
            case 3: // share
                if (shareEnabled) {
                    if (shareEnabled) {
                        // Shares through a content URI made of the app's asset provider authority
                        // plus the asset path, typed as JPEG, so receiving apps read the bundled
                        // file without a copy to storage.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/jpeg");
                        String assetPath = getPhotoPath(position);
                        if (assetPath != "") {
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/".concat(String.valueOf(assetPath))));
                            intent = Intent.createChooser(sharingIntent, getString(com.ixlerel.dev922353.app1087796.R.string.share_using));
                        }
                    }
                    // intent stays null for a blank photo entry, in which case nothing is started
                    // but the event still counts as handled.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 2, the wallpaper write permission, is handled here; the photo stored in
        // selectedPosition before the request is used. Other codes go to the superclass.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(selectedPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(com.ixlerel.dev922353.app1087796.R.layout.photo_index_main);
    }

    /**
     * Binds thumbnail asset paths from the photo_index_files array into square views; item count
     * and paths come from that array, while actions on an item use its position against the
     * photo_files array.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;

            /**
             * Long-press menus are attached only when at least one of wallpaper or share is
             * enabled, so with both off a long press shows nothing.
             */
            public PhotoViewHolder(View itemView, int itemSize, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(com.ixlerel.dev922353.app1087796.R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition can be NO_POSITION during a layout change; the value is
                    // passed on as is.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position is stored as each item id so onContextItemSelected can tell
                // which photo was pressed; the group id marks the action.
                int position = getAdapterPosition();
                menu.setHeaderTitle(com.ixlerel.dev922353.app1087796.R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, com.ixlerel.dev922353.app1087796.R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, com.ixlerel.dev922353.app1087796.R.string.photo_context_menu_share);
                }
            }
        }

        private final LayoutInflater inflater;

        /**
         * Field initializers, including fileArrayId, run before this body, so the array id is
         * already set when photoFiles is read here.
         */
        public PhotoAdapter(Context context, int itemSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(fileArrayId);
            this.itemSize = itemSize;
            clickListener = listener;
        }

        private ItemClickListener clickListener;
        private int itemSize;

        private ImageCache imageCache = null;

        int fileArrayId = com.ixlerel.dev922353.app1087796.R.array.Photogallery_1608870694_bc80cde600_photo_index_files;
        Resources resources;

        String[] photoFiles;

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            PhotoViewHolder photoholder = (PhotoViewHolder)holder;
            if (photoholder != null) {
                if (photoholder.thumbnail != null) {
                    String photoFile = "Photogallery_1608870694_bc80cde600/gallery_2/" + photoFiles[position];
                    ImageLoadCallback imageCallback = new ImageLoadCallback(photoholder.thumbnail, photoFile);
                    // The tag records which file this view is waiting for, so a recycled view can
                    // be matched against a later load; it is cleared when a cached drawable is
                    // applied at once.
                    photoholder.thumbnail.setTag(photoFile);
                    // Returns a drawable right away when it is cached; otherwise it returns null
                    // and the callback receives the image later.
                    BitmapDrawable drawable = imageCache.loadDrawable(photoFile, imageCallback);
                    // a cached drawable is applied right away
                    if (drawable != null) {
                        photoholder.thumbnail.setImageDrawable(drawable);
                        photoholder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.ixlerel.dev922353.app1087796.R.layout.index_grid_entry, parent, false);
            // Each holder gets the same square size and click listener that the adapter was built
            // with.
            return new PhotoViewHolder(view, itemSize, clickListener);
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> itemClass = Class.forName("com.ixlerel.dev922353.app1087796.Photogallery_1608870694_bc80cde600_Content");
            Intent intent = new Intent(this, itemClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
            // do nothing
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        // Runs the same ad load as onCreate when the base activity triggers a delayed load.
        super.onDelayedAdLoad();
        LinearLayout adContainer = findViewById(com.ixlerel.dev922353.app1087796.R.id.contentAdLayout);
        AdLoader.loadAd(this, adContainer);
    }

}
