/*
 * Handles the verification-code response. Code 0 stores data.flag as text in presenter.levelCode,
 * codes -90016 and -90017 go to the MainActivity handler, and other codes show the response
 * message. Neither callback changes presenter.requesting.
 */
package app.account.callback

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.VerifyCode
import com.rallarex.ui.main.MainActivity

/*
 * 验证码获取接口回调
 */
class VerifyCodeObserver(private val presenter: MemberLevelViewModel): BaseObserver<VerifyCode>() {
    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(t: VerifyCode?) {
        if (t != null && t.code == 0) {
            // toString on a null flag or null data gives "null", so levelCode is set on every code
            // 0 response.
            presenter.levelCode = t.data?.flag.toString()
        } else if (t?.code == -90016 || t?.code == -90017) {
            val msg: Message = Message.obtain()
            msg.what = t!!.code
            (presenter.context as MainActivity).handler?.sendMessage(msg)

        } else {
            (presenter.context as MainActivity).showToast(t?.msg!!)
        }
    }
}
