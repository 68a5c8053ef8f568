/*
 * Handles the reply to a barcode request for the bill held in InvoiceDetailsViewModel.createdBill.
 * Code 0 starts polling with that bill's bid, the codes -90016 and -90017 are forwarded with their
 * value to MainActivity's handler, and any other code shows the server msg as a toast, as does a
 * transport error.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

class CreatedBillCallback(private val billPresenter: InvoiceDetailsViewModel) : BaseObserver<BarCodeBean>() {

    override fun handleError(e: Throwable?) {
        (billPresenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(newsChannels: BarCodeBean) {
        when (newsChannels.code) {
            0 -> billPresenter.startPolling(billPresenter.createdBill?.data?.bid.toString(), 0, false)
            -90016, -90017 -> {
                val message = Message.obtain()
                message.what = newsChannels.code
                (billPresenter.context as MainActivity).handler?.sendMessage(message)
            }
            else -> (billPresenter.context as MainActivity).showToast(newsChannels.msg!!)
        }
    }
}
