/*
 * Handles a server reply for ReimbursementPictureLoader. Code 0 shows the check_email toast and
 * then calls the owner's onComplete if one is set. Codes -90016 and -90017 are passed as the
 * message what to the activity handler. Any other code shows the server message as a toast, and
 * errors show the exception message.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

class EmailCheckCallback internal constructor(
    private val owner: ReimbursementPictureLoader
) : BaseObserver<BarCodeBean>() {

    /**
     * An error only shows a toast, so onComplete is not called in this case.
     */
    override fun handleError(e: Throwable?) {
        val activity = owner.context as MainActivity
        activity.showToast(e!!.message!!)
    }

    public override fun onSuccess(newsChannels: BarCodeBean) {
        // Code 0 is success: show the check-email toast, then leave the screen through the owner's
        // onComplete.
        if (newsChannels.code == 0) {
            val activity = owner.context as MainActivity
            activity.showToast(activity.getString(R.string.check_email))
            owner.onComplete?.invoke()

        } else if (newsChannels.code == -90016 || newsChannels.code == -90017) {
            val msg = Message.obtain()
            msg.what = newsChannels.code
            val activity = owner.context as MainActivity
            activity.handler?.sendMessage(msg)
        } else {
            val activity = owner.context as MainActivity
            activity.showToast(newsChannels.msg!!)
        }
    }

}
