/*
 * Full-screen viewer for one photo gallery, with swipe paging, a caption toggle, sharing and
 * setting a photo as wallpaper. File names, titles and captions come from three parallel string
 * arrays, and each file is read from the assets under the gallery folder. PhotoPagerAdapter builds
 * a PhotoViewerFragment for each page and keeps weak references to them, so the caption toggle,
 * scrolls and page selection can push captionState into live pages. Sharing copies the asset to
 * internal storage and offers it through FileProvider. Wallpaper first checks storage permission,
 * then hands a MediaStore URI to a chooser or streams the asset to WallpaperManager.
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

/**
 * The activity is its own page-change listener; onCreate registers it on the pager.
 */
public class Photogallery_1612447044_01b329fe72_Content extends AndromoActivity implements
	ViewPager.OnPageChangeListener
{
	/**
	 * Read later by the rationale dialog's click handler, so ensureStoragePermission assigns it
	 * before building that handler.
	 */
	private int permissionRequestCode;
	
	/**
	 * An inner class, so it can read and clear the activity's wallpaperPending flag.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only changes this activity started by setting wallpaperPending produce a toast.
			// Clearing the flag means one change gives one toast. The chooser path in setWallpaper
			// never sets it.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
		
	}

	/**
	 * When true, onCreate opens on the page named by the intent's index_position extra.
	 */
	private boolean restoreIndexEnabled = true;
	/**
	 * When FeatureFlags reports wallpaper disabled, wallpaper entries are left out of both menus
	 * and the handlers return early.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Checked by both menus, by onContextItemSelected and by the share builders.
	 */
	private boolean shareEnabled = true;
	/**
	 * When false, onCreateOptionsMenu drops the captions item; it also seeds captionState.
	 */
	private boolean captionsEnabled = true;

	/**
	 * Set in onCreate; the menu and permission handlers read its current item.
	 */
	PhotoViewPager pager;

	PhotoPagerAdapter pagerAdapter;

	/**
	 * Static and stateless, so one instance serves every viewer.
	 */
	private static AndromoActivity.ThemeHelper s_themeHelper = new AndromoActivity.ThemeHelper();

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Set just before a direct WallpaperManager write; cleared by the receiver after its toast, or
	 * by the failure path.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Reads captionsEnabled, which is declared above. Field initializers run in declaration order,
	 * so moving this line above captionsEnabled would start it as false.
	 */
	private boolean captionState = captionsEnabled;

	/**
	 * Assigned in onCreate; getItem passes it to every page it builds.
	 */
	private ImageCache imageCache = null;

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		// AndromoActivity tries these class names in order for Up.
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		// ThemeHelper's theme is also "material", so this is true exactly when the parent array
		// has at least one entry.
		return s_themeHelper.isReachable(this, "material");
	}

	int currentPosition = -1;

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1612447044_01b329fe72_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu acts on the page showing now, which is the page whose photo was long-pressed.
		int position = pager.getCurrentItem();
		if (position == -1) {
			return super.onContextItemSelected(item);
		}

		// Group ids match the ones added in onCreateContextMenu: 1 is wallpaper, 3 is share.
		switch (item.getGroupId()) {
		case 1: // Wallpaper
			// The context-menu wallpaper entry takes the same permission path as the options-menu
			// item.
			if (wallpaperEnabled) {
				ensureStoragePermission();
			}
			break;
		case 2:
			break;
		case 3: // Share
			if (shareEnabled) {
				Intent it = createShareChooser(position);
				if (it != null) {
					startActivity(it);
				}
			}
			break;
		default:
			return super.onContextItemSelected(item);
		}
		return true;
	}

	/**
	 * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state, so
	 * entries in fragmentRefs may be cleared or point to nothing.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// Null is returned when resources or any of the arrays are unavailable.
			Fragment result = null;
			Resources res = getResources();
			if (res != null) {
				// The three arrays are indexed in parallel by page. getCount uses the photo_files
				// length, so titles and captions need at least that many entries. The asset prefix
				// here must match getPhotoPath.
				String[] photoPaths = res.getStringArray(R.array.Photogallery_1612447044_01b329fe72_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Photogallery_1612447044_01b329fe72_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Photogallery_1612447044_01b329fe72_photo_captions);
				if (photoPaths != null && photoTitles != null && photoCaptions != null) {
					// For example, a photo_files entry "sea.jpg" becomes
					// "Photogallery_1612447044_01b329fe72/gallery_6/sea.jpg".
					String photoAssetPath = "Photogallery_1612447044_01b329fe72/gallery_6/" + photoPaths[i];
					String photoTitle = photoTitles[i];
					String photoCaption = photoCaptions[i];
					// Pages start with the caption state current when they are built, so pages
					// created after a toggle match it.
					result = PhotoViewerFragment.newInstance(photoAssetPath, photoTitle, photoCaption, captionState, imageCache);
				}
			}
			return result;
		}

		@Override
		public int getCount() {
			// The count is read from resources on every call; it drives paging and the bounds
			// check in refreshFragment.
			return getResources().getStringArray(R.array.Photogallery_1612447044_01b329fe72_photo_files).length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The map keeps the key; the reference is only cleared, so later lookups get null from
			// ref.get().
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}
		}

		/**
		 * Holds weak references to live page fragments by position, so a caption toggle can reach
		 * pages already built without keeping destroyed ones alive. instantiateItem replaces an
		 * entry and destroyItem clears it.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A page the manager already holds comes back here as well as a new one from getItem;
			// both are recorded.
			Object item = super.instantiateItem(container, position);
			if (item != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) item;
				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if (ref != null) {
					ref.clear();
				}
				// One entry per position; the old reference is cleared first so it cannot be read
				// by mistake.
				fragmentRefs.put(position, new WeakReference<>(fragment));
			}
			return item;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1612447044_01b329fe72_activity_title);

		// A missing key defaults to true. With no saved state the starting value comes from
		// captionsEnabled.
		captionState = (savedInstanceState != null) ?
			savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

		// Set before the adapter is attached, so every page getItem builds gets the shared cache.
		imageCache = ImageCache.getInstance(this);

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// receiver leaks or unregisterReceiver throws.
		registerReceiver(wallpaperReceiver, intentFilter);
		
		// Uses the support FragmentManager that the pages are added to.
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = findViewById(R.id.pager);
		// 10 + 6 dp is converted to pixels for the current density. At density 2.0, 16 dp gives 32
		// px between pages.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10 + 6,
			getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// Margin and adapter are set before the initial position is moved below.
		pager.setAdapter(pagerAdapter);
		// Sends scroll and selection events to this activity, which keeps visible pages' captions
		// in step.
		pager.setOnPageChangeListener(this);

		if (restoreIndexEnabled) {
			Bundle b = getIntent().getExtras();
			int toPosition = -1;
			if (b != null) {
				// For example, index_position 3 opens on the fourth photo.
				toPosition = b.getInt("index_position", -1);
			}
			// -1 is the default meaning no index was passed. This runs after setAdapter so the
			// pager has pages to move to, and without animation so the activity opens on that
			// photo.
			if (toPosition != -1) {
				pager.setCurrentItem(toPosition, false);
			}
		}

		// Loads the banner into contentAdLayout and starts the interstitial load; onDelayedAdLoad
		// repeats this.
		AdLoader.loadAd(this,
			findViewById(R.id.contentAdLayout),
			AdSettings.AdSlots.bannerSlot);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// The resource menu is inflated first, then items are removed according to the flags.
		menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			// Share is added in code rather than from the menu resource, with group 0, always
			// shown as an action and given a share icon.
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (shareItem != null) {
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Streams the asset through an 8 KB buffer. An IOException is logged and rethrown, and both
	 * streams are closed in finally, input first.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile)
		throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try {
			final int BUFFER_SIZE = 8192;
			byte[] buffer = new byte[BUFFER_SIZE];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));
			int n = 0;
			// read returns -1 at end of stream; writing only n bytes keeps a short last chunk from
			// being padded.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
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

	private Uri exportImageUri(int position, boolean isWallpaper) {
		Uri result = null;

		String photoAssetPath = getPhotoPath(position);
		if (photoAssetPath == "") {
			return null;
		}

		Uri imageAssetUri = Uri.parse(photoAssetPath);
		if (imageAssetUri == null) {
			return null;
		}

		// The last path segment is the bare file name, for example "sea.png" from
		// ".../gallery_6/sea.png".
		String fileName = imageAssetUri.getLastPathSegment();
		int delimPos = fileName.lastIndexOf(".");
		// The extension keeps its dot, for example ".png".
		String fileExtension = fileName.substring(delimPos);

		String fileNameBase = "image";
		if (isWallpaper) {
			fileNameBase = "wallpaper";
			if (fileName != null && !"".equals(fileName)) {
				delimPos = fileName.lastIndexOf(".");
				fileExtension = fileName.substring(delimPos);
			} else {
				fileExtension = ".jpg";
			}
		} else {
			if (fileName != null && !"".equals(fileName)) {
				fileNameBase = fileName;
			} else {
				fileExtension = ".jpg";
			}
		}

		File cacheDir = null;
		// getExternalStoragePublicDirectory needs API 8. Older releases build the same Pictures
		// path under the storage root by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			cacheDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				File.separator + "Wallpaper Cantik Ikan Cupang");
		} else {
			cacheDir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Pictures" + File.separator + "Wallpaper Cantik Ikan Cupang");
		}

		// The folder is created on the first export and reused afterwards.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		String cacheDirPath = cacheDir.getAbsolutePath();
		String backupFilePath = cacheDirPath;
		if (backupFilePath != null) {
			backupFilePath = buildUniqueFileUri(backupFilePath, fileNameBase, fileExtension);
		}

		Uri backupFileUri = null;
		if (backupFilePath != null) {
			backupFileUri = Uri.parse(backupFilePath);
		}

		File backupFile = null;
		if (backupFileUri != null) {
			backupFile = new File(backupFileUri.getPath());
		}

		// An IOException from the copy is logged and the partial copy deleted; the URI is returned
		// anyway.
		if (backupFile != null) {
			try {
				AssetFileDescriptor assetFd = getResources().getAssets().openFd(photoAssetPath);
				copyAssetToFile(assetFd, backupFile);
				
				// The scan broadcast lets the media index pick up the new file.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, backupFileUri);
				sendBroadcast(mediaScanIntent);
			} catch (IOException e) {
				e.printStackTrace();
				backupFile.delete();
			}

			result = backupFileUri;
		}
		return result;
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and returns its
	 * content URI. If there is no row and the file exists, it inserts a row holding only that
	 * path. Returns null when the file is absent or the insert gives nothing.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		// Used by setWallpaper so the chooser receives a content URI instead of a file path.
		Uri result = null;
		String filePath = file.getAbsolutePath();
		final String[] imageColumns = { MediaStore.Images.Media._ID };
		final String imageOrderBy = null;
		Cursor imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			imageColumns,
			MediaStore.Images.Media.DATA + "=? ",
			new String[] { filePath },
			imageOrderBy);
		if (imageCursor != null && imageCursor.moveToFirst()) {
			// The first matching row wins; its _ID is appended to the images content URI, so id 42
			// gives that URI followed by /42.
			int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
			result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();

				values.put(MediaStore.Images.Media.DATA, filePath);

				result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		// The cursor is closed on both branches, after any insert.
		if (imageCursor != null) {
			imageCursor.close();
		}
		return result;
	}

	private static String buildUniqueFileUri(String path, String fileNameBase, String fileNameExtension) {
		final String prefix = "file://";
		String fileName = fileNameBase + fileNameExtension;
		File file = new File(path, fileName);
		int idx = 0;
		while (file.exists()) {
			idx++;

			fileName = fileNameBase + String.valueOf(idx) + fileNameExtension;
			file = new File(path, fileName);
		}
		return prefix + path + File.separator + fileName;
	}

	/**
	 * Sets the wallpaper at once when write access is held. Otherwise it asks for permission,
	 * showing a rationale dialog first when the platform says one is due, and
	 * onRequestPermissionsResult continues after a grant.
	 */
	private void ensureStoragePermission() {
		// Code 2 is the only one onRequestPermissionsResult handles, and both request paths below
		// use it. A grant there resumes with setWallpaperFromStream on the current page.
		permissionRequestCode = 2;
		final String writeAccess = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		int hasPermission = ContextCompat.checkSelfPermission(this, writeAccess);
		if (hasPermission != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, writeAccess)) {
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel uses the same listener but is filtered out here, so only OK
						// requests the permission.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(
								Photogallery_1612447044_01b329fe72_Content.this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								permissionRequestCode);
						}
					}
				};
				String title = Photogallery_1612447044_01b329fe72_Content.this.
					getString(R.string.file_save_permission_request);
				showPermissionRationale(title, onClickListener);
			} else {
				ActivityCompat.requestPermissions(
					this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			}
		} else {
			// Uses the page showing at this moment.
			setWallpaperFromStream(pager.getCurrentItem());
		}
	}

	/**
	 * Both buttons share one listener, which tells them apart by its which argument.
	 */
	private void showPermissionRationale(String rationale, DialogInterface.OnClickListener onClickListener) {
		new AlertDialog.Builder(this)
			.setMessage(rationale)
			.setPositiveButton(android.R.string.ok, onClickListener)
			.setNegativeButton(android.R.string.cancel, onClickListener)
			.create()
			.show();
	}

	/**
	 * Copies the asset into internal files storage under a millisecond-timestamp name with the
	 * asset's extension, so photo.jpg becomes <millis>.jpg. It then shares the copy through
	 * FileProvider with the package name plus ".provider" as authority and a read grant.
	 * Any exception yields null.
	 */
	private Intent buildShareIntent(int position) {
		Intent result = null;
		if (!shareEnabled) {
			return result;
		}
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("image/*");
		
		
		String photoPath = getPhotoPath(position);
		if (photoPath == "") {
			return null;
		}
		
		// The extension is taken from the last dot, for example ".jpg".
		String fileExtension = photoPath.substring(photoPath.lastIndexOf("."));
		// The time-based name gives each share its own file, so an earlier share's copy is not
		// overwritten.
		String fileName = System.currentTimeMillis() + fileExtension;
		File fileToSave = new File(getFilesDir(), fileName);

		try {
			try (InputStream in = getAssets().open(photoPath)) {
				byte buffer[] = new byte[1024]; // or whatever size works best for
												// you
				int length;
				try (FileOutputStream out = new FileOutputStream(fileToSave)) {
					// Stops when read returns 0 or less, which includes -1 at end of stream.
					while ((length = in.read(buffer, 0, buffer.length)) > 0) {
						out.write(buffer, 0, length);
					}
				}
			}
			// The authority must match a FileProvider declared in the manifest. getUriForFile
			// throws IllegalArgumentException for files outside its configured paths, and the
			// catch turns that into null.
			Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
			        getPackageName() + ".provider",
			        fileToSave);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
		} catch (Exception e) {
			return result;
		}
		
		return intent;
	}

	/**
	 * Returns null when sharing is off or the share intent could not be built.
	 */
	private Intent createShareChooser(int position) {
		Intent result = null;
		if (!shareEnabled) {
			return result;
		}
		Intent intent = buildShareIntent(position);
		if (intent != null) {
			// Wraps the share intent in a chooser titled from share_using.
			result = Intent.createChooser(intent, getString(R.string.share_using));
		}
		return result;
	}

	/**
	 * Returns "" when position is outside photo_files. Callers treat "" as no photo.
	 */
	private String getPhotoPath(int position) {
		String photoPath = "";
		Resources res = this.getResources();
		String[] photoFiles = res.getStringArray(R.array.Photogallery_1612447044_01b329fe72_photo_files);
		if (position >= 0 && position < photoFiles.length) {
			// Empty entries also give "", so a blank photo_files line counts as no photo.
			if (!"".equals(photoFiles[position])) {
				photoPath = "Photogallery_1612447044_01b329fe72" + "/gallery_6/" + photoFiles[position];
			}
		}
		return photoPath;
	}

	private void setWallpaperFromStream(int position) {
		if (!wallpaperEnabled) {
			return;
		}
		// API 9 or a supported chooser goes through setWallpaper. Otherwise the asset stream is
		// handed straight to WallpaperManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
			setWallpaper(position);
		} else {
			// for pre 2.3

			String photoPath = getPhotoPath(position);
			if (photoPath == "") {
				return;
			}

			try {
				// Set before setStream so the WALLPAPER_CHANGED broadcast this causes shows the
				// success toast. It is reset on failure so a later change from elsewhere stays
				// silent.
				wallpaperPending = true;
				try (InputStream is = getResources().getAssets().open(photoPath)) {
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(is);
				}
				getActivityTitleForAnalytics();
			} catch (IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Exports the photo to public storage, finds or adds its MediaStore row and offers it to a
	 * "set as" chooser. If no activity handles the chooser, WallpaperSupport's fallback is shown
	 * when it has one; otherwise the asset is written straight to WallpaperManager.
	 */
	private void setWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}

		String photoPath = getPhotoPath(position);
		if (photoPath == "") {
			return;
		}

		// The chooser target is given a MediaStore content URI, so the asset is first copied to
		// public storage and then looked up or registered there.
		Uri backupFileUri = exportImageUri(position, wallpaperEnabled);
		Uri dataUri = getMediaStoreUri(this, new File(backupFileUri.getPath()));
		if (dataUri == null) {
			return;
		}

		Intent wallpaperIntent = null;
		{
			wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			wallpaperIntent.setDataAndType(dataUri, "image/*");

			wallpaperIntent.putExtra("mimeType", "image/*");
			// The read and write grants apply to the app chosen, for the content URI.
			wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivityTitleForAnalytics();
			try {
				startActivity(chooserIntent);
				// A successful launch ends here, so the direct write below only runs when the
				// chooser failed and no fallback exists.
				return;
			} catch (ActivityNotFoundException e) {
				if (WallpaperSupport.hasFallback()) {
					WallpaperSupport.showFallback(this);
					return;
				}
			}
		}
		// No activity handles the chooser: set the wallpaper directly
		try {
			if (photoPath != "") {
				try {
					// Only this direct write sets the flag, so a toast follows only a change made
					// here.
					wallpaperPending = true;
					try (InputStream is = getResources().getAssets().open(photoPath)) {
						WallpaperManager wm = WallpaperManager.getInstance(this);
						wm.setStream(is);
					}
					getActivityTitleForAnalytics();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.captions: {
			// The flag flips before any refresh, so every page below receives the new value.
			captionState = !captionState;
			
			int currentPosition = pager.getCurrentItem();

			// The visible page is updated with the flag true. Every other page still referenced
			// gets false, and the loop skips the current page so it is not updated twice.
			refreshFragment(currentPosition, captionState, true);

			// Walks every position; positions never built have no map entry, and cleared
			// references give null and are skipped.
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				Fragment fragment = null;
				WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
				if (ref != null) {
					fragment = ref.get();
				}
				PhotoViewerFragment f = (PhotoViewerFragment) fragment;
				if (i == currentPosition || f == null)
					continue;
				f.setCaptionsVisible(captionState, false);
			}
			return true;
		}
		case R.id.set_as_wallpaper: {
			// The options-menu wallpaper item takes the same permission path as the context menu.
			ensureStoragePermission();
			return true;
		}
		case R.id.share: {
			Intent it = createShareChooser(pager.getCurrentItem());
			if (it != null) {
				startActivity(it);
			}
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void refreshFragment(int position, boolean captionState, boolean animate) {
		// Out-of-range positions are ignored. For example, with 10 pages, onPageScrolled on the
		// last page asks for position 10 and returns here.
		if (position < 0 || position >= pagerAdapter.getCount()) {
			return;
		}
		// instantiateItem returns the fragment the pager already holds for this position when
		// there is one, and it also refreshes that position's entry in fragmentRefs.
		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
		if (fragment != null) {
			fragment.setCaptionsVisible(captionState, animate);
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	/**
	 * Refreshes the page at position and the next one, the two that can be on screen together.
	 * refreshFragment ignores position + 1 past the last page.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		refreshFragment(position, captionState, false);
		refreshFragment(position + 1, captionState, false);
	}

	@Override
	public void onPageSelected(int position) {
		// Clears the pager's pageState before refreshing the page at position.
		pager.pageState = null;
		// The newly selected page is brought in line with captionState without animation.
		refreshFragment(position, captionState, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is killed and restarted.
		if (outState != null) {
			// The key "CaptionState" must match the reads in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		if (savedInstanceState != null) {
			// Runs after onCreate has already read the same value, so this only reasserts it.
			captionState = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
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

		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected int getDetailOverridesResId() {
		// The base returns DetailOverrides_UnpinnedNoImage, so this screen gets
		// DetailOverrides_PinnedNoImage.
		int detailOverridesResId = super.getDetailOverridesResId();
		// Swaps the two unpinned detail styles for their pinned counterparts. Any other style
		// passes through unchanged.
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
		}
		return detailOverridesResId;
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// Repeats onCreate's ad load with the same slot and layout.
		AdLoader.loadAd(this,
			findViewById(R.id.contentAdLayout),
			AdSettings.AdSlots.bannerSlot);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// A denial does nothing more. After a grant the page current at that moment is
				// used, which may differ from the page when permission was asked.
				setWallpaperFromStream(pager.getCurrentItem());
			}
		}
		break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected boolean isDetailActivity() {
		// True makes AndromoActivity apply getDetailOverridesResId's style before the layout is
		// set.
		return true;
	}
}
