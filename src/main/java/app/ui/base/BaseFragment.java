package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment that tracks whether it is visible to the user and passes that state on
 * to the BaseFragments nested in it.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set once the view has been inflated; visibility changes before that are ignored by setUserVisibleHint.
     */
    public boolean viewCreated;
    /**
     * Last visibility passed to setUserVisible, used to skip repeated calls with the same value.
     */
    public boolean userVisible;
    public int layoutRes;
    public View rootView;

    public BaseFragment() {}

    public BaseFragment(int layoutId) {
        // Also stored in layoutRes so onCreateView-style inflation uses it instead of
        // getLayoutId().
        super(layoutId);
        layoutRes = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the view is created again, so initViews runs on the
        // same root each time.
        if (null == rootView) {
            // a layout id given to the constructor wins over getLayoutId()
            rootView = inflater.inflate(layoutRes == 0 ? getLayoutId() : layoutRes, container, false);
        }
        viewCreated = true;
        initViews(rootView);
        // If the fragment was already marked visible before its view existed, replay that now that
        // the view is ready.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return rootView;
    }

    /**
     * Pushes visibility down to nested BaseFragments, skipping hidden ones and those not marked
     * visible.
     */
    public final void notifyChildrenVisibility(boolean visibility) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.isHidden() || !baseFragment.getUserVisibleHint()) {
                    continue;
                }
                baseFragment.setUserVisible(visibility);
            }
        }
    }

    @Override
    public void onPause() {
        // Runs the superclass step before the visibility check.
        super.onPause();
        // Only a fragment marked visible and currently shown reports becoming invisible on pause.
        if (getUserVisibleHint() && userVisible) {
            setUserVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, a fragment marked visible that is not yet shown reports becoming visible.
        if (getUserVisibleHint() && !userVisible) {
            setUserVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Before the view exists no callback fires; the state is replayed after inflation.
        if (viewCreated) {
            if (visible && !userVisible) {
                setUserVisible(true);
            } else if (!visible && userVisible) {
                setUserVisible(false);
            }
        }
    }

    public final void setUserVisible(boolean visible) {
        // Stored even when returning early, so the fragment counts as visible and a later parent
        // call can propagate.
        userVisible = visible;
        if (visible) {
            // stay hidden while the parent fragment is not visible
            if (getParentFragment() instanceof BaseFragment && !((BaseFragment) getParentFragment()).userVisible) {
                return;
            }
        }
        if (visible) {
            onVisible();
            notifyChildrenVisibility(visible);
        } else {
            onInvisible();
            notifyChildrenVisibility(visible);
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void onVisible();

    public abstract void onInvisible();
}
