/*
 * Processes the reply to a barcode retry request. Nonzero codes are reported: -90016 and -90017 as
 * a handler message carrying the code, anything else as a toast of msg. A failed request shows its
 * exception message and never reaches polling.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity
import kotlin.jvm.internal.Ref

internal class BarCodeRetryCallback(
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
        // Polling follows any reply, even one with a nonzero code, but only while the shared
        // indexRef still equals this index, e.g. 5 and 5. barCodeRef is read at this point.
        if (index == indexRef.element) {


            presenter.startPolling(barCodeRef.element, 0, false)
        }
    }
}
