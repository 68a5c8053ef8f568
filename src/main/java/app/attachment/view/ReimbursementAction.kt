/*
 * Turns an integer code into a no-argument callback on the given fragment: code 0 opens the email
 * selection dialog, 1 opens the supplementary information dialog, and 2 resets the fragment stack
 * through the fragment's title handler.
 */
package app.attachment.view

import app.invoice.dialog.SelectEmailDialog
import app.supplement.dialog.SupplementaryInformationDialog

internal class ReimbursementAction(private val type: Int, private val base: ShowReimbursementFragment) : () -> Unit {
    override fun invoke() {
        when (type) {
            SHOW_POPUP_MENU -> SelectEmailDialog(base.requireContext(), ShowPhotoToggleListener(base)).apply { show() }

            // Nothing opens while the loader holds no picture.
            INPUT -> base.showReimbursementViewModel.reimbursementPicture?.let { SupplementaryInformationDialog(base.requireContext(), SupplementaryInfoSubmitter(base), it).apply { show() } }

            RESET_FRAGMENT -> base.onTitleClicked()

            else -> throw NullPointerException()
        }
    }

    companion object {
        const val SHOW_POPUP_MENU = 0
        const val INPUT = 1
        const val RESET_FRAGMENT = 2
    }
}
