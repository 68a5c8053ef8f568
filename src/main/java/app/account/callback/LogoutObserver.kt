/*
 * Handles the logout response for a MemberLevelViewModel, and both callbacks reset its requesting
 * flag first. A code 0 response encrypts the new password, stores it in the file cache and on the
 * current item, and sends the user to login. Codes -90016 and -90017 are forwarded as a Message to
 * the MainActivity handler, and any other code shows the response message as a toast.
 */
package app.account.callback

import android.os.Message
import app.codec.CipherUtils
import app.net.observer.BaseObserver
import com.rallarex.network.model.LogoutBean
import com.rallarex.ui.main.MainActivity

/*
 * 退出登录接口回调
 */
class LogoutObserver(private val presenter: MemberLevelViewModel, private val password: String):
    BaseObserver<LogoutBean>() {
    /**
     * A failed request clears requesting and shows the error text; nothing is cached.
     */
    override fun handleError(e: Throwable?) {
        presenter.requesting = false
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(t: LogoutBean?) {
        presenter.requesting = false
        if (t != null && t.code == 0) {
            //cache password
            val cipher: CipherUtils = CipherUtils()
            val encryptPass = cipher.encrypt(password)

            // The old "password" entry is removed before the encrypted one is saved under the same
            // key.
            presenter.fileUtils.remove("password")
            presenter.fileUtils.save(encryptPass, "password")
            //更新本地缓存
            val item = presenter.currentItem!!
            // The item keeps the encrypted form, the same value just written to the file cache.
            item.password = encryptPass
            // The item gets the new encrypted password, is updated in the repository, and then
            // the app moves to the login screen.
            presenter.itemRepo?.update(item)

            (presenter.context as MainActivity).navigateTo("/app/LoginActivity")

        } else if (t?.code == -90016 || t?.code == -90017) {
            val msg: Message = Message.obtain()
            // what carries the raw response code, so the handler can tell -90016 from -90017.
            msg.what = t!!.code
            (presenter.context as MainActivity).handler?.sendMessage(msg)

        } else {
            (presenter.context as MainActivity).showToast(t?.msg!!)
        }
    }
}
