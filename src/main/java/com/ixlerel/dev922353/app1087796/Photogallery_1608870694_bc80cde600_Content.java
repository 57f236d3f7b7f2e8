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
 * Photo gallery viewer that pages through the gallery's photos and
 * offers setting a photo as wallpaper and sharing it.
 */
public class Photogallery_1608870694_bc80cde600_Content extends AndromoActivity 
	implements ViewPager.OnPageChangeListener
{

	/*
	 * Constants/etc for this activity
	 */
	private final static int GROUP_WALLPAPER = 1;
	private final static int GROUP_SHARE = 3;
	
	private boolean restorePosition = true;
	/**
	 * The wallpaper flag is read once when the activity is constructed.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	private boolean captionState = captionsEnabled;
    
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    private boolean wallpaperToastPending = false;
    private int permissionRequestCode;
    
    private ImageCache imageCache = null;

	/*
	 * Reference to the actual ViewPager instance
	 */
    PhotoViewPager pager = null;
    
    /*
     * Reference to the pager adapter
     */
	PhotoPagerAdapter pagerAdapter = null;
    
	/*
	 * Member vars for this activity
	 */
	int selectedPosition = -1;
	
	/**
	 * Decides whether the parent activity is reachable
	 */
    private static ThemeHelper themeHelper = new ThemeHelper();
	
	/*
	 * If position restoring is enabled, load the index position passed by the intent
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Photogallery_1608870694_bc80cde600_activity_title);
        
        // The caption state saved by onSaveInstanceState wins over the default. A missing key
        // reads as true.
        if (savedInstanceState != null) {
        	captionState = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
        	captionState = captionsEnabled;
        }
        
		imageCache = ImageCache.getInstance(this);
        
        //register for wallpaper changes
        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered in onCreate and unregistered in onDestroy. The two must stay paired, or
        // unregisterReceiver throws for an unregistered receiver.
        registerReceiver(wallpaperChangeReceiver,  wallpaperFilter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		
		//get a reference to the ViewPager and update attributes
        pager = findViewById(R.id.pager);
		// This converts 16dp to pixels for the current screen. For example, density 2.0 gives a
		// 32px gap between pages.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        //if enabled, restore position passed by the intent
        if (restorePosition) {
			int position = -1;
        	final Bundle extras = getIntent().getExtras();
			if (extras != null) {
				position = extras.getInt("index_position", -1);
			}

			// -1 means no index was passed, so the pager stays on the first page. Otherwise it
			// jumps there without animation.
			if (position != -1) {
	            pager.setCurrentItem(position, false);
			}
        }
        
        LinearLayout bannerParent = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, bannerParent, AdSettings.AdSlots.bannerSlot);
	}
	
	/*
	 * Triggered when a page is scrolled; refreshes the current and the next page
	 */
	@Override
	public final void onPageScrolled(int pos, float posOffset, int positionOffsetPixels) {
		// Both the current page and the next one can be visible while scrolling, so both are
		// refreshed.
		refreshFragment(pos, captionState, false);
		refreshFragment(pos + 1, captionState, false);
	}
	
	/**
	 * Refreshes the newly selected page
	 * @param pos Current photo position
	 */
	@Override
	public final void onPageSelected(int pos) {
		//reset the pager's per-page state
		pager.pageState = null;
		
		refreshFragment(pos, captionState, false);
	}
	
	/**
	 * No-op
	 */
	@Override
	public final void onPageScrollStateChanged(int pageState) {}
	
	/**
	 * Sets up and vends a ViewPager interface for interacting with the list of 
	 * photos required, using a PhotoViewerFragment instance for each photo.
	 *
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Cache the PhotoViewerFragment fragments, using the photo position as the key
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
		
		/**
		 * Constructor
		 * @param fm FragmentManager reference
		 */
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		/**
		 * Return the number of fragments we will display
		 * @return Number of fragments
		 */
		@Override
		public int getCount() {
			// The page count is the length of the files array. If the array is empty, there are no
			// pages.
			return getResources().getStringArray(R.array.Photogallery_1608870694_bc80cde600_photo_files).length;
		}

		/**
		 * Destroy the fragment and clear its cached reference
		 * @param container Container
		 * @param position Position
		 * @param object Fragment object
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			
			// Only the reference is cleared and the map key stays. The caption loop in
			// onOptionsItemSelected then finds a null fragment for destroyed pages and skips them.
			final WeakReference<Fragment> cacheItem = fragmentCache.get(position);
			if (cacheItem != null) {
				cacheItem.clear();
			}
		}
		
		/**
		 * Instantiate and return the fragment at the specified position, caching each fragment for reuse as required
		 */
		@Override
		public Object instantiateItem (ViewGroup container, int position) {
			// refreshFragment also calls this to reach a live page. FragmentStatePagerAdapter
			// returns the fragment it already holds for the position, or builds one through
			// getItem. Each call replaces the cached weak reference, so the map keeps at most one
			// entry per position.
			final Object item = super.instantiateItem (container, position);

			if (item != null) {
				//get access to the cast fragment
				final PhotoViewerFragment fragmentReturn = (PhotoViewerFragment) item;

				//clear fragment reference
				final WeakReference<Fragment> cacheItem = fragmentCache.get(position);
				if (cacheItem != null) {
					cacheItem.clear();
				}

				//update fragment reference
				fragmentCache.put(position, new WeakReference<Fragment>(fragmentReturn));
			}

			return item;
		}
		
		/**
		 * Instantiate a new PhotoViewerFragment instance
		 * @param position Photo index position
		 * @return PhotoViewerFragment instance
		 */
		@Override
		public Fragment getItem(int position) {
			
			final Resources resources = getResources();
			if (resources != null) {

				final String[] files = resources.getStringArray(R.array.Photogallery_1608870694_bc80cde600_photo_files);
				final String[] titles = resources.getStringArray(R.array.Photogallery_1608870694_bc80cde600_photo_titles);
				final String[] captions = resources.getStringArray(R.array.Photogallery_1608870694_bc80cde600_photo_captions);
				if (files != null &&
						titles != null &&
						captions != null)
					return PhotoViewerFragment.newInstance("Photogallery_1608870694_bc80cde600/gallery_2" + "/" + files[position], titles[position], captions[position], captionState, imageCache);
			}
			
			return null;
		}		
	}
	  private Uri saveImageToGallery(int current, boolean forWallpaper) {
		  String path = getPhotoPath(current);
		  if (path != "") {
			  Uri uriFile = Uri.parse(path);

			  if (uriFile != null) {

				  String extension;
				  String photoName = uriFile.getLastPathSegment();
				  String fileName, fileExt;
				  String subfolder;
				  subfolder = File.separator + "Wallpaper Cantik Ikan Cupang";
				  // The photo name must contain a dot. Without one, lastIndexOf returns -1 and
				  // substring throws StringIndexOutOfBoundsException.
				  extension = photoName.substring(photoName.lastIndexOf("."));

				  // For wallpaper, the file is always named "wallpaper" plus the photo's
				  // extension, so repeated saves yield wallpaper.jpg, wallpaper1.jpg and so on.
				  if (forWallpaper) {
					  if (photoName != null && !"".equals(photoName)) {
						  fileExt = photoName.substring(photoName.lastIndexOf("."));
					  } else {
						  fileExt = ".jpg";
					  }
					  fileName = "wallpaper";
				  } else {
					  if (photoName != null && !"".equals(photoName)) {
						  fileName = photoName;
						  fileExt = extension;
					  } else {
						  fileName = "image";
						  fileExt = ".jpg";
					  }
				  }

				  File imagePath = null;
				  // getExternalStoragePublicDirectory exists only from API 8. Older devices build
				  // the Pictures path under the storage root instead.
				  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					  imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), subfolder);
				  } else {
					  imagePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + subfolder);
				  }
				  if (!imagePath.exists()) {
					  imagePath.mkdirs();
				  }

				  String fullPath = imagePath.getAbsolutePath();
				  if (fullPath != null) {
					  fullPath = uniqueFileUri(fullPath, fileName, fileExt);
				  }
				  Uri fileUri = null;
				  if (fullPath != null) {
					  File file = null;
					  fileUri = Uri.parse(fullPath);
					  if (fileUri != null) {
						  file = new File(fileUri.getPath());
					  }
					  if (file != null) {
						  try {
							  // openFd works only for assets stored uncompressed in the package. A
							  // compressed asset throws here, and the copy is skipped.
							  AssetFileDescriptor afd = getResources().getAssets().openFd(path);
							  copyAsset(afd, file);

							  //ask the media scanner to index the saved file
							  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

						  } catch (IOException e) {
							  e.printStackTrace();
							  file.delete();
						  }
					  }
				  }
				  return fileUri;
			  }
		  }
		  return null;
	  }

	  private static Uri findOrInsertMediaUri(Context context, File file) { //here context will be used for getting content resolver.
		  Uri imageUri = null;
		  String filePath = file.getAbsolutePath(); //here file will hold abs path of actual file.
		  // Looks up an existing MediaStore row by file path. If one is found, its id is appended,
		  // for example id 42 gives EXTERNAL_CONTENT_URI/42. Otherwise a new row is inserted only
		  // when the file exists. If neither applies, the method returns null.
		  Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				  new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
				  new String[]{filePath}, null);
		  if (cursor != null && cursor.moveToFirst()) {
			  int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			  imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			  imageUri = Uri.withAppendedPath(imageUri, String.valueOf(id));
		  } else if (file.exists()) {
			  ContentValues values = new ContentValues();
			  values.put(MediaStore.Images.Media.DATA, filePath);
			  imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		  }
		  if (cursor != null) {
			  cursor.close();
		  }
		  return imageUri;
	  }

	  private static String uniqueFileUri(String fullPath, String fileName, String fileExtension) {
		  String uniqueFileName = fileName + fileExtension;
		  int i = 0;

		  File file = new File(fullPath, uniqueFileName);
		  while (file != null && file.exists()) {
			  i++;
			  uniqueFileName = fileName + i + fileExtension;
			  file = new File(fullPath, uniqueFileName);
		  }

		  return "file://" + fullPath + File.separator + uniqueFileName;
	  }

	  /**
	   * Both streams are closed in finally even when copying fails. A copy or close error is
	   * printed and rethrown to the caller.
	   */
	  private static void copyAsset(AssetFileDescriptor afd, File outFile) throws IOException {
		  InputStream in = null;
		  OutputStream out = null;
		  try {

			  byte[] buffer = new byte[8192];
			  int read;
			  in = new BufferedInputStream(afd.createInputStream());
			  out = new BufferedOutputStream(new FileOutputStream(outFile));

			  while ((read = in.read(buffer)) != -1) {
				  out.write(buffer, 0, read);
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

	/**
	 * Builds the options menu, removing disabled items and adding the share item
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		//disable selected items based on activity settings
		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		
		// The share item is added here rather than in the menu resource and is always shown as an
		// action.
		if (shareEnabled) {
			// Share.
            MenuItem menuItem = menu.add(Menu.NONE, R.id.share,
                    Menu.NONE, R.string.options_menu_share);
            if(menuItem != null) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (menuItem != null) {
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					menuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
            }
        }
		
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handles calling photo context menu item selections
	 * @return true if event was handled, false otherwise
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    
		// If there is no current item, the selection is left to the superclass.
		int position = pager.getCurrentItem();

		//confirm item position
		if (position == -1) {
			return super.onContextItemSelected(item);
		}
		
    	// Context items are identified by group id, not item id, because every entry is added with
    	// item id 0.
    	switch (item.getGroupId()) {

    	case GROUP_WALLPAPER:
    		
    		//set photo as wallpaper 
			if (wallpaperEnabled) {
				checkStoragePermission();
			}
    		return true;
    		
    	// Group 2 is consumed without any action.
    	case 2:
    		return true;
    		
    	case GROUP_SHARE:

			if (shareEnabled) {
				final Intent shareIntent = createShareChooser(position);
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
			}
			return true;

    	default:
    		return super.onContextItemSelected(item);
    	}
    }
    
    /**
     * Handles calling options menu item selections
     * @return true if event was handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        switch (item.getItemId()) {        
            
        //toggle captions state
        case R.id.captions:
        	captionState = !captionState;
        	final int currentPosition = pager.getCurrentItem();
        	// The current page animates its change when captions toggle, and the other live pages
        	// change without animation.
        	refreshFragment(currentPosition, captionState, true);
        	
        	//update caption states
    		for (int counter = 0; counter < pagerAdapter.getCount(); counter++) {
    			
    			Fragment cachedFragment = null;
    			// Only pages still held through the cache are updated, and without animation. Pages
    			// created later take the current captionState from getItem.
    			final WeakReference<Fragment> cacheItem = pagerAdapter.fragmentCache.get(counter);
    			if (cacheItem != null) {
    				cachedFragment = cacheItem.get();
    			}
    			final PhotoViewerFragment fragmentHolder = (PhotoViewerFragment) cachedFragment;
    			
    			if (counter == currentPosition || fragmentHolder == null) {
    				continue;
    			}

				fragmentHolder.setCaptionsVisible(captionState, false);
    			
    		}    		
    		
            return true;
            
        //set photo as wallpaper
        case R.id.set_as_wallpaper:
			checkStoragePermission();
            return true;
            
        case R.id.share:
        	final int currentPos = pager.getCurrentItem();
        	Intent shareChooser = createShareChooser(currentPos);
        	if (shareChooser != null) {
        		startActivity(shareChooser);
        	}
        	return true;
        }        
        
        return super.onOptionsItemSelected(item);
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
    public void onDestroy() {
    	super.onDestroy();
    	
    	//stop listening for wallpaper updates
        unregisterReceiver(wallpaperChangeReceiver);
    }
    
    /**
     * Builds the photo context menu
     */    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
    	
    	menu.setHeaderTitle(R.string.photo_context_menu_title);
    	
    	//build menu entries
    	if (wallpaperEnabled) {
			menu.add(GROUP_WALLPAPER, 0, 0, R.string.photo_context_menu_wallpaper);
    	}
    	if (shareEnabled) {
			menu.add(GROUP_SHARE, 0, 0, R.string.photo_context_menu_share);
    	}
    }
	
    /**
     * Stores the caption state
     */
    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        
        if (outState != null) {
        	outState.putBoolean("CaptionState", captionState);
        }
    }
    
    /**
     * Restores the caption state
     */
    @Override
    protected void onRestoreInstanceState (Bundle inState) {

    	// The caption state is restored before super, so the value is already set when fragments
    	// are restored.
    	if (inState != null) {
        	captionState = inState.getBoolean("CaptionState", true);
        }
        
    	super.onRestoreInstanceState(inState);
    }
    
	/**
	 * Refresh the specified fragment with a new caption setting
	 * @param position Position of fragment
	 * @param newCaptionState New caption state
	 */
	private void refreshFragment(final int position, final boolean newCaptionState, final boolean animate) {

		// Positions outside the adapter are ignored. For example, with 10 photos, scrolling on
		// page 9 asks for page 10, which is skipped.
		if (position < 0 || position >= pagerAdapter.getCount()) {
			return;
		}

		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
		if (fragment != null) {
			fragment.setCaptionsVisible(newCaptionState, animate);
		}
	}
	
    /**
     * Obtains the path to the specified photo
     * @param position Position of the photo to retrieve
     * @return The path to the photo
     */
	private String getPhotoPath(int position) {

		final Resources resources = getResources();
		final String[] files = resources.getStringArray(R.array.Photogallery_1608870694_bc80cde600_photo_files);
		
		//make sure post is within bounds
		if (position < 0 || position >= files.length || "".equals(files[position]))  {
			return "";
		}

		return "Photogallery_1608870694_bc80cde600/gallery_2/" + files[position];
	}

	/**
	 * Apply an image from the photo gallery as wallpaper
	 */
    private void applyWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}
    	
    	//from SDK 9 on, or where required, hand the photo to a "set as" chooser
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserPreferred()) {
    		openSetAsIntent(position);    		
    		return;
    	}
    	
		final String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			try {
	
				// The flag is set before setStream so the ACTION_WALLPAPER_CHANGED broadcast shows
				// the success toast. It is cleared on failure so a later unrelated change shows
				// nothing.
				wallpaperToastPending = true;

				try (InputStream istr = getResources().getAssets().open(photoPath)) {
					WallpaperManager wallpaperManager;
					wallpaperManager = WallpaperManager.getInstance(this);
					wallpaperManager.setStream(istr);
				}
				getActivityTitleForAnalytics();
			}
			catch (IOException e) {
				wallpaperToastPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
    }

	private void openSetAsIntent(final int position) {
		if (!wallpaperEnabled) {
			return;
		}

		final String photoPath = getPhotoPath(position);
		if (photoPath != "") {

			final Uri saveUri = saveImageToGallery(position, wallpaperEnabled);
			// The attach-data intent is given a MediaStore content URI rather than the file URI,
			// so the receiving app can be granted read access through the flags below.
			Uri contentUri = findOrInsertMediaUri(this, new File(saveUri.getPath()));

			if (contentUri != null) {

				final Intent setAsWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
				setAsWallpaperIntent.setDataAndType(contentUri, "image/*");
				setAsWallpaperIntent.putExtra("mimeType", "image/*");
				setAsWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				final Intent chooserIntent = Intent.createChooser(setAsWallpaperIntent, getString(R.string.set_as_chooser_title));
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();
				try {
					startActivity(chooserIntent);
					return;
				} catch (ActivityNotFoundException ex) {
					if (WallpaperSupport.hasFallback()) {
						WallpaperSupport.showFallback(this);
						return;
					}

					//set as wallpaper using default wallpaper manager
					try {
						if (photoPath != "") {
							try {

								wallpaperToastPending = true;

								try (InputStream istr = getResources().getAssets().open(photoPath)) {
					                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									wallpaperManager.setStream(istr);
								}
								getActivityTitleForAnalytics();
								return;
							}
							catch (IOException e) {
								wallpaperToastPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								return;
							}
						}
						return;
					} catch (NullPointerException e) {
						return;
					}
				}
			}
		}

	}
	
	private Intent createShareChooser(final int position) {
		if (!shareEnabled) {
			return null;
		}

		final Intent postIntent = buildShareIntent(position);
		if (postIntent != null) {
			return Intent.createChooser(postIntent, getString(R.string.share_using));
		}

		return null;
	}
    
    /**
     * Build an intent for sharing the specified photo
     * @param position Photo position
     * @return Share intent
     */
    private Intent buildShareIntent(final int position) {
    	
    	if (!shareEnabled) {
    		return null;
    	}
    	
    	final Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setType("image/*");
    	
    	//copy the photo to a temp file named after the current time, keeping its extension
    	final String photoPath = getPhotoPath(position);
    	if (photoPath == "") {
    		return null;
    	}
    	// The photo path must contain a dot. For example, ".jpg" taken from "x.jpg" with time
    	// 123456789 gives the file 123456789.jpg in the app's files dir.
    	String extension = photoPath.substring(photoPath.lastIndexOf("."));
    	String filename = System.currentTimeMillis() + extension;
    	final File saveFile = new File(getFilesDir(), filename);
    	
		//copy file to our private data store
		try {
			try (InputStream inputstream = getAssets().open(photoPath)) {
				byte[] buffer = new byte[1024];
				try (FileOutputStream outputstream = new FileOutputStream(saveFile)) {
					int count = 0;
					while ((count = inputstream.read(buffer, 0, 1024)) > 0) {
						outputstream.write(buffer, 0, count);
					}	
				}
			}

			// The authority is the package name plus ".provider", and it must match the provider
			// declared for the app. Any failure in copying or here makes the method return null.
			Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", saveFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(Intent.EXTRA_STREAM, contentUri);
	    	return intent;
			
		} catch (Exception e) {
			return null;
		}
    }
    
    /**
     * Handles the app going to the foreground
     */
    @Override
    public void onStart() {
    	super.onStart();
    }
    
    /**
     * Handles the app going to the background
     */
    @Override
    public void onStop() {
    	super.onStop();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
    
	/**
	 * Listen for wallpaper change events
	 *
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			//show a toast only when the wallpaper change was started by this activity
			if (wallpaperToastPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

				wallpaperToastPending = false;
			}
		}
	}

	@Override
	protected int getDetailOverridesResId() {
		// Make sure the header panel is pinned.
        int resId = super.getDetailOverridesResId();

		// Unpinned header styles are mapped to their pinned forms. Any other style is returned
		// unchanged.
		if(resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
        else if(resId == R.style.DetailOverrides_UnpinnedNoImage) {
			resId = R.style.DetailOverrides_PinnedNoImage;
		}

		return resId;
	}

    /**
     * Loads the content banner ad once delayed ad loading happens.
     */
    @Override
    public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		LinearLayout bannerParent = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, bannerParent, AdSettings.AdSlots.bannerSlot);
    }

	/**
	 * Returns the name of this activity used for analytics tracking.
	 *
	 * @return Readable name of this activity.
	 */
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1608870694_bc80cde600_activity_title);
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

	/**
	 * Sets the photo viewer layout
	 */
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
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
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 must match the code checkStoragePermission asks with. Any other code goes
        // to the superclass. For code 2, the wallpaper is applied only when the first permission
        // in the result was granted, and it uses the page that is current when the result arrives.
        if (requestCode != 2){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
		else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            applyWallpaper(pager.getCurrentItem());
        }
    }

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	private void checkStoragePermission() {
		// This field and the literal 2 below must stay equal to the code
		// onRequestPermissionsResult checks for. Otherwise a granted permission never leads to
		// applyWallpaper.
		permissionRequestCode = 2;
		final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				showPermissionDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						switch(which){
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Photogallery_1608870694_bc80cde600_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								break;
							default: //ignore
						}
					}
				});
			}
			else {
				ActivityCompat.requestPermissions(this, new String[]{permission}, 2);
			}
		}
		else{
			applyWallpaper(pager.getCurrentItem());
		}
	}

	private void showPermissionDialog(final String msg, final DialogInterface.OnClickListener clickListener){
		new AlertDialog.Builder(this)
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, clickListener)
				.setNegativeButton(android.R.string.cancel, clickListener)
				.create()
				.show();
	}
}
