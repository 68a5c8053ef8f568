/*
 * Backs the enterprise registration form. It fills the form adapter with eleven fixed rows, and
 * its send-code listener validates the phone row, starts a once-per-second countdown through
 * SmsCountdownTask and requests an SMS code, keeping the returned token in smsToken.
 * countdownSeconds is shared with the task: 60 means no countdown is running, the task counts it
 * down, and resetCountdown restores 60 and drops the timer and task so the next click builds new
 * ones.
 */
package app.registration.verify

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.form.ui.FormFieldAdapter
import app.home.MainViewModel
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.registration.model.RegistrationForm
import app.storage.PhoneValidator
import app.ui.listener.OnItemClickListener
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.common.BaseActivity
import com.rallarex.network.model.getRegisterMobileCode.RegisterMobileCode
import com.rallarex.ui.registration.EnterpriseRegistrationActivity
import java.util.Timer
import java.util.TimerTask

class RegistrationPresenter: MainViewModel() {
    var items = mutableListOf<RegistrationForm>()
    /**
     * Must be assigned before initialize, because initialize writes to it and reading an
     * unassigned lateinit property throws.
     */
    lateinit var adapter: FormFieldAdapter<RegistrationForm>
    var timer: Timer? = null

    var countdownTask: TimerTask? = null

    var smsToken = ""

    var phoneValidator = PhoneValidator()
    var countdownSeconds = 60

    /**
     * Returns true after showing a toast when there is no connection, so callers treat a true
     * result as a signal to stop.
     */
    override fun checkNetwork():Boolean {
        val noNetWork = !netWorkUtils.isConnected()
        if (noNetWork){
            mContext?.getString(R.string.noNetWork_home)?.let { (mContext as BaseActivity).showToast(it) }
            return true
        }
        return false
    }

    override fun initialize(context: Context) {
        super.initialize(context)
        // Clearing first keeps a repeated initialize from doubling the list; rows one to six are
        // built with true as the last argument and rows seven to eleven with false.
        items.clear()
        val item1 = RegistrationForm("公司名称", "", 0,true)
        val item2 = RegistrationForm("税号", "", 0,true)
        val item3 = RegistrationForm("超管手机号", "", 1,true)
        val item4 = RegistrationForm("超管姓名", "", 0,true)
        val item5 = RegistrationForm("密码", "", 2,true)
        val item6 = RegistrationForm("验证码", "", 3,true)
        val item7 = RegistrationForm("公司地址", "", 0,false)
        val item8 = RegistrationForm("公司电话", "", 0,false)
        val item9 = RegistrationForm("开户行", "", 0,false)
        val item10 = RegistrationForm("开户行账号", "", 0,false)
        val item11 = RegistrationForm("邮箱", "", 0,false)
        items.add(item1)
        items.add(item2)
        items.add(item3)
        items.add(item4)
        items.add(item5)
        items.add(item6)
        items.add(item7)
        items.add(item8)
        items.add(item9)
        items.add(item10)
        items.add(item11)
        adapter.addAll(items)
    }

    var sendCodeListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Index 2 is the admin phone row from initialize.
            val item = adapter.boundItems[2]

            // A null value and empty text both fail this check, and the validator then makes the
            // final decision.
            val hasPhone = item?.value?.isNullOrEmpty() == false
            if (hasPhone && phoneValidator.isValidPhone(item?.value)) {
                if (view is MaterialTextView) {
                    // Clicks made while a countdown runs see a value below 60 and do nothing, so
                    // no second timer or request starts.
                    if (countdownSeconds == 60) {
                        val activity = mContext as EnterpriseRegistrationActivity
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            activity.currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                        // Existing instances are reused only when not null; resetCountdown nulls
                        // both, which matters because a cancelled java.util.Timer or TimerTask
                        // cannot be scheduled again.
                        if (timer == null) {
                            timer = Timer()
                        }
                        if (countdownTask == null) {
                            countdownTask = SmsCountdownTask(this@RegistrationPresenter, view)
                        }
                        // A zero delay makes the first tick show 60 at once, then one tick follows
                        // every 1000 ms.
                        timer?.schedule(
                            countdownTask, 0, 1000
                        )

                        if (checkNetwork()) {
                            return
                        }

                        // The request uses the access token read from storage under the key
                        // accessToken.
                        val token = fileUtils.read("accessToken") ?: ""

                        val createService = ApiClient.createService(
                            ApiService::class.java,
                            token
                        )
                        val adminMobileCode = createService.getAdminMobileCode(item!!.value!!)
                        adminMobileCode.compose(
                            ApiClient.getInstance().applySchedulers(object : BaseObserver<RegisterMobileCode>() {

                                override fun onSuccess(codeBean: RegisterMobileCode) {
                                    when (codeBean.code) {
                                        0 -> {
                                            // On success the response data is kept as text in
                                            // smsToken; any other code shows the server message
                                            // instead.
                                            smsToken = codeBean.data.toString()
                                        }
                                        else -> {
                                            (mContext as EnterpriseRegistrationActivity).showToast(codeBean.msg!!)
                                        }
                                    }
                                }

                                override fun handleError(e: Throwable?) {
                                    (mContext as EnterpriseRegistrationActivity).showToast(e?.message ?: "")
                                }
                            })
                        )
                    }
                }
            } else {
                val activity = mContext as EnterpriseRegistrationActivity
                activity.showToast(activity.getString(R.string.phoneError))
            }
        }
    }

    fun resetCountdown() {
        // Restoring 60 reopens the guard in sendCodeListener, and cancelling and nulling lets the
        // next click schedule a new timer and task.
        countdownSeconds = 60
        timer?.cancel()
        timer = null
        countdownTask?.cancel()
        countdownTask = null
    }
}
