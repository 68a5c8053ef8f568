/*
 * Saves a fetched image and shows its preview when an AddAttachmentFragment is in
 * fragment_container. The body is read fully with bytes() and stored through the presenter's
 * fileUtils. The bytes are then set on previewItem.imageBytes before previewItem is added to that
 * same container. For any other fragment, or none, the image is only saved.
 */
package app.invoice.detail

import app.attachment.view.AddAttachmentFragment
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import okhttp3.ResponseBody

class PictureCallback(private val presenter: InvoiceAnnexPresenter) : BaseObserver<Any>() {
    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    override fun onSuccess(o: Any?) {
        o as ResponseBody
        val data = o.bytes()
        presenter.fileUtils.saveImage(data)
        val currentFragment = (presenter.context as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment != null) {
           if (currentFragment is AddAttachmentFragment){
               currentFragment.previewItem.imageBytes = data
               currentFragment.fragmentUtil.addFragment(currentFragment.requireActivity().supportFragmentManager,currentFragment.previewItem,true,R.id.fragment_container)
           }
        }
    }

}
