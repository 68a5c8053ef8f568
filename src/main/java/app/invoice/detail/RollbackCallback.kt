/*
 * Handles the reply to a reimbursement rollback request. Code 0 marks the created bill's
 * reimbursementState as 1, refreshes the commit state, reloads the reimbursement info and toasts
 * success. Codes -90016 and -90017 go to the activity handler, other nonzero codes toast msg, and
 * a failed request toasts its exception message.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.rollbackReimb.RollbackReimbBean
import com.rallarex.ui.main.MainActivity

internal class RollbackCallback(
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
    override fun onSuccess(o: Any?) {  // 根据code码判断是否成功
        val rollbackReimbBean = o as RollbackReimbBean?
        if (rollbackReimbBean != null && 0 == rollbackReimbBean.code) {
            // 如果成功，则将状态修改为1
            presenter.createdBill?.data?.reimbursementState?.`val` = 1

            // The state is set before this call and the reload, so both run with it already at 1.
            // The refresh is skipped when context is null.
            presenter.context?.let { presenter.refreshCommitState(it, true) }
            //刷新下按钮状态
            presenter.loadReimbursementInfo()

            (presenter.context as MainActivity).showToast(
                presenter.context!!.getString(R.string.rollBackSuccess)
            )
        } else {
            if (null != rollbackReimbBean && (rollbackReimbBean.code == -90016 || rollbackReimbBean.code == -90017)) {
                val msg = Message.obtain()
                msg.what = rollbackReimbBean.code
                (presenter.context as MainActivity).handler?.sendMessage(msg)
            } else {
                (presenter.context as MainActivity).showToast(rollbackReimbBean!!.msg!!)
            }
        }
    }
}
