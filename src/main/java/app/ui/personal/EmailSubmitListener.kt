/*
 * Handles a click for one of two actions, chosen by type. Type 0 calls logoutAction on a
 * PersonalSecondCenterFragment. Type 1 reads the fragment's EditableListAdapter values as email,
 * payee, bank and account number, then checks the email. It then encrypts the uid, reads the
 * stored access token and hands the update request to an UpdateUserInfoObserver through
 * ApiClient's schedulers. Any other type throws.
 */
package app.ui.personal

import android.view.View
import app.codec.CipherUtils
import app.net.config.ApiClient
import app.net.ApiService
import app.form.adapter.EditableListAdapter
import app.account.callback.UpdateUserInfoObserver
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import java.util.regex.Pattern

class EmailSubmitListener(val type:Int, val context: Any):View.OnClickListener {

    override fun onClick(v: View?) {
        // context is typed Any, so each branch casts it, and a context of another class throws
        // ClassCastException.
        when(type){
            0->{
                (context as PersonalSecondCenterFragment).logoutAction()
            }
            1->{
                val thisContext = context as PersonalSecondCenterFragment
                fun toast(num:Int){
                    (thisContext.requireContext() as MainActivity).showToast(thisContext.requireContext().getString(num))
                }
                val adapter = thisContext.modifyRecycler?.adapter as EditableListAdapter<*>
                val list = adapter.values
                if (list.size>0){
                    if (list[0].isNullOrEmpty()) {
                        toast(R.string.input_email)
                        return
                    }

                    val emailValid = if (thisContext.userManager != null) Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(list[0]).find() else null
                    // When userManager is null the result is null, and the check below returns.
                    if (emailValid == false) {
                        toast(R.string.input_email_error)
                        return
                    }
                    val centerViewModel = thisContext.userManager ?: return
                    val openingBank = list[2]
                    val accountNo = list[3]
                    val payee = list[1]
                    val email = list[0]
                    val backLastFragment = thisContext.logoutAction

                    if (centerViewModel.isRequesting()) {
                        return
                    }

                    val encrypt = CipherUtils()

                    val encryptedUid = encrypt.encrypt(centerViewModel.currentItem!!.uid)

                    val token = centerViewModel.fileUtils.read("accessToken")

                    // The flag is raised only after every check has passed, so an early return
                    // above never leaves it set.
                    centerViewModel.requesting = true
                    ApiClient.createService(ApiService::class.java, token?:"").updateUserInfo(encryptedUid, openingBank, accountNo, payee, email)
                            .compose(ApiClient.getInstance().applySchedulers(
                                    UpdateUserInfoObserver(centerViewModel, encrypt, openingBank, accountNo, payee, email, backLastFragment)))
                }
            }
            else-> throw NullPointerException()
        }
    }
}
