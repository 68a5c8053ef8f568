package app.login.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.detail.BillListPresenter;

/**
 * Builds view models for the login screen and hands each one the context it was constructed with.
 */
public final class LoginViewModelFactory implements ViewModelProvider.Factory {
    public Context context;

    public LoginViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Only classes that a BillListPresenter instance satisfies are accepted; any other class
        // ends in IllegalArgumentException.
        if (modelClass.isInstance(new BillListPresenter(context))) {
            return (T) new BillListPresenter(context);
        }
        throw new IllegalArgumentException("unknown model class " + modelClass);
    }
}
