/*
 * Handles the reply to one annex upload in a series, where index is this call's place and
 * retryCount is the series size. Non-zero codes either go to the activity handler (-90016, -90017)
 * or become a toast. A failed call sends message -90019 with the uploadAnnex text and shows a
 * toast, but does not reload the annex list.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

//附件上传回调
class AnnexUploadCallback internal constructor(
    private val controller: InvoiceAnnexPresenter,
    private val retryCount: Int,
    private val index: Int,
    private val annexPath: String
) : BaseObserver<BarCodeBean>() {

    override fun handleError(e: Throwable?) {
        var msg = Message.obtain()
        msg.what = -90019
        msg.obj = controller.context!!.getString(R.string.uploadAnnex)
        val activity = controller.context as MainActivity
        activity.handler?.sendMessage(msg)
        activity.showToast(e!!.message!!)
    }

    public override fun onSuccess(newsChannels: BarCodeBean) {
        if (newsChannels.code != 0) {
            if (newsChannels.code == -90016 || newsChannels.code == -90017) {
                val msg = Message.obtain()
                msg.what = newsChannels.code
                val activity = controller.context as MainActivity
                activity.handler?.sendMessage(msg)
            } else {
                val activity = controller.context as MainActivity
                activity.showToast(newsChannels.msg!!)
            }
        }
        // This step runs whatever the reply code was. Only the call whose index is retryCount - 1
        // sends -90019 and reloads the list from annexPath. Example: with retryCount 3, only index
        // 2 triggers it, and retryCount 0 never does.
        if (retryCount >= 1) {
            if (index == retryCount - 1) {
                var msg = Message.obtain()
                msg.what = -90019
                msg.obj = controller.context!!.getString(R.string.uploadAnnex)
                val activity = controller.context as MainActivity
                activity.handler?.sendMessage(msg)
                controller.loadAnnexList(annexPath)
            }
        }
    }
}
