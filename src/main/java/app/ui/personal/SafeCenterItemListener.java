/*
 * Acts on taps in a three-row list. Rows 0 and 1 add the owner's modifyPhoneFragment and
 * modifyPasswordFragment into fragment_container, and row 2 shows the owner's exit dialog. Other
 * rows are ignored. Unlike FragmentNavListener, no network check comes first.
 */
package app.ui.personal;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.fragment.FragmentUtil;
import app.ui.listener.OnItemChildClickListener;

public final class SafeCenterItemListener implements OnItemChildClickListener {
    public final PersonalSecondCenterFragment owner;

    /**
     * The list argument is not kept; rows are told apart only by position.
     */
    public SafeCenterItemListener(PersonalSecondCenterFragment personalSecondCenterFragment, List items) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public void onItemChildClick(int position, View view) {
        FragmentUtil fragmentUtil;
        FragmentManager supportFragmentManager;
        ModifyPhoneOrPasswordFragment fragment;
        if (position == 0) {
            fragmentUtil = this.owner.fragmentUtil;
            FragmentActivity activity = this.owner.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
            fragment = this.owner.modifyPhoneFragment;
        } else if (position == 1) {
            fragmentUtil = this.owner.fragmentUtil;
            FragmentActivity activity2 = this.owner.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity2, "requireActivity()");
            supportFragmentManager = activity2.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
            fragment = this.owner.modifyPasswordFragment;
        } else if (position == 2) {
            // The owner must have created exitDialog, or an uninitialized-property exception is
            // thrown. Showing it returns early and skips the fragment add below.
            Dialog exitDialog = this.owner.exitDialog;
            if (exitDialog != null) {
                exitDialog.show();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("exitDialog");
                throw null;
            }
        } else {
            return;
        }
        // Rows 0 and 1 both end here, adding the chosen fragment with the true flag. Each tap
        // reuses the fragment instance held in the owner's field.
        fragmentUtil.addFragment(supportFragmentManager, fragment, true, R.id.fragment_container);
    }
}
