/*
 * Receives an invoice PDF download for one index, writes it under filesDir and starts its upload
 * through the presenter. Both a failed request and a short error body toast a message on the UI
 * thread and send what -90019 to the activity handler. Only a full body is saved and uploaded.
 */
package app.invoice.detail

import android.os.Message
import app.wechat.invoice.ResponseCallback
import com.google.gson.Gson
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import com.dalbelia.idCardMangerPass.model.JsonErrorBean
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody

internal class InvoicePdfCallback(
    val presenter: InvoiceDetailsViewModel,
    private val index: Int,
    private val bid: String,
    private val pdfUrls: MutableList<String>) : ResponseCallback<ResponseBody>() {
    /**
     * 调用方法的请求失败时的回调方法
     */
    public override fun onError(e: Throwable) {
        (presenter.context as MainActivity).runOnUiThread(object : Runnable {
            override fun run() {

                (presenter.context as MainActivity).showToast(presenter.context!!.getString(R.string.getPdfError))
            }
        })
        // The -90019 message is sent directly from the callback's thread, while the toast is
        // posted to the UI thread.
        val message = Message.obtain()
        message.what = -90019
        (presenter.context as MainActivity).handler.sendMessage(message)
    }
    /**
     * 调用方法的请求响应后的回调方法
     */
    public override fun onSuccess(o: ResponseBody) {
        //将发票内容存为pdf，保存在filesDir下的/invoice/目录中
        val path: String = presenter.context!!.filesDir
            .getPath() + "/invoice/" + "/invoice_" + index + ".pdf"
        // 发票保存为pdf文件
        val PdfBytes: ByteArray = o.bytes()
        // A body under 50 bytes is read as a JSON error and shown as ret:err_msg; it is neither
        // saved nor uploaded, and the progress dialog is closed.
        if (PdfBytes.size < 50) {
            // The parsed bean is held in a Ref so that PdfErrorRunnable can read it later, when it
            // runs on the UI thread.
            val jsonErrorBean: Ref.ObjectRef<JsonErrorBean> = Ref.ObjectRef()
            val gson: Gson = Gson()

            jsonErrorBean.element = gson.fromJson(
                String(PdfBytes, Charsets.UTF_8),
                JsonErrorBean::class.java
            )

            (presenter.context as MainActivity).runOnUiThread(
                PdfErrorRunnable(
                    this,
                    jsonErrorBean
                ))
            val message = Message.obtain()
            message.what = -90019
            (presenter.context as MainActivity).handler.sendMessage(message)
            return
        }
        // The file is written before the upload so that File(path) holds these bytes. For index 2
        // the path is filesDir + "/invoice//invoice_2.pdf", and pdfUrls.size is passed as the
        // total count.
        presenter.helper.saveInvoiceToPDF(
            path,
            PdfBytes
        )

        //进入上报流程
        presenter.uploadInvoiceImage(
            bid,
            File(path), index, pdfUrls.size, "application/pdf"
        )
    }
}
