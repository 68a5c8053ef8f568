package app.account.callback

import android.os.Message
import app.codec.CipherUtils
import app.net.observer.BaseObserver
import com.rallarex.network.model.updateuserinfo.UpdateUserInformationBean
import com.rallarex.ui.main.MainActivity
import kotlin.jvm.internal.Ref

/*
 * 修改用户信息接口回调
 */
class UpdateUserInfoObserver(private val presenter: MemberLevelViewModel, private val cipher: Ref.ObjectRef<*>, private val bankName: String, private val accountNo: String, private val openingBank: String, private val email: String, private val onSuccess: () -> Unit):
    BaseObserver<UpdateUserInformationBean>() {
    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)

    }

    override fun onNext(t: UpdateUserInformationBean?) {
        if (t != null && t.code == 0) {
            //缓存在本地
            presenter.itemRepo?.let {
                // A missing current item or bankInfo skips these writes silently.
                presenter.currentItem?.bankInfo?.bankName = (cipher.element as CipherUtils).encrypt(bankName)
                presenter.currentItem?.bankInfo?.accountNo = (cipher.element as CipherUtils).encrypt(accountNo)
                presenter.currentItem?.bankInfo?.openingBank = (cipher.element as CipherUtils).encrypt(openingBank)
                presenter.currentItem?.bankInfo?.email = (cipher.element as CipherUtils).encrypt(email)
                // The item is removed after its four fields are set.
                it.remove(presenter.currentItem!!)
            }

            // onSuccess runs for every code 0 response, whether or not a repository was present.
            onSuccess()

        } else if (t?.code == -90016 || t?.code == -90017) {
            val msg: Message = Message.obtain()
            msg.what = t!!.code
            (presenter.context as MainActivity).handler?.sendMessage(msg)

        } else {
            (presenter.context as MainActivity).showToast(t?.msg!!)
        }
    }
}
