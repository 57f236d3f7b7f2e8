package com.ixlerel.dev922353.app1087796;

import android.content.ContentProvider;

/**
 * Base class for a {@link android.content.ContentProvider} backed by an SQLite database.
 */
public abstract class SQLiteContentProvider extends ContentProvider {

  /**
   * Each thread sees its own value, and it is null until that thread sets it.
   */
  private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();
}
