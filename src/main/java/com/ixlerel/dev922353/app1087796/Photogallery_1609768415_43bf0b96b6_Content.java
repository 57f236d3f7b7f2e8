/*
 * Shows the photos listed in a string array resource as a swipeable pager of fragments loaded from
 * the app's assets, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. getPhotoPath and the pager adapter put the same asset folder in front of each array
 * entry, so a pager position always names the same file. A wallpaper request first passes a
 * storage-permission check under request code 2. applyWallpaper then either copies the asset into
 * the public Pictures folder and offers an attach-data chooser, or streams the asset straight to
 * WallpaperManager. A receiver for wallpaper-changed broadcasts shows a success toast only while
 * wallpaperChangePending is set. Caption visibility lives in captionsVisible, is saved under
 * "CaptionState" and reaches live fragments through weak references that the adapter keeps for
 * each position.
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

public class Photogallery_1609768415_43bf0b96b6_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {
	PhotoPagerAdapter photoAdapter;
	int pendingPosition = -1;
	PhotoViewPager photoPager;
	/**
	 * Shared by all instances and used only by isParentReachable.
	 */
	private static com.ixlerel.dev922353.app1087796.AndromoActivity.ThemeHelper themeHelper = new com.ixlerel.dev922353.app1087796.AndromoActivity.ThemeHelper();
	/**
	 * When true, onCreate opens the page given by the "index_position" intent extra.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new Photogallery_1609768415_43bf0b96b6_Content.WallpaperSetReceiver();
	/**
	 * Fixed when the activity is constructed; it gates the wallpaper menu items and both wallpaper
	 * paths.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Set just before a direct setStream call, so the wallpaper-changed broadcast that follows can
	 * show a success toast; cleared on failure or by the receiver.
	 */
	private boolean wallpaperChangePending = false;
	private boolean canShare = true;
	private boolean captionsAllowed = true;
	/**
	 * Only an initial value; onCreate overwrites it from the saved state or from captionsAllowed.
	 */
	private boolean captionsVisible = captionsAllowed;
	/**
	 * Set to 2 before any permission request; onRequestPermissionsResult matches on the literal 2,
	 * so both must stay equal.
	 */
	private int storagePermissionRequestCode;
	private ImageCache imageCache = null;

	private Uri savePhotoToPictures(int position, boolean isWallpaper) {
		String assetPath = getPhotoPath(position);
		Uri savedUri = null;

		if (assetPath != ""){
			Uri assetUri = android.net.Uri.parse(assetPath);
			if (assetUri != null){
				String 	fileName = assetUri.getLastPathSegment();
				// The extension keeps its dot: an asset ending in "fish.png" gives ".png".
				String	fileExt = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper){
					if ((fileName != null) && (!"".equals(fileName))){
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						// For example, a "fish.png" asset is saved as wallpaper.png, or as
						// wallpaper1.png if that name is taken.
						fileName = "wallpaper";
					}
					else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				}
				else {
					if ((fileName != null) && (!"".equals(fileName))){
						//nothing
					}
					else {
						fileName = "image";
						fileExt = ".jpg";
					}
				}

				// Get public pictures dir
				File picturesDir;
				// Before FROYO the public Pictures path is built by hand under the external
				// storage root.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wallpaper Cantik Ikan Cupang");
				}
				else {
					picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wallpaper Cantik Ikan Cupang");
				}
				// The folder must exist before buildUniqueFileUrl checks names in it and before
				// the copy opens the file.
				if (!picturesDir.exists()) picturesDir.mkdirs();

				// Get unique filename
				String url = null;
				String filePath = picturesDir.getAbsolutePath();
				if (filePath != null){
					url = buildUniqueFileUrl(filePath, fileName, fileExt);
				}

				// Parse url to something URI is comfortable with
				File savedFile = null;
				if (url != null){
					savedUri = android.net.Uri.parse(url);
					if (savedUri != null){
						savedFile = new File(savedUri.getPath());
					}
				}

				// Now copy the file from the assets
				if (savedFile != null) {
					try {
						AssetFileDescriptor asset = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(asset, savedFile);
						// The media scan broadcast lets the media index and gallery apps pick up
						// the new file.
						Intent mediaScanIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// On a failed copy the partial file is removed.
						savedFile.delete();
					}
				}
			}
		}
		return savedUri;
	}

	/**
	 * Finds the MediaStore image row whose _data column equals the file's absolute path and
	 * returns EXTERNAL_CONTENT_URI with that row's id appended. If no row matches and the file
	 * exists, it inserts a row holding only _data and returns the inserted Uri; otherwise it
	 * returns null. The cursor is closed on every path.
	 */
	private static Uri getMediaUriForFile(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id" }, "_data=? ",
				new String[] { path },
				null);
		Uri result = null;
		if ((cursor != null) && (cursor.moveToFirst())) {
			result = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			int id = cursor.getInt(cursor
					.getColumnIndex("_id"));
			result = Uri.withAppendedPath(result,
					String.valueOf(id));
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put("_data", path);
				result = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	private static String buildUniqueFileUrl(String pathToDir, String baseName, String fileExt){
		int seqNum = 0;
		String fileName = baseName + fileExt;
		File checkFile = new File(pathToDir, fileName);
		while (checkFile.exists()){
			fileName = baseName + ++seqNum + fileExt;
			checkFile = new File(pathToDir, fileName);
		}
		return "file://" + pathToDir + File.separator + fileName;
	}

	/**
	 * Applies the wallpaper at once if WRITE_EXTERNAL_STORAGE is already granted; otherwise it
	 * requests the permission, through a rationale dialog first when the system says one is due.
	 * The grant arrives in onRequestPermissionsResult, which applies the wallpaper for the page
	 * that is current at that moment.
	 */
	private void setWallpaperWithPermission() {
		storagePermissionRequestCode = 2;

		// Check for SD write permission
		if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
				!= PackageManager.PERMISSION_GRANTED) {
			// SD write permission not yet granted, check if we need to show a rationale
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				// Show rationale if user has denied the permission, show the dialog, request when positive clicked
				showRationaleDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						// OK and Cancel share this listener, so only the positive button leads to
						// a request.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1609768415_43bf0b96b6_Content.this,
									new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, storagePermissionRequestCode);
						}
					}
				});
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
			}
		} else {
			// Permission has already been granted
			applyWallpaper(photoPager.getCurrentItem());
		}
	}

	/**
	 * Positions outside the adapter's range are ignored; for example, position + 1 on the last
	 * page during a scroll. instantiateItem returns the page's existing fragment or creates one
	 * through getItem, and it also refreshes that page's weak reference.
	 */
	private void updateFragmentCaption(int position, boolean visible,
                                       boolean animate) {
		if ((position >= 0) && (position < this.photoAdapter.getCount())) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) this.photoAdapter
					.instantiateItem(this.photoPager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(visible, animate);
			}
		}
	}

	/**
	 * Copies in 8 KB chunks until read returns -1, then closes both streams in finally. The
	 * IOException is rethrown so that savePhotoToPictures can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
		BufferedInputStream input = null;
		BufferedOutputStream output = null;
		try {
			byte[] buffer = new byte[8192];
			input = new BufferedInputStream(descriptor.createInputStream());
			output = new BufferedOutputStream(new FileOutputStream(file));
			for (;;) {
				int i = input.read(buffer);
				if (i == -1) {
					break;
				}
				output.write(buffer, 0, i);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try { if (input != null)
				input.close();
				if (output != null) {
					output.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * The same listener serves both buttons, and it tells them apart by its which argument.
	 */
	private void showRationaleDialog(String message, DialogInterface.OnClickListener listener) {
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create()
				.show();
	}

	/**
	 * Copies the photo asset into the app's internal files directory under a millisecond timestamp
	 * plus the asset's extension. It then wraps that file in a FileProvider Uri with authority
	 * packageName + ".provider" and grants the receiver read access. Returns null when sharing is
	 * off, the position has no photo, or any step throws.
	 */
	private Intent createShareIntent(int position) {
		Intent shareIntent = null;
		if (canShare){
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");

			String photoPath = getPhotoPath(position);
			if (photoPath != ""){
				String fileExt = photoPath.substring(photoPath.lastIndexOf("."));
				String fileName = String.valueOf(System.currentTimeMillis()) + fileExt;
				File file = new File(getFilesDir(), fileName);

				InputStream myInput = null;
				OutputStream myOutput = null;
				try {
					myInput = getAssets().open(photoPath);
					byte[] buffer = new byte[1024];
					int length;
					myOutput = new FileOutputStream(file);
					// The loop ends when read returns 0 or -1.
					while((length = myInput.read(buffer,0,1024)) > 0) {
						myOutput.write(buffer,0,length);
					}
					myOutput.close();
					myInput.close();

					// add to intent
					Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					shareIntent = intent;
				} catch(Exception e) {
					shareIntent = null;
				} finally {
					try {
						if (myInput != null) myInput.close();
						if (myOutput != null) myOutput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return shareIntent;
	}

	/**
	 * Any null from createShareIntent passes through, so callers must check before startActivity.
	 */
	private Intent createShareChooser(int position) {
		Intent chooser = null;
		if (canShare){
			Intent intent = createShareIntent(position);
			if (intent != null) {
				chooser = Intent.createChooser(intent, getString(R.string.share_using));
			}
		}
		return chooser;
	}

	/**
	 * Turns a pager position into an asset path inside the gallery folder. Returns "" for
	 * positions outside the array or for blank entries, and callers test for that empty result.
	 */
	private String getPhotoPath(int position) {
		Resources resources = this.getResources();
		String[] image_files = resources.getStringArray(R.array.Photogallery_1609768415_43bf0b96b6_photo_files);
		String photoPath = "";
		if ((position >= 0) && (position < image_files.length)) {
			String photoFileName = image_files[position];
			if (!"".equals(photoFileName)){
				photoPath = "Photogallery_1609768415_43bf0b96b6/gallery_3/" + photoFileName;
			}
		}
		return photoPath;
	}

	/**
	 * On GINGERBREAD and later, or when WallpaperSupport prefers a chooser, this hands off to
	 * setAsWallpaper. Otherwise it streams the asset directly into WallpaperManager.
	 */
	private void applyWallpaper(int position) {
		if (this.canSetWallpaper) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
				setAsWallpaper(position);
			}
			else {
				String photoAssetPath = getPhotoPath(position);
				if (photoAssetPath != ""){
					try {
						// The flag is set before setStream so that the WALLPAPER_CHANGED broadcast
						// this triggers finds it set; an IOException resets it and shows a failure
						// toast instead.
						wallpaperChangePending = true;
						try (InputStream input = getResources().getAssets().open(photoAssetPath)) {
							WallpaperManager.getInstance(this).setStream(input);
						}
						this.getActivityTitleForAnalytics();
					}
					catch (IOException ioe) {
						wallpaperChangePending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Saves a copy of the photo to Pictures, looks up its MediaStore content Uri and offers an
	 * ATTACH_DATA chooser with read and write grants. If no activity can handle the chooser, it
	 * shows WallpaperSupport's fallback when there is one, or else streams the asset to
	 * WallpaperManager as applyWallpaper does. canSetWallpaper is already true past the guard, so
	 * the copy is always named as a wallpaper.
	 */
	private void setAsWallpaper(int position) {
		if (this.canSetWallpaper) {
			String photoAssetPath = getPhotoPath(position);
			if (photoAssetPath != ""){
				Uri uri = savePhotoToPictures(position, canSetWallpaper);
				Uri contentUri = getMediaUriForFile(this, new File(uri.getPath()));
				if (contentUri != null){
					Intent cropAndSetWallpaperIntent = new Intent("android.intent.action.ATTACH_DATA");

					cropAndSetWallpaperIntent.setDataAndType(contentUri, "image/*");
					cropAndSetWallpaperIntent.putExtra("mimeType", "image/*");
					cropAndSetWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(cropAndSetWallpaperIntent, this.getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					this.getActivityTitleForAnalytics();

					try {
						startActivity(chooser);
					}
					catch (ActivityNotFoundException e) {
						if (WallpaperSupport.hasFallback()) {
							WallpaperSupport.showFallback(this);
						}
						else {
							try {
								if (photoAssetPath != ""){
									try {
										wallpaperChangePending = true;
										try (InputStream input = getResources().getAssets().open(photoAssetPath)) {
											WallpaperManager.getInstance(this).setStream(input);
										}
										this.getActivityTitleForAnalytics();
									}
									catch (IOException ioe) {
										wallpaperChangePending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe){}
						}
					}
				}
			}
		}
	}

	// Scroll state changes are ignored
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	// Keeps the captions of the visible pages in sync while scrolling
	@Override
	public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
		// The first argument is the page being scrolled from; position + 1 is the page coming in,
		// and it is dropped by the range check when it lies past the end.
		updateFragmentCaption(position, this.captionsVisible, false);
		updateFragmentCaption(position + 1, this.captionsVisible, false);
	}

	// Page selected
	@Override
	public final void onPageSelected(int position) {
		this.photoPager.pageState = null;
		updateFragmentCaption(position, this.captionsVisible, false);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1609768415_43bf0b96b6_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected int getDetailOverridesResId() {
		int detailOverridesResId = super.getDetailOverridesResId();
		// Swaps each unpinned detail style for its pinned counterpart; any other style is returned
		// unchanged.
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
		}

		return detailOverridesResId;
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
		return true;
	}

	@Override
	protected boolean isParentReachable() {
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
	public boolean onContextItemSelected(MenuItem menuItem) {
		// Group ids come from onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
		// consumed with no action, and ids 1, 2 and 3 all return true.
		int i = this.photoPager.getCurrentItem();
		if (i == -1) {
			return super.onContextItemSelected(menuItem);
		}
		switch (menuItem.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					setWallpaperWithPermission();
				}
				break;
			case 2:
				break;
			case 3:
				if (canShare){
					final Intent chooser = createShareChooser(i);
					if (chooser != null)
						startActivity(chooser);
				}
				break;
			default:
				return super.onContextItemSelected(menuItem);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1609768415_43bf0b96b6_activity_title);
		// The saved flag wins over captionsAllowed, and a missing key counts as true.
		this.captionsVisible = (savedInstanceState != null
				? savedInstanceState.getBoolean("CaptionState", true)
				: captionsAllowed);
		imageCache = ImageCache.getInstance(this);
		IntentFilter filter = new IntentFilter(
				"android.intent.action.WALLPAPER_CHANGED");
		this.registerReceiver(this.wallpaperReceiver, filter);
		this.photoAdapter = new Photogallery_1609768415_43bf0b96b6_Content.PhotoPagerAdapter(
				getSupportFragmentManager());
		this.photoPager = findViewById(R.id.pager);
		// The 16 dp margin becomes 32 px at density 2.0.
		int 	pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources()
				.getDisplayMetrics());
		this.photoPager.setPageMargin(pageMargin);
		this.photoPager.setAdapter(this.photoAdapter);
		this.photoPager.setOnPageChangeListener(this);

		// A valid "index_position" extra opens that page without animation; -1 or no extra leaves
		// the pager on page 0.
		if (this.useIntentIndex) {
			Bundle extras = getIntent().getExtras();
			// usage example: intent.putExtra("index_position", index_of_image);
			int index = -1;
			if (extras != null) {index = extras.getInt("index_position", -1);}
			if(index != -1)
				this.photoPager.setCurrentItem(index, false);
		}

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdSlots.bannerSlot);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu,
									View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view,
				menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (canSetWallpaper) {
			// The group ids 1 and 3 must match the switch in onContextItemSelected.
			menu.add(1, 0, 0,
					R.string.photo_context_menu_wallpaper);
		}
		if (canShare){
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu.

		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// The inflated menu always holds the captions and wallpaper items, and features that
			// are switched off remove theirs here.
			if (!captionsAllowed) {
				menu.removeItem(R.id.captions);
			}
			if (!canSetWallpaper) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (canShare){
			// The share item is added in code with id R.id.share, which onOptionsItemSelected
			// handles.
			MenuItem shareItem = menu.add(0,R.id.share,0, R.string.options_menu_share);
			if (shareItem != null) {
				// The share item always shows in the toolbar.
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (shareItem != null){
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this,
				findViewById(R.id.contentAdLayout),
				AdSettings.AdSlots.bannerSlot);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.wallpaperReceiver);
	}

	// The method called by Android when the user selects an item from the menu.
	// This function should take the appropriate action
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {
			case R.id.captions:
				// The current page toggles with animation and other live fragments change without
				// it. Cleared or collected references yield null and are skipped. Pages created
				// later read captionsVisible in getItem.
				this.captionsVisible = (!this.captionsVisible);
				int position = this.photoPager.getCurrentItem();
				updateFragmentCaption(position, this.captionsVisible, true);
				for (int i = 0; i < this.photoAdapter.getCount(); i++) {
					Fragment fragment = null;
					WeakReference<Fragment> ref = this.photoAdapter.fragmentRefs.get(i);
					if (ref != null) {
						fragment = ref.get();
					}
					PhotoViewerFragment fr = (PhotoViewerFragment) fragment;
					if(i != position && fr != null)
						fr.setCaptionsVisible(this.captionsVisible, false);
				}
				break;
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				break;
			case R.id.share:
				Intent shareChooser = createShareChooser(this.photoPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 2 is the wallpaper request. Since one permission was asked for, only the first
		// result is checked, and a denial does nothing.
		if (requestCode != 2){
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		else {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				applyWallpaper(photoPager.getCurrentItem());
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null){
			// Uses the same key that onSaveInstanceState writes.
			this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putBoolean("CaptionState", this.captionsVisible);
		}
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
		setContentView(R.layout.photo_main);
	}

	/**
	 * Receives every WALLPAPER_CHANGED broadcast but shows a toast only when this activity set the
	 * pending flag, and it clears the flag so each change gives one toast.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		WallpaperSetReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (Photogallery_1609768415_43bf0b96b6_Content.this.wallpaperChangePending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				Photogallery_1609768415_43bf0b96b6_Content.this.wallpaperChangePending = false;
			}
		}
	}

	/**
	 * fragmentRefs maps each position to a weak reference, so the activity can reach live
	 * fragments without holding them in memory once the pager drops them.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// The entry is cleared rather than removed, so a lookup finds a reference whose get
			// returns null.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}
		}

		@Override
		public final int getCount() {
			// Counts the same array that getPhotoPath indexes, so the pager and the path lookup
			// agree on the number of pages.
			return Photogallery_1609768415_43bf0b96b6_Content.this.getResources()
					.getStringArray(R.array.Photogallery_1609768415_43bf0b96b6_photo_files).length;
		}

		/**
		 * Builds a page from the file, title and caption arrays at the same index. The title and
		 * caption arrays need at least as many entries as the file array, or indexing throws. The
		 * current captionsVisible is passed in, so new pages follow the last toggle.
		 */
		@Override
		public final Fragment getItem(int position) {
			Resources resources = Photogallery_1609768415_43bf0b96b6_Content.this.getResources();
			PhotoViewerFragment fragment = null;
			if (resources != null) {
				String[] photo_file_paths = resources
						.getStringArray(R.array.Photogallery_1609768415_43bf0b96b6_photo_files);
				String[] photo_titles = resources
						.getStringArray(R.array.Photogallery_1609768415_43bf0b96b6_photo_titles);
				String[] photo_captions = resources
						.getStringArray(R.array.Photogallery_1609768415_43bf0b96b6_photo_captions);
				if ((photo_file_paths != null)
						&& (photo_titles != null)
						&& (photo_captions != null)) {
					fragment = PhotoViewerFragment.newInstance(
							"Photogallery_1609768415_43bf0b96b6/gallery_3/" + photo_file_paths[position],
							photo_titles[position], photo_captions[position],
							Photogallery_1609768415_43bf0b96b6_Content.this.captionsVisible,
							imageCache);
				}
			}
			return fragment;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment already held for the page or one made by
			// getItem; the reference is replaced on every call so the map points at the fragment
			// in use.
			Object object = super.instantiateItem(container, position);
			if(object != null){
				PhotoViewerFragment fr = (PhotoViewerFragment) object;

				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if(ref != null){
					ref.clear();
				}
				ref = new WeakReference<Fragment>(fr);
				fragmentRefs.put(position, ref);
			}
			return object;
		}
	}
}
