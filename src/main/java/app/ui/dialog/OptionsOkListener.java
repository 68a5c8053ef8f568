/*
 * Handles the cancel and ok buttons of OptionPickerDialog by reading and resetting the dialog's
 * shared fields: settingType, selectedIndex, items, listener and dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OptionsOkListener implements View.OnClickListener {
    public final OptionPickerDialog owner;

    public OptionsOkListener(OptionPickerDialog optionPickerDialog) {
        this.owner = optionPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        // Any view id other than the two buttons returns at once and leaves selectedIndex as it
        // was. Both buttons fall through to the reset at the end.
        int id = view.getId();
        if (id != R.id.btn_pick_cancel) {
            if (id == R.id.btn_pick_ok) {
                // Ok saves state for the current settingType, then reports the pick, then
                // dismisses the dialog, in that order.
                this.owner.saveState(this.owner.settingType);
                OptionPickerDialog.OnOptionPickedListener onOptionPickedListener = this.owner.listener;
                List<String> list = this.owner.items;
                if (list != null) {
                    // Reports the option text with its index, if there is one; a null options list
                    // throws an uninitialized-property exception instead of reporting.
                    if (this.owner.selectedIndex < list.size())
                        onOptionPickedListener.onOptionPicked(list.get(this.owner.selectedIndex), this.owner.selectedIndex);
                    Dialog dialog = this.owner.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionsItems");
                    throw null;
                }
            } else {
                return;
            }
        } else {
            Dialog dialog2 = this.owner.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Both buttons reset the selection to the first option. So a later ok with no new choice
        // reports index 0.
        this.owner.selectedIndex = 0;
    }
}
