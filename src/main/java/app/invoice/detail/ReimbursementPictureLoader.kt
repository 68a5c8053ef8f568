/*
 * Requests the generated PDF for invoiceId and turns its path string into the list shown by the
 * picture adapter. A message with the dataCreating text goes to the MainActivity handler before
 * the request, and a second one with a different what code is sent both on success and on error.
 * The response is kept in reimbursementPicture, its first path in currentPath, and the remaining
 * paths, as server URLs, in pathList and the adapter.
 */
package app.invoice.detail

import android.os.Message
import app.home.MainViewModel
import app.invoice.detail.adapter.PictureAdapter
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getReimbursementPicture.ReimbursementPictureBean
import com.rallarex.ui.main.MainActivity

class ReimbursementPictureLoader : MainViewModel() {
    var invoiceId: String = ""
    var tag: String = ""
    var adapter: PictureAdapter<String>? = null
    var pathList = mutableListOf<String>()
    var currentPath:String = ""
    var reimbursementPicture: ReimbursementPictureBean? = null
    var onStart: (() -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null



    fun loadReimbursementPicture() {
        // Stops before any message or request is sent when checkNetwork returns true.
        if (checkNetwork())
              return
          val message = Message.obtain()
          message.what = -90018
          message.obj = context!!.getString(R.string.dataCreating)
          (context as MainActivity).handler.sendMessage(message)

        val createService = ApiClient.createService(
            ApiService::class.java,
            accessToken
        )
        val createPdf = createService.createPdf(invoiceId)
        createPdf.compose(
            ApiClient.getInstance().applySchedulers(object : BaseObserver<ReimbursementPictureBean>() {
                override fun onSuccess(newsChannels: ReimbursementPictureBean) {
                    val message = Message.obtain()
                    message.what = -90019
                    message.obj = context!!.getString(R.string.dataCreating)
                    (context as MainActivity).handler.sendMessage(message)

                    when (newsChannels.code) {
                        0 -> {
                            reimbursementPicture = newsChannels
                             // Paths arrive joined by '#': for "a#/x.pdf#/y.pdf" currentPath
                             // becomes "a", and after the first entry is removed pathList keeps
                             // "/x.pdf" and "/y.pdf".
                             pathList = newsChannels.data?.pdfpath?.split("#") as MutableList<String>
                            currentPath = pathList[0]
                            pathList.removeAt(0)
                            for (i in pathList.indices) {
                                // Each remaining path is appended to a fixed host prefix, passed
                                // through ApiClient.serverUrl and written back in place.
                                pathList[i] = ApiClient.serverUrl("https://files.example${pathList[i]}")
                            }
                            //循环遍历得到pdf路径
                            adapter?.clear()
                            // The adapter is cleared before the new paths are added, so it holds
                            // no paths from an earlier load; with a null adapter pathList is still
                            // filled but nothing is shown.
                            adapter?.addAll(pathList)
                        }
                        -90016, -90017 -> {
                            val message = Message.obtain()
                            message.what = newsChannels.code
                            (context as MainActivity).handler?.sendMessage(message)
                        }
                        else -> {
                            (context as MainActivity).showToast(newsChannels.msg!!)
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                    val message = Message.obtain()
                    message.what = -90019
                    message.obj = context!!.getString(R.string.dataCreating)
                    (context as MainActivity).handler.sendMessage(message)
                    (context as MainActivity).showToast(e?.message!!)
                }
            })
        )
    }


}
