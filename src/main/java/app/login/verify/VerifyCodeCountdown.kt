/*
 * A timer task that counts down the view model's shared countdown and updates the verify-code
 * button on the UI thread. While the count is above zero, each run shows the count and decrements
 * it. At zero, the run resets the count and asks the view model to cancel the timer.
 */
package app.login.verify

import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.login.LoginActivity
import java.util.TimerTask

class VerifyCodeCountdown(
    presenter: LoginViewModel,
    codeButton: MaterialTextView
) : TimerTask() {

    private val mPresenter: LoginViewModel = presenter
    private val mCodeButton: MaterialTextView = codeButton

    override fun run() {
        //倒计时大于0的情况
        if (mPresenter.countdown > 0) {

            (mPresenter.context as LoginActivity).runOnUiThread {
                mCodeButton.setTextColor(
                    mPresenter.context.getColor(R.color.mainMonthColor)
                )
                mCodeButton.text = "已发送(" + mPresenter.countdown + ")"
            }
            mPresenter.countdown--
        } else {//计数器结束后操作
            // The count is reset before the timer is cancelled, so the next send starts again from
            // 60; for example, at 1 a run shows 1 and leaves 0, and the next run restores the
            // button.
            mPresenter.countdown = 60
            //关闭task计时器
            mPresenter.cancelCountdown()
            (mPresenter.context as LoginActivity).runOnUiThread {
                mCodeButton.setTextColor(
                    mPresenter.context.getColor(R.color.bottomNavigationTextColor)
                )
                mCodeButton.text =
                    mPresenter.context.getString(R.string.sendVerifyCode)
            }
        }

    }
}
