/*
 * Data binding for the login footer, with a LoginViewModel as its detail variable. invalidateAll,
 * called from init, sets bit 0x2, so the first executeBindings attaches the four
 * IndexedClickListeners. Setting detail sets only bit 0x1, which executeBindings does not act on.
 * Each click reaches onItemClick with its listener's index; detail is read at that moment, and
 * nothing happens when it is null. Indices 1 and 3 switch the view model's mode and refill the
 * login adapter from tempItems, while 2 and 4 navigate to fixed routes.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.login.field.LoginAdapter
import app.login.verify.LoginViewModel
import app.ui.login.model.LoginElement
import app.ui.listener.IndexedClickListener
import app.ui.listener.IndexedClickListener.ItemClickCallback
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.login.LoginActivity

/**
 * Binds the login footer. Slots 1–4 of the mapped view array are the four tappable texts, 5–7 are
 * the divider lines. Slot 0 is the root ConstraintLayout.
 */
class LoginBottomBinding private constructor(
  component: DataBindingComponent?, root: View?,
  bindings: Array<Any?>
) : BaseDetailBinding(
  component, root, 0, bindings[3]
  as MaterialTextView,
  bindings[2] as MaterialTextView,
  bindings[1] as MaterialTextView,
  bindings[4] as MaterialTextView,
  bindings[5]
  as View,
  bindings[6]
  as View,
  bindings[7] as View
), ItemClickCallback {

  /**
   * Only the three divider lines are mapped by id. The four texts in slots 1–4 are found through
   * their binding tags, which init clears.
   */
  companion object {
    val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      viewIdMap.put(R.id.view_line, 5)
      viewIdMap.put(R.id.view_line_1, 6)
      viewIdMap.put(R.id.view_line_2, 7)
    }
  }

  /**
   * Maps eight slots with no included layouts.
   */
  constructor(component: DataBindingComponent?, root: View?) : this(
    component, root,
    ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap)
  )


  /**
   * Bit 0x1 marks a new detail and bit 0x2 marks invalidateAll; the initial -1 is replaced when
   * init calls invalidateAll.
   */
  var dirtyFlags: Long = -1L
  val rootLayout: ConstraintLayout
  val privacyPolicyClickListener: IndexedClickListener =
    IndexedClickListener(this, 4)
  val enterpriseRegistrationClickListener: IndexedClickListener =
    IndexedClickListener(
      this, 2
    )
  val activateAccountClickListener: IndexedClickListener =
    IndexedClickListener(this, 3)
  val forgetPasswordClickListener: IndexedClickListener =
    IndexedClickListener(this, 1)

  /**
   * The index is the one given to each IndexedClickListener: 1 forget password, 2 enterprise
   * registration, 3 activate account, 4 privacy policy.
   */
  override fun onItemClick(index: Int, view: View?) {
    when (index) {
      1 -> {
        val detail: LoginViewModel? = detail
        if (detail != null) {
          // The keyboard is hidden and any countdown cancelled before the mode changes, so neither
          // carries over into the new form.
          detail.hideKeyboard()
          detail.cancelCountdown()
          // Forget password switches to mode 2 and activate account to mode 1. Otherwise both
          // branches are the same.
          detail.mode.value = 2
          (detail.mContext as LoginActivity).setupRecyclerAdapter()
          // The adapter is read from recyclerView again on each use, after setupRecyclerAdapter
          // has run.
          val tempItemsLength: Int = detail.tempItems.size
          // Copies each temp item's value into the adapter's values by position before addAll.
          // This assumes values holds at least tempItems.size entries.
          for (i in 0 until tempItemsLength) {
            (detail.recyclerView.adapter as LoginAdapter<LoginElement>).values!![i] =
              detail.tempItems.get(i).value
          }
          (detail.recyclerView.adapter as LoginAdapter<LoginElement>).addAll(detail.tempItems)
        }
      }
      // The route is a fixed string passed to LoginActivity.navigateTo; detail is needed only to
      // reach its context.
      2 -> {
        val detail: LoginViewModel? = detail
        if (detail != null) {
          (detail.mContext as LoginActivity).navigateTo("/app/EnterpriseRegistrationActivity")
        }
      }
      3 -> {
        val detail: LoginViewModel? = detail
        if (detail != null) {
          detail.hideKeyboard()
          detail.cancelCountdown()
          detail.mode.value = 1
          (detail.mContext as LoginActivity).setupRecyclerAdapter()
          val tempItemsLength: Int = detail.tempItems.size
          for (i in 0 until tempItemsLength) {
            (detail.recyclerView.adapter as LoginAdapter<LoginElement>).values!![i] =
              detail.tempItems.get(i).value
          }
          (detail.recyclerView.adapter as LoginAdapter<LoginElement>).addAll(detail.tempItems)
        }
      }
      // Same pattern as index 2, with the privacy policy route.
      4 -> {
        val detail: LoginViewModel? = detail
        if (detail != null) {
          (detail.mContext as LoginActivity).navigateTo("/app/PrivacyPolicyActivity")
        }
      }
    }
  }

  /**
   * Clears the bits under the lock and works on the copy. A new detail alone does not re-attach
   * the listeners, because onItemClick reads detail when a text is clicked.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    if (dirtyFlags and 0x2L != 0L) { // flag 0x2 is set by invalidateAll
      activateAccountText.setOnClickListener(this.activateAccountClickListener)
      enterpriseRegistrationText.setOnClickListener(this.enterpriseRegistrationClickListener)
      forgetPasswordText.setOnClickListener(this.forgetPasswordClickListener)
      privacyPolicyText.setOnClickListener(this.privacyPolicyClickListener)
    }
  }

  /**
   * Only variable id 4, detail, is accepted; any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (variableId == 4) {
      setDetail(variable as LoginViewModel?)
      return true
    }
    return false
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
   * Notifies property 4 and schedules a rebind.
   */
  override fun setDetail(detail: LoginViewModel?) {
    this.detail = detail
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(4)
    super.requestRebind()
  }

  /**
   * Placed last, so dirtyFlags and the four listeners are already initialized when invalidateAll
   * runs; the root view is tagged with this binding.
   */
  init {
    rootLayout = bindings[0] as ConstraintLayout
    rootLayout.setTag(null)
    activateAccountText.setTag(null)
    enterpriseRegistrationText.setTag(null)
    forgetPasswordText.setTag(null)
    privacyPolicyText.setTag(null)
    root!!.setTag(R.id.dataBinding, this)
    invalidateAll()
  }
}
