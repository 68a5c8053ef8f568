/*
 * Checks and submits a password change, or leaves the screen, depending on type. For 0 it hides
 * the keyboard and reads the new password, confirmation and old password from the fragment's
 * FieldAdapter, then shows the first failing rule as a toast. Only when all rules pass does it
 * encrypt the current username, read the access token and send changePassword with a
 * LogoutObserver that receives the new password. For 1 it hides the keyboard and resets the
 * fragment stack, and other types throw.
 */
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
                val newPassword = mAdapter.values[0]
                val confirmPassword = mAdapter.values[1]
                val oldPassword = mAdapter.values[2]

                // The adapter order is 0, 1, 2; each of the first and third entries must pass
                // isLongEnough before any other rule runs.
                if (!thisContext.phoneValidator.isLongEnough(newPassword) || !thisContext.phoneValidator.isLongEnough(oldPassword)) {
                    toast(R.string.passwordError)
                } else if (confirmPassword != newPassword) {
                    toast(R.string.passwordNotSame)
                } else if (newPassword == oldPassword) {
                    toast(R.string.passwordSame)
                }else if (oldPassword!!.isNotEmpty() && oldPassword.contains("&")) {
                    toast(R.string.specialCharactersNotAllowed)
                }else if (newPassword!!.isNotEmpty() && newPassword.contains("&")) {
                    toast(R.string.specialCharactersNotAllowed)
                } else {
                    val centerViewModel = thisContext.personalCenterViewModel ?: return

                    if (centerViewModel.isRequesting()) {
                        return
                    }

                    val encrypt = CipherUtils()

                    val encryptedMobile = encrypt.encrypt(centerViewModel.currentItem!!.username)

                    val token = centerViewModel.fileUtils.read("accessToken")

                    // Set only once validation and the isRequesting check have passed, so rejected
                    // input leaves the flag untouched.
                    centerViewModel.requesting = true
                    ApiClient.createService(ApiService::class.java, token?:"").changePassword("", encryptedMobile, oldPassword, newPassword)
                            .compose(ApiClient.getInstance().applySchedulers(
                                    LogoutObserver(centerViewModel, newPassword)))
                }
            }
            1->{
                ModifyPhoneOrPasswordFragment.hideKeyboard(context as ModifyPhoneOrPasswordFragment)
                // The cast on the line above smart-casts context, so fragmentUtil and
                // requireActivity are reachable here without another cast.
                context.fragmentUtil.resetStack(context.requireContext(),context.requireActivity().supportFragmentManager)
            }
            else -> throw NullPointerException()
        }

    }
}
