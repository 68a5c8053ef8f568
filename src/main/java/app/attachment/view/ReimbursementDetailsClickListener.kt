/*
 * Routes clicks on the bill details page to BillDetailsFragment by clickType: SHARE_BILL calls
 * shareBill, RETURN_PAGE toasts that the current state cannot be edited or, when commitEnabled,
 * builds the view model's loading dialog.
 */
package app.attachment.view

import android.view.View
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class ReimbursementDetailsClickListener constructor(
    private val clickType: Int,
    private val fragment: BillDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any clickType other than the two constants throws NullPointerException.
        when (clickType) {
            SHARE_BILL -> {
                fragment.shareBill()
            }
            RETURN_PAGE -> {
                if (!fragment.detailsViewModel.commitEnabled) {
                    (fragment.requireActivity() as MainActivity).showToast(
                        fragment.requireContext().getString(R.string.currentStateNoEdit)
                    )
                } else {
                    // A null loadingDialog makes this click do nothing.
                    fragment.detailsViewModel.loadingDialog?.buildDialog()
                }
                return
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val SHARE_BILL : Int = 0x00
        const val RETURN_PAGE : Int = 0x01
    }
}
