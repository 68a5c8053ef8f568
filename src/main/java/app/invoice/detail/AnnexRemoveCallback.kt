/*
 * Handles the server reply to removing one annex at a given list position. On code 0 it drops the
 * item from the presenter's adapter, shifts or reassigns the selection, loads the newly selected
 * picture, and clears the display when nothing is left. Codes -90016 and -90017 go to the activity
 * handler, while other codes and errors become toasts.
 */
package app.invoice.detail

import android.os.Message
import android.util.Log
import app.net.config.ApiClient
import app.net.observer.BaseObserver
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.getAnnex.AnnexElement

//删除单个附件回调
class AnnexRemoveCallback internal constructor(
    private val controller: InvoiceAnnexPresenter, private val position: Int
) : BaseObserver<BarCodeBean>() {

    override fun handleError(e: Throwable?) {
        val activity = controller.context as MainActivity
        activity.showToast(e?.message ?: e.toString())
    }

    public override fun onSuccess(newsChannels: BarCodeBean) {
        if (newsChannels.code == 0) {
            var adapter = controller.annexAdapter
            if (adapter != null) {
                // Removal happens before the selection is adjusted, so every index compared below
                // refers to the already shortened list.
                adapter.removeAt(position)
                Log.d("RefreshLogUtils", "remove notifyItemRemoved " + position)
                // If the removed item was selected, the previous item is selected instead.
                // Position 0 keeps 0 if items remain, otherwise -1. A selection after the removed
                // item moves up with it.
                if (adapter.selectedPosition > position) {
                    // Example: removing position 2 while 4 is selected makes the selection 3,
                    // which is the same element as before.
                    adapter.selectedPosition -= 1
                } else if (adapter.selectedPosition == position) {
                    //被选择的元素删除后,改为选择前一个元素
                    var select: Int
                    select = if (position != 0) {
                        position - 1
                    } else {
                        if (adapter.items!!.size > 0) {
                            0
                        } else {
                            -1
                        }
                    }
                    adapter.selectedPosition = select

                    // 加载图片
                    if (adapter.selectedPosition >= 0) {
                        val element = adapter.items!!.get(adapter.selectedPosition!!) as AnnexElement;
                        if (element.imgPath != null) {
                            val host = if (ApiClient.getInstance() != null) "https://server.example" else null
                            controller.loadPicture(ApiClient.serverUrl(host + element.imgPath))
                        }
                        adapter.setItem(
                            adapter.items!!.get(adapter.selectedPosition!!),
                            adapter.selectedPosition!!
                        )//在后面主要刷新选择状态
                    }
                }
                // Because && binds tighter than ||, this runs when the selection is -1, or when
                // position 0 was removed and the list is now empty. Example: removing the only
                // item while it is selected gives -1 above. Here the selection then goes back to
                // 0, invalidPicture gets an empty array and hasAnnex becomes false.
                if (adapter.selectedPosition == -1 || position == 0 && position == adapter.items!!.size) {
                    adapter.selectedPosition = 0
                    controller.invalidPicture.invoke(ByteArray(0))
                    controller.hasAnnex.value = false
                }
            }
        } else if (newsChannels.code == -90016 || newsChannels.code == -90017) {
            // These two codes are not shown as toasts. The code itself is sent as the message what
            // to the activity handler, and nothing is sent if the handler is null.
            val msg = Message.obtain()
            msg.what = newsChannels.code
            val activity = controller.context as MainActivity
            activity.handler?.sendMessage(msg)
        } else {
            val activity = controller.context as MainActivity
            activity.showToast(newsChannels.msg ?: newsChannels.code.toString())
        }
    }
}
