/*
 * Shows a grid of photo thumbnails read from bundled assets, opens a detail screen when a cell is
 * tapped, and offers a long-press menu to share a photo or use it as wallpaper. The nested
 * PhotoAdapter and PhotoViewHolder build square cells and route taps back through
 * ItemClickListener, and each context-menu item's id carries the adapter position into
 * onContextItemSelected. Setting a wallpaper first needs the storage write permission, so the
 * chosen position waits in pendingItemId across the permission request. The photo is then either
 * copied to external storage and handed by media URI to a "set as" chooser, or streamed straight
 * into WallpaperManager, with wallpaperPending and a broadcast receiver reporting success.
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

public class Photogallery_1612446748_cb60b64e62 extends AndromoActivity implements ItemClickListener {

	/* Menu features */
	private static boolean wallpaperEnabled =
    	!FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled =
    	true;

	/**
	 * One helper shared by every instance; isParentReachable asks it whether the parent screen can
	 * be reached.
	 */
	private static AndromoActivity.ThemeHelper parentChecker = new AndromoActivity.ThemeHelper();

	/**
	 * Resolved in onCreate only while it still holds -1, so a value already set is kept.
	 */
	int themeId = -1;
	private int lastIndex = -1;
	/**
	 * True from the start of a direct WallpaperManager write until WallpaperReceiver sees the
	 * change broadcast or the write throws IOException.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Side length in pixels of each square cell; computed in onCreate from the display size
	 * together with spanCount.
	 */
	private int itemWidth = 0;
	private int spanCount = 0;
	/**
	 * 1 selects a grid with spacing; 0 or any other value selects a plain vertical list.
	 */
	private int layoutMode = 1;

	/**
	 * Holds the permission request code (2) that onRequestPermissionsResult matches before running
	 * the pending wallpaper action.
	 */
	int pendingAction;
	/**
	 * Adapter position of the photo waiting for the storage permission; read again once the grant
	 * arrives.
	 */
	private int pendingItemId;

	/**
	 * Sets the title of the toolbar, lays out the photo grid and loads the content ad.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, so the receiver lives for the whole
		// activity and still sees wallpaper changes while it is in the background.
		IntentFilter newFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, newFilter);

		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Photogallery_1612446748_cb60b64e62_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Cells aim for a third of the shorter side, with columns rounded up to fill the
			// width: on a 1000x1600 display, itemWidth = min(333, 533) = 333, spanCount = 1000/333
			// = 3, and because 3 < 3.003 it becomes 4.
			itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / itemWidth;
			if (spanCount < (double)display.getWidth() / (double)itemWidth) {
				spanCount++;
			}

			// Recomputed so the columns exactly split the width; in the example above each cell
			// becomes 1000/4 = 250 pixels.
			itemWidth = display.getWidth() / spanCount;

			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				case 0:
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			// The adapter passes itemWidth on to every view holder, which sizes its thumbnail as
			// an itemWidth by itemWidth square.
			adapter = new PhotoAdapter(this, itemWidth, this);
			if (layoutMode == 1) {
				float spacing = 4.0F;
				// Spacing is added only in grid mode; the list layout gets no decoration.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacing));
			}
			recyclerView.setAdapter(adapter);
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout);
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

		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// Called by the base activity when an ad load was deferred; the ad goes into the same
		// layout as in onCreate.
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1612446748_cb60b64e62_activity_title);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}	
	
	/**
	 * Adapter operating over the list of photo thumbnails
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

		private ImageCache imageLoader = null;
		private final LayoutInflater inflater;
		/**
		 * Thumbnails are named by this photo-index array, while share and wallpaper actions read
		 * names from a separate photo-files array by position.
		 */
		int indexResId = R.array.Photogallery_1612446748_cb60b64e62_photo_index_files;
		String[] photoFiles;
		Resources resources;
		private int itemWidth;
		private ItemClickListener listener;

		public PhotoAdapter(Context context, int width, ItemClickListener clickListener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(indexResId);
			itemWidth = width;
			listener = clickListener;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder vh = (PhotoViewHolder)holder;
			if (vh != null) {
				if (vh.thumbnail != null) {
					// Asset path of the thumbnail, relative to the app's assets root.
					String photoPath = "Photogallery_1612446748_cb60b64e62/gallery_5/" + photoFiles[position];
					ImageLoadCallback imageCallback = new ImageLoadCallback(vh.thumbnail, photoPath);
					// The view is tagged with the path being loaded; when the cache returns a
					// drawable at once it is shown directly and the tag is cleared.
					vh.thumbnail.setTag(photoPath);
					BitmapDrawable drawable = imageLoader.loadDrawable(photoPath, imageCallback);
					if (drawable != null) {
						vh.thumbnail.setImageDrawable(drawable);
						vh.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated against the parent for correct layout params but not attached, as
			// RecyclerView attaches holders itself.
			View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

			return new PhotoViewHolder(item, itemWidth, listener);
		}

		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public PhotoViewHolder(View view, int itemWidth, ItemClickListener listener) {
				super(view);

				clickListener = listener;

				view.setOnClickListener(this);
				// No context menu is attached when both wallpaper and sharing are off, so a long
				// press then does nothing.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}

				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces a square cell of the width computed by the activity.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
				}
			}

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					// getAdapterPosition can be RecyclerView.NO_POSITION if the holder was
					// unbound; it is passed on unchanged.
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position becomes the menu item id, and the group id picks the
				// action: 1 for wallpaper, 3 for share.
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

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position stored by PhotoViewHolder.onCreateContextMenu.
		int pictureIndex = item.getItemId();

		// RecyclerView.NO_POSITION appears when the holder was no longer bound when the menu was
		// built.
		if (pictureIndex != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						// The position is saved before any permission check because the grant
						// arrives later in onRequestPermissionsResult.
						pendingAction = 2;
						pendingItemId = pictureIndex;
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {
							// The rationale dialog requests the permission only on OK; Cancel
							// leaves pendingItemId set but starts nothing.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Photogallery_1612446748_cb60b64e62.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													pendingAction);
										}
									}
								};
								android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
								builder.setMessage(message)
										.setPositiveButton(android.R.string.ok, listener)
										.setNegativeButton(android.R.string.cancel, listener)
										.create().show();
								break;
							} else {
								ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										2);
								break;
							}
						} else {
							// With the permission already held, the wallpaper is set at once.
							setWallpaper(pendingItemId);
						}
					}
					break;
				case 2:
					// Group 2 is consumed without any action.
					break;
				case 3:
					if (shareEnabled) {
						sharePhoto(pictureIndex);
					}
					break;
				default:
					// Groups this screen did not add go to the base activity.
					return super.onContextItemSelected(item);
			}

			return true;
		}
		
		return super.onContextItemSelected(item);
	}

	private void sharePhoto(int pictureIndex) {
		Intent share = null;
		if (shareEnabled) {
			share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			String path = getPhotoPath(pictureIndex);
			// An empty path means the photo-files entry is blank, so no share intent is started.
			if (path != "") {
				// The asset path is appended to a content URI under the app's file-asset provider
				// authority, so the receiving app reads the photo through that provider.
				Uri uri = Uri.parse("content://com.ixlerel.dev922353.app1087796.provider.FileAssetProvider/".concat(String.valueOf(path)));
				share.putExtra(Intent.EXTRA_STREAM, uri);
				share = Intent.createChooser(share, getString(R.string.share_using));
			} else {
				share = null;
			}
		}

		if (share != null) {
			startActivity(share);
		}
	}

	private void setWallpaper(int pictureIndex) {
		if (wallpaperEnabled) {
			// On GINGERBREAD or later, or when a chooser is preferred, the photo goes through a
			// "set as" chooser; otherwise the asset is streamed straight into WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
					|| WallpaperSupport.isChooserPreferred()) {
				applyWallpaper(pictureIndex);
			} else {
				String path = getPhotoPath(pictureIndex);
				if (path != "") {
					try {
						// Set before the write so WallpaperReceiver shows the success toast when
						// the change broadcast arrives.
						wallpaperPending = true;
						try (InputStream contents = getResources().getAssets().open(path)) {
							WallpaperManager.getInstance(this).setStream(contents);
						}

						getActivityTitleForAnalytics();
					} catch (IOException ex) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	private void applyWallpaper(int pictureIndex) {
		if (wallpaperEnabled) {
			String path = getPhotoPath(pictureIndex);
			if (path != "") {
				Uri destContentUri;

				// Copies the asset to a file on external storage, because the chooser needs a
				// media-store URI rather than an asset.
				Uri destUri = exportPhoto(pictureIndex, wallpaperEnabled);

				// Looks up, or registers, the exported file in MediaStore; a null result skips the
				// chooser entirely.
				destContentUri = findOrInsertMediaUri(this, new File(destUri.getPath()));
				if (destContentUri != null) {
					Intent cropIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					cropIntent.setDataAndType(destContentUri, "image/*");
					cropIntent.putExtra("mimeType", "image/*");
					// Lets the chosen app read and write the image behind the content URI.
					cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					cropIntent = Intent.createChooser(cropIntent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK is added to the chooser intent itself, after wrapping.
					cropIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivityTitleForAnalytics();
					try {
						startActivity(cropIntent);
					} catch (ActivityNotFoundException ex) {
						// When no app handles ACTION_ATTACH_DATA, a fallback screen is shown if
						// one exists; otherwise the asset is written directly as in setWallpaper.
						if (WallpaperSupport.hasFallback()) {
							WallpaperSupport.showFallback(this);
						} else {
							// Fall back to setting the wallpaper directly
							try {
								if (path != "") {
									try {
										wallpaperPending = true;
										try (InputStream contents = getResources().getAssets().open(path)) {
											WallpaperManager.getInstance(this).setStream(contents);
										}

										getActivityTitleForAnalytics();
									} catch (IOException inner_ex) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException inner_ex) {
								// Nothing more can be done here
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a MediaStore image URI for the file: the existing row matched by absolute path, a
	 * newly inserted row if the file exists, or null if neither; the cursor is closed on every
	 * path.
	 */
	private static Uri findOrInsertMediaUri(Context aContext, File aMediaFile) {
		String filePath = aMediaFile.getAbsolutePath();
		ContentResolver resolver = aContext.getContentResolver();
		Cursor cursor = resolver
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID },
						MediaStore.Images.Media.DATA + "=? ",
						new String[] { filePath }, null);

		int mediaId = -1;
		try {
			if (cursor != null && cursor.moveToFirst()) {
				int mediaIdIndex = cursor
						.getColumnIndex(MediaStore.Images.Media._ID);
				mediaId = cursor.getInt(mediaIdIndex);
				// Content URI built from the found row id, for example EXTERNAL_CONTENT_URI
				// followed by "/42".
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));

			} else {
				// MediaStore doesn't know about the file, so insert it
				if (aMediaFile.exists()) {
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, filePath);
					return aContext.getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
			}

			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static String uniqueFileUri(String parentPath, String androFileName, String androFileExt) {
		String newAndroFileName = androFileName;
		File newFile = new File(parentPath, newAndroFileName + androFileExt);
		int tries = 0;
		while (newFile.exists()) {
			tries++;
			newAndroFileName = androFileName + tries;
			newFile = new File(parentPath, newAndroFileName + androFileExt);
		}

		return "file://" + parentPath + File.separator + newAndroFileName + androFileExt;
	}

	private Uri exportPhoto(int pictureIndex, boolean isWallpaperRequest) {
		String path = getPhotoPath(pictureIndex);
		if (path != "") {
			Uri photoUri = Uri.parse(path);
			if (photoUri != null) {
				String fileName = photoUri.getLastPathSegment();
				String androFileName = "";
				// The extension keeps its dot, for example ".png" from "fish.png".
				String androFileExt = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaperRequest) {
					if (fileName != null
							&& !"".equals(fileName)) {
						// Wallpaper exports always use the base name "wallpaper", so repeated
						// exports become wallpaper, wallpaper1 and so on through uniqueFileUri.
						androFileName = "wallpaper";
						androFileExt = fileName.substring(fileName.lastIndexOf("."));
					} else {
						androFileName = "wallpaper";
						androFileExt = ".jpg";
					}
				} else {
					if (fileName != null
							&& !"".equals(fileName)) {
						androFileName = fileName;
						androFileExt = fileName.substring(fileName.lastIndexOf("."));
					} else {
						androFileName = "image";
						androFileExt = ".jpg";
					}
				}

				File destDir;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// Exports go to a fixed folder in the public Pictures directory, built by hand
					// on API levels below FROYO.
					destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
				} else {
					destDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures"
							+ File.separator + "Wallpaper Cantik Ikan Cupang");
				}

				if (!destDir.exists()) {
					// The mkdirs result is not checked; a failure shows up later as an IOException
					// when the file is opened.
					destDir.mkdirs();
				}

				String destDirPath = destDir.getAbsolutePath();
				String destFileUri = null;
				if (destDirPath != null) {
					destFileUri = uniqueFileUri(destDirPath, androFileName, androFileExt);
				}

				Uri destUri = null;
				File destFile = null;
				if (destFileUri != null) {
					destUri = Uri.parse(destFileUri);
					if (destUri != null) {
						destFile = new File(destUri.getPath());
					}
				}

				if (destFile != null) {
					try {
						InputStream is = null;
						OutputStream os = null;

						AssetManager assetManager = getResources().getAssets();

						// openFd needs the asset stored uncompressed in the package; otherwise it
						// throws an IOException, which the outer catch handles.
						AssetFileDescriptor photoFd = assetManager.openFd(path);
						try {
							byte[] buffer = new byte[8192];
							is = new BufferedInputStream(photoFd.createInputStream());
							os = new BufferedOutputStream(new FileOutputStream(destFile));
							int read = 0;
							// Copies in 8 KB chunks until read returns -1 at end of stream.
							while ((read = is.read(buffer)) != -1) {
								os.write(buffer, 0, read);
							}
						} catch (IOException ex) {
							ex.printStackTrace();
							// The exception is rethrown to the outer catch. On a failed copy the
							// scanner broadcast is skipped and the outer catch deletes the partial file, but destUri is
							// still returned.
							throw ex;
						} finally {
							try {
								if (is != null) {
									is.close();
								}
								if (os != null) {
									os.close();
								}
							} catch (IOException ex) {
								ex.printStackTrace();
								throw ex;
							}
						}

						// Only a fully copied file is announced to the media scanner, which adds
						// it to the gallery.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								destUri));
					} catch (IOException ex) {
						ex.printStackTrace();
						// Deletes any partly written file.
						destFile.delete();
					}
				}

				return destUri;
			}
		}

		return null;
	}

	/**
	 * Maps a position to an asset path through the photo-files array; a blank entry gives "", and
	 * a position outside the array throws ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(int pictureIndex) {
		String path = "";
		String[] files = getResources().getStringArray(R.array.Photogallery_1612446748_cb60b64e62_photo_files);
		if (!"".equals(files[pictureIndex])) {
			path = "Photogallery_1612446748_cb60b64e62/gallery_5/" + files[pictureIndex];
		}
		return path;
	}

	/**
	 * Sets the pending wallpaper once the storage permission has been granted
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 2, the storage request made for a wallpaper, is handled here; all
		// others go to the base activity.
		switch (requestCode) {
			case 2:
				// An empty grantResults array means the request was interrupted, which is treated
				// like a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pendingItemId);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public final void onItemClick(int position) {
		try {
			// The detail activity is found by class name at run time; if that class does not exist
			// the tap is silently ignored.
			Class<?> activityClass = Class.forName("com.ixlerel.dev922353.app1087796.Photogallery_1612446748_cb60b64e62_Content");

			Intent detailIntent = new Intent(this, activityClass);
			detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The detail screen reads the tapped adapter position from this extra.
			detailIntent.putExtra("index_position", position);
			ActivityLauncher.start(this, detailIntent);
		} catch (ClassNotFoundException ex) { }
	}

	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any wallpaper change while a direct write is pending counts as success; the flag is
			// then cleared, so the toast appears at most once per write.
			if (Photogallery_1612446748_cb60b64e62.this.wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Names of the activities this screen treats as its parents, read from a string array
		// resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected void setContentView() {
		// Called by the base activity to inflate this screen's layout, which holds the recycler
		// and contentAdLayout views looked up in onCreate.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
