/*
 * Data binding for a title bar, with an InvoicePageViewModel as its userInfo variable.
 * invalidateAll, called from init, sets bit 0x2, so the first executeBindings attaches the one
 * click listener to attachmentIcon. A click with status 2 or 4 shows the noEdit toast and stops;
 * any other status calls onCameraClick. With no userInfo the click does nothing.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.invoice.detail.InvoicePageViewModel
import app.ui.listener.IndexedClickListener
import app.ui.listener.IndexedClickListener.ItemClickCallback
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

/**
 * Binds the show-bill title bar. Slot 0 is the root, 1 the tappable icon, 2–4 the id-mapped
 * container, back icon and title.
 */
class ShowBillTitleBinding private constructor(
  component: DataBindingComponent?, root: View?,
  bindings: Array<Any?>?
) : BaseUserInfoBinding(
  component, root, 0, bindings!![2]
  as ConstraintLayout,
  bindings!![1] as ImageView,
  bindings!![3] as ImageView,
  bindings!![4] as MaterialTextView
), ItemClickCallback {

  companion object {

    /**
     * Slot 1, the icon, is not listed and is found through its binding tag, which init clears.
     */
    val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      viewIdMap.put(R.id.constraintLayout_AddAttachment, 2)
      viewIdMap.put(R.id.iv_back, 3)
      viewIdMap.put(R.id.tv_AddAttachment_title, 4)
    }

  }

  constructor(component: DataBindingComponent?, root: View?) : this(
    component, root,  ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap)
  )


  /**
   * Bit 0x1 marks a new userInfo and bit 0x2 marks invalidateAll.
   */
  var dirtyFlags = -1L
  val rootLayout: ConstraintLayout
  val addAttachmentClickListener = IndexedClickListener(this, 1)

  /**
   * index is not checked because only one listener exists. userInfo is read at click time, so
   * setUserInfo takes effect without re-attaching the listener.
   */
  override fun onItemClick(index: Int, view: View?) {
    val userInfo = this.userInfo
    if (userInfo != null) {
      when (userInfo.status) {
        // Status 2 or 4 blocks the camera action: the toast is shown and the method returns before
        // onCameraClick.
        4, 2 -> {
          (userInfo.context as MainActivity).showToast(userInfo.context!!.getString(R.string.noEdit))
          return
        }
      }
      userInfo.onCameraClick.invoke()

    }
  }

  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    if (dirtyFlags and 0x2L != 0L) { // flag 0x2 is set by invalidateAll
      this.attachmentIcon.setOnClickListener(this.addAttachmentClickListener)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L
    }
    requestRebind()
  }

  /**
   * Always returns false, since this binding registers nothing observable.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Only variable id 7, userInfo, is accepted.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    if (variableId != 7) return false
    setUserInfo(value as InvoicePageViewModel?)
    return true
  }

  override fun setUserInfo(userInfo: InvoicePageViewModel?) {
    this.userInfo = userInfo
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(7)
    super.requestRebind()
  }


  /**
   * Runs after dirtyFlags and the listener are initialized, so invalidateAll finds both ready.
   */
  init {
    attachmentIcon.setTag(null)
    // attachmentIcon is tagged before rootLayout is read. Both fields come from the same mapped
    // array, so the order does not matter.
    rootLayout = bindings!![0] as ConstraintLayout
    rootLayout.setTag(null)
    root!!.setTag(R.id.dataBinding, this)
    invalidateAll()
  }
}
