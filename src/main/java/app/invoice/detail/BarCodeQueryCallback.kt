/*
 * Handles a barcode response: codes -90016 and -90017 go to the activity handler as the message
 * what, other nonzero codes show msg as a toast, and a failed request only toasts its exception
 * message.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity
import kotlin.jvm.internal.Ref

internal class BarCodeQueryCallback(
    private val index : Int,
    private val indexRef : Ref.IntRef,
    private val barCodeRef : Ref.ObjectRef<String>,
    private val presenter : InvoiceDetailsViewModel
) : BaseObserver<Any>() {
    /**
     * 调用方法的请求失败时的回调方法
     */
    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e!!.message!!)
    }

    /**
     * 调用方法的请求响应后的回调方法
     */
    override fun onSuccess(o: Any) {
        val barCodeBean = o as BarCodeBean
        if (barCodeBean.code != 0) {
            if (barCodeBean.code == -90016 || barCodeBean.code == -90017) {
                val msg = Message.obtain()
                msg.what = barCodeBean.code
                (presenter.context as MainActivity).handler?.sendMessage(msg)
            } else {
                (presenter.context as MainActivity).showToast(barCodeBean.msg!!)
            }
        }
        // This runs even after a nonzero code. Because indexRef is shared, polling is skipped if
        // it now holds 3 while this callback has 2, and barCodeRef is read at response time.
        if (index == indexRef.element) {


            presenter.startPolling(barCodeRef.element, 0, false)
        }
    }
}
