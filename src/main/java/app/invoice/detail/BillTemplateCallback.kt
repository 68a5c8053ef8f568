/*
 * Turns a bill template response into the next step of bill submission. On code 0 with a created
 * bill, it takes payeeSwitch and subsidyTicket from the template entry matching the reimbursement
 * info's billTypeId. It then decodes the stored payee details with CipherUtils and either sends
 * what -90020 to the activity handler for incomplete payee data or calls presenter.submitBill.
 * Types 1 and 2 follow the same steps, and any other or null type does nothing.
 */
package app.invoice.detail

import android.os.Message
import android.text.TextUtils
import app.codec.CipherUtils
import app.net.observer.BaseObserver
import com.rallarex.network.model.getBillTemplate.BillTemplateBean
import com.rallarex.ui.main.MainActivity

internal class BillTemplateCallback(
    private val presenter: InvoiceDetailsViewModel
) : BaseObserver<Any?>() {
    /**
     * 调用方法的请求失败时的回调方法
     */
    override fun handleError(e: Throwable?) {

        (presenter.context as MainActivity).showToast(e!!.message!!)
    }

    /**
     * 调用方法的请求响应后的回调方法
     */
    override fun onSuccess(o: Any?) {
        val billTemplateBean = o as BillTemplateBean?
        if (billTemplateBean != null && 0 == billTemplateBean.code) {
            // On success, nothing happens when no bill has been created.
            if (presenter.createdBill != null) {

                //获取要提报的报销单据类型
                val type = presenter.createdBill?.data?.reimbursementType?.value
                //是否允许代报销
                var isSubsidyTicket = 1
                //是否开启代领款
                var payeeSwitch = 1
                // Both flags default to 1 and keep that value when no entry matches. The first
                // match wins, e.g. billTypeId 7 over ids [3, 7] takes the entry at index 1.
                for (index in billTemplateBean.data!!.indices) {
                    val id = billTemplateBean.data!![index].id
                    // With a null billTypeId every iteration skips, so the loop never matches and
                    // both defaults of 1 stay.
                    if (presenter.reimbursementInfo?.data?.billTypeId == null) {
                        continue
                    }
                    if (presenter.reimbursementInfo?.data?.billTypeId == id) {
                        payeeSwitch = billTemplateBean.data!![index].payeeSwitch
                        isSubsidyTicket = billTemplateBean.data!![index].subsidyTicket
                        break
                    }
                }

                //根据type判断单据类型，1 或 2
                if (null != type && 1 == type) {
                    // Each null encrypted field becomes an empty string instead of being decoded,
                    // which the check below then counts as missing payee data.
                    val cipher = CipherUtils()
                    val bankBank = presenter.currentItem?.userRequiredInformation?.accountNo
                    val bankNo =
                        if (bankBank != null) cipher.decode(bankBank) else ""
                    val bankName = presenter.currentItem?.userRequiredInformation?.payee
                    val accountName =
                        if (bankName != null) cipher.decode(bankName) else ""
                    val bankAddress = presenter.currentItem?.userRequiredInformation?.openingBank
                    val bank = if (bankAddress != null) cipher.decode(bankAddress) else ""
                    // A null otherInfo turns into the text "null" here, since Kotlin's toString on
                    // a null receiver returns that.
                    val info = presenter.reimbursementInfo?.data?.otherInfo.toString()
                    val attrJson = ""
                    // Payee data is required only when payeeSwitch is 1. A matching template with
                    // payeeSwitch 0 submits even with empty account fields.
                    if (1 == payeeSwitch && (TextUtils.isEmpty(bankNo) || TextUtils.isEmpty(
                            accountName
                        ) || TextUtils.isEmpty(bank))
                    ) {
                        //收款信息不完整，通知界面处理
                        val msg = Message.obtain()
                        msg.what = -90020
                        (presenter.context as MainActivity).handler?.sendMessage(msg)
                    } else {
                        // attrJson is always empty here, while isSubsidyTicket comes from the
                        // matched template or the default of 1.
                        presenter.submitBill(
                            type, isSubsidyTicket,
                            attrJson,
                            bankNo,
                            accountName,
                            bank,
                            info
                        )
                    }
                } else if (null != type && 2 == type) {
                    // Type 2 repeats the type 1 decoding, check and submission. Only the type
                    // value passed to submitBill differs.
                    val cipher = CipherUtils()
                    val bankBank = presenter.currentItem?.userRequiredInformation?.accountNo
                    val bankNo =
                        if (bankBank != null) cipher.decode(bankBank) else ""
                    val bankName = presenter.currentItem?.userRequiredInformation?.payee
                    val accountName =
                        if (bankName != null) cipher.decode(bankName) else ""
                    val bankAddress = presenter.currentItem?.userRequiredInformation?.openingBank
                    val bank = if (bankAddress != null) cipher.decode(bankAddress) else ""
                    val info = presenter.reimbursementInfo?.data?.otherInfo.toString()
                    val attrJson = ""
                    if (payeeSwitch == 1 && (TextUtils.isEmpty(bankNo) || TextUtils.isEmpty(
                            accountName
                        ) || TextUtils.isEmpty(bank))
                    ) {
                        //收款信息不完整，通知界面处理
                        val msg = Message.obtain()
                        msg.what = -90020
                        (presenter.context as MainActivity).handler?.sendMessage(msg)
                    } else {
                        presenter.submitBill(
                            type, isSubsidyTicket,
                            attrJson,
                            bankNo,
                            accountName,
                            bank,
                            info
                        )
                    }
                }
            }
        } else {
            // Reached for a null bean or any nonzero code. Codes -90016 and -90017 go to the
            // activity handler as the message what, and others are shown as a toast of msg.
            if (null != billTemplateBean && (billTemplateBean.code == -90016 || billTemplateBean.code == -90017)) {
                val msg = Message.obtain()
                msg.what = billTemplateBean.code
                (presenter.context as MainActivity).handler?.sendMessage(msg)
            } else {
                (presenter.context as MainActivity).showToast(billTemplateBean!!.msg!!)
            }
        }
    }
}
