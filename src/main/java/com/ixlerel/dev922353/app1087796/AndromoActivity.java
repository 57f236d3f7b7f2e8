/*
 * Base class for the app's screens that fixes the setup order in onCreate: detail-style theme
 * overrides when asked for, the platform onCreate, the subclass layout, then the Toolbar and the
 * Up arrow. Subclasses answer abstract questions about layout, Toolbar, parent screens and
 * analytics labels, and the base acts on those answers. Up walks the parent class names in order
 * and starts the first one that loads, clearing the screens above it. ThemeHelper decides from the
 * theme name and the parent list whether Up is offered.
 */
package com.ixlerel.dev922353.app1087796;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of every screen: sets the screen's layout, its Toolbar as the action bar, and leads Up to
 * the parent screen named by getParentClassNamesArray().
 */
public abstract class AndromoActivity extends AppCompatActivity {

  /** Sets the screen's layout; called from onCreate before the Toolbar is looked up. */
  protected abstract void setContentView();

  protected abstract String getActivityTitleForAnalytics();

  protected abstract String getActivityTypeForAnalytics();

  protected abstract boolean getHandleCustomWindowColor();

  public abstract String[] getParentClassNamesArray();

  protected abstract boolean isDetailActivity();

  protected abstract boolean isParentReachable();

  protected abstract boolean isToolbarEnabled();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (isDetailActivity()) {
      // Applied with force true before super.onCreate and setContentView, so views inflated
      // afterwards see the override style's attributes.
      getTheme().applyStyle(getDetailOverridesResId(), true);
    }
    super.onCreate(savedInstanceState);
    setContentView();
    if (isToolbarEnabled()) {
      // Runs after setContentView, because the Toolbar only exists once the layout is set.
      Toolbar toolbar = findViewById(R.id.toolbar);
      if (toolbar != null) {
        setSupportActionBar(toolbar);
      }
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The Up arrow appears only when the subclass says a parent can be reached.
      actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
    }
  }

  protected void setToolbarTitle(int titleResId) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(titleResId);
    } else {
      // Without an action bar the title goes to the window instead.
      setTitle(titleResId);
    }
  }

  protected int getDetailOverridesResId() {
    // Subclasses may return another style; the photo viewers swap this one for its pinned form.
    return R.style.DetailOverrides_UnpinnedNoImage;
  }

  /** Hook for screens that load their ads again once the app may show them. */
  public void onDelayedAdLoad() {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home && isParentReachable()) {
      // Names are tried in array order; a name whose class cannot be loaded is skipped, and the
      // first one that loads wins.
      for (String className : getParentClassNamesArray()) {
        try {
          Intent parent = new Intent(this, Class.forName(className));
          // CLEAR_TOP brings back an existing instance of the parent and finishes the screens
          // above it instead of stacking a new copy.
          parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(parent);
          finish();
          return true;
        } catch (ClassNotFoundException e) {
          // Try the next parent.
        }
      }
    }
    // Reached for other items, when Up is not allowed, or when no parent class could be loaded.
    return super.onOptionsItemSelected(item);
  }

  /** Tells whether Up can reach the parent screen in a given theme. */
  public static class ThemeHelper {
    /** The theme this app is built with. */
    static final String APP_THEME = "material";

    public boolean isReachable(AndromoActivity activity, String theme) {
      String[] parents = activity.getParentClassNamesArray();
      // For example, theme "material" with one parent name gives true, while MainActivity's empty
      // array gives false in any theme.
      return APP_THEME.equals(theme) && parents != null && parents.length > 0;
    }
  }
}
