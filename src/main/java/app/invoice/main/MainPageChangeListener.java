/*
 * Keeps the bottom navigation in step with the main ViewPager. On each page change it unchecks the
 * item stored in the activity's menuItem, or the first menu item when none is stored yet. It then
 * stores and checks the menu item whose index equals the new page position. The activity's
 * menuItem field is the state shared across these calls.
 */
package app.invoice.main;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.binding.MainBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallarex.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
  public final MainActivity activity;

  @Override
  public void onPageSelected(int position) {
    if (this.activity.menuItem != null) {
      MenuItem menuItem = this.activity.menuItem;
      if (menuItem == null) {
        Intrinsics.throwNpe();
      }

      menuItem.setChecked(false);
    } else {
      // On the first page change no item is stored yet, so menu item 0 is unchecked instead.
      MainBinding binding = this.activity.activityMainBinding;
      BottomNavigationView nullableView = binding != null ? binding.bottomNavigation : null;
      if (nullableView == null) {
        Intrinsics.throwNpe();
      }

      BottomNavigationView navigationView = nullableView;
      Intrinsics.checkExpressionValueIsNotNull(navigationView, "activityMainBinding?.bottomNavigationView!!");
      MenuItem firstItem = navigationView.getMenu().getItem(0);
      Intrinsics.checkExpressionValueIsNotNull(firstItem, "activityMainBinding?.bot…ionView!!.menu.getItem(0)");
      firstItem.setChecked(false);
    }

    MainActivity mainActivity = this.activity;
    MainBinding currentBinding = this.activity.activityMainBinding;
    BottomNavigationView nullableBottomView = currentBinding != null ? currentBinding.bottomNavigation : null;
    if (nullableBottomView == null) {
      Intrinsics.throwNpe();
    }

    BottomNavigationView bottomView = nullableBottomView;
    Intrinsics.checkExpressionValueIsNotNull(bottomView, "activityMainBinding?.bottomNavigationView!!");
    // Page positions map directly to menu indices; a position past the menu's item count makes
    // getItem throw.
    mainActivity.menuItem = bottomView.getMenu().getItem(position);
    MenuItem selectedItem = this.activity.menuItem;
    if (selectedItem != null) {
      selectedItem.setChecked(true);
    }

  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
  }

  public MainPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }
}
