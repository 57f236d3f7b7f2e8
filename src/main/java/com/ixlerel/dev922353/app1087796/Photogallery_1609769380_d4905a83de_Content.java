/*
 * Shows a swipeable full-screen gallery of photos packaged as app assets, one fragment per page,
 * with menu and context-menu actions to toggle captions, share the current photo or set it as the
 * device wallpaper. A string array of photo file names drives both the adapter's page count and
 * every asset path. getItem builds each page with the current captionsVisible flag and the shared
 * image cache, and fragmentRefs lets the activity reach live pages. Sharing copies the asset into
 * app-private storage and exposes it through a FileProvider URI. Setting a wallpaper first secures
 * the storage-write permission, then either saves a public copy and offers an attach-data chooser
 * or streams the asset to WallpaperManager, while a receiver registered in onCreate and
 * unregistered in onDestroy confirms the change.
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

public class Photogallery_1609769380_d4905a83de_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
	PhotoViewPager pager;
	PhotoPagerAdapter adapter;
	int themeId = -1;
	/**
	 * When true, onCreate opens the pager at the page index passed in the "index_position" intent
	 * extra.
	 */
	private boolean restoreIndexFromIntent = true;
	/**
	 * Read once from the feature flag; it gates the wallpaper menu item, the context-menu entry
	 * and both wallpaper code paths.
	 */
	private boolean wallpaperSupported = ! FeatureFlags.isWallpaperDisabled();
	private boolean shareSupported = true;
	private boolean captionsSupported = true;
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
	/**
	 * Holds the request code that the rationale dialog's listener passes to requestPermissions, so
	 * the result reaches the WRITE_PERMISSION_REQUEST case.
	 */
	private int pendingPermissionRequest;
	
	/**
	 * Set just before an asset is streamed to WallpaperManager and cleared on failure or by
	 * WallpaperSetReceiver, so the success toast appears only for a request made here.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Static, so it is shared by every instance of this activity; here it is used only by
	 * isParentReachable.
	 */
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();


	
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_main);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}



	/**
	 * Starts from captionsSupported, and onCreate assigns it again from saved state or the
	 * default.
	 */
	private boolean captionsVisible = captionsSupported;
	
	private ImageCache imageCache = null;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Photogallery_1609769380_d4905a83de_activity_title);

        // The "CaptionState" key matches the one written in onSaveInstanceState; if the key is
        // missing the captions default to visible.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        else
            captionsVisible = captionsSupported;



        // This single cache is passed to every page fragment that getItem builds.
        imageCache = ImageCache.getInstance(this);
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperChangeReceiver, filter);

		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);

		// Converts a 16dp gap between pages into pixels; for example, at a display density of 2.0
		// this gives 32 px.
		pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(adapter);
		// The activity itself listens to page changes so that it can push captionsVisible onto the
		// pages coming into view.
		pager.setOnPageChangeListener(this);

		if (restoreIndexFromIntent) {
			int position = -1;
			Bundle bundle = getIntent().getExtras();
			if (bundle != null){
				// A missing extra leaves -1, and the pager then stays on its first page.
				position = bundle.getInt("index_position", -1);
			}
			if (position != -1) {
				// Passing false jumps straight to the page without a scroll animation.
				pager.setCurrentItem(position, false);
			}
		}
		
		final LinearLayout anchor = findViewById(R.id.contentAdLayout);
		
		AdLoader.loadAd(this, anchor, AdSettings.AdSlots.bannerSlot);
	}    

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Loads the banner into the same layout and slot that onCreate used.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
				AdSettings.AdSlots.bannerSlot);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver is no longer kept registered
		// once the activity is destroyed.
		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	protected int getDetailOverridesResId() {
		int retId = super.getDetailOverridesResId();
		// Swaps each unpinned detail style for its pinned counterpart; any other style id is
		// returned unchanged.
		if (retId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			retId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (retId == R.style.DetailOverrides_UnpinnedNoImage)
			retId = R.style.DetailOverrides_PinnedNoImage;
		return retId;
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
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
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(
				R.string.Photogallery_1609769380_d4905a83de_activity_title);
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (outState != null) {
			// Saved here so that captions keep their on or off state when the activity is
			// recreated.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) 
		{
			// Missing state defaults to visible, the same default that onCreate uses.
			captionsVisible = savedInstanceState.getBoolean(
					"CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu;
		// this adds items to the action bar if it is present.
		getMenuInflater().inflate(
				R.menu.photo_viewer_options_menu,
                menu);

		// Removes the items for disabled features from the inflated menu resource.
		if (menu != null) {
			if (!captionsSupported)
				menu.removeItem(R.id.captions);
			if (!wallpaperSupported)
				menu.removeItem(R.id.set_as_wallpaper);
		}
		// The share item is added in code rather than taken from the menu resource, and it is
		// always shown on the action bar with a share icon.
		if (shareSupported) {
			MenuItem item = menu.add(0,
					R.id.share,
					0,
					R.string.options_menu_share);
			if (item != null) {
				item.setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (item != null) {
					item.setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		
        return super.onCreateOptionsMenu(menu);
	}

	private void showPermissionRationale(
			String message,
			DialogInterface.OnClickListener listener) {
		// Both buttons use the same listener, which tells them apart by its which argument.
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create().show();
	}
	
	private Uri saveWallpaperFile(int position, boolean wallpaper) {
		Uri imageUri = null;
		String assetPath = getPhotoAssetPath(position);
		if (assetPath != "") {
			imageUri = Uri.parse(assetPath);
			if (imageUri != null) {
				String imageFileName = imageUri.getLastPathSegment();
				// The suffix keeps the dot, for example ".png", so it can be appended straight to
				// the new base name.
				String suffix = imageFileName.substring(
						imageFileName.lastIndexOf("."));
				if (wallpaper) {
					if ((imageFileName == null) 
							|| ""
							.equals(imageFileName)) {
						imageFileName = "wallpaper";
						suffix = ".jpg";
					}else {
						suffix = imageFileName.substring(
								imageFileName.lastIndexOf("."));
						imageFileName = "wallpaper";
					}
				} else {
					if ((imageFileName == null) || ""
							.equals(imageFileName)) {
						imageFileName = "image";
						suffix = ".jpg";
					}
				}
				File picturesDir = null;
				// From FROYO onward the platform's public Pictures directory is used; older builds
				// assemble the same path by hand from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesDir = new File(Environment
							.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES),
							File.separator
								+ "Wallpaper Cantik Ikan Cupang"
					);
				} else {
					picturesDir = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "Pictures"
							+ File.separator
								+ "Wallpaper Cantik Ikan Cupang"
					);
				}
				if (!picturesDir.exists()) {
					// The folder is created on first use, together with any missing parent
					// directories.
					picturesDir.mkdirs();
				}
				String localPath = picturesDir.getAbsolutePath();
				if (localPath != null) {
					// uniqueFileUri picks a name that does not exist yet, so earlier saved copies
					// are never overwritten.
					imageUri = Uri.parse(
							uniqueFileUri(localPath, imageFileName, suffix)
								);
				} else {
					imageUri = null;
				}
				File localFile = null;
				if (imageUri != null){
					localFile = new File(imageUri.getPath());
				}
				if (localFile != null) {
					final AssetFileDescriptor afd;
					try {
						afd = this.getResources()
								.getAssets()
									.openFd(assetPath);
						copyAssetToFile(afd, localFile);
						final Intent mediaScanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								imageUri);
						// Asks the media scanner to index the new file so that the gallery and
						// MediaStore can find it.
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// On a failed copy the partial file is removed.
						localFile.delete();
					}
				}
			}
		}
		
		return imageUri;
	}
	
	/**
	 * Streams the asset through an 8 KB buffer until read returns -1, then closes both streams in
	 * finally; any IOException is logged and thrown on to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File file)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try{
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			final byte[] buffer = new byte[8 * 1024];
			int count;
			while((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch(IOException e) {
			e.printStackTrace();
			throw e; 
		} finally {
			try{
				if(in != null) in.close();
				if(out != null) out.close();
			} catch(IOException e) {
				e.printStackTrace();
				throw e; 
			}
		}
	}
	
	/**
	 * Looks up the MediaStore row whose _data column equals the file's absolute path. If a row is
	 * found, its id is appended to the external images URI, so id 42 gives
	 * EXTERNAL_CONTENT_URI/42. Otherwise an existing file is inserted as a new row. The result is
	 * null when neither case applies.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		Uri mediaUri = null;
		String path = file.getAbsolutePath();
		
		ContentResolver contentResolver = context.getContentResolver();
		final String[] imagePathColumn =
				new String[] { MediaStore.Images.Media._ID };
		final String imageOrderBy = null;
		final Cursor imageCursor = contentResolver
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					imagePathColumn,
						"_data=? ",
						new String[] { path }, imageOrderBy);

		if (imageCursor != null && imageCursor.moveToFirst()) {
			int id = imageCursor
					  .getInt(imageCursor
								  .getColumnIndex(MediaStore.Images.Media._ID));
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			mediaUri = Uri.withAppendedPath(baseUri, ""+id);
		} else if (file.exists()){
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			mediaUri = contentResolver
					.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
		}
		
		if (imageCursor != null) {
			// The cursor is closed on every path once the id has been read or the insert is done.
			imageCursor.close();
		}
		return mediaUri;
	}
	private static String uniqueFileUri(
			String localPath, String filePrefix, String fileSuffix) {
		int fileNo = 0;
		String fileName = filePrefix + fileSuffix;
		File file = new File(localPath, fileName);
		while (file.exists()) {
			fileNo++;
			fileName = filePrefix + fileNo + fileSuffix;
			file = new File(localPath, fileName);
		}
		return "file://"
			+ localPath + File.separator + fileName;
	}
	
	/**
	 * This method is called by the android OS when
	 * the user selects an option from the menu.
	 * 
	 * @param item
	 *            This is the menu item selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		int id = item.getItemId();
		if (id == R.id.captions) {
            toggleCaptions();
			return true;
		} else if (id == R.id.set_as_wallpaper) {
            // Wallpaper setting always goes through the permission check, because it may write a
            // copy to public storage.
            ensureStoragePermissionThenSet();
            return true;
		} else if (id == R.id.share) {
			int currentItem = pager.getCurrentItem();
			// The chooser is null when sharing is off or the photo could not be copied, and in
			// that case nothing is started.
			Intent shareChooser = createShareChooser(currentItem);
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
            return true;
		} else
			return super.onOptionsItemSelected(item);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant applies the wallpaper for the page showing when the result arrives, which may
        // differ from the page showing when the request was made.
        switch (requestCode) {
            case WRITE_PERMISSION_REQUEST:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pager.getCurrentItem());
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Either asks for WRITE_EXTERNAL_STORAGE after a rationale dialog, asks directly, or applies
     * the wallpaper at once when the permission is already held. The first two paths finish in
     * onRequestPermissionsResult.
     */
    private void ensureStoragePermissionThenSet() {
        pendingPermissionRequest = WRITE_PERMISSION_REQUEST;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                DialogInterface.OnClickListener listener =
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // pendingPermissionRequest was set to WRITE_PERMISSION_REQUEST
                                    // above, so this request's result is handled by that case.
                                    ActivityCompat.requestPermissions(Photogallery_1609769380_d4905a83de_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            pendingPermissionRequest);
                                }
                            }
                        };
                showPermissionRationale(
                        getString(R.string.file_save_permission_request),
                        listener);

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        WRITE_PERMISSION_REQUEST);

            }
        } else {
            // The permission is already granted, so no result callback will follow and the
            // wallpaper is applied here.
            applyWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * The current page is updated with animate true. Other pages are updated only while their
     * fragment is still weakly held. Pages with no live fragment pick up captionsVisible when
     * getItem builds them.
     */
    private void toggleCaptions() {
        captionsVisible = !captionsVisible;
        int currentItem = pager.getCurrentItem();
        setCaptionsStateAt(currentItem, captionsVisible, true);
        int count = adapter.getCount();
        for (int i=0; i < count; i++) {
            Fragment cached = null;
            // There is no reference for a position that was never instantiated, and destroyItem
            // clears the reference of a discarded page.
            WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
            if (ref != null) {
                cached = ref.get();
            }
            PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
            if (i != currentItem) {
                if (fragment != null) {
                    fragment.setCaptionsVisible(captionsVisible, false);
                }
            }
        }
    }

	/**
	 * Wraps the share intent in a system chooser titled share_using, and returns null when sharing
	 * is off or buildShareIntent gave null.
	 */
	private Intent createShareChooser(int currentItem) {
    	Intent chooser = null;
    	if (shareSupported) {
    		Intent intent = buildShareIntent(currentItem);
    		if (intent != null) {
	    		chooser = Intent
			    		.createChooser(
			    				intent,
			    				getString(
			    						R.string.share_using)
			    			);
    		}
    	}
    	
    	return chooser;
    }

	/**
	 * Returns the asset path of the photo with the given index in
	 * {@code R.array.Photogallery_1609769380_d4905a83de_photo_files},
	 * or an empty string if the index is out of range or the entry is empty.
	 * @param id A number from 0 to the length of the photo files array - 1.
	 */
	private String getPhotoAssetPath(int id){
		final String[] photofiles = getResources()
		.getStringArray(
				R.array.Photogallery_1609769380_d4905a83de_photo_files);

		if(id < 0 || id >= photofiles.length){
			return "";
		}
		else if(!"".equals(photofiles[id])){
			// The entry "a.jpg" becomes "Photogallery_1609769380_d4905a83de/gallery_4/a.jpg", the
			// same prefix that getItem uses, so the two must stay in sync.
			return
					"Photogallery_1609769380_d4905a83de/gallery_4/" +
					photofiles[id];
		}else{
			return "";
		}
	}

    /**
     * Copies the asset into getFilesDir() under the current time in milliseconds plus the original
     * extension, such as "<millis>.jpg". It then shares that file through a FileProvider URI with
     * read permission granted. The result is null when the page has no asset or any step throws.
     */
    private Intent buildShareIntent(int currentItem) {
        Intent shareIntent = null;
        if (shareSupported) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String photoAssetPath = getPhotoAssetPath(currentItem);
            if (photoAssetPath != "") {
                String fileExtension = photoAssetPath
                        .substring(photoAssetPath.lastIndexOf("."));
                String tempFileName = System.currentTimeMillis() + fileExtension;
                File tempFile = new File(getFilesDir(), tempFileName);
                try {
                    try (InputStream inputStream = getAssets().open(photoAssetPath)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                            // Copies 1 KB at a time until read returns zero or less.
                            while ((read = inputStream.read(buffer , 0, buffer.length)) > 0) {
                                fos.write(buffer, 0, read);
                            }
                        }
                    }
                    // The authority is the package name plus ".provider", which has to match a
                    // provider declared for this app that covers getFilesDir().
                    Uri shareUri = FileProvider
                            .getUriForFile(
                                    getApplicationContext(),
                                    getPackageName() + ".provider",
                                    tempFile
                            );
                    shareIntent
                            .addFlags(
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            );
                    shareIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            shareUri
                    );
                } catch (Exception e) {
                    shareIntent = null;
                }

            } else {
                // Nothing to share without an image.
                shareIntent = null;
            }
        }
        return shareIntent;
    }

    /**
     * The same code is used for the request and for the result switch in
     * onRequestPermissionsResult.
     */
    private final static int WRITE_PERMISSION_REQUEST = 2;
    @Override
	public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Actions are told apart by group id, with 1 for wallpaper and 3 for share, while every
		// item id is 0; onContextItemSelected switches on the group.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// groupId, itemId, order, title
		if (wallpaperSupported)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareSupported)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int curItem = pager.getCurrentItem();
		// A position of -1 leaves the item to the base class.
		if (curItem == -1) return super.onContextItemSelected(item);
		switch (item.getGroupId())
		{
			case 1:
				if (wallpaperSupported)
                    ensureStoragePermissionThenSet();
				return true;
			// onCreateContextMenu adds no items in group 2, so this case is consumed without any
			// action.
			case 2:
				return true;
			case 3:
				if (shareSupported) {
					Intent intent = createShareChooser(curItem);
					if (intent != null)
						startActivity(intent);
				}
				return true;
			default:
				return super.onContextItemSelected(item);
		}
	}
	
	/**
	 * Does nothing when wallpaper is disabled or the page has no asset path.
	 */
	private void applyWallpaper(int pageIndex) {
	
		if (wallpaperSupported) {
			// On GINGERBREAD and later, or when the chooser is preferred, the photo goes through a
			// saved copy and a chooser; otherwise the asset is streamed straight into
			// WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
					|| WallpaperSupport.isChooserPreferred()) {
				setAsWallpaper(pageIndex);
			} else {
				String photoAssetPath = getPhotoAssetPath(pageIndex);
				if (photoAssetPath != "") {
					try {
						// Set before the stream so that the broadcast caused by setStream finds it
						// set; an IOException clears it and shows a failure toast instead.
						wallpaperPending = true;
	    				try (InputStream stream = this.getResources()
	    														.getAssets()
	    														.open(photoAssetPath)) {
		    				WallpaperManager.getInstance(this)
		    					.setStream(stream);
	    				}
	    				getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
	        		}
				}
			}
		}
	}
			
	/**
	 * Saves a public copy of the photo, resolves its MediaStore content URI and offers an
	 * ATTACH_DATA chooser so the user picks the app that sets it. If no activity can handle the
	 * chooser, it shows the fallback when one exists, or else streams the asset to
	 * WallpaperManager.
	 */
	private void setAsWallpaper(final int pageIndex) {
		if (wallpaperSupported) {
			String photoAssetPath = getPhotoAssetPath(pageIndex);
			if (photoAssetPath != "") {
				Uri imageUri = saveWallpaperFile(
								pageIndex, wallpaperSupported);
				File imageFile = new File(imageUri.getPath());
				// A content URI is needed here, with read and write grants, so that the chosen
				// handler can open the image.
				Uri mediaUri = findOrInsertMediaUri(this, imageFile);
				if (mediaUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK starts the chooser as its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperSupport.hasFallback()) {
							WallpaperSupport.showFallback(this);
						} else {
							try {
							if (photoAssetPath != "") {
								try {
									// Same direct path as in applyWallpaper, so the receiver's
									// toast and the failure toast work the same way here.
									wallpaperPending = true;
				    				try (InputStream stream = this.getResources()
				    														.getAssets()
				    														.open(photoAssetPath)) {
					    				WallpaperManager.getInstance(this)
					    					.setStream(stream);
				    				}
				    				getActivityTitleForAnalytics();
								} catch (IOException ioe) {
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper,
											Toast.LENGTH_LONG).show();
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
	
	private void setCaptionsStateAt(int currentItem,
			boolean visible,
			boolean animate) {
		// counterPos is 1-based, so the range check accepts indexes from 0 to count-1; with 5
		// pages, a call for index 5 gives 6 and is skipped.
		int counterPos = currentItem // 0 based counter
				+ 1;
		int countUpTo = adapter.getCount();
		if (counterPos > 0
				&& counterPos <= countUpTo) {
			// instantiateItem returns the live fragment for the index or creates one, and in both
			// cases records it in fragmentRefs.
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter
					.instantiateItem(pager, currentItem);
			if (fragment != null) {
				fragment.setCaptionsVisible(
						visible, animate);
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
		// During a swipe both visible pages, the current one and the next, get the flag without
		// animation.
		setCaptionsStateAt(position, captionsVisible, false);
		setCaptionsStateAt(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		pager.pageState = null;
		// The newly selected page gets the flag without animation.
		setCaptionsStateAt(position, captionsVisible, false);
	}
	
	/**
	 * Shows a confirmation when the wallpaper changes
	 * while a wallpaper set request is pending.
	 */
	final class WallpaperSetReceiver
		extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Wallpaper changes made while no request is pending are ignored, and clearing the
			// flag limits each request to one toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
     		}
		}
	}   
	
	    	
	/**
	 * Serves one PhotoViewerFragment per photo file name. Pages are kept only as weak references,
	 * so the activity can reach live pages without keeping them in memory.
	 */
	public final class PhotoPagerAdapter
		extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public void destroyItem(
                ViewGroup container,
                int position,
                Object object) {
			super.destroyItem(container, position, object);
			// Clearing the reference stops toggleCaptions from updating a fragment that the pager
			// has discarded.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null)
				ref.clear(); // Forget the destroyed fragment
		}

		@Override
		public int getCount() {
            // The page count is the length of the photo files array; the titles and captions
            // arrays are read at the same positions in getItem, so they must be at least as long.
            return getResources()
					.getStringArray(
							R.array.Photogallery_1609769380_d4905a83de_photo_files)
							.length;
        }

        @Override
        public Fragment getItem(int position) {
        	Resources resources = getResources();
        	if (resources != null) {
	        	String[] photofiles = resources
	        			.getStringArray(
						R.array.Photogallery_1609769380_d4905a83de_photo_files);
	        	String[] phototitles = resources
	        			.getStringArray(
						R.array.Photogallery_1609769380_d4905a83de_photo_titles);
	        	String[] photocaptions = resources
	        			.getStringArray(
						R.array.Photogallery_1609769380_d4905a83de_photo_captions);
		        if (photofiles != null
		    			&& phototitles != null
		    			&& photocaptions != null) {
		            // Each page takes the captionsVisible value current at creation, so pages
		            // built after a toggle already match it.
		            return PhotoViewerFragment
		            		.newInstance(
		    				"Photogallery_1609769380_d4905a83de/gallery_4/"
									+ photofiles[position],
							phototitles[position],
							photocaptions[position],
							captionsVisible,
		            		imageCache);
		        }
        	}
            // Returns null only when the resources are missing or one of the three arrays is null.
            return null;
        }
 
        @Override
		public Object instantiateItem(ViewGroup container, int position) {
            // super returns the existing fragment for the position or builds one through getItem.
            Object obj = super.instantiateItem(container, position);
            if(obj != null) {
            	PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
            	// Any older reference for the position is cleared and replaced, so the map always
            	// points at the fragment most recently handed out.
            	WeakReference<Fragment> ref = fragmentRefs.get(position);
            	if (ref!=null)
            		ref.clear();
               fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
           return obj;
        }
	}

}
