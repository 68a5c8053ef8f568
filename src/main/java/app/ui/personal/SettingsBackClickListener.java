package app.ui.personal;

import android.view.View;

/**
 * Title bar of the settings page: goes back to the personal centre.
 */
public final class SettingsBackClickListener implements View.OnClickListener {
    public final PersonalSecondCenterFragment owner;

    public SettingsBackClickListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Back on this title bar runs the owner's logoutAction, whatever the owner has set it to
        // do.
        this.owner.logoutAction.invoke();
    }
}
