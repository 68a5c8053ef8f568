/*
 * Turns one page of invoice information into grouped detail rows, a total and a submit flag on the
 * shared view model. onSuccess first scans every returned invoice to sum amounts, count invoices
 * and collect distinct cost types, noting whether any row has state 4. It then rebuilds
 * viewModel.details as a header row per category followed by that category's invoices, and hands
 * them to the adapter. Only when no state-4 row was seen and the page check passes does it dispose
 * the query subscription, publish the summary, bill error text and submittable flag, and store the
 * response. Other result codes go to MainActivity's handler or to a toast.
 */
package app.invoice.detail

import android.os.Message
import android.text.TextUtils
import app.net.observer.BaseObserver
import app.storage.FieldReader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getInvoiceInformation.InvoiceInformationBean
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.InvoiceDetailsElements
import java.text.DecimalFormat

/**
 * loadRequest supplies the view model, offset, loadMore flag and status label read throughout both
 * callbacks.
 */
class InvoiceInfoCallback(private val loadRequest: LoadRequest) : BaseObserver<InvoiceInformationBean>() {
    override fun handleError(t: Throwable?) {
        val message = Message.obtain()
        message.what = -90019
        (loadRequest.viewModel.context as MainActivity).showToast(t?.message!!)
    }

    override fun onSuccess(newsChannels: InvoiceInformationBean) {
        val viewModel = loadRequest.viewModel
        if (newsChannels.code == 0) {
            val costTypes = mutableListOf<String>()
            var total = 0.0
            // 存在状态为4的发票时不做后续的汇总处理
            var checkFinished = true
            var qualified = false
            var invoiceCount = 0
            var annexMissing = false
            // On the first page selectedIndex becomes the row count, which the page check below
            // adds to offset; 5 rows at offset 0 gives 5 >= 0 + 5, so a first page always passes
            // that check.
            if (loadRequest.offset == 0) {
                viewModel.selectedIndex = newsChannels.data!!.size
            }
            for (i in 0 until newsChannels.data!!.size) {
                // 计算总价
                newsChannels.data!![i].trueAmount.also {
                    // Empty amounts are skipped and a null amount adds 0.0, so "12.50", "" and
                    // null sum to 12.5; state-4 rows are still included in the total.
                    if (it != "") {
                        total += it?.toDouble() ?: 0.0
                    }
                }
                if (newsChannels.data!![i].examineState?.`val` == 4) {
                    checkFinished = false
                } else {
                    // Any single row in state 6, 7 or 1 is enough to make the bill submittable.
                    if (newsChannels.data!![i].examineState?.`val` == 6 || newsChannels.data!![i].examineState?.`val` == 7) {
                        qualified = true
                    } else if (newsChannels.data!![i].examineState?.`val` == 1) {
                        qualified = true
                    }
                    val costType = newsChannels.data!![i].costType ?: ""
                    //非附件时将不重复的类别显示在窗口上
                    if (newsChannels.data!![i].invoiceType?.value != 101 && !costTypes.contains(costType) && costType.isNotEmpty()) {
                        costTypes.add(costType)
                    }
                    // Type-101 rows are never counted as invoices; one with an empty annexid marks
                    // the attachment label as needed.
                    if (newsChannels.data!![i].invoiceType!!.value != 101) {
                        invoiceCount++
                    } else if (TextUtils.isEmpty(newsChannels.data!![i].annexid)) {
                        annexMissing = true
                    }
                    // 附件未上传时，在最后一条添加附件类别
                    if (annexMissing && i == newsChannels.data!!.size - 1) {
                        // The label is appended only while the last row is processed, so it is
                        // skipped if the last row is in state 4.
                        costTypes.add("附件")
                    }
                }
            }
            // Clearing first makes each response replace the rows instead of appending to earlier
            // pages.
            viewModel.details.clear()
            // 遍历得到的不同类别
            for (typeName in costTypes) {
                //添加该类别的栏目信息
                viewModel.details.add(InvoiceDetailsElements(0, typeName, "", "", 0, "", "", "", "", 0, "", "", false, 0))
                // Every category rescans the whole list, so a row lands under each header whose
                // name equals its own category.
                for (i in 0 until newsChannels.data!!.size) {
                    // Type-101 rows that have an annexid are left out; those without one become
                    // rows whose category, money and tax are all the attachment label.
                    if (newsChannels.data!![i].invoiceType!!.value == 101 && !TextUtils.isEmpty(newsChannels.data!![i].annexid)) {
                        continue
                    }
                    val tempTypeName = if (newsChannels.data!![i].invoiceType!!.value != 101) newsChannels.data!![i].costType else "附件"
                    val money = if (newsChannels.data!![i].invoiceType!!.value != 101) newsChannels.data!![i].trueAmount ?: "" else "附件"
                    val tax = if (newsChannels.data!![i].invoiceType!!.value != 101) newsChannels.data!![i].amountTax ?: "" else "附件"
                    // A null or empty salesName falls back to the invoice type description, then
                    // to an empty string.
                    val salesName = FieldReader.getString(newsChannels.data!![i].`val`, "salesName")
                            .takeIf {
                                it?.isNotEmpty() ?: false
                            } ?: newsChannels.data!![i].invoiceType?.description ?: ""
                    // When the field is null, toString on the trimmed result yields the text
                    // "null".
                    val billingDate = FieldReader.getString(newsChannels.data!![i].`val`, "billingDate")?.trim().toString()
                    val approvalStatus = newsChannels.data!![i].examineState?.description ?: ""
                    val approvalStatusCode = newsChannels.data!![i].examineState?.`val`
                    val cause = newsChannels.data!![i].cause ?: ""
                    val reimbId = newsChannels.data!![i].reimbId
                    val invoiceStyle = newsChannels.data!![i].invoiceType?.value ?: 0
                    // A null annexid counts as empty, as an invoice without attachments.
                    val annexStyle: Boolean = if (!TextUtils.isEmpty(newsChannels.data!![i].annexid))
                        // True only for a non-101 row that has an annexid.
                        newsChannels.data!![i].invoiceType!!.value != 101
                    else false
                    // 将此类别下的发票信息添加到窗口上
                    if (approvalStatusCode != null && typeName == tempTypeName) {
                        // Rows passing the helper's inspection check get view type 2 and an annex
                        // name; otherwise type 1 without a cause, type 3 with one.
                        val viewType = if (viewModel.helper.checkInspectInvoice(newsChannels.data!![i])) 2 else if (TextUtils.isEmpty(cause)) 1 else 3
                        val annexName = if (viewType == 2) newsChannels.data!![i].annexType?.description
                                ?: "" else ""
                        viewModel.details.add(InvoiceDetailsElements(reimbId, tempTypeName!!, tax, money, invoiceStyle, annexName, salesName!!, billingDate, approvalStatus, approvalStatusCode, loadRequest.statusLabel, cause, annexStyle, viewType))
                    }
                }
            }

            // 更新 UI
            viewModel.detailsAdapter?.let { adapter ->
                val reimbursementState = if (newsChannels.data!!.size > 0) newsChannels.data!![0].reimbursementState?.`val` else 1
                // The first row's reimbursement state decides swiping; an empty list defaults to
                // 1, so swiping stays enabled, while states 2 and 4 disable it.
                adapter.swipeEnabled = reimbursementState != 2 && reimbursementState != 4
                adapter.clear()
                adapter.addAll(viewModel.details)
            }

            // 非加载更多时，数据条数不足则不继续处理
            if (loadRequest.loadMore || newsChannels.data!!.size >= loadRequest.offset + viewModel.selectedIndex) {
                // 没有状态为4的发票时结束查询并更新汇总信息
                if (checkFinished) {
                    // 取消查询订阅
                    viewModel.disposable?.dispose()
                    // Nulling the field after dispose lets other code see that no query is
                    // running.
                    viewModel.disposable = null
                    // The finished message goes to the activity only for a first load, not when
                    // loading more.
                    if (!loadRequest.loadMore) {
                        val msg = Message.obtain()
                        msg.what = -90019
                        (viewModel.context as MainActivity).handler?.sendMessage(msg)
                    }

                    val errorInfoString = StringBuilder()
                    // 解析账单的错误信息
                    if (viewModel.createdBill?.data?.errorInfo != null && viewModel.createdBill!!.data?.errorInfo!!.isNotEmpty()) {
                        // errorInfo is parsed as a JSON object; a "bill" string becomes one line
                        // and each entry of the "fee" object becomes a key:value line.
                        var gson = Gson()
                        gson.fromJson(viewModel.createdBill?.data?.errorInfo, JsonObject::class.java)?.let {
                            if (it.has("bill")) {
                                errorInfoString.append(viewModel.context!!.getString(R.string.billRejectInfo)).append(':').append(it.get("bill")?.asString ?: "").append('\n')
                            }
                            //添加费用错误信息
                            if (it.has("fee")) {
                                for (fee in it.get("fee").asJsonObject.entrySet()) {
                                    errorInfoString.append(fee.key).append(':').append(fee.value.asString).append('\n')
                                }
                            }
                        }
                    }
                    // Amounts use two decimals, so a total of 12.5 with 3 invoices reads as 12.50
                    // and 3; the operator line is added only when an operator is present.
                    val summary = if (!TextUtils.isEmpty(viewModel.createdBill?.data?.operator)) {
                        val operatorInfo = viewModel.context!!.getString(R.string.operator) + viewModel.createdBill?.data?.operator
                        """|总计${DecimalFormat("0.00").format(total)}元，${invoiceCount}张发票
                           |$operatorInfo""".trimMargin()
                    } else {
                        "总计${DecimalFormat("0.00").format(total)}元，${invoiceCount}张发票"
                    }

                    viewModel.errorMessage.value = summary
                    // The loading flag is driven by whether any error text was built.
                    viewModel.loading.value = errorInfoString.isNotEmpty()
                    viewModel.tipMessage.value = errorInfoString.toString()
                    viewModel.submittable.value = qualified
                    //最后更新总发票数据
                    viewModel.invoiceInfo = newsChannels
                }
            }
        } else if (newsChannels.code == -90016 || newsChannels.code == -90017) {
            // These two codes are forwarded unchanged as the message's what to the activity
            // handler.
            val msg = Message.obtain()
            msg.what = newsChannels.code
            (loadRequest.viewModel.context as MainActivity).handler?.sendMessage(msg)
        } else {
            (loadRequest.viewModel.context as MainActivity).showToast(newsChannels.msg!!)
        }
    }
}
