/*
 * Routes taps on four rows to detail pages. After a network check, it adds the owner's prebuilt
 * fragment for the tapped row into fragment_container through FragmentUtil. The owner's view model
 * must be set before any tap. The fragments and fragmentUtil are read from the owner when the
 * click happens.
 */
package app.ui.personal;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.home.MainViewModel;
import app.fragment.FragmentUtil;
import app.ui.listener.OnItemChildClickListener;

public final class FragmentNavListener implements OnItemChildClickListener {
    public final PersonalCenterFragment owner;

    /**
     * The list argument is not stored.
     */
    public FragmentNavListener(PersonalCenterFragment personalCenterFragment, List items) {
        // Only the owner is kept, and rows are told apart by position alone.
        this.owner = personalCenterFragment;
    }

    @Override
    public void onItemChildClick(int position, View view) {
        MainViewModel mainViewModel = this.owner.personalCenterViewModel;
        // A missing view model throws an uninitialized-property exception before anything else
        // runs.
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("personalCenterViewModel");
            throw null;
        }
        // When checkNetwork() returns true, the tap is dropped and no page opens.
        if (mainViewModel.checkNetwork()) {
            return;
        }
        FragmentUtil fragmentUtil;
        FragmentManager supportFragmentManager;
        PersonalSecondCenterFragment fragment;
        // Position 0 maps to personalInfoItem, 1 to userGuideItem, 2 to aboutMeItem and 3 to
        // safeCenterItem. Any other position returns without navigating.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        return;
                    }
                    fragmentUtil = this.owner.fragmentUtil;
                    FragmentActivity requireActivity = this.owner.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                    supportFragmentManager = requireActivity.getSupportFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
                    fragment = this.owner.safeCenterItem;
                } else {
                    fragmentUtil = this.owner.fragmentUtil;
                    FragmentActivity requireActivity = this.owner.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                    supportFragmentManager = requireActivity.getSupportFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
                    fragment = this.owner.aboutMeItem;
                }
            } else {
                fragmentUtil = this.owner.fragmentUtil;
                FragmentActivity requireActivity = this.owner.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                supportFragmentManager = requireActivity.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
                fragment = this.owner.userGuideItem;
            }
        } else {
            fragmentUtil = this.owner.fragmentUtil;
            FragmentActivity requireActivity = this.owner.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            supportFragmentManager = requireActivity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
            fragment = this.owner.personalInfoItem;
        }
        // Every branch ends here. The chosen fragment is added with the true flag through the
        // activity's support fragment manager into fragment_container. Each tap passes the same
        // instance held in the owner's field.
        fragmentUtil.addFragment(supportFragmentManager, fragment, true, R.id.fragment_container);
    }
}
