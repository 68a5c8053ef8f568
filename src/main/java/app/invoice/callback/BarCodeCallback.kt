/*
 * Handles the result of the bar-code request for a field item, whose context must be a
 * MainActivity because every branch casts to it. Code 0 runs the success action. Two listed codes
 * go to the activity's handler, and any other code or an error shows a toast.
 */
package app.invoice.callback

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

class BarCodeCallback(
    private val owner: ReimbursementFieldItem,
    private val onSuccess: () -> Unit,
) : BaseObserver<BarCodeBean>() {
    override fun handleError(e: Throwable?) =
        (owner.context as MainActivity).showToast(e?.message ?: "")

    override fun onSuccess(newsChannels: BarCodeBean) {
        when (newsChannels.code) {
            0 -> onSuccess()
            // these codes are passed on to the activity's handler
            -90016,
            -90017,
            ->
                (owner.context as MainActivity).handler?.sendMessage(Message.obtain().apply {
                    // The message's what field is the response code itself, so the handler can
                    // tell the two codes apart.
                    what = newsChannels.code
                })
            else -> (owner.context as MainActivity).showToast(newsChannels.msg ?: "")
        }
    }
}
