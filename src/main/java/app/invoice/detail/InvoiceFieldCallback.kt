/*
 * Caches invoice field definitions. On a code-0 reply whose data version differs from the version
 * in versionHolder, the whole reply is serialized to JSON with the held Gson, encoded with the
 * held Base64Codec, stored in fieldHolder and saved to file under the invoiceField key. The
 * holders are shared Ref boxes, so anyone holding the same fieldHolder sees the new encoded string
 * after this runs.
 */
package app.invoice.detail

import app.codec.Base64Codec
import app.net.observer.BaseObserver
import com.google.gson.Gson
import com.rallarex.network.model.getInvoiceField.InvoiceFieldBean
import com.rallarex.ui.main.MainActivity
import kotlin.jvm.internal.Ref

/**
 * 发票字段回调
 */
class InvoiceFieldCallback(
    private val presenter: BillListPresenter,
    private val versionHolder: Ref.ObjectRef<String>,
    private val fieldHolder: Ref.ObjectRef<String>,
    private val cipherHolder: Ref.ObjectRef<Base64Codec>,
    private val gsonHolder: Ref.ObjectRef<Gson>,
) : BaseObserver<InvoiceFieldBean>() {

    override fun onSuccess(newsChannels: InvoiceFieldBean) {
        if (newsChannels.code != 0) return

        // A null data or version also counts as different unless the held version is null too; for
        // example, held "3" and received "4" rewrite the cache, while equal versions leave it
        // untouched.
        if (newsChannels.data?.version != versionHolder.element) {
            // The old cache file is removed before the new one is saved.
            presenter.fileOperaUtils.remove("invoiceField")
            fieldHolder.element = cipherHolder.element!!.encode(gsonHolder.element!!.toJson(newsChannels).toByteArray())
            presenter.fileOperaUtils.save(fieldHolder.element!!, "invoiceField")
        }
    }

    override fun handleError(e: Throwable?) {
        (BillListPresenter.getContext(presenter) as MainActivity).showToast(e?.message!!)
    }
}
