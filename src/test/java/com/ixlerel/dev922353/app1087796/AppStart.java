/*
 * Runs the app's launch screen as a test and reports what it shows: the launch intent picks the
 * activity class, setup brings it to resumed, and then its action bar title, list entries and
 * drawn window are read in that order.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, Robolectric, as the device's launcher would: resolves the manifest's
 * MAIN/LAUNCHER intent, starts that screen, prints its title and entries, and saves a screenshot
 * to target/launcher.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    String screen = launch.getComponent().getClassName();
    // setup takes the activity through create, start and resume, so the list is filled and the
    // window laid out before they are read; asSubclass throws ClassCastException if the launch
    // target is not an Activity.
    Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), launch)
        .setup().get();

    System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
    ListView list = (ListView) activity.findViewById(R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      System.out.println("  " + list.getItemAtPosition(i));
    }

    View root = activity.getWindow().getDecorView();
    // Native graphics mode gives the decor view a real size and real pixels; a zero width or
    // height would make createBitmap throw.
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    // The path is relative to the working directory, and FileOutputStream throws if the target
    // folder does not already exist.
    File file = new File("target/launcher.png");
    try (OutputStream out = new FileOutputStream(file)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + file.getAbsolutePath());
  }
}
