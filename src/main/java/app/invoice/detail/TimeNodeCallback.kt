/*
 * Delivers the time node list for BillListPresenter.loadMonthList. Code 0 hands the data to the
 * caller's lambda, the codes -90016 and -90017 go to MainActivity's handler, and other codes or
 * transport errors reach the presenter's handler as 1004 through sendErrorMessage.
 */
package app.invoice.detail

import android.os.Message
import app.net.observer.BaseObserver
import com.rallarex.network.model.miniGetTimeNode.GetTimeNodeBean
import com.rallarex.ui.main.MainActivity

/**
 * 时间节点回调
 */
class TimeNodeCallback(
    private val presenter: BillListPresenter,
    private val listCallback: (List<String>) -> Unit
) : BaseObserver<GetTimeNodeBean?>() {

    override fun onSuccess(bean: GetTimeNodeBean?) {
        when (bean?.code) {
            // When code is 0 but data is null, the lambda is never called.
            0 -> bean?.data?.let { nodes -> listCallback(nodes) }
            -90016, -90017 -> {
                val message = Message.obtain()
                message.what = bean!!.code
                (BillListPresenter.getContext(presenter) as MainActivity).handler?.sendMessage(message)
            }
            else -> presenter.sendErrorMessage(bean?.msg!!)
        }
    }

    override fun handleError(e: Throwable?) {
        presenter.sendErrorMessage(e?.message!!)
    }
}
