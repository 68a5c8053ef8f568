/*
 * Supplies the main ViewPager's pages from the activity. The page count is the length of the
 * activity's titles array, and each page is taken from its fragments array at the same index.
 */
package app.invoice.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;

import com.rallarex.ui.main.MainActivity;

import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends FragmentPagerAdapter {
  public final MainActivity activity;

  @Override
  public int getCount() {
    // The fragments array must be at least as long as titles, or getItem throws for the extra
    // positions.
    return this.activity.titles.length;
  }

  @Override
  public Fragment getItem(int position) {
    BaseFragment page = this.activity.fragments[position];
    // An empty slot in fragments throws a NullPointerException rather than handing null to the
    // pager.
    if (page == null) {
      Intrinsics.throwNpe();
    }

    return page;
  }

  public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }
}
