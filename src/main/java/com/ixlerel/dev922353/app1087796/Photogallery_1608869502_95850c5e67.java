/*
 * Shows a grid of photo thumbnails taken from bundled assets and lets the user open a photo, set
 * it as the wallpaper or share it. onCreate sizes square cells from the display and attaches a
 * PhotoAdapter, whose view holders report taps to onItemClick and build a long-press menu whose
 * item ids are adapter positions; onContextItemSelected then acts on the menu group. Setting a
 * wallpaper stores the position in pendingItemId while storage permission is requested, so
 * onRequestPermissionsResult can resume with the same photo. The wallpaperPending flag is shared
 * between the direct WallpaperManager path and WallpaperReceiver, which is registered in onCreate
 * and unregistered in onDestroy.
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
import android.support.v4.content.ContextCompat;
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

public class Photogallery_1608869502_95850c5e67 extends AndromoActivity implements ItemClickListener {
    /**
     * Read once when the class loads; the view holders also read it to decide whether a long-press
     * menu is attached and whether it has a wallpaper entry.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Nothing shown here changes it, so the share entry and the menu listener are always added.
     */
    private static boolean shareEnabled = true;
    private static AndromoActivity.ThemeHelper navigationHelper = new AndromoActivity.ThemeHelper();
    /**
     * -1 means no theme has been resolved yet; onCreate resolves it only in that case.
     */
    int themeId = -1;
    Photogallery_1608869502_95850c5e67.PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private int lastIndex = -1;
    /**
     * Set true just before a wallpaper stream is handed to WallpaperManager and cleared when that
     * fails, so WallpaperReceiver toasts success only for changes this screen started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Side length of each square thumbnail in pixels, fixed in onCreate and passed to the adapter.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 and any other value select a single-column list
     * without decoration.
     */
    private int layoutMode = 1;
    /**
     * Holds 2 once a wallpaper is requested; the rationale dialog reads it when it asks for
     * permission.
     */
    int requestCode;
    /**
     * Adapter position of the photo waiting for the storage permission result.
     */
    private int pendingItemId;

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1608869502_95850c5e67_activity_title);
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
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isReachable(this, "material");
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
        int itemId = item.getItemId();
        boolean handled;
        // The item id is the adapter position set in PhotoViewHolder.onCreateContextMenu.
        // NO_POSITION is passed to the superclass.
        if(itemId != RecyclerView.NO_POSITION) {
            // Group ids match those added in PhotoViewHolder.onCreateContextMenu: 1 is wallpaper
            // and 3 is share. Group 2 is consumed with no action.
            switch(item.getGroupId()) {
                case 1:
                    if(wallpaperEnabled) {
                        this.requestCode = 2;
                        this.pendingItemId = itemId;
                        // Storage access must be requested first unless it is already granted.
                        if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale should be shown, a dialog explains first and only
                            // its OK button asks for permission; otherwise permission is requested
                            // at once. Both routes use request code 2, which
                            // onRequestPermissionsResult matches.
                            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String message = this.getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // Any other button dismisses the dialog without
                                        // requesting.
                                        if(which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1608869502_95850c5e67.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
                                        }

                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            }
                        } else {
                            // Permission is already held, so the stored position goes straight to
                            // the wallpaper code.
                            this.setWallpaperFromAsset(this.pendingItemId);
                        }
                    }

                    // Reported as handled even when wallpaper is disabled, so the superclass never
                    // sees group 1.
                    handled = true;
                    break;
                case 2:
                    handled = true;
                    break;
                case 3:
                    if(shareEnabled) {
                        Intent chooser;
                        if(shareEnabled) {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("image/jpeg");
                            String photoPath = this.getPhotoPath(itemId);
                            // An empty path means the photo_files entry at this position is blank,
                            // so no chooser is built and nothing is started.
                            if(photoPath != "") {
                                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/" + photoPath));
                                chooser = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
                            } else {
                                chooser = null;
                            }
                        } else {
                            chooser = null;
                        }

                        if(chooser != null) {
                            this.startActivity(chooser);
                        }
                    }

                    handled = true;
                    break;
                default:
                    handled = super.onContextItemSelected(item);
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two must stay together.
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        this.registerReceiver(this.wallpaperReceiver, filter);
        if(this.themeId == -1) {
            this.themeId = ThemeResolver.resolve(this);
        }

        this.setToolbarTitle(R.string.Photogallery_1608869502_95850c5e67_activity_title);
        this.recyclerView = this.findViewById(R.id.recycler);
        if(this.recyclerView != null) {
            Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Cells start at a third of the shorter side, then the span is rounded up and the
            // width spread evenly. For 1000x1600: min(333, 533) = 333, 1000/333 = 3, and 3 < 3.003
            // gives a span of 4 and a width of 1000/4 = 250. For 1080x1920 the division is exact,
            // giving 3 columns of 360.
            this.columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.spanCount = display.getWidth() / this.columnWidth;
            // Comparing against the floating-point quotient detects a remainder, so any leftover
            // width adds a column instead of leaving a gap.
            if(this.spanCount < (double)display.getWidth() / this.columnWidth) {
                ++this.spanCount;
            }

            this.columnWidth = display.getWidth() / this.spanCount;
            this.recyclerView.setHasFixedSize(true);
            switch(this.layoutMode) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.spanCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
            }

            this.recyclerView.setLayoutManager(this.layoutManager);
            // The adapter receives the final column width as the thumbnail side, and this activity
            // as the tap listener.
            this.adapter = new Photogallery_1608869502_95850c5e67.PhotoAdapter(this, this.columnWidth, this);
            if(this.layoutMode == 1) {
                // Spacing is added only in grid mode, with a spacing value of 4.
                GridSpacingDecoration decoration = new GridSpacingDecoration(this, 4.0F);
                this.recyclerView.addItemDecoration(decoration);
            }

            this.recyclerView.setAdapter(this.adapter);
        }

        // The ad goes into the contentAdLayout view; onDelayedAdLoad repeats the same call.
        AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.wallpaperReceiver);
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
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        // Only request code 2 belongs to this screen's wallpaper flow; any other code goes to the
        // superclass.
        if(code != 2) {
            super.onRequestPermissionsResult(code, permissions, grantResults);
        } else {
            // An empty result array (a cancelled request) or a denial does nothing; pendingItemId
            // keeps the position until the next request.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.setWallpaperFromAsset(this.pendingItemId);
            }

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
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent;
        try {
            // The detail activity is looked up by name at run time; if that class cannot be found,
            // the tap is ignored.
            Class contentClass = Class.forName("com.ixlerel.dev922353.app1087796.Photogallery_1608869502_95850c5e67_Content");
            intent = new Intent(this, contentClass);
            // With CLEAR_TOP, an instance already in the task is brought forward and the
            // activities above it are closed, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen gets the tapped adapter position under "index_position".
            intent.putExtra("index_position", position);
        } catch (ClassNotFoundException e) {
            return;
        }

        ActivityLauncher.start(this, intent);
    }

    // Copies the asset to the public pictures folder and returns the file:// uri of the copy.
    private Uri exportPhoto(int index, boolean asWallpaper) {
        // The file name and extension come from the asset's last path segment. For example,
        // ".../gallery_0/fish.png" yields "fish" and ".png". In wallpaper mode the name becomes
        // "wallpaper", so copies are saved as wallpaper.png, wallpaper1.png and so on.
        String assetPath = this.getPhotoPath(index);
        File file = null;
        if(assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if(assetUri != null) {
                String name = assetUri.getLastPathSegment();
                String extension = name.substring(name.lastIndexOf("."));
                if(asWallpaper) {
                    if(name != null && !"".equals(name)) {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    } else {
                        name = "wallpaper";
                        extension = ".jpg";
                    }
                } else if(name == null || "".equals(name)) {
                    name = "image";
                    extension = ".jpg";
                }

                File directory;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // On FROYO and later the public Pictures directory comes from the platform;
                    // older builds join the external storage root with "Pictures" by hand. Both
                    // use the same named subfolder.
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wallpaper Cantik Ikan Cupang");
                }

                if(!directory.exists()) {
                    directory.mkdirs();
                }

                String path = directory.getAbsolutePath();
                if(path != null) {
                    path = uniqueFilePath(path, name, extension);
                }

                Uri fileUri;
                if(path != null) {
                    fileUri = Uri.parse(path);
                    if(fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }

                if(file != null) {
                    try {
                        copyAsset(this.getResources().getAssets().openFd(assetPath), file);
                        // The media scanner broadcast lets gallery apps index the new copy.
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                    }
                }

                // The uri is returned even when the copy threw; the partial copy is deleted then.
                return fileUri;
            }
        }

        // Reached only when the photo_files entry is blank.
        return null;
    }

    /**
     * Builds the asset path from the photo_files array; for example, index 2 with entry "c.jpg"
     * gives "Photogallery_1608869502_95850c5e67/gallery_0/c.jpg". A blank entry returns "", and an
     * index past the array end throws. The adapter shows thumbnails from a different array, so
     * both arrays must list photos in the same order.
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1608869502_95850c5e67_photo_files);
        String path = "";
        if(!"".equals(photoFiles[index])) {
            path = "Photogallery_1608869502_95850c5e67" + "/gallery_" + 0 + "/" + photoFiles[index];
        }

        return path;
    }

    private void setWallpaperFromAsset(int index) {
        if(wallpaperEnabled) {
            // On GINGERBREAD and later, or when WallpaperSupport prefers a chooser, the photo goes
            // through the "set as" chooser. Streaming straight into WallpaperManager happens only
            // on older builds without that preference.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
                this.setWallpaperViaIntent(index);
                return;
            }

            String assetPath = this.getPhotoPath(index);
            if(assetPath != "") {
                try {
                    // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast that
                    // follows produces the success toast; an IOException lowers it again and shows
                    // the failure toast.
                    this.wallpaperPending = true;
                    // The asset stream is closed by try-with-resources whether setStream succeeds
                    // or throws.
                    try (InputStream stream = this.getResources().getAssets().open(assetPath)) {
                        WallpaperManager.getInstance(this).setStream(stream);
                    }
                    this.getActivityTitleForAnalytics();
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    private void setWallpaperViaIntent(int index) {
        if(wallpaperEnabled) {
            String assetPath = this.getPhotoPath(index);
            if(assetPath != "") {
                // wallpaperEnabled is true inside this branch, so the copy is always saved under
                // the "wallpaper" name.
                Uri fileUri = this.exportPhoto(index, wallpaperEnabled);
                // The exported file is turned into a media-store content uri, which is what the
                // chooser receives with read and write grants.
                Uri mediaUri = insertMediaUri(this, new File(fileUri.getPath()));
                if(mediaUri != null) {
                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachIntent.setDataAndType(mediaUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getActivityTitleForAnalytics();

                    try {
                        this.startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // A fallback from WallpaperSupport takes priority; the direct
                        // WallpaperManager route below runs only when none exists.
                        if(WallpaperSupport.hasFallback()) {
                            WallpaperSupport.showFallback(this);
                            return;
                        }

                        // No "set as" handler: set the wallpaper directly from the asset.
                        try {
                            if(assetPath != "") {
                                try {
                                    // Same sequence as setWallpaperFromAsset: raise the flag,
                                    // stream the asset, then lower the flag and toast on
                                    // IOException.
                                    this.wallpaperPending = true;
                                    try (InputStream stream = this.getResources().getAssets().open(assetPath)) {
                                        WallpaperManager.getInstance(this).setStream(stream);
                                    }
                                    this.getActivityTitleForAnalytics();
                                } catch (IOException ioException) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException nullPointerException) {
                        }
                    }
                }

            }
        }
    }

    // Looks up the media store entry for the file, inserting one if it does not exist yet.
    private static Uri insertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        // Matches existing rows by the _data column against the absolute path. A match with _id 42
        // gives EXTERNAL_CONTENT_URI with "/42" appended. With no match, a row is inserted only if
        // the file exists; otherwise the result is null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        Uri result;
        if(cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if(file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", absolutePath);
            result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            result = null;
        }

        // The cursor is closed on every branch, after its id has been read.
        if(cursor != null) {
            cursor.close();
        }
        return result;
    }

    // Appends a counter to the name until no file with that name exists.
    private static String uniqueFilePath(String directory, String name, String extension) {
        String fileName = name + extension;
        int counter = 0;

        File file;
        for(file = new File(directory, fileName); file.exists(); file = new File(directory, fileName)) {
            ++counter;
            fileName = name + counter + extension;
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies the asset in 8192-byte chunks. Any IOException is printed and rethrown, so
     * exportPhoto can delete the partial file. Both streams are closed in finally, input first.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
        InputStream input = null;
        OutputStream output = null;

        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));

            int read;
            // read returns -1 at the end of the stream; only the bytes read in each pass are
            // written, so a short last chunk copies correctly.
            while((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(input != null) {
                    input.close();
                }

                if(output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }

    }

    /**
     * Handles every WALLPAPER_CHANGED broadcast but toasts only while wallpaperPending is set. It
     * then clears the flag, so later changes made by other apps stay silent.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if(Photogallery_1608869502_95850c5e67.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1608869502_95850c5e67.this.wallpaperPending = false;
            }

        }
    }

    public static final class PhotoAdapter extends RecyclerView.Adapter {
        Resources resources;
        String[] photoFiles;
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        private ItemClickListener clickListener;
        private int itemWidth;
        /**
         * Thumbnails come from the photo_index_files array, while sharing and wallpapers use
         * photo_files at the same position.
         */
        int photoArrayId = R.array.Photogallery_1608869502_95850c5e67_photo_index_files;

        public PhotoAdapter(Context context, int width, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.photoArrayId);
            this.itemWidth = width;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            // One cell per entry of the thumbnail array.
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoAdapter.PhotoViewHolder photoItem = (PhotoAdapter.PhotoViewHolder)holder;

            if(photoItem != null && photoItem.thumbnail != null) {
                // The tag records the path this view is waiting for. When the cache returns a
                // drawable at once, it is shown immediately and the tag is cleared; otherwise the
                // callback receives the view and path.
                String photoPath = "Photogallery_1608869502_95850c5e67" + "/gallery_" + 0 + "/" + this.photoFiles[position];
                ImageLoadCallback callback = new ImageLoadCallback(photoItem.thumbnail, photoPath);
                photoItem.thumbnail.setTag(photoPath);
                BitmapDrawable drawable = this.imageLoader.loadDrawable(photoPath, callback);
                if(drawable != null) {
                    photoItem.thumbnail.setImageDrawable(drawable);
                    photoItem.thumbnail.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached, since RecyclerView
            // attaches holders itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, this.itemWidth, this.clickListener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View view, int size, ItemClickListener listener) {
                super(view);
                this.clickListener = listener;
                view.setOnClickListener(this);
                // The long-press menu is attached only when it would have at least one entry.
                if(Photogallery_1608869502_95850c5e67.wallpaperEnabled || Photogallery_1608869502_95850c5e67.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = view.findViewById(R.id.thumbnail);
                if(this.thumbnail != null) {
                    // Each thumbnail is forced to a square of the column width computed in
                    // onCreate.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    this.thumbnail.setLayoutParams(params);
                }

            }

            @Override
            public final void onClick(View view) {
                if(this.clickListener != null) {
                    // The current adapter position is read at tap time, so it stays correct after
                    // items move.
                    int position = this.getAdapterPosition();
                    this.clickListener.onItemClick(position);
                }

            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the item id of each menu entry and is read back in
                // onContextItemSelected. Group 1 is wallpaper and group 3 is share.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if(Photogallery_1608869502_95850c5e67.wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if(Photogallery_1608869502_95850c5e67.shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }
}
