package app.bill.listener;

import android.view.View;

/**
 * One listener class serves several buttons; action selects the behaviour and target must be an
 * BillListFragment for actions 0 and 1.
 */
public final class FilterClickListener
implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Action 0 applies filter 1 and action 1 applies filter 2. The cast throws if
                // target is not a BillListFragment.
                BillListFragment.applyFilter((BillListFragment) this.target, 1);
                return;
            }
            case 1: {
                BillListFragment.applyFilter((BillListFragment) this.target, 2);
                return;
            }
        }
        // Any action other than 0 or 1 ends here; throwing null raises a NullPointerException, so
        // an unknown action code fails loudly instead of silently ignoring the click.
        throw null;
    }

    /**
     * Nothing is checked here; a wrong action or target only shows up on click.
     */
    public FilterClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
