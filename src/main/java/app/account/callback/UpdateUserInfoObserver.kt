/*
 * Handles the response to a user-information update, and both callbacks clear the presenter's
 * requesting flag first. On code 0 the four plain values passed to the constructor are encrypted
 * with the supplied CipherUtils and written into the current item's required information. The item
 * is then updated in the repository, and the onUpdated callback runs. Codes -90016 and -90017 are
 * forwarded to the MainActivity handler as a Message whose what is the code, and any other code
 * shows the response message as a toast.
 */
package app.account.callback

import android.os.Message
import app.codec.CipherUtils
import app.net.observer.BaseObserver
import com.rallarex.network.model.updateuserinfo.UpdateUserInformationBean
import com.rallarex.ui.main.MainActivity

/*
 * 修改用户信息接口回调
 */
class UpdateUserInfoObserver(private val presenter: MemberLevelViewModel, private val cipher: CipherUtils, private val openingBank: String, private val accountNo: String, private val payee: String, private val email: String, private val onUpdated: () -> Unit):
    BaseObserver<UpdateUserInformationBean>() {
    /**
     * On failure onUpdated is not called and no value is cached.
     */
    override fun handleError(e: Throwable?) {
        presenter.requesting = false
        (presenter.context as MainActivity).showToast(e?.message!!)

    }

    override fun onSuccess(t: UpdateUserInformationBean?) {
        presenter.requesting = false
        if (t != null && t.code == 0) {
            //缓存在本地
            presenter.itemRepo?.let {
                // Each safe call skips its assignment when currentItem or userRequiredInformation
                // is null. currentItem must still be non-null here because the update below
                // asserts it.
                presenter.currentItem?.userRequiredInformation?.openingBank = cipher.encrypt(openingBank)
                presenter.currentItem?.userRequiredInformation?.accountNo = cipher.encrypt(accountNo)
                presenter.currentItem?.userRequiredInformation?.payee = cipher.encrypt(payee)
                presenter.currentItem?.userRequiredInformation?.email = cipher.encrypt(email)
                // The item is updated after its four fields are set.
                it.update(presenter.currentItem!!)
            }

            // onUpdated runs for every code 0 response, whether or not a repository was present.
            onUpdated()

        } else if (t?.code == -90016 || t?.code == -90017) {
            val msg: Message = Message.obtain()
            msg.what = t!!.code
            (presenter.context as MainActivity).handler?.sendMessage(msg)

        } else {
            (presenter.context as MainActivity).showToast(t?.msg!!)
        }
    }
}
