/*
 * Refreshes the dialog's list: it takes the adapter from the dialog's recyclerView, clears it,
 * then adds every given item in order.
 */
package app.invoice.dialog.item

import app.model.reimbursement.ReimbursementModel

class ListUpdater(private val dialog: AddReimbursementDialog) : (List<ReimbursementModel>) -> Unit {
    override fun invoke(items: List<ReimbursementModel>) {
        val invoiceAdapter = dialog.recyclerView?.adapter as ItemAdapter<ReimbursementModel>
        invoiceAdapter.clear()
        invoiceAdapter.addAll(items)
    }

}
