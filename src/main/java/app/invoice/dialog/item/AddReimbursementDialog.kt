/*
 * Shows a reimbursement form in a dialog whose rows are InvoiceFormPresenter.entries: row 0 holds
 * the chosen bill template, row 1 the year-month, row 2 a title built from the user name, month
 * and template name, and an optional row 3. onCreate loads the first stored UserInfo, fills rows 1
 * and 2 with the current month, requests the bill templates and binds the adapter to the
 * presenter. The template and date pickers rewrite those rows and pass the whole list to
 * ListUpdater, which refills the adapter. The confirm and close buttons report true or false
 * through ConfirmListener.
 */
package app.invoice.dialog.item

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.NetworkUtils
import app.invoice.form.BillTemplateCallback
import app.invoice.form.InvoiceFormPresenter
import app.invoice.repo.Store
import app.locator.ServiceFinder
import app.model.reimbursement.ReimbursementModel
import app.account.model.UserInfo
import app.net.config.ApiClient
import app.net.ApiService
import app.ui.dialog.OptionPickerDialog
import app.ui.dialog.YearMonthPickerDialog
import app.ui.listener.OnItemClickListener
import com.google.android.material.button.MaterialButton
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddReimbursementDialog(
    private val context: Context,
    private val listener: ConfirmListener?,
) : Dialog(context, R.style.ExitDialog) {

    interface ConfirmListener {
        /**
         * Receives true from the confirm button, which does not dismiss the dialog here, and false
         * from the close button after it dismisses.
         */
        fun onConfirm(confirmed: Boolean)
    }

    private var confirmButton: MaterialButton? = null
    private var closeButton: ImageView? = null
    var recyclerView: RecyclerView? = null
    var model: InvoiceFormPresenter? = null
    var wheelPicker: OptionPickerDialog? = null
    var datePicker: YearMonthPickerDialog? = null
    private val clickListener: OnItemClickListener =
        ReimbursementClickListener(this)
    private val addDataCallback =
        ListUpdater(this)
    private var listAdapter = ItemAdapter<ReimbursementModel>(context, R.layout.adapter_dialog_add_reimbursement)
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val networkChecker = NetworkUtils(context)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_reimbursement)
        // The width is 90% of the screen width in pixels, so 1080 px gives 972 px, and the height
        // wraps the content.
        window?.attributes = window?.attributes?.apply {
            width = (getContext().resources.displayMetrics.widthPixels * 0.9).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Outside touches do not dismiss the dialog, so the close button is the control that
        // dismisses it and reports false.
        setCanceledOnTouchOutside(false)

        confirmButton = findViewById(R.id.btn_confirm)
        closeButton = findViewById(R.id.iv_close)
        recyclerView = findViewById(R.id.recycler_content)


        confirmButton?.setOnClickListener {
            listener?.onConfirm(true)
        }
        closeButton?.setOnClickListener {
            dismiss()
            listener?.onConfirm(false)
        }



        model = InvoiceFormPresenter(context)
        ServiceFinder.loadService(Store::class.java).run {
            init(model!!.context)
            // Only the first stored record is used; an empty or null result leads to the toast
            // branch.
            model!!.invoiceInfo = getAll()?.firstOrNull() as UserInfo?
            if (model!!.invoiceInfo == null) {
                model!!.context.run {
                    (this as MainActivity).showToast(getString(R.string.exitException))
                }
            } else {
                // Row 1 starts at the current month as yyyy-MM. Rows 1 and 2 are indexed directly,
                // so entries must already hold at least three items.
                model?.entries!![1].value =
                    SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
                // The title takes the part after the dash, so a value ending in -03 contributes
                // 03, followed by the month suffix. No template name is appended yet.
                model?.entries!![2].setValue(
                    model!!.invoiceInfo!!.username +
                            model?.entries!![1].value.split("-")[1] +
                            model!!.context.getString(R.string.month_1)
                )
                ApiClient.createService(ApiService::class.java, model!!.accessToken)
                    .getBillTemplate()
                    .compose(
                        ApiClient.getInstance().applySchedulers(
                            BillTemplateCallback(
                                model!!,
                                addDataCallback
                            )
                        )
                    )
            }
        }
        // ListUpdater finds the adapter through recyclerView, so it depends on this assignment.
        // The adapter's data source is the same presenter whose entries the pickers edit.
        recyclerView?.run {
            layoutManager = this@AddReimbursementDialog.layoutManager
            adapter = listAdapter.apply {
                holderCallback = this@AddReimbursementDialog.clickListener
                dataSource = model
            }
        }
        wheelPicker = OptionPickerDialog(context, object : OptionPickerDialog.OnOptionPickedListener {
            override fun onOptionPicked(content: String, position: Int) {
                model?.let {
                    // position indexes templates directly: the template name becomes the row 0
                    // value and its id becomes the row 0 key.
                    it.entries[0].value = it.templates!![position].name.toString()
                    it.entries[0].key = it.templates!![position].id.toString()
                    it.entries[2].setValue(
                        it.invoiceInfo!!.username +
                                it.entries[1].value.split("-")[1] +
                                it.context.getString(R.string.month_1) +
                                it.entries[0].value
                    )
                    // If hasCode equals 1, loadBarCode runs with the user's organization id. Any
                    // other value drops a fourth row if one exists and refreshes the list at once.
                    if (it.templates!![position].hasCode == 1) {
                        it.loadBarCode(
                            it.invoiceInfo!!.organization.orgId,
                            addDataCallback
                        )
                    } else {
                        if (it.entries.size > 3)
                            it.entries.removeAt(3)
                        addDataCallback(it.entries)
                    }
                }
            }
        })
        datePicker = YearMonthPickerDialog(context, object : YearMonthPickerDialog.OnTimePickedListener {
            override fun onTimePicked(yearPos: Int, monthPos: Int) {
                // Strips the year and month suffixes from the chosen options and pads one-digit
                // months, so year Y with month option 3 gives Y-03.
                model?.let { presenter ->
                    presenter.entries[1].setValue(
                        presenter.yearOptions[yearPos]
                            .replace(presenter.context.getString(R.string.year), "") + "-" +
                                presenter.monthOptions[monthPos]
                                    .replace(presenter.context.getString(R.string.month_1), "")
                                    .run { if (toInt() < 10) "0${this}" else this }
                    )
                    // Row 2 is rebuilt from the new month and the current template name, and then
                    // the whole entry list is pushed to the adapter.
                    presenter.entries[2].setValue(
                        presenter.invoiceInfo!!.username +
                                presenter.entries[1].value.split("-")[1] +
                                presenter.context.getString(R.string.month_1) +
                                presenter.entries[0].value
                    )
                    addDataCallback(presenter.entries)
                }
            }
        })
        // year options: previous, current and next year; month options: 1 to 12
        model?.let {
            // Both lists are cleared first, so running onCreate again does not duplicate them.
            // ReimbursementClickListener reads them when the date picker opens.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            it.yearOptions.clear()
            it.monthOptions.clear()
            (year - 1..year + 1).forEach { yearNumber ->
                it.yearOptions.add("${yearNumber}${it.context.getString(R.string.year)}")
            }
            (1..12).forEach { month ->
                it.monthOptions.add("${month}${it.context.getString(R.string.month_1)}")
            }
        }
    }

}
