package app.invoice.form

import app.model.reimbursement.ReimbursementModel
import app.net.observer.BaseObserver
import com.rallarex.network.model.getBillTemplate.BillTemplateBean
import com.rallarex.ui.main.MainActivity

internal class BillTemplateCallback(
    private val presenter: InvoiceFormPresenter,
    private val onResult: (entries: List<ReimbursementModel>) -> Unit
) : BaseObserver<BillTemplateBean?>() {

    /**
     * Fills the presenter's rows from the first template, then either loads a barcode or drops the
     * barcode row.
     */
    override fun onSuccess(billTemplateBean: BillTemplateBean?) {
        if (billTemplateBean?.code == 0) {
            // Only the first template is used for the form rows; all of them are stored in
            // templates.
            val template = billTemplateBean.data?.get(0)
            presenter.entries[0].key = template?.id.toString()
            presenter.entries[0].value = template?.name.toString()
            // Appends the template name to the reimbursement label's existing value, so each
            // successful call appends it again.
            presenter.entries[2].setValue(presenter.entries[2].value + presenter.entries[0].value)
            billTemplateBean.data?.let {
                val copy = ArrayList(it)
                presenter.templates.clear()
                presenter.templates.addAll(copy)
            }
            val data = billTemplateBean.data
            // Only a hasCode of exactly 1 triggers the barcode request; null or any other value
            // takes the removal path.
            if ((data != null) && (data[0]?.getHasCode()?.equals(1) == true)) {
                presenter.loadBarCode(presenter.invoiceInfo!!.organization.orgId, onResult)
            } else {
                // Removes index 3, so a second call on this path would remove a different row or
                // fail once only three rows remain.
                presenter.entries.removeAt(3)
                onResult(presenter.entries)
            }
        } else {
            val activity = presenter.context as MainActivity
            activity.showToast(billTemplateBean?.msg!!)
        }
    }

    override fun handleError(e: Throwable?) {
        val activity = presenter.context as MainActivity
        activity.showToast(e?.message!!)
    }
}
