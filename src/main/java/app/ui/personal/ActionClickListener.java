package app.ui.personal;

import android.view.View;

/**
 * Button that runs the fragment's logout action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final PersonalSecondCenterFragment owner;

    public ActionClickListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.logoutAction.invoke();
    }
}
