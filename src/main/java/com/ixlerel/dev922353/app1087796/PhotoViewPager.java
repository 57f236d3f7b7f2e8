/*
 * ViewPager used by the photo viewers, with one extra field. Both constructors are present so it
 * can be created in code or inflated from XML.
 */
package com.ixlerel.dev922353.app1087796;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The viewers' pager, inflated from photo_main. */
public class PhotoViewPager extends ViewPager {

  /** What the pager keeps for the page on screen; the viewers clear it when another is selected. */
  Object pageState;

  public PhotoViewPager(Context context) {
    super(context);
  }

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
