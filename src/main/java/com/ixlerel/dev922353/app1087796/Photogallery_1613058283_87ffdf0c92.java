/*
 * Shows the gallery's photos from the app's assets as a grid of square thumbnails. Tapping a
 * thumbnail opens the content screen at that position, and a long press opens a context menu to
 * set the photo as wallpaper or share it. The wallpaper action checks the storage permission
 * first, keeping the photo position in pendingPosition until onRequestPermissionsResult resumes
 * it. It then either writes the asset straight through WallpaperManager or copies it into the
 * public Pictures folder, registers it with the media store and offers a "set as" chooser. A
 * receiver registered in onCreate and unregistered in onDestroy shows a success toast when
 * wallpaperPending is set.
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

public class Photogallery_1613058283_87ffdf0c92 extends AndromoActivity implements ItemClickListener {
	/**
	 * Both flags are static, so the view holders read them without an activity reference;
	 * wallpaperEnabled is evaluated once, when the class is loaded.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
	int themeId = -1;
	private int pendingLayout = -1;
	/**
	 * Set to true just before a direct WallpaperManager write and cleared on IOException or by
	 * WallpaperReceiver, so the success toast appears only for writes this activity made itself;
	 * the chooser path never sets it.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Both are computed from the display size in onCreate before the adapter is built.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid with spacing, while 0 or any other value selects a vertical list with no
	 * decoration.
	 */
	private int layoutType = 1;
	ThumbnailAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * The requested action and the photo position are stored before asking for the permission so
	 * the result callback can finish the request; pendingAction is also passed as the request code
	 * from the rationale dialog.
	 */
	int pendingAction;
	private int pendingPosition;

	/**
	 * Adapter that shows the thumbnails of the gallery's photos.
	 */
	public static final class ThumbnailAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		private String[] photoFiles;
		private int thumbSize;
		private ItemClickListener clickListener;
		Resources resources;
		/**
		 * Resource array of photo file names; its length is the item count, and each entry is
		 * prefixed with the gallery asset folder when bound.
		 */
		int indexFilesResId = R.array.Photogallery_1613058283_87ffdf0c92_photo_index_files;

		public ThumbnailAdapter(Context context, int thumbSize, ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			// The file list is read once here, so the adapter's item count stays fixed for its
			// lifetime.
			photoFiles = resources.getStringArray(indexFilesResId);
			this.thumbSize = thumbSize;
			clickListener = listener;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailViewHolder vh = ((ThumbnailViewHolder) holder);
			if (vh != null) {
				if (vh.thumbnail != null) {
					// Path relative to the assets root, built from the same folder prefix that
					// getAssetPath uses.
					String fileName = "Photogallery_1613058283_87ffdf0c92/gallery_7/" + photoFiles[position];

					ImageLoadCallback callback = new ImageLoadCallback(vh.thumbnail, fileName);

					// tag the view with the path it is waiting for
					vh.thumbnail.setTag(fileName);

					// A non-null drawable is shown at once and the tag is cleared, so the view
					// records no pending path; on null, the tag stays set for the
					// ImageLoadCallback that holds the same view and path.
					BitmapDrawable bitmap = imageCache.loadDrawable(fileName, callback);
					if (bitmap != null) {
						vh.thumbnail.setImageDrawable(bitmap);
						vh.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
			// Every holder receives the same thumbSize, so all cells are squares of equal size.
			return new ThumbnailViewHolder(view, thumbSize, clickListener);
		}

		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener listener;

			public ThumbnailViewHolder(View view, int size, ItemClickListener listener) {
				super(view);
				this.listener = listener;

				view.setOnClickListener(this);

				// With both features off, no context menu listener is attached and a long press
				// does nothing.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}

				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces the thumbnail to a size by size square, whatever the inflated layout
					// specifies.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				}
			}

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition can return NO_POSITION for a holder that is no longer
					// bound; the value is forwarded unchanged.
					int position = getAdapterPosition();
					listener.onItemClick(position);
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position becomes the menu item id and the group id selects the
				// action (1 wallpaper, 3 share); onContextItemSelected decodes both.
				int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Wallpaper changes not started by a direct write from this activity leave
			// wallpaperPending false and show no toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/*** PRIVATE WALLPAPER FEATURE CODE STARTS HERE *******************************************************************************************/
	private Uri copyToPictures(int position, boolean isWallpaper) {
		File file = null;
		String assetPath = getAssetPath(position);
		File destination;

		if (assetPath != "") {
			Uri uri = Uri.parse(assetPath);
			if (uri != null) {
				String name = uri.getLastPathSegment();
				// The extension keeps its leading dot, e.g. ".png", because uniqueFileUri appends
				// it directly to the name.
				String extension = name.substring(name.lastIndexOf("."));

				if (isWallpaper) {
					if (name == null || "".equals(name)) {
						extension = ".jpg";
						name = "wallpaper";
					} else {
						extension = name.substring(name.lastIndexOf("."));
						name = "wallpaper";
					}
				} else {
					if (name == null || "".equals(name)) {
						extension = ".jpg";
						name = "image";
					}
				}

				// Older builds build the Pictures path by hand from the external storage root.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
					destination = new File(Environment.getExternalStorageDirectory() + File.separator
							+ Environment.DIRECTORY_PICTURES + "" + File.separator + "Wallpaper Cantik Ikan Cupang");
				} else {
					destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
							+ File.separator + "Wallpaper Cantik Ikan Cupang");
				}

				// Creates the whole folder chain on first use so the file can be written.
				if (!destination.exists()) {
					destination.mkdirs();
				}

				String path = destination.getAbsolutePath();
				if (path != null) {
					path = uniqueFileUri(path, name, extension);
				}

				if (path != null) {
					uri = Uri.parse(path);
					if (uri != null) {
						file = new File(uri.getPath());
					}
				} else {
					// no uri was returned for the file
					uri = null;
				}

				AssetFileDescriptor afd;

				if (file != null) {
					try {
						// AssetManager.openFd throws FileNotFoundException for compressed assets,
						// which this catch block handles like any other IOException.
						afd = getResources().getAssets().openFd(assetPath);
						copyAsset(afd, file);

						// Asks the media scanner to index the new file so gallery apps can see it.
						sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));

					} catch (IOException e) {
						e.printStackTrace();
						file.delete();
					}
				}

				// The URI is returned even when the copy threw, because the IOException is only
				// printed; the partial file is deleted then.
				return uri;
			}
		}
		return null;
	}

	// look up the media store entry of an image file, creating one if needed
	private static Uri findMediaUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		// Looks up the media store row whose DATA column equals the file's absolute path.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);

		// there is an existing entry, just return the uri
		try {
			if (cursor != null && cursor.moveToFirst()) {
				// The row id is appended to the images collection URI, e.g. id 42 gives the
				// content URI ending in "/42".
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
			} else {
				// test whether there is an actual file at the destination
				if (imageFile.exists()) {
					// create a new entry in the media store based on the existing file 
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, filePath);
					// insert returns the content URI of the new row, so both branches return the
					// same kind of URI.
					return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
			}

			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Returns a file URI for a name that does not exist yet in the given directory,
	 * appending a counter to the name if needed.
	 */
	private static String uniqueFileUri(String path, String name, String ext) {
		// Example: for name "wallpaper" and ext ".jpg" it tries wallpaper.jpg, then
		// wallpaper1.jpg, wallpaper2.jpg and so on until one is free. Only existence is checked;
		// the file is created later by copyAsset.
		String fileName = name + ext;
		File file = new File(path, fileName);

		int i = 0;
		while (file.exists()) {
			i++;
			fileName = name + i + ext;
			file = new File(path, fileName);
		}

		return "file://" + path + File.separator + fileName;
	}

	/**
	 * Simple helper to copy an asset to another location
	 */
	private static void copyAsset(AssetFileDescriptor afd, File destination) throws IOException {
		OutputStream out = null;
		InputStream inStream = null;
		try {
			// Copies in 8 KB chunks until read returns -1 at the end of the asset.
			byte[] buf = new byte[8192];
			int len;

			inStream = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destination));

			while ((len = inStream.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown so copyToPictures can delete the partial file.
			throw e;
		} finally {
			// Closing the buffered output stream flushes its last bytes, so a failure there is
			// rethrown as well.
			try {
				if (inStream != null)
					inStream.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private String getAssetPath(int position) {
		// resolve the source filename
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1613058283_87ffdf0c92_photo_files);
		// Indexes the photo_files array, which is a different resource from the index_files array
		// the adapter lists; an empty entry yields "" and callers then do nothing.
		String fileName = photoFiles[position];
		String dirName = "Photogallery_1613058283_87ffdf0c92/gallery_7/";

		if (!"".equals(fileName)) {
			return dirName + fileName;
		} else {
			return "";
		}
	}

	/**
	 * Sets the photo as wallpaper, either directly through the WallpaperManager or through the
	 * system's "set as" chooser.
	 * @param position of the image we want to set as wallpaper
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			// On GINGERBREAD and later, or when WallpaperSupport prefers it, the chooser path is
			// always taken; the direct write below only runs on older builds.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
				setWallpaperViaChooser(position);
			} else {
				String assetPath = getAssetPath(position);
				if (assetPath != "") {
					try {
						// The flag is raised before setStream so that the WALLPAPER_CHANGED
						// broadcast caused by this write finds it set.
						wallpaperPending = true;
						try (InputStream pictureResourceStream = getResources().getAssets().open(assetPath)) {
							WallpaperManager wm = WallpaperManager.getInstance(this);
							wm.setStream(pictureResourceStream);
						}
						getActivityTitleForAnalytics();
					} catch (IOException exc) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the photo to the pictures folder and offers it through an ACTION_ATTACH_DATA chooser.
	 * If no activity handles the chooser, a custom chooser or the WallpaperManager is used instead.
	 * @param photoPosition position of the photo
	 */
	private void setWallpaperViaChooser(int photoPosition) {
		if (wallpaperEnabled) {
			String assetPath = getAssetPath(photoPosition);
			if (assetPath != "") {
				// Copies the asset into the Pictures folder and converts the returned file URI
				// into a path.
				Uri uri = copyToPictures(photoPosition, wallpaperEnabled);
				File uriFile = new File(uri.getPath());
				// Replaces the file URI with the media store content URI that the ATTACH_DATA
				// intent carries; it stays null when the file is missing and no row can be made.
				uri = findMediaUri(this, uriFile);

				if (uri != null) {
					// Fallback order: the system "set as" chooser, then WallpaperSupport's fallback, then
					// WallpaperManager directly.
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// The grant flags let the app that receives the intent open the content URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The returned title is not used here.
					getActivityTitleForAnalytics();

					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// no activity handles the chooser, fall back to a custom one or set the wallpaper directly
						if (WallpaperSupport.hasFallback()) {
							WallpaperSupport.showFallback(this);
						} else {

							try {
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										try (InputStream pictureResourceStream = getResources().getAssets().open(assetPath)) {
											WallpaperManager wm = WallpaperManager.getInstance(this);
											wm.setStream(pictureResourceStream);
										}
										getActivityTitleForAnalytics();
									} catch (IOException exc) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(int position) {
		// open the content screen at the clicked photo
		try {

			Class content;
			// The content screen is loaded by name; if the class is not found, the click is
			// ignored.
			content = Class.forName("com.ixlerel.dev922353.app1087796.Photogallery_1613058283_87ffdf0c92_Content");

			Intent intent = new Intent(Photogallery_1613058283_87ffdf0c92.this, content);
			// CLEAR_TOP brings an existing content screen to the front instead of stacking another
			// one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The receiving screen reads the clicked adapter position from the "index_position"
			// extra.
			intent.putExtra("index_position", position);
			ActivityLauncher.start(this, intent);

		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected boolean isParentReachable() {
		return themeHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		// Must stay paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		// -1 marks a theme that has not been resolved yet.
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Photogallery_1613058283_87ffdf0c92_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example: on 1080x1920 the size is min(360, 640) = 360 and 1080 / 360 = 3 columns,
			// giving 360 px cells. On 1920x1080 the size is 360, 1920 / 360 = 5 is below 5.33 and
			// rounds up to 6 columns, giving 1920 / 6 = 320 px cells that fill the width exactly.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double) display.getWidth() / (double) thumbnailSize) {
				columnCount += 1;
			}
			thumbnailSize = display.getWidth() / columnCount;

			// improve performance if you know that changes in content
			// do not change the layout size of the RecyclerView
			recyclerView.setHasFixedSize(true);

			// choose the layout manager depending on the layout type
			switch (layoutType) {
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
			}

			recyclerView.setLayoutManager(layoutManager);

			// The activity is passed as the click listener, so taps reach onItemClick.
			adapter = new ThumbnailAdapter(this, thumbnailSize, this);
			if (layoutType == 1) {
				// add gaps between the grid cells
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		// Ads are loaded into this layout here and again in onDelayedAdLoad.
		AdLoader.loadAd(this, adLayout);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Undoes the registration made in onCreate.
		unregisterReceiver(wallpaperReceiver);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id carries the adapter position that was put there by
		// ThumbnailViewHolder.onCreateContextMenu.
		int position = item.getItemId();
		// getAdapterPosition returns NO_POSITION when the holder is no longer bound, so such a
		// menu item is handed to the superclass.
		if (position != RecyclerView.NO_POSITION) {
			Intent intent;
			switch (item.getGroupId()) {
			case 1: // Set as wallpaper
				if (wallpaperEnabled) {
					// 2 is the request code that onRequestPermissionsResult handles.
					pendingAction = 2;
					pendingPosition = position;

					// here, we are requesting the permission.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// should we show an explanation?
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String alertText = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										// pendingAction is 2 here, so the result reaches the same
										// case as a direct request; the cancel button requests
										// nothing.
										ActivityCompat.requestPermissions(Photogallery_1613058283_87ffdf0c92.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingAction);
									}
								}
							};

							new android.support.v7.app.AlertDialog.Builder(this).setMessage(alertText).setPositiveButton(android.R.string.ok, handler).setNegativeButton(android.R.string.cancel, handler).create().show();
						} else {
							// no explanation needed, we can request the permission.
							ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
						}
					} else {
						// we already have permission so let's take action!
						setAsWallpaper(pendingPosition);
					}
				}
				break;
			case 2:
				// This group id is consumed without any action.
				break;
			case 3: // Share photo
				if (shareEnabled) {
					if (shareEnabled) {
						Intent shareIntent = new Intent("android.intent.action.SEND");
						shareIntent.setType("image/jpeg");
						String assetPath = getAssetPath(position);
						if (assetPath != "") {
							// Shares the asset through a content URI made from the provider
							// authority plus the asset path. The type is always image/jpeg,
							// whatever the file's extension.
							shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/".concat(String.valueOf(assetPath))));
							intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
						} else {
							intent = null;
						}
					} else {
						intent = null;
					}
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			default:
				return super.onContextItemSelected(item);
			}
			// Groups 1 to 3 report the item as handled even when their feature flag is off.
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Only the wallpaper request code is handled here; a denial or cancellation does nothing,
		// and pendingPosition keeps its last value.
		case 2:
			// if request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted, set the wallpaper
				setAsWallpaper(pendingPosition);
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// Fixed type label reported to the analytics base class.
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		// The activity title string, which is also the toolbar title set in onCreate.
		return getString(R.string.Photogallery_1613058283_87ffdf0c92_activity_title);
	}
}
