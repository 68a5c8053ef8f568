package app.ui.personal;

import android.view.View;

/**
 * Title bar of the user guide page: goes back to the personal centre.
 */
public final class GuideBackClickListener implements View.OnClickListener {
    public final PersonalSecondCenterFragment owner;

    public GuideBackClickListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Goes back through the fragment's logoutAction, the same action the about page's back
        // button runs.
        this.owner.logoutAction.invoke();
    }
}
