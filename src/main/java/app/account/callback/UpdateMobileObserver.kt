/*
 * Handles the change-mobile response, resetting requesting on every outcome. On code 0 it removes
 * the cached username and password, passes the current item as it stands to the repository's
 * update, and opens the login screen. Codes -90016 and -90017 go to the MainActivity handler as a
 * Message, and other codes show the response message.
 */
package app.account.callback

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.UpdateMobileBean
import com.rallarex.ui.main.MainActivity

/*
 * 修改手机号接口回调
 */
class UpdateMobileObserver(private val presenter: MemberLevelViewModel):
    BaseObserver<UpdateMobileBean>() {
    override fun handleError(e: Throwable?) {
        presenter.requesting = false
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(t: UpdateMobileBean?) {
        presenter.requesting = false
        if (t != null && t.code == 0) {
            //清除本地记录
            presenter.fileUtils.remove("username")
            // Both saved credentials are cleared here, and unlike logout no new password is
            // stored.
            presenter.fileUtils.remove("password")
            //更新手机号信息
            presenter.itemRepo?.update(presenter.currentItem!!)

            (presenter.context as MainActivity).navigateTo("/app/LoginActivity")

        } else if (t?.code == -90016 || t?.code == -90017) {
            val msg: Message = Message.obtain()
            // The handler gets the code itself in what.
            msg.what = t!!.code
            (presenter.context as MainActivity).handler?.sendMessage(msg)

        } else {
            (presenter.context as MainActivity).showToast(t?.msg!!)
        }
    }
}
