package app.ui.personal

import android.view.View
import app.codec.CipherUtils
import app.net.config.ApiClient
import app.net.ApiService
import app.form.adapter.FieldAdapter
import app.account.callback.LogoutObserver
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class PasswordChangeListener(val type: Int, val context: Any) :View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ModifyPhoneOrPasswordFragment.hideKeyboard(context as ModifyPhoneOrPasswordFragment)
                val thisContext = context as ModifyPhoneOrPasswordFragment
                fun toast(id: Int) {
                    (thisContext.requireActivity() as MainActivity).showToast(thisContext.requireActivity().getString(id))
                }
                val mAdapter = thisContext.recyclerView?.adapter as FieldAdapter<*>
                val phoneNumber = mAdapter.values[0]
                val password = mAdapter.values[1]
                val repeatPassword = mAdapter.values[2]

                // The adapter order is 0, 1, 2; each of the first and third entries must pass
                // isLongEnough before any other rule runs.
                if (!thisContext.phoneValidator.isLongEnough(phoneNumber) || !thisContext.phoneValidator.isLongEnough(repeatPassword)) {
                    toast(R.string.passwordError)
                } else if (password != phoneNumber) {
                    toast(R.string.passwordNotSame)
                } else if (phoneNumber == repeatPassword) {
                    toast(R.string.passwordSame)
                }else if (repeatPassword!!.isNotEmpty() && repeatPassword.contains("&")) {
                    toast(R.string.specialCharactersNotAllowed)
                }else if (phoneNumber!!.isNotEmpty() && phoneNumber.contains("&")) {
                    toast(R.string.specialCharactersNotAllowed)
                } else {
                    val centerViewModel = thisContext.personalCenterViewModel ?: return

                    // A pending request makes the click do nothing, which prevents duplicate
                    // submissions.
                    if (centerViewModel.isRequesting()) {
                        return
                    }

                    val encrypt = CipherUtils()

                    // The encrypted value comes from the stored user name; userInfo must be set or
                    // this throws.
                    val nPassword = encrypt.encrypt(centerViewModel.currentItem!!.username)

                    val token = centerViewModel.fileUtils.read("accessToken")

                    // An empty string is sent when no access token is stored.
                    centerViewModel.requesting = true
                    ApiClient.createService(ApiService::class.java, token?:"").changePassword("", nPassword, repeatPassword, phoneNumber)
                            .compose(ApiClient.getInstance().applySchedulers(
                                    LogoutObserver(centerViewModel, phoneNumber)))
                }
            }
            1->{
                ModifyPhoneOrPasswordFragment.hideKeyboard(context as ModifyPhoneOrPasswordFragment)
                // Type 1 closes the keyboard and resets the stack without validating anything.
                context.httpHelper.resetStack(context.requireContext(),context.requireActivity().supportFragmentManager)
            }
            else -> throw NullPointerException()
        }

    }
}
