package app.ui.personal;

import android.view.View;

/**
 * Third button that runs the same logout action.
 */
public final class ThirdActionClickListener implements View.OnClickListener {
    public final PersonalSecondCenterFragment owner;

    public ThirdActionClickListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.logoutAction.invoke();
    }
}
