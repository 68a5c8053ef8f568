/*
 * Passes a successful CreatedBillBean on to the presenter's handler and reports every other result
 * through MainActivity.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.createdBill.CreatedBillBean
import com.rallarex.ui.main.MainActivity

class CreateBillCallback(private val presenter: BillListPresenter) : BaseObserver<Any>() {
    override fun onSuccess(o: Any?) {
        o as CreatedBillBean?
        if (o != null && o.code == 0) {
            // Code 0 posts what 1005 with the bean as obj, so the presenter's handler receives the
            // created bill itself.
            val message = Message.obtain()
            message.what = 1005
            message.obj = o
            presenter.handler?.sendMessage(message)
        } else {
            // Codes -90016 and -90017 go to MainActivity's handler without obj, and other codes
            // show msg as a toast.
            if (o?.code == -90016 || o?.code == -90017) {
                val message = Message.obtain()
                message.what = o?.code!!
                (presenter.context as MainActivity).handler?.sendMessage(message)
            } else {
                (presenter.context as MainActivity).showToast(o?.msg!!)
            }
        }
    }

    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

}
