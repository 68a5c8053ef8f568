package app.invoice.form

import app.model.reimbursement.ReimbursementModel
import app.net.observer.BaseObserver
import com.rallarex.network.model.getBillTemplate.BillTemplateBean
import com.rallarex.ui.main.MainActivity
import com.velvora.invoice.manager.R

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
            // Only the first template, if any, is used for the form rows; all of them are stored
            // in templates.
            val template = billTemplateBean.data?.getOrNull(0)
            presenter.entries[0].key = template?.id.toString()
            presenter.entries[0].value = template?.name.toString()
            // The reimbursement label is rebuilt from the month and the template name, so a later
            // call does not append the name again.
            presenter.entries[2].setValue(
                presenter.invoiceInfo!!.username + presenter.entries[1].value.split("-")[1] +
                        presenter.context.getString(R.string.month_1) + presenter.entries[0].value
            )
            billTemplateBean.data?.let {
                val copy = ArrayList(it)
                presenter.templates.clear()
                presenter.templates.addAll(copy)
            }
            val data = billTemplateBean.data
            // Only a hasCode of exactly 1 triggers the barcode request; null or any other value
            // takes the removal path.
            if ((data != null) && (data.getOrNull(0)?.getHasCode()?.equals(1) == true)) {
                presenter.loadBarCode(presenter.invoiceInfo!!.organization.orgId, onResult)
            } else {
                // Removes the barcode row at index 3 if it is still there.
                if (presenter.entries.size > 3)
                    presenter.entries.removeAt(3)
                onResult(presenter.entries)
            }
        } else {
            val activity = presenter.context as MainActivity
            activity.showToast(billTemplateBean?.msg ?: "")
        }
    }

    override fun handleError(e: Throwable?) {
        val activity = presenter.context as MainActivity
        activity.showToast(e?.message ?: "")
    }
}
