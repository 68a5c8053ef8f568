/*
 * Turns the user-information response into four form rows for the formFields callback, after
 * resetting requesting. On code 0 it builds PersonalInformationElement entries in a fixed order:
 * email, payee name, deposit bank and bank account. Each entry holds a label string resource, the
 * current value, an input-prompt string resource and the flag true. Codes -90016 and -90017 become
 * a Message for the MainActivity handler, and other codes show the response message.
 */
package app.account.callback

import android.os.Message
import app.form.model.PersonalInformationElement
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.userinfo.UserInformationBean
import com.rallarex.ui.main.MainActivity
import java.util.ArrayList

/*
 * 获取用户信息接口回调
 */
class UserInfoObserver(private val presenter: MemberLevelViewModel, private val formFields: (values: ArrayList<PersonalInformationElement>) -> Unit):
    BaseObserver<UserInformationBean>() {
    override fun handleError(e: Throwable?) {
        presenter.requesting = false
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(t: UserInformationBean?) {
        presenter.requesting = false
        if (t != null && t.code == 0) {
            // With code 0 but null data no list is built and formFields is not called.
            t.data?.let {
                // Null fields fall back to empty text through ?:, so all four rows are added in
                // every case. presenter.context must be non-null because each label is read with
                // !!.
                val values: ArrayList<PersonalInformationElement> = arrayListOf()
                //邮箱
                values.add(
                    PersonalInformationElement(
                        presenter.context!!.getString(R.string.email),
                        it.email ?: "", presenter.context!!.getString(R.string.input_email), true
                    )
                )
                //收款人名称
                values.add(
                    PersonalInformationElement(
                        presenter.context!!.getString(R.string.payeeName),
                        it.payee ?: "", presenter.context!!.getString(R.string.input_payeeName), true
                    )
                )
                //开户行
                values.add(
                    PersonalInformationElement(
                        presenter.context!!.getString(R.string.depositBank),
                        it.openingBank ?: "", presenter.context!!.getString(R.string.input_depositBank), true
                    )
                )
                //银行账号
                values.add(
                    PersonalInformationElement(
                        presenter.context!!.getString(R.string.BankAccount),
                        it.accountNo ?: "", presenter.context!!.getString(R.string.input_BankAccount), true
                    )
                )
                // The callback receives the list only after all four rows exist, in the order
                // added above.
                formFields(values)
            }

        } else if (t?.code == -90016 || t?.code == -90017) {
            // A new Message is taken from the pool, and its what is set to the response code.
            val msg: Message = Message.obtain()
            msg.what = t!!.code
            (presenter.context as MainActivity).handler?.sendMessage(msg)

        } else {
            (presenter.context as MainActivity).showToast(t?.msg!!)
        }
    }
}
