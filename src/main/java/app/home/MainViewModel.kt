/*
 * Holds the home screen's state: initialize reads the saved access token, creates the network and
 * file helpers, and makes the first stored UserInfo the current item. checkNetwork depends on that
 * setup and reports problems as toasts, casting context to BaseActivity. initialize must run
 * before checkNetwork, because netWorkUtils is lateinit.
 */
package app.home

import android.content.Context
import android.os.Message
import androidx.lifecycle.ViewModel
import app.account.model.UserInfo
import app.locator.ServiceFinder
import app.fragment.NetworkUtils
import app.invoice.repo.Store
import app.storage.FileOperaUtils
import com.velvora.invoice.manager.R
import com.rallarex.common.BaseActivity

open class MainViewModel(): ViewModel() {

    /**
     * initialize sets both context and mContext to the same object; context stays null until then.
     */
    var context: Context? = null
    lateinit var mContext: Context
    lateinit var fileUtils: FileOperaUtils
    @JvmField var currentItem : UserInfo? = null
    lateinit var netWorkUtils: NetworkUtils

    var itemRepo : Store<UserInfo>? = null
    var accessToken = ""

    /**
     * 检查网络及当前数据，异常时提示并返回 true
     */
    open fun checkNetwork() : Boolean {
        // The offline case returns true before the current item is checked, and a toast appears
        // only when context is set.
        if (!netWorkUtils.isConnected()) {
            val message = Message.obtain()
            message.what = 1004
            message.arg1 = -2
            if (null != context ){
                val info = context!!.getString(R.string.noNetWork_home)
                if (null != info){
                    (context as BaseActivity).showToast(info)
                }
            }
            return true
        }
        // With no UserInfo loaded, the exit error text is reported and true is returned.
        if (null == currentItem) {
            if (null != context ){
                val info = context!!.getString(R.string.exitException)
                if (null != info){
                    sendErrorMessage(info)
                }
            }
            if (null != context ){
                val info = context!!.getString(R.string.exitException)
                if (null != info){
                    (context as BaseActivity).showToast(info)
                }
            }
            return true
        }
        return false
    }

    open fun initialize(context: Context) {
        this.context = context
        this.netWorkUtils = NetworkUtils(context)
        this.mContext = context
        fileUtils = FileOperaUtils(context)
        val tmpToken = fileUtils.read("accessToken")
        // A missing token becomes an empty string.
        accessToken = tmpToken ?: ""
        // If the lookup gives null, itemRepo and currentItem both stay null.
        this.itemRepo = ServiceFinder.loadService(Store::class.java) as Store<UserInfo>?
        if( null != itemRepo){
            this.itemRepo?.init(this.context!!)
            val itemCount = this.itemRepo?.getAll()?.size!!
            // An empty store leaves currentItem unchanged.
            if (itemCount > 0) {
                this.currentItem = this.itemRepo?.getAll()?.get(0)
            }
        }
    }

    fun sendErrorMessage(info: String) {
        val handler = Message.obtain()
        handler.what = 1004
        handler.obj = info
    }
}
