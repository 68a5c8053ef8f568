/*
 * Handles the registration response: code 0 makes the view model refresh its items, while any
 * other code or a failure shows its message as a toast.
 */
package app.login.verify

import com.rallarex.network.model.RegisterAccountBean
import com.rallarex.ui.login.LoginActivity
import app.net.observer.BaseObserver

class RegisterCallback(presenter: LoginViewModel) : BaseObserver<RegisterAccountBean>() {

    private val mPresenter = presenter
    override fun onSuccess(registerAccountBean: RegisterAccountBean?) {
        if (registerAccountBean?.code == 0) {
            mPresenter.refreshItems()
        } else {
            (mPresenter.context as LoginActivity).showToast(registerAccountBean?.msg ?: "")
        }
    }

    /**
     * The view model's context must be a LoginActivity, or this cast throws.
     */
    override fun handleError(e: Throwable?) {
        (mPresenter.context as LoginActivity).showToast(e?.message ?: "")
    }
}
