/*
 * Reloads the presenter's list from page 1 when a BarCodeBean with code 0 arrives. Otherwise its
 * msg, if present, is shown as a toast, and a null result shows nothing.
 */
package app.invoice.detail

import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

class BarCodeMsgCallback(private val presenter: BillListPresenter) : BaseObserver<Any>() {
    override fun onSuccess(o: Any?) {
        o as BarCodeBean?
        if (o != null && o.code == 0) {
            presenter.loadPage(1)
        } else {
            o?.msg?.let { msg ->
                (presenter.context as MainActivity).showToast(msg)
            }
        }
    }

    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

}
