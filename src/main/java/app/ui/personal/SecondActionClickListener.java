package app.ui.personal;

import android.view.View;

/**
 * Second button that runs the same logout action.
 */
public final class SecondActionClickListener implements View.OnClickListener {
    public final PersonalSecondCenterFragment owner;

    public SecondActionClickListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.logoutAction.invoke();
    }
}
