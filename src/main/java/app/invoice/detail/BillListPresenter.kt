/*
 * Drives a paged bill list. The constructor reads a stored access token, takes the first entry of
 * a Store service as the account, and seeds four empty query filters. loadPage and loadMonthList
 * both pass through isUnavailable first, then send the encrypted account uid and the token to
 * ApiService. Outcomes go out through the shared handler as message codes 1001 to 1004, or through
 * MainActivity for toasts and the codes -90016 and -90017. pageData is filled and page is advanced
 * inside the success callback, and handler must be set before loading for any outcome message to
 * be delivered.
 */
package app.invoice.detail

import android.content.Context
import android.os.Handler
import android.os.Message
import app.codec.CipherUtils
import app.fragment.NetworkUtils
import app.home.livedata.InvoiceDetailLiveData
import app.invoice.repo.Store
import app.locator.ServiceFinder
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.storage.FileOperaUtils
import app.account.model.UserInfo
import app.ui.refresh.PagedViewModel
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.InvoiceKeyElements
import com.rallarex.network.model.miniGetMyBill.GetMyBillBean

/**
 * 账单列表 Presenter
 */
open class BillListPresenter(context: Context) : PagedViewModel<InvoiceKeyElements>() {

    /**
     * Read from file storage at construction, with an empty string when nothing is stored; only
     * this class can replace it.
     */
    var accessToken: String? = ""
    private set

    lateinit var netWorkUtils: NetworkUtils
    private lateinit var mContext: Context
    val context: Context get() = mContext
    lateinit var fileOperaUtils: FileOperaUtils
    /**
     * Receives the outcome codes 1001 to 1004; while it is null, every send below does nothing.
     */
    var handler: Handler? = null

    /** 账户信息 */
    var account: UserInfo? = null

    /**
     * Four filter values passed by position to getMyBill; init adds four empty strings so that
     * indexes 0 to 3 exist before the first load.
     */
    val queryParams: MutableList<String> = mutableListOf()
    val showNavigation = InvoiceDetailLiveData<Boolean>()

    companion object {
        // Gives the callback classes access to the private context, since they only hold a
        // BillListPresenter.
        internal fun getContext(presenter: BillListPresenter) = presenter.mContext
    }

    init {
        showNavigation.update(true)
        // Uses the constructor parameter, because mContext is only assigned on the next line.
        netWorkUtils = NetworkUtils(context)
        this.mContext = context
        fileOperaUtils = FileOperaUtils(context)
        accessToken = fileOperaUtils.read("accessToken") ?: ""
        // The account is the first element of the store's all collection, cast to UserInfo; if the
        // service or its collection is null, account stays null and isUnavailable refuses every
        // load.
        val storeService = ServiceFinder.loadService(Store::class.java)
        storeService?.init(this.mContext)
        (storeService?.all)?.let { keys -> this.account = keys[0] as UserInfo? }
        queryParams.add("")
        queryParams.add("")
        queryParams.add("")
        queryParams.add("")
    }

    /**
     * 加载账单列表
     */
    override fun loadPage(type: Int) {
        // Stops before account is dereferenced, so the !! below cannot fail on a null key.
        if (isUnavailable()) return

        // The uid is encrypted with CipherUtils before it is sent; when accessToken is null, an
        // empty token is used.
        val encryptedAccount = CipherUtils().encrypt(account!!.uid)
        ApiClient.createService(ApiService::class.java, accessToken ?: "")
            .getMyBill(encryptedAccount, queryParams[0], queryParams[1], queryParams[2], queryParams[3], type)
            .compose(
                ApiClient.getInstance().applySchedulers(object : BaseObserver<GetMyBillBean>() {
                    // Code 0 means success: each item of data is mapped in order into an
                    // InvoiceKeyElements, with bid turned into a string.
                    override fun onSuccess(newsChannels: GetMyBillBean) {
                        if (newsChannels.code == 0) {
                            val dataList = mutableListOf<InvoiceKeyElements>()
                            for (i in 0 until newsChannels.data.size) {
                                dataList.add(
                                    InvoiceKeyElements(
                                        "${newsChannels.data[i].bid}",
                                        newsChannels.data[i].billName,
                                        newsChannels.data[i].reimbursementType.value,
                                        newsChannels.data[i].reimbursementType.description,
                                        newsChannels.data[i].billTime,
                                        newsChannels.data[i].reimbursementState.`val`,
                                        newsChannels.data[i].reimbursementState.description,
                                        newsChannels.data[i].operator,
                                        newsChannels.data[i].errorInfo
                                    )
                                )
                            }
                            when {
                                // Type 1 acts as a refresh and clears the old rows first, so an
                                // empty reply leaves an empty list and sends 1001, while a
                                // non-empty reply shows only the new rows and sends 1003.
                                type == 1 -> {
                                    pageData?.clear()
                                    if (dataList.isEmpty()) {
                                        sendRefreshSuccess()
                                    } else {
                                        pageData?.addAll(dataList)
                                        sendLoadSuccess()
                                    }
                                }
                                // Any other type at or below 1, or an empty reply, ends paging
                                // with 1002; for example, type 2 with five rows appends them and
                                // sends 1003, and type 2 with no rows sends 1002.
                                type <= 1 || dataList.isEmpty() -> sendNoMoreData()
                                else -> {
                                    pageData?.addAll(dataList)
                                    sendLoadSuccess()
                                }
                            }
                            // Runs after every code-0 reply, including refreshes and empty
                            // results.
                            ++page
                        } else {
                            // Codes -90016 and -90017 go to MainActivity's handler with the code
                            // as what, not to this presenter's handler; any other code shows the
                            // server's msg as a toast.
                            when (newsChannels.code) {
                                -90016, -90017 -> {
                                    val message = Message.obtain()
                                    message.what = newsChannels.code
                                    (getContext(this@BillListPresenter) as MainActivity).handler?.sendMessage(message)
                                }
                                else -> (getContext(this@BillListPresenter) as MainActivity).showToast(newsChannels.msg!!)
                            }
                        }
                    }

                    // A transport error becomes a 1004 message carrying the exception text.
                    override fun handleError(e: Throwable?) {
                        sendErrorMessage(e?.message!!)
                    }
                })
            )
    }

    /**
     * 月份筛选项：请求时间节点，结果交给 callback
     */
    fun loadMonthList(callback: (List<String>) -> Unit) {
        // Uses the same gate as loadPage; TimeNodeCallback then passes the returned node list to
        // callback.
        if (isUnavailable()) return
        ApiClient.createService(ApiService::class.java, accessToken ?: "")
            .getTimeNode(CipherUtils().encrypt(account!!.uid))
            .compose(ApiClient.getInstance().applySchedulers(TimeNodeCallback(this, callback)))
    }

    /**
     * 无网络或缺少账户信息时提示并返回 true
     */
    fun isUnavailable(): Boolean {
        // When offline, sends 1004 with arg1 set to -2 and no obj, unlike sendErrorMessage, which
        // sets obj and leaves arg1 at 0; a toast is shown as well.
        if (!netWorkUtils.isConnected()) {
            val message = Message.obtain()
            message.what = 1004
            message.arg1 = -2
            handler?.sendMessage(message)
            (mContext as MainActivity).showToast(mContext.getString(R.string.noNetWork_home))
            return true
        }
        if (account != null) {
            return false
        }
        // When the account is missing, the same text is reported both as a 1004 message and as a
        // toast.
        sendErrorMessage(mContext.getString(R.string.exitException))
        (mContext as MainActivity).showToast(mContext.getString(R.string.exitException))
        return true
    }

    /**
     * The four send methods are open, so a subclass can override how each outcome is delivered;
     * each one maps a single outcome to a fixed what code.
     */
    open fun sendRefreshSuccess() {
        handler?.sendEmptyMessage(1001)
    }

    open fun sendNoMoreData() {
        handler?.sendEmptyMessage(1002)
    }

    open fun sendLoadSuccess() {
        handler?.sendEmptyMessage(1003)
    }

    open fun sendErrorMessage(exception: String) {
        val message = Message.obtain()
        message.what = 1004
        message.obj = exception
        handler?.sendMessage(message)
    }
}
