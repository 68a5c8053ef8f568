/*
 * Runs once per timer tick for the registration send-code button: while countdownSeconds is above
 * zero it shows the remaining seconds and counts down, and at zero it resets the presenter and
 * restores the button's text and colour.
 */
package app.registration.verify

import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.registration.EnterpriseRegistrationActivity
import java.util.TimerTask

class SmsCountdownTask(
    private val owner: RegistrationPresenter,
    private val countdownView: MaterialTextView
) : TimerTask() {
    override fun run() {
        if (owner.countdownSeconds > 0) {
            val activity = owner.mContext as EnterpriseRegistrationActivity
            // Timer ticks run off the main thread, so view changes are posted to the UI thread
            // while the decrement happens here.
            activity.runOnUiThread {
                countdownView.setTextColor(owner.mContext!!.getColor(R.color.mainMonthColor))
                countdownView.text = "已发送(${owner.countdownSeconds})"
            }
            owner.countdownSeconds--
        } else {
            owner.countdownSeconds = 60
            // Cancels the timer from inside its own task, which ends the ticks; starting from 60,
            // the reset comes on the 61st tick.
            owner.resetCountdown()     // 调用 Presenter 的重置方法
            val activity = owner.mContext as EnterpriseRegistrationActivity
            activity.runOnUiThread {
                countdownView.setTextColor(owner.mContext!!.getColor(R.color.bottomNavigationTextColor))
                countdownView.text = owner.mContext!!.getString(R.string.sendVerifyCode)
            }
        }
    }
}
