/*
 * Callback that receives the zero-based adapter position of a tapped cell.
 */
package com.ixlerel.dev922353.app1087796;

/** Told which grid position was tapped. */
public interface ItemClickListener {
  void onItemClick(int position);
}
