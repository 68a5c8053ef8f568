/*
 * Stores the bytes of each fetched invoice page through owner.helper and hands them to
 * owner.addFragments. The call flags whether the name ends in .pdf and whether this response
 * completes the set.
 */
package app.invoice.detail

import app.wechat.invoice.ResponseCallback
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

internal class InvoicePdfBytesCallback(
    private val owner: InvoicePageViewModel,
    private val name: String,
    private val position: Int
) : ResponseCallback<ByteArray>() {
    override fun onError(e: Throwable) {

        (owner.context as MainActivity).showToast(owner.context!!.getString(R.string.getPdfError) + ":" + e.message)
    }

    override fun onSuccess(o: ByteArray) {
        val pdfDataBytes: ByteArray = o
        owner.helper.saveBytes(pdfDataBytes)
        // pendingCount lives on the owner and counts responses, not positions. With three
        // pictures, the third response to arrive passes true as the last flag and the count
        // returns to 0. A null picture list never completes.
        owner.pendingCount += 1
        val nums = owner.invoiceInfo?.pictureList?.size
        if (nums == null || owner.pendingCount != nums) {
            if (name.endsWith(".pdf", ignoreCase = true)) {
                owner.addFragments.invoke(pdfDataBytes, true, false, position)
            } else {
                owner.addFragments.invoke(pdfDataBytes, false, false, position)
            }
        } else {
            if (name.endsWith(".pdf", ignoreCase = true)) {
                owner.addFragments.invoke(pdfDataBytes, true, true, position)
            } else {
                owner.addFragments.invoke(pdfDataBytes, false, true, position)
            }

            //所有页面都已取回，重置计数
            owner.pendingCount = 0
        }

    }
}
