package app.invoice.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;

import com.rallarex.ui.main.MainActivity;

import g.m.b.w;

import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends w {
  public final MainActivity activity;

  /**
   * The page count follows the activity's tabTitles array, so the pages array needs at least that
   * many entries.
   */
  @Override
  public int c() {
    return this.activity.tabTitles.length;
  }

  @Override
  public Fragment j(int position) {
    // A null entry in pages throws instead of handing the pager an empty page.
    BaseFragment page = this.activity.pages[position];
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
