/*
 * Checks and submits a phone number change, or leaves the screen, depending on type. For 0 it
 * hides the keyboard and reads the new phone, verification code and old phone from the fragment's
 * FieldAdapter. Both numbers must pass isValidPhone and the code must be non-empty. It then
 * encrypts the uid, reads the access token and sends updateMobile with an UpdateMobileObserver.
 * For 1 it hides the keyboard and resets the fragment stack, and other types throw.
 */
package app.ui.personal

import android.text.TextUtils
import android.view.View
import app.codec.CipherUtils
import app.net.config.ApiClient
import app.net.ApiService
import app.form.adapter.FieldAdapter
import app.account.callback.UpdateMobileObserver
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class PhoneChangeListener (val type: Int, val context: Any) :View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ModifyPhoneOrPasswordFragment.hideKeyboard(context as ModifyPhoneOrPasswordFragment)
                val thisContext = context as ModifyPhoneOrPasswordFragment
                fun toast(id: Int) {
                    (thisContext.requireActivity() as MainActivity).showToast(thisContext.requireActivity().getString(id))
                }
                val mAdapter = thisContext.recyclerView?.adapter as FieldAdapter<*>
                val newPhone = mAdapter.values[0]
                val verifyCode = mAdapter.values[1]
                val oldPhone = mAdapter.values[2]

                if (!thisContext.phoneValidator.isValidPhone(newPhone) || !thisContext.phoneValidator.isValidPhone(oldPhone)) {
                    toast(R.string.phoneError)
                } else if (!TextUtils.isEmpty(verifyCode)) {
                    val centerViewModel = thisContext.personalCenterViewModel ?: return

                    // all three values are required before anything is sent
                    oldPhone!!
                    // Besides throwing on null, each of these lines smart-casts its value to a
                    // non-null String for the updateMobile call below.
                    newPhone!!
                    verifyCode!!

                    if (centerViewModel.isRequesting()) {
                        return
                    }

                    val encrypt = CipherUtils()

                    val encryptedUid = encrypt.encrypt(centerViewModel.currentItem!!.uid)

                    val token = centerViewModel.fileUtils.read("accessToken")

                    // levelCode is sent with the request, so an earlier code request is
                    // expected to have stored it.
                    centerViewModel.requesting = true
                    ApiClient.createService(ApiService::class.java, token?:"").updateMobile(encryptedUid, oldPhone, newPhone, verifyCode, centerViewModel.levelCode)
                            .compose(ApiClient.getInstance().applySchedulers(
                                    UpdateMobileObserver(centerViewModel)))
                }else{
                    // Reached only after both phone numbers are valid, so a bad number is reported
                    // before a missing code.
                    toast(R.string.verifyCodeError)
                }
            }
            1->{
                ModifyPhoneOrPasswordFragment.hideKeyboard(context as ModifyPhoneOrPasswordFragment)
                context.fragmentUtil.resetStack(context.requireContext(),context.requireActivity().supportFragmentManager)
            }
            else -> throw NullPointerException()
        }

    }
}
