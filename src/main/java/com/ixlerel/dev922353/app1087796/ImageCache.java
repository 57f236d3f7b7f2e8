/*
 * Keeps decoded asset photos in memory, keyed by asset path, behind a single app-wide instance. A
 * cached photo is returned at once. Otherwise the asset is decoded on one background thread,
 * stored in the cache on the main thread and handed to an ImageLoadCallback. Because only the main
 * thread writes the cache, the cache entries and the views the callbacks change are both updated
 * on that thread.
 */
package com.ixlerel.dev922353.app1087796;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's one cache of photos decoded from the assets, keyed by asset path. */
public final class ImageCache {

  private static ImageCache instance;

  private final AssetManager assets;
  private final Resources resources;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * A single thread decodes one photo at a time, in request order.
   */
  private final ExecutorService decoder = Executors.newSingleThreadExecutor();
  private final LruCache<String, BitmapDrawable> cache;

  private ImageCache(Context context) {
    assets = context.getAssets();
    resources = context.getResources();
    // The limit is one eighth of the heap in kilobytes. For example, a 256 MB heap gives 262144 KB
    // / 8 = 32768 KB.
    int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    cache = new LruCache<String, BitmapDrawable>(maxKb) {
      @Override
      protected int sizeOf(String path, BitmapDrawable drawable) {
        // Size is in KB to match the limit, and the +1 keeps tiny bitmaps from counting as zero. A
        // 1000x800 ARGB_8888 bitmap is 3,200,000 bytes, so 3125 + 1 = 3126.
        return drawable.getBitmap().getByteCount() / 1024 + 1;
      }
    };
  }

  public static synchronized ImageCache getInstance(Context context) {
    if (instance == null) {
      // The application context is kept, so the cache holds no activity.
      instance = new ImageCache(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Returns the photo at once when it is cached. Otherwise returns null, decodes the asset off the
   * main thread, caches it and hands it to the callback on the main thread.
   */
  public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
    BitmapDrawable cached = cache.get(assetPath);
    if (cached != null) {
      return cached;
    }
    // Two requests for the same uncached path before the first decode ends each queue a decode,
    // and the later put replaces the earlier entry.
    decoder.execute(new Runnable() {
      @Override
      public void run() {
        final BitmapDrawable drawable = decode(assetPath);
        if (drawable == null) {
          // A failed decode ends here, so the callback is never called for that path.
          return;
        }
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // The entry is stored on the main thread just before the callback runs, so later calls
            // to loadDrawable return it at once.
            cache.put(assetPath, drawable);
            callback.imageLoaded(drawable);
          }
        });
      }
    });
    return null;
  }

  private BitmapDrawable decode(String assetPath) {
    try (InputStream in = assets.open(assetPath)) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    } catch (IOException e) {
      return null;
    }
  }
}
