/*
 * Handles a BarCodeBean response for the presenter. Code 0 returns to the previous screen through
 * backLastFragment. Codes -90016 and -90017 go to MainActivity's handler as the message what. Any
 * other code, or a failure, shows a toast.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

class BarCodeBackCallback(private val presenter: InvoiceAnnexPresenter, invoiceId: String) : BaseObserver<Any>() {
    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(o: Any?) {
        o as BarCodeBean
        if (o.code == 0) {
            presenter.backLastFragment()
        } else {
            if (o.code == -90016 || o.code == -90017) {
                val message = Message.obtain()
                message.what = o.code
                (presenter.context as MainActivity).handler?.sendMessage(message)
            } else {
                (presenter.context as MainActivity).showToast(o.msg!!)
            }
        }
    }

}
