package com.ixlerel.dev922353.app1087796;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Hands a file of the files folder out under the manifest's FileProvider. */
final class FileProviderWrapper {

  private FileProviderWrapper() {
  }

  static Uri getUriForFile(Context context, String authority, File file) {
    return FileProvider.getUriForFile(context, authority, file);
  }
}
