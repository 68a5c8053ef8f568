package app.ui.personal;

import android.view.View;

/**
 * Title bar of the about page: goes back to the personal centre.
 */
public final class AboutBackClickListener implements View.OnClickListener {
    public final PersonalSecondCenterFragment owner;

    public AboutBackClickListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Goes back through the fragment's logoutAction, the same action EmailSubmitListener's
        // type 0 runs.
        this.owner.logoutAction.invoke();
    }
}
