/*
 * Shows bundled photo assets as a grid of square thumbnails. Tapping a photo opens a detail
 * screen, and a long press offers a context menu to share it or set it as wallpaper. The adapter
 * reads asset names from a string array and loads thumbnails through an image cache. View holders
 * pass taps back to the activity through the click listener and encode the adapter position as the
 * context menu item id. Setting a wallpaper first checks write-storage permission, then either
 * streams the asset into WallpaperManager or copies it to public Pictures storage and hands a
 * media-store URI to a chooser. A receiver registered in onCreate and unregistered in onDestroy
 * shares the wallpaperPending flag, so a success toast appears only after the system reports the
 * change.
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

/**
 * Acts as its own ItemClickListener, so taps on thumbnails come back to onItemClick with the
 * tapped adapter position.
 */
public
class Photogallery_1609768415_43bf0b96b6 extends AndromoActivity implements ItemClickListener {

	// Context menu groups
	private static final int CONTEXTMENU_WALLPAPER_ITEM = 1;
	/**
	 * onContextItemSelected uses these group ids to pick the action, while the menu item id
	 * carries the photo position; group 2 is accepted there and does nothing.
	 */
	private static final int CONTEXTMENU_SHARE_ITEM = 3;

	// Request code for the storage permission
	private static final int REQUEST_WRITE_STORAGE = 2;

	// Layout modes
	private static final int LIST = 0;
	/**
	 * layoutMode picks between these in onCreate; only GRID adds spacing decoration and uses the
	 * computed span count.
	 */
	private static final int GRID = 1;

	/**
	 * Evaluated once when the class loads, so it is shared by every instance and read by the
	 * static view holder class when menus are built.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();

	/**
	 * Also read by the view holders: a context menu listener is attached only when sharing or
	 * wallpaper is enabled.
	 */
	private static boolean shareEnabled = true;

    /**
     * Shared by every instance and used only by isParentReachable.
     */
    private static ThemeHelper themeHelper = new ThemeHelper();

	/**
	 * Holds the request code for the rationale dialog's click listener, which runs later and
	 * cannot read a local variable set in onContextItemSelected.
	 */
	int permissionRequestCode;

    PhotoAdapter adapter;

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means not yet resolved, so onCreate resolves the theme only once per instance.
     */
    int themeId = -1;

    private int lastSelectedIndex = -1;
    /**
     * Set to true just before a direct WallpaperManager.setStream call and cleared on failure or
     * by the receiver, so only wallpaper changes made by this screen produce the success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    // GridView positioning
    private int itemWidth = 0;
    /**
     * Both values are computed in onCreate from the display size and passed to the adapter and
     * grid layout manager.
     */
    private int spanCount = 0;
    private int layoutMode = GRID;

    @Override
    public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);

        // Register listener for changes to the Home screen wallpaper.
        // This is used to ensure the wallpaper has been updated before showing a confirmation message.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the whole lifetime of the activity; onDestroy unregisters it, and the two
        // calls must stay paired.
        this.registerReceiver(wallpaperReceiver, filter);

        // Cache the current theme
	    if (themeId == -1) {
		    // Cached here; nothing else in this class reads themeId.
		    themeId = ThemeResolver.resolve(this);
	    }

        // Set the title
        setToolbarTitle(R.string.Photogallery_1609768415_43bf0b96b6_activity_title);

        // Configure the recycler view
        recyclerView = findViewById(R.id.recycler);

        // Prepare the views
        if (recyclerView != null) {

            // Get the current screen size
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            // getWidth and getHeight return the current orientation, so a rotation that recreates
            // the activity gives a different column count.
            Display display = wm.getDefaultDisplay();

            // Calculate the number of items per row based on the desired item size
            itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // SPAN COUNT
            spanCount = display.getWidth() / itemWidth;

            // Rounds the column count up when the width does not divide evenly. Portrait
            // 1080x1920: itemWidth = min(360, 640) = 360, spanCount = 3, no remainder, so it stays
            // at 360. Landscape 1920x1080: itemWidth = 360, spanCount = 5, and 5 < 5.33 makes it
            // 6, so itemWidth becomes 1920/6 = 320.
            if (spanCount < (double)display.getWidth() / (double)itemWidth) {
	            spanCount++;
            }

            // ITEM WIDTH
            itemWidth =  display.getWidth() / spanCount;

	        // Set the layout manager manually based on the spec
            recyclerView.setHasFixedSize(true);
		    // layoutMode is initialised to GRID and never reassigned here, so the grid branch is
		    // the one taken.
		    switch (layoutMode) {
			    case GRID:
				    layoutManager = new GridLayoutManager(this, spanCount);
				    break;
			    case LIST:
			    default:
				    layoutManager = new LinearLayoutManager(this);
				    break;
		    }

            // Configure the recycler view UI elements
            recyclerView.setLayoutManager(layoutManager);

	        // Create the adapter, pass in the item width and the item click listener
            adapter = new PhotoAdapter(this, itemWidth, this);

	        // Spacing is added only for the grid; the list layout gets no decoration.
	        if (layoutMode == GRID) {
		        recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
	        }

            recyclerView.setAdapter(adapter);
        }

        // Refresh the sponsored ad area
	    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

	private Uri saveImageToGallery (final int position, boolean applyingWallpaper) {

		Uri newUri = null;
		String finalFileUri = "";
		String photoFullPath = getPhotoPath(position);

		if (photoFullPath != "") {

			String photoFileName = null;
			String fileExt = null;

			// Let's keep the file URI meaningful
			Uri uri = Uri.parse(photoFullPath);
			if (uri != null) {

				photoFileName = uri.getLastPathSegment();
				// The extension runs from the last dot, so "gallery_3/sunset.png" gives ".png".
				fileExt = photoFileName.substring(photoFileName.lastIndexOf("."));

				// For a wallpaper, "sunset.jpg" becomes base "wallpaper" with ".jpg", and
				// buildUniqueFileUri then yields wallpaper.jpg, wallpaper1.jpg and so on.
				if (applyingWallpaper) {
					if (photoFileName == null || "".equals(photoFileName)) {
						photoFileName = "wallpaper";
						fileExt = ".jpg"; // assume jpg file type
					}
					else {
						fileExt = photoFileName.substring(photoFileName.lastIndexOf("."));
						photoFileName = "wallpaper";
					}
				}
				else {
					if (photoFileName == null || "".equals(photoFileName)) {
						photoFileName = "image";
						fileExt = ".jpg"; // assume jpg file type
					}
				}

				File mediaStorageDir = null;
				// getExternalStoragePublicDirectory exists from API 8 on; older devices build the
				// same Pictures path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					mediaStorageDir = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES),
							File.separator + "Wallpaper Cantik Ikan Cupang");
				} else {
					mediaStorageDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + Environment.DIRECTORY_PICTURES
							+ File.separator + "Wallpaper Cantik Ikan Cupang");
				}
				// Create the storage directory if it does not exist
				if (!mediaStorageDir.exists()) {
					// mkdirs also creates any missing parent directories.
					mediaStorageDir.mkdirs();
				}

				finalFileUri = mediaStorageDir.getAbsolutePath();

				if (finalFileUri != null) {
					// Use the file name to construct the URI
					finalFileUri = buildUniqueFileUri(finalFileUri, photoFileName, fileExt);
				}

				if (finalFileUri != null) {
					newUri = Uri.parse(finalFileUri);
				}

				// Save a copy of the image to external storage
				File copy = null;
				if (newUri != null) {
					copy = new File(newUri.getPath());
				}
				if (copy != null) {
					try {
						// AssetManager.openFd only works for assets stored uncompressed in the
						// package; otherwise it throws an IOException that lands in the catch
						// below.
						copyAsset(getResources().getAssets().openFd(photoFullPath), copy);

						Intent scanFileIntent =
								new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
						// Without the scan, gallery apps and the media store may not see the new
						// file until a later rescan.
						sendBroadcast(scanFileIntent);

					}
					catch (IOException e) {
						e.printStackTrace();
						// Removes a partial copy so a broken file is not left in the user's
						// Pictures folder.
						copy.delete();
					}
				}
			}
		}

		return newUri;
	}

	private static
	Uri findOrInsertMediaUri (Context context, File file) {

		String filePath = file.getAbsolutePath();

		Cursor c = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);

		Uri contentUri = null;

		if (c != null && c.moveToFirst()) {
			// An _ID of 42 gives EXTERNAL_CONTENT_URI with "/42" appended, the same form the media
			// store uses for its own rows.
			int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
			contentUri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				contentUri = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}

		if (c != null) {
			c.close();
		}
		return contentUri;
	}

	private static
	String buildUniqueFileUri (String fileDir, String baseFileName, String extension) {

		File imgFile;
		String outputFileName = baseFileName + extension;
		imgFile = new File(fileDir, outputFileName);

		for (int n = 1; imgFile.exists(); n++) {
			outputFileName = baseFileName + n + extension;
			imgFile = new File(fileDir, outputFileName);
		}

		return "file://" + fileDir + File.separator + outputFileName;

	}

	/**
	 * Streams the asset into destFile through an 8 KB buffer. Errors are logged and rethrown so
	 * the caller can delete the partial file. Both streams are closed in finally, and closing the
	 * buffered output stream flushes its remaining bytes to disk.
	 */
	private static
	void copyAsset (AssetFileDescriptor assetFd, File destFile) throws IOException {

		InputStream in = null;
		OutputStream out = null;
		try {

			byte[] buff = new byte[8192];

			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));

			int count = 0;
			while ((count = in.read(buff)) != -1) {
				out.write(buff, 0, count);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

    /**
     * Maps a position to the full asset path from the photo_files array, which is separate from
     * the adapter's thumbnail array but indexed by the same position. It returns an empty string
     * when that entry is empty, and every caller checks for that before using the path.
     */
    private String getPhotoPath (final int position) {

        String photoFullPath = "";

        String[] photoFileArray = getResources().getStringArray(
	        R.array.Photogallery_1609768415_43bf0b96b6_photo_files);

		if (!"".equals(photoFileArray[position])) {
            photoFullPath =
                    "Photogallery_1609768415_43bf0b96b6/gallery_3/" +
                    photoFileArray[position];
        }

        return photoFullPath;
    }

    /**
     * Below Gingerbread, unless WallpaperSupport prefers the chooser, the asset is streamed
     * straight into the system wallpaper; every other case goes through openWallpaperChooser.
     */
    private void applyWallpaper (final int position) {

        if (!wallpaperEnabled) {
            return;
        }

        // Set the wallpaper directly on old devices without a suitable handler
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                !WallpaperSupport.isChooserPreferred()) {

            String photoFullPath = getPhotoPath(position);
            if (photoFullPath != "") {

                try {
                    // Raised before setStream because the ACTION_WALLPAPER_CHANGED broadcast can
                    // arrive only after the call returns, and the receiver checks this flag.
                    wallpaperPending = true;

                    // try-with-resources closes the asset stream whether or not setStream
                    // succeeds.
                    try (InputStream is = getResources().getAssets().open(photoFullPath)) {
                        WallpaperManager wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(is);
                    }

                    // Analytics
	                this.getActivityTitleForAnalytics();

                }
                catch (IOException e) {

                    // Cleared on failure so a later wallpaper change from elsewhere does not
                    // trigger the success toast.
                    wallpaperPending = false;

                    Toast.makeText(this,
                            R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG).show();
                }
            }
        } else { // Use an intent or dialog to launch the handler

            openWallpaperChooser(position);
        }
    }

    /**
     * Saves a copy named "wallpaper" to public storage, resolves it to a media-store content URI,
     * and offers it to any app that handles ACTION_ATTACH_DATA through a chooser. If no such app
     * exists, it shows WallpaperSupport's fallback when one is available; otherwise it sets the
     * wallpaper directly from the asset.
     */
    private
    void openWallpaperChooser (final int position) {

        if (!wallpaperEnabled) {
            return;
        }

        String photoFullPath = getPhotoPath(position);
        if (photoFullPath != "") {

            // wallpaperEnabled is known to be true after the guard above, so the copy is always
            // named as a wallpaper.
            Uri wallpaperUri = saveImageToGallery(position, wallpaperEnabled);
            File file = new File(wallpaperUri.getPath());
            // A content URI is used because the read and write grant flags below apply to content
            // URIs handed to another app.
            Uri contentUri = findOrInsertMediaUri(this, file);

            if (contentUri != null) {

                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(contentUri, "image/*");
                intent.putExtra("mimeType", "image/*");

                // Grant read/write access to the receiving app
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Wrapping in a chooser lets the user pick the handling app each time instead of
                // reusing a default.
                Intent chooser = Intent.createChooser(intent,
                        getString(R.string.set_as_chooser_title));
                // Needed when the chooser is started from a non-activity context; from this
                // activity it opens the chooser in a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Analytics
	            this.getActivityTitleForAnalytics();
                // Now launch the chooser
                try {
                    startActivity(chooser);

                }
                catch (ActivityNotFoundException e) {

                    // Runs only when no activity accepts the chooser intent.
                    if (WallpaperSupport.hasFallback()) {
                        WallpaperSupport.showFallback(this);
                    }
                    else {
                        // Fall back to setting the wallpaper directly
                        try {
                            if (photoFullPath != "") {

                                try {
                                    // Same direct path as applyWallpaper: the flag is raised first
                                    // so the receiver can show the success toast after the system
                                    // broadcast.
                                    wallpaperPending = true;

                                    try (InputStream is = getResources().getAssets().open(photoFullPath)) {
                                        WallpaperManager wpm = WallpaperManager.getInstance(this);
                                        wpm.setStream(is);
                                    }

                                    // Analytics
	                                this.getActivityTitleForAnalytics();
                                } catch (IOException ex) {

                                    wallpaperPending = false;

                                    Toast.makeText(this,
                                            R.string.failed_to_set_wallpaper,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch (NullPointerException npe) {

                        }
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it reads and clears the enclosing activity's wallpaperPending. Clearing
     * the flag after the toast means one toast per request. The chooser path never raises the
     * flag, so wallpapers set through another app show no toast here.
     */
    final
    class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final
        void onReceive (Context context, Intent intent) {

            if (wallpaperPending) {

                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /*
	 * Activity callbacks
	 */

    @Override
    protected void setContentView () {

        // Loads the layout that must contain the recycler and contentAdLayout views found in
        // onCreate.
        setContentView(R.layout.photo_index_main);
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		// The same string resource is used for the toolbar title in onCreate.
		return getString(R.string.Photogallery_1609768415_43bf0b96b6_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// A fixed label that identifies this screen type to the analytics code in the base class.
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		// Returning false leaves the window colours to the theme instead of custom handling in the
		// base class.
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		// The parent screen class names come from a string resource array rather than from code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Whether the parent screen can be reached depends on the shared theme helper's check for
		// the "material" theme.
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
	public
	void onStart ()
	{
		super.onStart();
	}

	@Override
	public
	void onResume()
	{
		super.onResume();
	}

	@Override
	public
	void onPause()
	{
		super.onPause();
	}

	@Override
	public
	void onDelayedAdLoad() {

		super.onDelayedAdLoad();

		// Refreshes the same ad container that onCreate loaded, after the base class handles the
		// delayed load.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public
	void onStop()
	{
		super.onStop();
	}

	@Override
	public
	void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		this.unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
	public
	boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public
	boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public
	boolean onContextItemSelected(MenuItem item) {
	    
	    // The item id carries the adapter position and the group id carries the action, both set
	    // in PhotoViewHolder.onCreateContextMenu. A holder that is no longer bound reports
	    // NO_POSITION, which is left to the superclass.
	    int clickedPosition = item.getItemId();
	    if( clickedPosition == RecyclerView.NO_POSITION ) {
	        return super.onContextItemSelected(item);
        }
	    
		// The group id chosen in PhotoViewHolder.onCreateContextMenu selects the action;
		// clickedPosition indexes the photo arrays.
		switch (item.getGroupId()) {

			case CONTEXTMENU_SHARE_ITEM: {

				if (shareEnabled) {
					Intent shareIntent = null;
					if (shareEnabled) {
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");
						String photoFullPath = getPhotoPath(clickedPosition);
						if (photoFullPath != "") {
							// Sends a content URI built by appending the asset path to the
							// provider authority, so no copy is written to storage for sharing.
							sendIntent.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/"
											.concat(String.valueOf(photoFullPath))));
							shareIntent = Intent.createChooser(sendIntent,
									getString(R.string.share_using));
						}
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}

				break;
			}
			case CONTEXTMENU_WALLPAPER_ITEM: {

				if (wallpaperEnabled) {

					// Ask for write permission in case it has not been granted
					permissionRequestCode = REQUEST_WRITE_STORAGE;
					// Saved because onRequestPermissionsResult arrives later and needs to know
					// which photo to apply.
					pendingPosition = clickedPosition;

					// Determine if we need to show an explanation first
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {

						// shouldShowRequestPermissionRationale is false on a first request, and
						// also after the user chose not to be asked again; both go straight to the
						// system prompt.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

							// Request the permission. The result will be received in onRequestPermissionsResult().
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									REQUEST_WRITE_STORAGE);

						} else {

							// Provide an explanation before requesting the permission
							String storageExplanation = getString(R.string.file_save_permission_request);

							// Both dialog buttons share this listener, and only the positive
							// button requests the permission. Cancel leaves pendingPosition set
							// but applies nothing.
							final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
								@Override
								public final
								void onClick (DialogInterface dialog, int which) {

									if (which == DialogInterface.BUTTON_POSITIVE) {
										// Request the permission. The result will be received in onRequestPermissionsResult().
										ActivityCompat.requestPermissions(Photogallery_1609768415_43bf0b96b6.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												permissionRequestCode);
									}
								}
							};

							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(storageExplanation)
									.setPositiveButton(android.R.string.ok, clickListener)
									.setNegativeButton(android.R.string.cancel, clickListener)
									.create()
									.show();
						}
					}
					else { // Permission has already been granted

						// With the permission already held, the wallpaper is applied at once and
						// no permission result arrives.
						applyWallpaper(clickedPosition);
					}
				}

				break;
			}
			// Group 2 is consumed with no action and returns true.
			case 2:
				break;
			default:
				// Any unknown group falls back to the superclass, which may let other handlers
				// process the item.
				return super.onContextItemSelected(item);
		}

		return true;
	}

	@Override
	public final
	void onItemClick (final int position) {
		// Looks up the detail activity by class name at run time and passes the tapped position as
		// "index_position". CLEAR_TOP reuses an existing instance of that activity in the task
		// instead of stacking another one. If the class is not found, the tap does nothing.
		Class<?> clazz = null;
		try {
			clazz = Class.forName("com.ixlerel.dev922353.app1087796.Photogallery_1609768415_43bf0b96b6_Content");

			Intent intent = new Intent(this, clazz);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);

			ActivityLauncher.start(this, intent);
		}
		catch (ClassNotFoundException e) {}
	}

	// Members to handle permission requests
	private int pendingPosition;

	/**
	 * Handles only REQUEST_WRITE_STORAGE and checks only the first result, matching the single
	 * permission requested. A denial or a cancelled request, which gives empty arrays, applies
	 * nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Uses the position stored when the context menu item was chosen.
					applyWallpaper(pendingPosition);
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				return;
		}
	}

	/*
	 * Display the items in a GridView
	 */

    public static final
    class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private int thumbSize;
        private ItemClickListener listener;

        /**
         * Comes from ImageCache.getInstance, so thumbnails can be shared with any other user of
         * that cache in the app.
         */
        private ImageCache imageCache = null;

        /**
         * The thumbnail list; full-size paths for sharing and wallpaper come from the separate
         * photo_files array at the same positions.
         */
        int arrayResId = R.array.Photogallery_1609768415_43bf0b96b6_photo_index_files;

        Resources resources;
        String[] photoFiles;

        /**
         * Reads the name array once, so getItemCount and binding use this snapshot. itemWidth
         * becomes the square side of every thumbnail.
         */
        public PhotoAdapter(Context context, int itemWidth, ItemClickListener clickListener) {

            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbSize = itemWidth;
            this.listener = clickListener;
        }

        // Provide a reference to the views for each data item
        public static final
        class PhotoViewHolder extends RecyclerView.ViewHolder
                implements  View.OnClickListener,
                            View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            private ItemClickListener listener;

            /**
             * Attaches the click listener always and the context menu listener only when wallpaper
             * or sharing is enabled. It sizes the thumbnail to thumbSize in both directions so
             * every cell is square.
             */
            public PhotoViewHolder (View view, int thumbSize, ItemClickListener clickListener) {

                super(view);

                this.listener = clickListener;
                view.setOnClickListener(this);

                if (Photogallery_1609768415_43bf0b96b6.wallpaperEnabled || Photogallery_1609768415_43bf0b96b6.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                /*
                 * Set the height / width to keep images square
                 */
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(
		                    new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final
            void onClick (View view) {

                if (listener != null) {
                    // getAdapterPosition returns NO_POSITION for a holder that is no longer bound,
                    // and that value is passed to onItemClick unchanged.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final
            void onCreateContextMenu(ContextMenu menu, View v,
                                     ContextMenu.ContextMenuInfo menuInfo) {

                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // The position goes in the item id slot and the action in the group slot;
                    // onContextItemSelected reads them back in that order.
                    menu.add(CONTEXTMENU_WALLPAPER_ITEM,
                            position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(CONTEXTMENU_SHARE_ITEM,
                            position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public final
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view

	        View photoView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.index_grid_entry,
                    parent, false);

            // Every holder gets the same thumbSize, fixed when the adapter was created.
            return new PhotoViewHolder(photoView, thumbSize, this.listener);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public final
        void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // - get data from your dataset at this position
            // - replace the contents of the view with that element

            PhotoViewHolder pvh = (PhotoViewHolder)holder;

            if (pvh == null) {
                return;
            }
            if (pvh.thumbnail == null) {
                return;
            }

            // Uses the same folder prefix as getPhotoPath but reads the thumbnail array and does
            // not check for empty names.
            String photoFullPath =
                    "Photogallery_1609768415_43bf0b96b6/gallery_3/"
                            + photoFiles[position];

            // The callback keeps both the view and the path, so a late load can be matched against
            // the path tagged on the view.
            ImageLoadCallback loadCallback = new ImageLoadCallback(pvh.thumbnail, photoFullPath);

            // Store the photo path with the thumbnail field in case other threads
            //	modify the adapter data before the thumbnail is actually displayed
            pvh.thumbnail.setTag(photoFullPath);

            // A non-null result is shown at once and the tag is cleared; on null, the tag stays
            // set and the thumbnail is left as it is.
            BitmapDrawable bitmap = imageCache.loadDrawable(photoFullPath, loadCallback);

            if (bitmap != null) {
                pvh.thumbnail.setImageDrawable(bitmap);
                pvh.thumbnail.setTag(null);
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public final
        int getItemCount() {

            // The grid size is the length of the thumbnail name array, so every position bound
            // here also indexes that array.
            return photoFiles.length;
        }
    }
}
