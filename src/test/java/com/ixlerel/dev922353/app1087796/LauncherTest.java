/*
 * Starts the screen named by the launch intent and checks its title and eight gallery entries. It
 * also checks that each entry opens the matching grid or viewer with a title equal to the entry,
 * and that Up on a grid returns to MainActivity.
 */
package com.ixlerel.dev922353.app1087796;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

  private static Activity launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // getShortClassName gives a name like .MainActivity for a class in the app's package;
    // substring(1) drops the dot so Screens.screen can put PACKAGE in front.
    return Robolectric.buildActivity(Screens.screen(launch.getComponent().getShortClassName().substring(1)), launch)
        .setup().get();
  }

  private static String title(Activity activity) {
    return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
  }

  @Test
  public void theLauncherStartsAndShowsItsEntries() throws Exception {
    Activity launcher = launch();
    assertEquals("Wallpaper Cantik Ikan Cupang", title(launcher));
    ListView list = (ListView) launcher.findViewById(R.id.list);
    assertEquals(8, list.getCount());
    for (int i = 0; i < 8; i++) {
      assertEquals("Gallery " + (i + 1), list.getItemAtPosition(i));
    }
  }

  @Test
  public void eachEntryOpensItsScreenWithItsTitle() throws Exception {
    Activity launcher = launch();
    ListView list = (ListView) launcher.findViewById(R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      // Idling first lets a deferred start happen. getNextStartedActivity takes the started intent
      // off the queue, so each round sees only the one its own click started.
      shadowOf(list).performItemClick(i);
      Screens.idle();
      Intent next = shadowOf(launcher).getNextStartedActivity();
      // Entry i maps to GALLERIES[i], except that the viewer-only gallery's entry opens its
      // viewer: entry 4 gives GALLERIES[4] + "_Content".
      String expected = Screens.GALLERIES[i] + (i == Screens.VIEWER_ONLY ? "_Content" : "");
      assertEquals(Screens.PACKAGE + expected, next.getComponent().getClassName());
      Activity screen = Robolectric.buildActivity(Screens.screen(expected), next).setup().get();
      assertEquals(list.getItemAtPosition(i), title(screen));
    }
  }

  @Test
  public void upFromAGridLeadsBackToTheLauncher() throws Exception {
    for (int g : Screens.gridGalleries()) {
      Activity grid = Screens.grid(g).get();
      assertTrue(shadowOf(grid).clickMenuItem(android.R.id.home));
      // The Up item must both start MainActivity and finish the grid.
      assertEquals(MainActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
      assertTrue(grid.isFinishing());
    }
  }
}
