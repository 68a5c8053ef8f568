/*
 * Runnable that toasts the ret code and err_msg of the JsonErrorBean in errorRef, joined by a
 * colon, through the presenter context of the given InvoicePdfCallback.
 */
package app.invoice.detail

import com.rallarex.ui.main.MainActivity
import com.dalbelia.idCardMangerPass.model.JsonErrorBean
import kotlin.jvm.internal.Ref

internal class PdfErrorRunnable(
    private val pdfCallback: InvoicePdfCallback,
    private val errorRef: Ref.ObjectRef<JsonErrorBean>
) : Runnable {
    override fun run() {
        (pdfCallback.presenter.context as MainActivity).showToast(errorRef.element!!.ret.toString() + ":" + errorRef.element!!.err_msg)

    }
}
