/*
 * Maps an integer progress carried in each message onto the web view's progress controller: 0
 * resets, 1–10 shows the bar, 11–94 updates it, and anything else hides it.
 */
package app.webview.progress

import app.ui.anim.ProgressController
import android.os.Handler
import android.os.Message
import com.rallarex.webview.remotewebview.ProgressWebView

class ProgressHandler(val webView: ProgressWebView) : Handler() {
    override fun handleMessage(msg: Message) {
        val progress = msg.obj as Int
        val bar: ProgressController? = webView.progressController

        if (progress == 0) {
            bar?.reset()
        } else if (progress in 1..10) {
            bar?.show()
        } else if (progress in 11..94) {
            // 真实进度更新
            bar?.setProgress(progress)
        } else {
            bar?.setProgress(progress)
            bar?.hide()
        }
    }
}
