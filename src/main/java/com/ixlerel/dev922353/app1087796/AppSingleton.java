/*
 * Keeps one instance, created on first access to the nested holder class.
 */
package com.ixlerel.dev922353.app1087796;

public final class AppSingleton {

  private AppSingleton() {
    // no-op
  }

  static final class Holder {
    public static final AppSingleton INSTANCE = new AppSingleton();
  }

}
