/*
 * Receives the fee-type response for an InvoicePageViewModel and routes it: a zero code stores the
 * returned data as the host's fieldKeys, codes -90016 and -90017 go to the MainActivity handler as
 * a message, and any other code or a thrown error is shown as a toast.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.getFeeType.FeeTypeBean
import com.rallarex.ui.main.MainActivity

class FeeTypeCallback(val host: InvoicePageViewModel) : BaseObserver<FeeTypeBean>() {
    override fun handleError(e: Throwable?) {
        val activity = host.mContext as MainActivity
        activity.showToast(e?.message!!)
    }

    override fun onSuccess(newsChannels: FeeTypeBean) {
        if (newsChannels.code == 0) {
            // A zero code with null data leaves fieldKeys as it was.
            if (newsChannels.data != null) {
                host.fieldKeys = newsChannels.data!!
            }
        } else when (newsChannels.code) {
            -90016, -90017 -> {
                val message = Message.obtain()
                message.what = newsChannels.code
                val activity = host.mContext as MainActivity
                activity.handler?.sendMessage(message)
            }
            else -> {
                val activity = host.mContext as MainActivity
                activity.showToast(newsChannels.msg!!)
            }
        }
    }

}
