/*
 * Checks the fields of the add-reimbursement dialog when the user confirms it and, if they pass,
 * sends a create-bill request through the API service. The listener takes the dialog and its model
 * from the fragment and checks each entry. Any entry with an ampersand is rejected, entry 2 must
 * hold a name, and entry 3 must hold a barcode. It then takes the account and access token from
 * the fragment's view model. A failed check shows a toast and returns before the dialog is
 * dismissed, so the user can correct the input.
 */
package app.bill.listener

import app.invoice.dialog.item.AddReimbursementDialog
import app.net.config.ApiClient
import app.net.ApiService
import app.codec.CipherUtils
import app.invoice.detail.CreateBillCallback
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class ReimbursementConfirmListener(val fragment: BillListFragment) : AddReimbursementDialog.ConfirmListener {
    override fun onConfirm(isOk: Boolean) {
        if (isOk) {
            val dialog = fragment.dialog
            val model = dialog.model
            if (model != null) {
                for (index in 0 until model.entries.size) {
                    // The trimmed value is used for the ampersand and name checks, but the barcode
                    // check below reads the untrimmed value, so surrounding spaces count toward
                    // its length.
                    val value = model.entries[index].value.trim()
                    // This check comes first for every entry, so an entry 2 or 3 holding "&" gets
                    // the special-characters toast, not its field-specific one.
                    if (value.isNotEmpty() && value.contains("&")) {
                        (fragment.requireActivity() as MainActivity).showToast(fragment.requireActivity().getString(R.string.specialCharactersNotAllowed))
                        return
                    } else if (index == 2) {
                        if (value.isEmpty()) {
                            (fragment.requireActivity() as MainActivity).showToast(fragment.requireActivity().getString(R.string.reimbursementNameNotEmpty))
                            return
                        }
                    } else if (index == 3) {
                        val barcodeDg = model.entries[3].value
                        if (barcodeDg.isEmpty()) {
                            (fragment.requireActivity() as MainActivity).showToast(fragment.requireActivity().getString(R.string.barcodeNotNull))
                            return
                        } else if (barcodeDg.length < 10 || barcodeDg.length > 25 || barcodeDg.any {
                                it.code > 127
                            }) {
                            (fragment.requireActivity() as MainActivity).showToast(fragment.requireActivity().getString(R.string.barcodeError))
                            return
                        }
                    }
                }
                // The request is sent only when the view model is available. The dialog is still
                // dismissed below when it is not, or when the model is null.
                BillListFragment.getViewModel(fragment).also {
                    if (!it.isUnavailable()) {
                        val invoiceKey = it.account!!
                        val cipherUtils = CipherUtils()
                        val sessionId = cipherUtils.encrypt(invoiceKey.uid)
                        // Entry 1 holds "code-type". For example, "D01-2" gives a departmentCode
                        // of "D01" and a departmentType of "2".
                        val departmentCode = model.entries[1].value.split("-")[0]
                        val departmentType = model.entries[1].value.split("-")[1]
                        // The invoice code is the key of entry 0, not its value.
                        val invoiceCode = model.entries[0].key
                        // With only three entries the index-3 check never runs, and an empty
                        // barcode is sent.
                        val barcodeData = if (model.entries.size > 3) model.entries[3].value else ""
                        ApiClient.createService(ApiService::class.java, it.accessToken).miniCreateBill(
                            sessionId,
                            invoiceKey.username,
                            model.entries[2].value,
                            invoiceKey.organization.orgId,
                            invoiceKey.department.departmentName,
                            invoiceCode,
                            departmentCode,
                            departmentType,
                            barcodeData
                        ).compose(ApiClient.getInstance().applySchedulers(CreateBillCallback(it)))
                    }
                }
            }
            fragment.dialog.dismiss()
        }
    }
}
