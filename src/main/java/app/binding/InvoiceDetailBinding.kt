/*
 * Data binding for an invoice detail card, with an InvoiceAnnexPresenter as its item and an
 * included title layout in slot 3. Setting the item, a change in its hasAnnex LiveData, a change
 * in the included title, or invalidateAll each set a bit in dirtyFlags under the object lock.
 * executeBindings takes and clears those bits and does only the matching work. Clicks on the image
 * and the action button come back through onItemClick as positions 1 and 2. Position 1 requests
 * the selected annex image; position 2 sends the selected annex ids and gathers their image paths
 * into the activity's dataList.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.home.livedata.InvoiceDetailLiveData
import app.invoice.detail.BarCodeBackCallback
import app.invoice.detail.InvoiceAnnexPresenter
import app.invoice.detail.PictureCallback
import app.net.config.ApiClient
import app.net.ApiService
import app.ui.listener.IndexedClickListener
import app.ui.listener.IndexedClickListener.ItemClickCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class InvoiceDetailBinding private constructor(
  bindingComponent: DataBindingComponent?, root: View?,
  bindings: Array<Any?>?
) : CardListBinding(
  bindingComponent, root, 2, bindings!![2]
  as MaterialButton,
  bindings!![4] as CardView,
  bindings!![3]
  as app.binding.BaseAttachmentBinding,
  bindings!![1] as ImageView,
  bindings!![11]
  as RecyclerView,
  bindings!![6]
  as MaterialTextView,
  bindings!![5]
  as MaterialTextView,
  bindings!![10]
  as MaterialTextView,
  bindings!![7]
  as MaterialTextView,
  bindings!![9]
  as MaterialTextView,
  bindings!![8]
  as MaterialTextView
), ItemClickCallback {

  companion object {

    /**
     * Places the include_add_reimbursement_title layout into slot 3 of the 12-slot view array,
     * under the view at index 0; that slot becomes includedTitle.
     */
    private val includeTitleBinding = ViewDataBinding.IncludedLayouts(12).apply {
      setIncludes(
        0, arrayOf("include_add_reimbursement_title"),
        intArrayOf(3),
        intArrayOf(R.layout.include_add_reimbursement_title)
      )
    }

    /**
     * Slots 1 and 2 are not listed here, so they are found through their binding tags, which init
     * then clears.
     */
    val viewIdMap = SparseIntArray().apply {
      put(R.id.cardView, 4)
      put(R.id.tv_amountTax, 5)
      put(R.id.tv_amount, 6)
      put(R.id.tv_createTime, 7)
      put(R.id.tv_state, 8)
      put(R.id.tv_saleName, 9)
      put(R.id.tv_cause, 10)
      put(R.id.recycler_view, 11)
    }
  }

  constructor(component: DataBindingComponent?, root: View?) : this(
    component, root,
    ViewDataBinding.mapBindings(component, root, 12, includeTitleBinding, viewIdMap)
  )

  /**
   * Bit 0x1 means the included title changed, 0x2 that hasAnnex changed, 0x4 that a new item was
   * set and 0x8 that invalidateAll ran. The initial -1 is replaced by 0x8 when init calls
   * invalidateAll.
   */
  var dirtyFlags = -1L
  val rootLayout: ConstraintLayout = bindings?.get(0) as ConstraintLayout

  /**
   * The number given to each listener is the position onItemClick receives: 2 for the action
   * button and 1 for the image view, as wired in executeBindings.
   */
  val attachmentClickListener = IndexedClickListener(this, 2)
  val detailsClickListener = IndexedClickListener(this, 1)

  /**
   * Runs after the fields above, so both listeners exist when invalidateAll schedules the first
   * rebind.
   */
  init {
    rootLayout.setTag(null)
    actionButton.setTag(null)
    setContainedBinding(includedTitle)
    imageView.setTag(null)
    root?.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  override fun onItemClick(position: Int, view: View?) {

    when (position) {
      // Image click. It does nothing when item is null or checkNetwork returns true. Otherwise, if
      // the annex list is non-empty and selectedPosition is below its size, it asks fetchUrl for
      // the selected item's imgPath, using the presenter's access token, with PictureCallback
      // passed through applySchedulers.
      1 -> item?.takeUnless { it.checkNetwork() }?.let { presenter ->
        presenter.annexAdapter?.takeIf { it.items.isNotEmpty() && it.selectedPosition < it.items.size }
          ?.let {
            val imgPath = it.items?.get(it.selectedPosition)?.imgPath
            val apiService = ApiClient.createService(ApiService::class.java, presenter.accessToken)
            apiService.fetchUrl(imgPath)
              .compose(ApiClient.getInstance().applySchedulers(PictureCallback(presenter)))
          }
      }
      // Action button click. It goes on only for an item whose checkNetwork returns false, and it
      // empties the activity's dataList first.
      2 -> item?.takeUnless { it.checkNetwork() }?.let { presenter ->
        (presenter.context as MainActivity).dataList.clear()
        // Type 101 shows a notice and sends no request. dataList has already been cleared, so it
        // stays empty in that case.
        if (presenter.invoiceDetailsElements?.invoiceTypeCode == 101) {
          (presenter.context as MainActivity).showToast(
            presenter.context!!.getString(R.string.attachmentNoBind)
          )
        } else {
          // If invoiceDetailsElements or its invoiceId is null, toString on the nullable value
          // yields the text "null".
          val invoiceId = presenter.invoiceDetailsElements?.invoiceId.toString()
          var id = ""
          // Nothing is sent when annexAdapter is null. Otherwise each selected item appends its
          // reimbId, joined by commas with no leading comma: selected ids 7 and 9 give "7,9". Each
          // selected item also adds its imgPath to dataList when that path is present.
          presenter.annexAdapter?.let {
            val items = it.items
            for (i in items.indices) {
              it.items?.get(i)?.let { item ->
                if (item.selected) {
                  id = if (id == "") {
                    item.reimbId.toString()
                  } else {
                    "$id,${item.reimbId}"
                  }
                  item.imgPath?.let { it1 ->
                    (presenter.context as MainActivity).dataList.add(it1)
                  }
                }
              }
            }

            val apiService = ApiClient.createService(ApiService::class.java, presenter.accessToken)
            apiService.updateAnnex(invoiceId, id)
              .compose(
                ApiClient.getInstance().applySchedulers(
                  BarCodeBackCallback(
                    presenter,
                    invoiceId
                  )
                )
              )
          }
        }
      }
    }
  }

  /**
   * Local field 0 is the included title and local field 1 is the hasAnnex LiveData registered in
   * executeBindings; any other id reports no change.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeAttachment(
          `object`
            as BaseAttachmentBinding?, fieldId
        )
      }
      1 -> {
        return onChangeItemData(`object` as InvoiceDetailLiveData<*>?, fieldId)
      }
    }
    return false
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    if (includedTitle.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Replaces the bits with 0x8 instead of OR-ing them, and invalidates the included title as well.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L
    }
    includedTitle.invalidateAll()
    requestRebind()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    includedTitle.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Only variable id 1, the item, is accepted.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    if (variableId != 1) return false
    setItem(value as InvoiceAnnexPresenter?)
    return true
  }

  override fun setItem(presenter: InvoiceAnnexPresenter?) {
    this.item = presenter
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x4L
    }
    notifyPropertyChanged(1)
    super.requestRebind()
  }

  // field id 0 means "all properties changed"
  private fun onChangeItemData(itemData: InvoiceDetailLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeAttachment(Attachment: BaseAttachmentBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  /**
   * Copies and clears dirtyFlags and the item under the lock, then works on the copies, so changes
   * arriving meanwhile set bits for the next pass.
   */
  override fun executeBindings() {
    var nestedBindingsDirtyFlags = 0L
    val itemDataHasAnnex: Boolean
    var itemDataHasAnnexItemData: LiveData<Boolean>? = null
    var itemData: InvoiceAnnexPresenter? = null
    synchronized(this) {
      nestedBindingsDirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
      itemData = this.item
    }
    // 0xE covers a hasAnnex change, a new item and invalidateAll. Re-registering the LiveData at
    // local id 1 routes its later changes to onFieldChange. A null item or a null value unboxes to
    // false, which hides the action button.
    if ((nestedBindingsDirtyFlags and 0xEL) != 0L) {
      itemDataHasAnnexItemData = itemData?.hasAnnex
      updateLiveDataRegistration(1, itemDataHasAnnexItemData)
      itemDataHasAnnex = safeUnbox(itemDataHasAnnexItemData?.value)
      if ((nestedBindingsDirtyFlags and 0xEL) != 0L) {
        nestedBindingsDirtyFlags = if (itemDataHasAnnex) nestedBindingsDirtyFlags or 0x20L
        else nestedBindingsDirtyFlags or 0x10L
      }
      actionButton.visibility = if (itemDataHasAnnex) View.VISIBLE else View.GONE
    }
    // Listeners are attached only after invalidateAll. They read item at click time, so a new item
    // needs no re-attach.
    if ((nestedBindingsDirtyFlags and 0x8L) != 0L) {
      actionButton.setOnClickListener(this.attachmentClickListener)
      imageView.setOnClickListener(this.detailsClickListener)
    }
    // The title gets the item on a new item or invalidateAll; executeBindingsOn then runs the
    // title's own pending bindings.
    if ((nestedBindingsDirtyFlags and 0xCL) != 0L) {
      includedTitle.setAttachment(itemData)
    }
    executeBindingsOn(includedTitle)
  }

}
