/*
 * Abstract data-binding base for a layout with a bottom navigation bar and a view pager. It keeps
 * those two views and the BillListPresenter, and subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.invoice.detail.BillListPresenter;

public abstract class MainBinding extends ViewDataBinding {

    public BillListPresenter viewModel;

    public final BottomNavigationView bottomNavigation;

    public final ViewPager viewPager;

    /**
     * The FrameLayout argument is not kept in a field, and i goes to ViewDataBinding unchanged.
     */
    public MainBinding(Object object, View view, int i,
                       BottomNavigationView bottomNavigation,
                       FrameLayout layout,
                       ViewPager viewPager) {
        super(object, view, i);
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(BillListPresenter billListPresenter);
}
