/*
 * Runs a phone-number login form whose field values live in a RecyclerView adapter: mode 0 is
 * password login, mode 1 registers an account and mode 2 resets a password, both after an SMS code
 * is checked. recyclerView, mContext (which must be a LoginActivity), netWorkUtils and
 * fileOperaUtils have to be set before any method runs. Fields are read by index from the
 * adapter's values list: 0 is the phone, 1 the password or code, and 2 and 3 the new password and
 * its confirmation. Sending a code starts a one-second Timer task and saves the server's flag in
 * verifyFlag, which the later check and reset requests send back. Every request carries the stored
 * access token, and failures are shown as toasts.
 */
package app.login.verify

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.fragment.NetworkUtils
import app.home.livedata.InvoiceDetailLiveData
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.storage.FileOperaUtils
import app.storage.PhoneValidator
import app.ui.listener.OnItemClickListener
import app.login.field.LoginAdapter
import app.ui.login.model.LoginElement
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.network.model.CheckVerifyCodeBean
import com.rallarex.network.model.VerifyCode
import com.rallarex.ui.login.LoginActivity
import java.util.Timer
import java.util.TimerTask

class LoginViewModel : ViewModel() {
	// account, password
	lateinit var recyclerView:RecyclerView
	/**
	 * Current form mode: 0 is password login, 1 is register, 2 is password reset; submit and the
	 * send-code click branch on it.
	 */
	val mode = InvoiceDetailLiveData<Int>()
	/**
	 * While this is 60 the send-code click may fire a request; cancelCountdown puts it back to 60.
	 */
	var countdown = 60
	var timer:Timer? = null
	var timerTask:TimerTask? = null
	var items: MutableList<LoginElement> = mutableListOf()
	var tempItems: MutableList<LoginElement> = mutableListOf()
	lateinit var netWorkUtils: NetworkUtils
	lateinit var fileOperaUtils: FileOperaUtils
	lateinit var mContext:Context
	val validator = PhoneValidator()
	/**
	 * Set from the send-code response and sent with checkVerifyCode and forgetPassword; until a
	 * send succeeds it keeps its initial value.
	 */
	var verifyFlag = ""
	
	/**
	 * Returns the form to password login: it stops any countdown, rebuilds the adapter, copies
	 * each item's value into the adapter's values by position, then adds the items.
	 */
	fun refreshItems(){
		hideKeyboard()
		cancelCountdown()
		mode.value = 0
		(mContext as LoginActivity).setupRecyclerAdapter()
		for (i in items.indices){
			(recyclerView.adapter as LoginAdapter<LoginElement>).values!![i] = items[i].value
		}
		(recyclerView.adapter as LoginAdapter<LoginElement>).addAll(items)
		
	}
	
	/**
	 * Send-code handler: the clicked view is passed to the countdown task only when it is a
	 * MaterialTextView.
	 */
	val itemClickListener = object :OnItemClickListener{
		override fun onItemClick(view: View?, position: Int) {
			//发送验证码
			val phoneNum = (recyclerView.adapter as LoginAdapter<LoginElement>).values!![0]
			if (!TextUtils.isEmpty(phoneNum) && validator.isValidPhone(phoneNum)){
				if (view is MaterialTextView)
					// A second click during a running countdown does nothing.
					if (countdown == 60){
						hideKeyboard()
						//开始倒计时
						if (timer == null)
							timer = Timer()
						if (timerTask == null)
							//创建任务时延
							timerTask = VerifyCodeCountdown(this@LoginViewModel,view)
						// Runs the task at once, then every 1000 ms.
						timer?.schedule(timerTask,0,1000)
						//网络请求
						val template = when (mode.value){
							1 -> "1"
							2 -> "2"
							else -> Unit
						}
						// The network check comes after the timer starts, so when offline the
						// countdown still runs next to the no-network toast.
						if (checkNetwork())
							return
						ApiClient.createService(ApiService::class.java, fileOperaUtils.read("accessToken")?:"")
							.getMobileCode(
								phoneNum!!,template as String
							)
							.compose(
								ApiClient.getInstance().applySchedulers(
									object :BaseObserver<VerifyCode>(){
										override fun onSuccess(t: VerifyCode?) {
											// A response code of 0 counts as success; any other
											// code shows the server message.
											if (t != null && t.code == 0){
												verifyFlag = t.data?.flag.toString()
											}else{
												(mContext as LoginActivity).showToast(t?.msg!!)
											}
										}
										override fun handleError(e: Throwable?) {
											(mContext as LoginActivity).showToast(e?.message ?: "")
										}
									}
								)
							)
					}
				
			}else{
				(mContext as LoginActivity).showToast(mContext.getString(R.string.phoneError))
			}
		}
	}
	
	
	/**
	 * Checks the fields for the current mode, then sends the matching request.
	 */
	fun submit(){
		hideKeyboard()
		val phoneNum = (recyclerView.adapter as LoginAdapter<LoginElement>).values!![0]
		when(mode.value){
			0 ->{
				//校验参数
				val password = (recyclerView.adapter as LoginAdapter<LoginElement>).values!![1]
				// Phone format is checked first, then password length, so only the first failing
				// rule gets a toast.
				if (TextUtils.isEmpty(phoneNum) || !validator.isValidPhone(phoneNum)){
					(mContext as LoginActivity).showToast(mContext.getString(R.string.phoneError))
				}else if(!validator.isLongEnough(password)){
					(mContext as LoginActivity).showToast(mContext.getString(R.string.passwordError))
				}else{
					//网络请求
					if (checkNetwork())
						return
					
					ApiClient.createService(ApiService::class.java, fileOperaUtils.read("accessToken")?:"")
						.login(phoneNum!!,password!!,"","7")
						.compose(
							ApiClient.getInstance().applySchedulers(
								LoginCallback(this,phoneNum,password)
							)
						)
				}
			}
			// Both code flows read four fields and check the code before registering or resetting.
			1,2 ->{
				//校验有效性
				//校验参数
				val verifyCode = (recyclerView.adapter as LoginAdapter<LoginElement>).values!![1]
				val password = (recyclerView.adapter as LoginAdapter<LoginElement>).values!![2]
				val confirmPassword = (recyclerView.adapter as LoginAdapter<LoginElement>).values!![3]
				if (TextUtils.isEmpty(phoneNum) || !validator.isValidPhone(phoneNum)){
					(mContext as LoginActivity).showToast(mContext.getString(R.string.phoneError))
				}else if(TextUtils.isEmpty(verifyCode)){
					//验证码为空
					(mContext as LoginActivity).showToast(mContext.getString(R.string.verifyCodeError))
				}else if (!validator.isLongEnough(password) && !validator.isLongEnough(confirmPassword)){
					(mContext as LoginActivity).showToast(mContext.getString(R.string.passwordError))
				}else if(password != confirmPassword){
					//确认密码
					(mContext as LoginActivity).showToast(mContext.getString(R.string.passwordNotSame))
				}else{
					//验证码校验
					//网络请求
					if (checkNetwork()) return
					// The code check runs first; only when it returns code 0 does a second request
					// follow, chosen by mode.
					ApiClient.createService(ApiService::class.java, fileOperaUtils.read("accessToken")?:"")
						.checkVerifyCode(phoneNum!!,verifyCode!!, verifyFlag)
						.compose(
							ApiClient.getInstance().applySchedulers(
								object :BaseObserver<CheckVerifyCodeBean>(){
									override fun onSuccess(t: CheckVerifyCodeBean?) {
										if (t != null && t.code == 0){
											//校验成功
											if (checkNetwork()) return
											when(mode.value){
												1 ->{
													//网络请求
													ApiClient.createService(ApiService::class.java, fileOperaUtils.read("accessToken")?:"")
														.registerAccount(
															phoneNum, password!!, ""
														)
														.compose(
															ApiClient.getInstance().applySchedulers(
																RegisterCallback(this@LoginViewModel)
															)
														)
												}
												2 ->{
													ApiClient.createService(ApiService::class.java, fileOperaUtils.read("accessToken")?:"")
														.forgetPassword(
															phoneNum,password!!,verifyCode!!,verifyFlag
														)
														.compose(
															ApiClient.getInstance().applySchedulers(
																ForgetPasswordCallback(this@LoginViewModel)
															)
														)
												}
												else -> return
											}
											
										}else{
											(mContext as LoginActivity).showToast(t?.msg ?: "")
										}
									}
									override fun handleError(e: Throwable?) {
										(mContext as LoginActivity).showToast(e?.message ?: "")
									}
								}
							)
						)
				}
			}
		}
	}
	/**
	 * Returns true after showing a toast when there is no connection, so callers return early on
	 * true.
	 */
	fun checkNetwork():Boolean{
		if(!netWorkUtils.isConnected()){
			//无网络弹窗
			(mContext as LoginActivity).showToast(mContext.getString(R.string.noNetWork_home))
			return true
		}
		return false
	}
	
	val context: Context
		get() = mContext
	fun hideKeyboard(){
		
		val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// Uses the window token of the activity's focused view; with no focused view the token is
		// null.
		inputMethodManager.hideSoftInputFromWindow((mContext as LoginActivity).currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
	}
	/**
	 * Cancelling and then nulling both objects matters because a cancelled java.util.Timer or
	 * TimerTask cannot be scheduled again.
	 */
	fun cancelCountdown(){
		countdown = 60
		if (timer!=null) {
			timer?.cancel()
			timer = null
		}
		if (timerTask!=null){
			timerTask?.cancel()
			timerTask = null
		}
	}
}
