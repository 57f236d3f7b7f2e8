/*
 * Shows a swipeable gallery of photos bundled as app assets, one PhotoViewerFragment per page,
 * built from three parallel string-array resources holding file names, titles and captions.
 * Caption visibility is one activity-wide flag, captionsShown. It is saved under "CaptionState"
 * and pushed into fragments when a page is scrolled or selected and when the user toggles it. The
 * context and options menus offer sharing and setting a wallpaper. Sharing copies the asset into
 * internal storage and hands it out through FileProvider. Setting a wallpaper first checks
 * write-storage permission, copies the asset into public Pictures, registers it with MediaStore
 * and opens a "set as" chooser, with WallpaperManager used directly as a fallback.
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

/**
 * The activity listens to its own pager's page changes, so scrolling and selection keep each
 * visible page's caption state in step with captionsShown.
 */
public class Photogallery_1608870352_5bb676ab21_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	PhotoViewPager pager;
	PhotoPagerAdapter adapter;
	int currentPosition = -1;
	/**
	 * Pages are created on demand, and fragmentRefs tracks the ones currently alive so a caption
	 * toggle can reach pages that are off screen but still attached. Because the references are
	 * weak, holding them does not keep a fragment from being collected.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Keyed by page position. Entries are cleared but never removed, so a present key can
		 * still yield a reference whose get() returns null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The page count comes only from the files array. getItem indexes the titles and
			// captions arrays by the same position, so each must be at least this long.
			return getResources().getStringArray(R.array.Photogallery_1608870352_5bb676ab21_photo_files).length;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// Once the superclass has removed the fragment, its weak reference is cleared so that
			// caption toggles skip this position.
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragWeakRef = fragmentRefs.get(position);
			if (fragWeakRef != null) {
				fragWeakRef.clear();
			}
		}

		@Override
		public final Fragment getItem(int position) {
			Fragment fragment = null;

			Resources resources = getResources();
			if (resources != null) {
				String[] imageFiles = resources.getStringArray(R.array.Photogallery_1608870352_5bb676ab21_photo_files);
				String[] imageTitles = resources.getStringArray(R.array.Photogallery_1608870352_5bb676ab21_photo_titles);
				String[] imageCaptions = resources.getStringArray(R.array.Photogallery_1608870352_5bb676ab21_photo_captions);

				if (imageFiles != null && imageTitles != null && imageCaptions != null) {
					// captionsShown is only the initial state here. Later changes reach the
					// fragment through setCaptionsVisible.
					fragment = PhotoViewerFragment.newInstance("Photogallery_1608870352_5bb676ab21/gallery_1/" + imageFiles[position], imageTitles[position], imageCaptions[position], captionsShown, imageCache);
				}
			}

			return fragment;
		}
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object object = super.instantiateItem(container, position);
			if (object != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) object;
				WeakReference<Fragment> fragWeakRef = fragmentRefs.get(position);
				if (fragWeakRef != null) {
					fragWeakRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}
			return object;
		}
	}

	/**
	 * Copies the asset into the app's internal files directory under a name made of the current
	 * millisecond clock plus the asset's extension, for example "123456.jpg". It then wraps that
	 * file in a FileProvider content URI with a read grant. Returns null when sharing is off, when
	 * there is no asset for the position, or when the copy or URI lookup throws.
	 */
	private Intent createShareIntent(int position) {
		if (shareAllowed) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");

			String assetPath = getPhotoAssetPath(position);
			if (assetPath != "") {
				// The extension keeps its dot, so "a.png" gives ".png". The asset name is expected
				// to contain a dot.
				String ext = assetPath.substring(assetPath.lastIndexOf("."));
				String timestamp = System.currentTimeMillis() + ext;
				File outputFile = new File(getFilesDir(), timestamp);

				try {
					try (InputStream myInput = getAssets().open(assetPath)) {

						byte[] buffer = new byte[1024];
						int length;

						try (FileOutputStream myOutput = new FileOutputStream(outputFile)) {
							// Copies in 1024-byte chunks until read returns 0 or -1.
							while ((length = myInput.read(buffer, 0, 1024)) > 0) {
								myOutput.write(buffer, 0, length);
							}

						}
					}

					// The authority is the package name plus ".provider". If no provider with that
					// authority covers getFilesDir(), getUriForFile throws, and the catch below
					// turns that into a null result.
					Uri outputUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", outputFile);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
					return shareIntent;
				} catch (Exception e) {
					return null;
				}

			}
		}
		return null;
	}

	/**
	 * Wraps the share intent in a chooser titled with the share_using string. A null from
	 * createShareIntent passes through, so callers check for null before calling startActivity.
	 */
	private Intent createShareChooser(int position) {
		if (shareAllowed) {
			Intent shareIntent = createShareIntent(position);
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}
		return null;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/**
	 * Both the page at position and the next one can be on screen while scrolling, so both get the
	 * current caption state, without animation.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		updateFragmentAt(position, captionsShown, false);
		updateFragmentAt(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int position) {
		// pager.pageState is cleared before the caption state of the page at position is
		// synced.
		pager.pageState = null;
		updateFragmentAt(position, captionsShown, false);
	}

	/**
	 * The bounds check absorbs the position + 1 past the last page that onPageScrolled can pass.
	 * Going through instantiateItem returns the live fragment for the position, or creates one if
	 * none exists.
	 */
	private void updateFragmentAt(int position, boolean captionsVisible, boolean animate) {
		if (position >= 0 && position < adapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(captionsVisible, animate);
			}
		}
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to the static themeHelper, passing the "material" key.
		return themeHelper.isReachable(this, "material");
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1608870352_5bb676ab21_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1608870352_5bb676ab21_activity_title);
		if (savedInstanceState != null) {
			// Falls back to true when the bundle lacks the key.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsAllowed;
		}

		this.imageCache = ImageCache.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered for the activity's whole life and unregistered in onDestroy. The receiver
		// only toasts while wallpaperPending is true.
		registerReceiver(wallpaperReceiver, filter);

		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts 16 dp to pixels for the gap between pages, e.g. 32 px at a density of 2.0. The
		// int cast truncates any fraction.
		float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		pager.setPageMargin((int) pageMargin);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		if (useIntentExtras) {
			int index = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// "index_position" picks the opening page, and -1 means none was given. ViewPager
				// clamps an out-of-range index into the valid page range, and false means the jump
				// is not animated.
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				pager.setCurrentItem(index, false);
			}
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// The same banner load is repeated in onDelayedAdLoad.
		AdLoader.loadAd(this, contentAdLayout, AdSettings.AdSlots.bannerSlot);
	}

	/**
	 * Copies the asset into a gallery folder under public Pictures storage, then asks the media
	 * scanner to index it. For a wallpaper the base name becomes "wallpaper" and the asset's
	 * extension is kept; otherwise the asset's own name is used. Name clashes get a number suffix.
	 * The returned URI is set before the copy, so it is returned even when the copy fails with an
	 * IOException; the partial file is deleted then.
	 */
	private Uri copyPhotoToPictures(int index, boolean isWallpaper) {
		Uri outputUri = null;
		File outputFile = null;
		String fileName;
		String ext;

		String assetPath = getPhotoAssetPath(index);
		if (assetPath != "") {
			Uri photoUri = Uri.parse(assetPath);
			if (photoUri != null) {

				fileName = photoUri.getLastPathSegment();
				ext = fileName.substring(fileName.lastIndexOf("."));

				if (isWallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						ext = ".jpg";
					} else {
						ext = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						ext = ".jpg";
					}
				}

				File imageFolder;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// The photo is saved into a fixed subfolder of the shared Pictures directory.
					// It is created below if it is missing.
					imageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
				} else {
					imageFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wallpaper Cantik Ikan Cupang");
				}

				if (!imageFolder.exists()) {
					imageFolder.mkdirs();
				}

				String imageFolderPath = imageFolder.getAbsolutePath();
				String fileUri = null;
				if (imageFolderPath != null) {
					fileUri = uniqueFileUri(imageFolderPath, fileName, ext);
				}

				if (fileUri != null) {
					outputUri = Uri.parse(fileUri);
					if (outputUri != null) {
						outputFile = new File(outputUri.getPath());
					}
				}

				if (outputFile != null) {
					try {
						// openFd only works for assets stored uncompressed. For a compressed asset
						// it throws FileNotFoundException, which the IOException catch handles.
						AssetFileDescriptor photoFile = this.getResources().getAssets().openFd(assetPath);
						copyAssetToFile(photoFile, outputFile);

						// Asks the media scanner to index the new file so it appears in galleries.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						outputFile.delete();
					}
				}
			}
		}
		return outputUri;
	}

	/**
	 * Returns "" for an index outside the files array or for an empty entry. Every caller treats
	 * "" as "no photo at this position".
	 */
	private String getPhotoAssetPath(int index) {
		String assetPath = "";

		String[] imageFileNames = getResources().getStringArray(R.array.Photogallery_1608870352_5bb676ab21_photo_files);
		if (index >= 0 && index < imageFileNames.length) {
			if (!"".equals(imageFileNames[index])) {
				assetPath = "Photogallery_1608870352_5bb676ab21/gallery_1/"+imageFileNames[index];
			}
		}

		return assetPath;
	}

	//-----------
	// Wallpaper
	//-----------
	private boolean useIntentExtras = true;
	/**
	 * Read once, when the activity is constructed.
	 */
	private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
	private boolean shareAllowed = true;
	private boolean captionsAllowed = true;
	/**
	 * This initial value is overwritten in onCreate from saved state or from captionsAllowed.
	 */
	private boolean captionsShown = captionsAllowed;
	/**
	 * Stays null until onCreate, which runs before any fragment is built.
	 */
	private ImageCache imageCache = null;

	//----------------------------
	// Set as Wallpaper Permission
	//----------------------------
	private final static int WALLPAPER_ACTION = 2;
	/**
	 * Set before the rationale dialog is shown, because the dialog's listener reads this field
	 * when it requests the permission.
	 */
	private int permissionRequestCode;

	/**
	 * If permission is already granted, the wallpaper is set at once. If a rationale should be
	 * shown, a dialog explains first and its OK button sends the request. Otherwise the request is
	 * sent directly. The grant comes back in onRequestPermissionsResult, which uses the page that
	 * is current then, not when the request was made.
	 */
	private void checkPermissionThenSetWallpaper() {
		permissionRequestCode = WALLPAPER_ACTION;
		int writePermissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = this.getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1608870352_5bb676ab21_Content.this,
									new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
					}
				};
				showPermissionRationale(message, listener);
			} else {
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WALLPAPER_ACTION);
			}
		} else {
			// We already have permissions to write files, so proceed with saving
			setWallpaperFromAssets(pager.getCurrentItem());
		}
	}

	private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
		// Both buttons share one listener, which acts only on BUTTON_POSITIVE, so Cancel just
		// closes the dialog.
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case WALLPAPER_ACTION:
				// Only the first result is checked, because one permission is requested. The array
				// can be empty when the request is cancelled.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					// User granted permissions. Proceed with the action.
					setWallpaperFromAssets(pager.getCurrentItem());
				}
				return;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				return;
		}
	}
	//----------------------------

	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	};
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	private boolean wallpaperPending = false;

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperAllowed) {
			// Menu items are told apart by group ID: 1 is wallpaper and 3 is share, as dispatched
			// in onContextItemSelected. Both use item ID 0.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareAllowed) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = pager.getCurrentItem();
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperAllowed) {
						checkPermissionThenSetWallpaper();
					}
					break;
				// No group-2 item is added in onCreateContextMenu. If one arrives, it is consumed
				// and nothing happens.
				case 2:
					break;
				case 3:
					if (shareAllowed) {
						Intent shareChooserIntent = createShareChooser(position);
						if (shareChooserIntent != null) {
							startActivity(shareChooserIntent);
						}
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}

			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Goes through the "set as" chooser on Gingerbread and later, or when
	 * WallpaperSupport.isChooserPreferred() is true. Otherwise the asset stream goes directly to
	 * WallpaperManager.
	 */
	private void setWallpaperFromAssets(int position) {
		if (wallpaperAllowed) {
			// This branch is taken on Gingerbread and later regardless of the other condition.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
				setWallpaperViaAttach(position);
			} else {
				String assetPath = getPhotoAssetPath(position);
				if (assetPath != "") {
					try {
						// Raised before setStream so the resulting ACTION_WALLPAPER_CHANGED
						// broadcast finds it true. It is lowered again if opening the asset or
						// setting the stream fails.
						wallpaperPending = true;
						try (InputStream wallpaperStream = getResources().getAssets().open(assetPath)) {
							WallpaperManager wpMgr = WallpaperManager.getInstance(this);
							wpMgr.setStream(wallpaperStream);
						}
						this.getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	/**
	 * Saves a copy of the photo into Pictures, gets a MediaStore content URI for it, and offers it
	 * to apps that handle ACTION_ATTACH_DATA.
	 */
	private void setWallpaperViaAttach(int position) {
		if (wallpaperAllowed) {
			String assetPath = getPhotoAssetPath(position);
			if (assetPath != "") {
				// wallpaperAllowed is always true inside this branch, so the copy is named
				// "wallpaper" plus the asset's extension, with a number suffix on clashes.
				Uri uri = copyPhotoToPictures(position, wallpaperAllowed);
				// MediaStore needs a content URI, so the file-path URI from the copy is looked up
				// or inserted first.
				Uri mediaUri = findOrInsertMediaUri(this, new File(uri.getPath()));
				if (mediaUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // Grant rights for other app to write to the uri

					Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// NEW_TASK starts the chooser in its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					this.getActivityTitleForAnalytics();

					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// If no app handles "set as", a fallback screen is tried first. Failing
						// that, the asset is streamed straight to WallpaperManager, with the same
						// pending-flag handling as setWallpaperFromAssets.
						if (WallpaperSupport.hasFallback()) {
							WallpaperSupport.showFallback(this);
						} else {
							// no app handles "set as", so set the wallpaper directly from the asset
							try {
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										try (InputStream wallpaperStream = getResources().getAssets().open(assetPath)) {
											WallpaperManager wpMgr = WallpaperManager.getInstance(this);
											wpMgr.setStream(wallpaperStream);
										}
										this.getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
								// ignored
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Streams the asset into outputFile through 8192-byte buffered copies, reading until -1. Both
	 * streams are closed in finally. Any IOException is logged and rethrown, so
	 * copyPhotoToPictures can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File outputFile) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(outputFile));

			int len = 0;
			byte[] buffer = new byte[8192];
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw(e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw(e);
			}
		}
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and returns its ID
	 * appended to the external images URI, for example ".../images/media/42" for ID 42. If there
	 * is no row and the file exists, a row holding just that path is inserted. Otherwise it
	 * returns null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		Uri mediaUri = null;

		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			mediaUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}

		// The cursor is closed on both the found and the insert paths.
		if (cursor != null) {
			cursor.close();
		}
		return mediaUri;
	}

	static private String uniqueFileUri(String filePath, String fileName, String ext) {
		String newName = fileName + ext;
		File newFile = new File(filePath, newName);
		int fileCount = 0;
		while (newFile.exists()) {
			fileCount++;
			newName = fileName + fileCount + ext;
			newFile = new File(filePath, newName);
		}
		return "file://" + filePath + File.separator + newName;
	}

	//-------------------------------------

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected int getDetailOverridesResId() {
		// The unpinned detail styles are swapped for their pinned equivalents, and any other style
		// passes through unchanged.
		int resId = super.getDetailOverridesResId();
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
			resId = R.style.DetailOverrides_PinnedNoImage;
		}
		return resId;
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
	protected void setContentView() {
		// This layout must provide the pager and contentAdLayout views that onCreate looks up.
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate and reads the same "CaptionState" key, defaulting to true,
		// before the superclass restores the views.
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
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
		// Balances the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			// Read back in onCreate and in onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdSettings.AdSlots.bannerSlot);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The caption and wallpaper items come from the XML menu and are removed when their flags
		// are off. The share item is added in code as an always-visible action with an icon.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (captionsAllowed == false) {
				menu.removeItem(R.id.captions);
			}
			if (wallpaperAllowed == false) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareAllowed) {
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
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
	    switch (item.getItemId()) {
	        case R.id.set_as_wallpaper:
	        	checkPermissionThenSetWallpaper();
	        	return true;
	        case R.id.share :
	        	Intent shareChooser = createShareChooser(pager.getCurrentItem());
	        	if (shareChooser != null) {
	        		startActivity(shareChooser);
	        	}
	        	return true;
	        case R.id.captions :
	        	// Flips captionsShown, which onSaveInstanceState keeps and onPageScrolled and
	        	// onPageSelected push to pages.
	        	captionsShown = captionsShown==false; // toggle value

				// The visible page animates its change. Other live pages are reached through
				// fragmentRefs and updated without animation.
				int position = pager.getCurrentItem();
				this.updateFragmentAt(position, captionsShown, true);
				
				// also updates the other cached fragments (if present)
				for (int i=0; i<adapter.getCount(); i++) {
					WeakReference<Fragment> weakRef = adapter.fragmentRefs.get(i);
					PhotoViewerFragment fragment = weakRef != null ? (PhotoViewerFragment)weakRef.get() : null;
					// The current position is skipped because it was already updated with
					// animation. Null entries are positions never created or already destroyed.
					if (i != position
						&& fragment != null) {
							fragment.setCaptionsVisible(captionsShown, false);
					}
				}
	        	return true;
	        default:
	        	return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * A single helper shared by every instance of this activity.
	 */
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
}
