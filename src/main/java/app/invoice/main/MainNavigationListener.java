/*
 * Switches the main ViewPager when a bottom navigation item is chosen. The invoice item shows page
 * 0 and the "me" item shows page 1, both without a scroll animation.
 */
package app.invoice.main;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvora.invoice.manager.R;
import com.rallarex.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    ViewPager viewPager;
    if (item == null) {
      // With a null argument this call throws, so the return after it is not reached.
      Intrinsics.checkNotNullParameter(null, "item");
      return false;
    } else {
      // Any other item id leaves the pager as it is.
      switch (item.getItemId()) {
        case R.id.navigation_invoice:
          viewPager = this.activity.activityMainBinding.viewPager;
          if (viewPager == null) {
            Intrinsics.throwNpe();
          }
          viewPager.setCurrentItem(0, false);
          break;
        case R.id.navigation_me:
          viewPager = this.activity.activityMainBinding.viewPager;
          if (viewPager == null) {
            Intrinsics.throwNpe();
          }

          viewPager.setCurrentItem(1, false);
          break;
      }

      // Returning false tells BottomNavigationView not to mark the item as selected;
      // MainPageChangeListener checks the matching item when the page changes.
      return false;
    }
  }

  public MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }
}
