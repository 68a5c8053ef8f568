package app.invoice.detail;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the bill list presenter and hands it the context this factory was constructed with.
 */
public final class BillListPresenterFactory implements ViewModelProvider.Factory {
    public Context context;

    public BillListPresenterFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Only classes that a BillListPresenter instance satisfies are accepted; any other class
        // ends in IllegalArgumentException.
        if (modelClass.isInstance(new BillListPresenter(context))) {
            // The unchecked cast holds because isInstance has just passed for this class.
            return (T) new BillListPresenter(context);
        }
        throw new IllegalArgumentException("unknown model class " + modelClass);
    }
}
