/*
 * Closes YearMonthPickerDialog on either button. Only ok also passes the owner's selectedYear and
 * selectedMonth to its listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the cancel and ok buttons of YearMonthPickerDialog.
 */
public final class PickDialogClickListener implements View.OnClickListener {
    public final YearMonthPickerDialog owner;

    public PickDialogClickListener(YearMonthPickerDialog yearMonthPickerDialog) {
        this.owner = yearMonthPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        // Clicks from any other view fall through both checks and do nothing.
        int id = view.getId();
        if (id != R.id.btn_pick_cancel) {
            if (id == R.id.btn_pick_ok) {
                // The dialog is dismissed before the listener runs, so the callback happens after
                // the dialog closes. A null dialog skips the dismiss but the pick is still
                // reported.
                Dialog dialog = this.owner.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.owner.listener.onTimePicked(this.owner.selectedYear, this.owner.selectedMonth);
                return;
            }
            return;
        } else {
            Dialog dialog2 = this.owner.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
