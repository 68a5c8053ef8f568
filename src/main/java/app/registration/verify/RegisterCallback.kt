/*
 * Shows the outcome of the registration request on the EnterpriseRegistrationActivity held by the
 * presenter: a nonzero code or an error shows the server or error message, as an empty toast when
 * that is null, and a zero code shows the registerSuccess text before calling onRegisterSuccess.
 */
package app.registration.verify

import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.registration.EnterpriseRegistrationActivity

class RegisterCallback(val owner: RegistrationPresenter) : BaseObserver<BarCodeBean>() {
    override fun handleError(e: Throwable?) {
        val activity = owner.mContext as EnterpriseRegistrationActivity
        activity.showToast(e?.message ?: "")
    }

    override fun onSuccess(registerBean: BarCodeBean) {
        if (registerBean.code != 0)
            (owner.mContext as EnterpriseRegistrationActivity).showToast(registerBean.msg ?: "")
        else {
            (owner.mContext as EnterpriseRegistrationActivity).showToast((owner.mContext as EnterpriseRegistrationActivity).getString(
                R.string.registerSuccess))
            (owner.mContext as EnterpriseRegistrationActivity).onRegisterSuccess()
        }
    }

}
