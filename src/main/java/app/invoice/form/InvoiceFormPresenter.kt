/*
 * Holds the shared state of the invoice form: the four form rows, the year and month option lists,
 * the bill templates and the user info. BillTemplateCallback reads and writes the same lists.
 * loadBarCode fetches the organization's barcode with the access token, writes it into the barcode
 * row, and then hands the row list to the caller's callback. A failed response or error shows a
 * toast through the context, so that context must be a MainActivity.
 */
package app.invoice.form

import android.content.Context
import app.model.reimbursement.ReimbursementModel
import app.account.model.UserInfo
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.storage.FileOperaUtils
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getBillTemplate.Data
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity

class InvoiceFormPresenter(val context: Context) {

    val prefsStore = FileOperaUtils(context)
    /**
     * The token is read once, when the presenter is built, and becomes an empty string if nothing
     * is stored; reassign it if the stored token changes.
     */
    var accessToken = prefsStore.read("accessToken") ?: ""
    val entries: MutableList<ReimbursementModel> = mutableListOf()
    val yearOptions: MutableList<String> = mutableListOf()
    val monthOptions: MutableList<String> = mutableListOf()
    val templates: MutableList<Data> = mutableListOf()
    var invoiceInfo: UserInfo? = null

    /**
     * Row order is fixed: index 0 is the template id and name, 1 is the month (its value is split
     * on "-"), 2 is the reimbursement label and 3 is the barcode.
     */
    init {
        entries.add(ReimbursementModel("", ""))
        entries.add(ReimbursementModel("", ""))
        entries.add(
            ReimbursementModel(
                context.getString(R.string.input_Reimbursement),
                ""
            )
        )
        entries.add(
            ReimbursementModel(
                context.getString(R.string.input_barcode),
                ""
            )
        )
    }

    /**
     * addData receives the presenter's own mutable list, not a copy, so later edits to entries are
     * visible to whoever holds it.
     */
    fun loadBarCode(orgId: String, addData: (entries: List<ReimbursementModel>) -> Unit) {
        ApiClient.createService(ApiService::class.java, accessToken)
            .getBarcode(orgId)
            .compose(ApiClient.getInstance().applySchedulers(object :
                BaseObserver<BarCodeBean?>() {
                override fun onSuccess(barCodeBean: BarCodeBean?) {
                    if (barCodeBean?.code == 0) {
                        // BillTemplateCallback removes row 3 when the first template has no code,
                        // so the barcode row is appended again here rather than assumed to exist.
                        if (entries.size > 3) {
                            //如果已经插入过 则替换最后一个
                            entries[3].value = barCodeBean.data.toString()
                        } else {
                            entries.add(
                                ReimbursementModel(
                                    context.getString(R.string.input_barcode),
                                    barCodeBean.data.toString()
                                )
                            )
                        }
                        addData(entries)
                    } else {
                        // If the context is not a MainActivity, this cast throws
                        // ClassCastException.
                        val activity = context as MainActivity
                        activity.showToast(barCodeBean?.msg ?: "")
                    }
                }

                override fun handleError(e: Throwable?) {
                    val activity = context as MainActivity
                    activity.showToast(e?.message ?: "")
                }
            }))
    }
}
