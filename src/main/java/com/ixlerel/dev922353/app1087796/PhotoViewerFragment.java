/*
 * One pager page that shows a photo with its title and caption. The path, title and caption travel
 * in the arguments Bundle and survive recreation. The cache and the caption visibility are plain
 * fields that newInstance sets and onCreate rebuilds after a restore. The photo comes from
 * ImageCache, set directly when cached and otherwise delivered later through an ImageLoadCallback
 * that checks the view's tag. The host activity toggles captions through setCaptionsVisible, which
 * works before and after the view exists.
 */
package com.ixlerel.dev922353.app1087796;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of a viewer: the photo, its title and its caption. */
public class PhotoViewerFragment extends Fragment {

  private static final String ARG_PATH = "path";
  private static final String ARG_TITLE = "title";
  private static final String ARG_CAPTION = "caption";
  private static final String STATE_CAPTIONS_VISIBLE = "captionsVisible";

  private ImageCache imageCache;
  private boolean captionsVisible;
  private View titleView;
  private View captionView;

  public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
      boolean captionsVisible, ImageCache imageCache) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PATH, assetPath);
    args.putString(ARG_TITLE, title);
    args.putString(ARG_CAPTION, caption);
    fragment.setArguments(args);
    // These two are fields, not arguments, so they are lost when the system recreates the
    // fragment; onCreate rebuilds them.
    fragment.captionsVisible = captionsVisible;
    fragment.imageCache = imageCache;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (imageCache == null) {
      // A page the pager restored was not built by newInstance.
      imageCache = ImageCache.getInstance(getActivity());
    }
    if (savedInstanceState != null) {
      // Uses the saved value when present and otherwise keeps the value from newInstance.
      captionsVisible = savedInstanceState.getBoolean(STATE_CAPTIONS_VISIBLE, captionsVisible);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
    Bundle args = getArguments();
    String path = args.getString(ARG_PATH);
    ImageView photo = view.findViewById(R.id.photo);
    // The tag is set before loading so a late callback can confirm the view still wants this path.
    photo.setTag(path);
    BitmapDrawable drawable = imageCache.loadDrawable(path, new ImageLoadCallback(photo, path));
    if (drawable != null) {
      // A cache hit is shown at once and no callback is queued, so the tag is cleared here
      // instead.
      photo.setImageDrawable(drawable);
      photo.setTag(null);
    }
    // The viewers' context menu (wallpaper, share) opens on a long press on the photo.
    registerForContextMenu(photo);
    titleView = view.findViewById(R.id.title);
    captionView = view.findViewById(R.id.caption);
    ((TextView) titleView).setText(args.getString(ARG_TITLE));
    ((TextView) captionView).setText(args.getString(ARG_CAPTION));
    // Applies the stored visibility without animation, so a newly built page matches the current
    // toggle.
    setCaptionsVisible(captionsVisible, false);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing both views makes later setCaptionsVisible calls only record the value until
    // onCreateView runs again.
    titleView = null;
    captionView = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(STATE_CAPTIONS_VISIBLE, captionsVisible);
  }

  /** Shows or hides the title and caption; before the page has a view, when it gets one. */
  public void setCaptionsVisible(boolean visible, boolean animate) {
    captionsVisible = visible;
    if (titleView == null) {
      return;
    }
    // Both views change together. Only showing fades in, from alpha 0 to 1; hiding sets GONE at
    // once.
    for (View view : new View[] { titleView, captionView }) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
      if (visible && animate) {
        view.setAlpha(0f);
        view.animate().alpha(1f);
      }
    }
  }
}
