/*
 * Routes a choice from the fragment's shared option picker according to the picker's title. For
 * "invoiceType" with an edited detail field, it changes the invoice type only when the picked code
 * differs. For "costType", it writes the picked text into the field at the fragment's
 * pickerPosition and then calls changeInvoiceType again with the field's current type. Any other
 * title goes to the fragment's pickerCallback. The picker, view model, pickerPosition and
 * pickerCallback all live on the fragment and are read at each pick, so the fragment must set them
 * before showing the picker.
 */
package app.attachment.view;

import app.invoice.detail.InvoicePageViewModel;
import app.model.invoice.OptionItem;
import app.ui.dialog.OptionPickerDialog;
import com.rallarex.network.model.getInvoiceField.InvoiceFields;
import com.rallarex.ui.main.model.getInvoiceField.InvoiceDetailField;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceFieldListener implements OptionPickerDialog.OnOptionPickedListener {
    public final InvoicePageFragment fragment;

    @Override
    public void onOptionPicked(String content, int position) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        OptionPickerDialog optionPickerDialog = this.fragment.optionsPicker;
        // Starts true and is cleared below when the title is not "costType"; it is only read on
        // the fall-through path.
        boolean isCostType = true;
        // areEqual compares null-safely, so a missing picker or title simply fails this test.
        if (Intrinsics.areEqual(optionPickerDialog != null ? optionPickerDialog.getTitle() : null, "invoiceType")) {
            InvoicePageViewModel invoicePageViewModel = this.fragment.viewModel;
            // With no edited detail field, an "invoiceType" pick falls through; since its title is
            // not "costType", it then reaches pickerCallback.
            if ((invoicePageViewModel != null ? invoicePageViewModel.getEditedDetailField() : null) != null) {
                InvoiceDetailField invoiceDetailField;
                if (invoicePageViewModel != null) {
                    invoiceDetailField = invoicePageViewModel.getEditedDetailField();
                } else {
                    invoiceDetailField = null;
                }
                if (invoiceDetailField == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int invoiceType = invoiceDetailField.getInvoiceType();
                OptionPickerDialog optionPickerDialog1 = this.fragment.optionsPicker;
                List<OptionItem> optionItems = optionPickerDialog1 != null ? optionPickerDialog1.getOptionItems() : null;
                if (optionItems == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Example: with edited type 1, an option at position 2 with code 1 means no change
                // and the return below; code 3 calls changeInvoiceType with that option.
                if (invoiceType != optionItems.get(position).code) {
                    InvoicePageViewModel invoicePageViewModel3 = this.fragment.viewModel;
                    // If the view model field is null on this re-read, the pick is dropped without
                    // a call.
                    if (invoicePageViewModel3 != null) {
                        InvoiceDetailField invoiceDetailField3 = invoicePageViewModel3.getEditedDetailField();
                        if (invoiceDetailField3 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        OptionPickerDialog optionPickerDialog2 = this.fragment.optionsPicker;
                        List<OptionItem> list = optionPickerDialog2 != null ? optionPickerDialog2.getOptionItems() : null;
                        if (list != null) {
                            invoicePageViewModel3.changeInvoiceType(invoiceDetailField3, list.get(position));
                            return;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                return;
            }
        }
        OptionPickerDialog optionPickerDialog3 = this.fragment.optionsPicker;
        String title = optionPickerDialog3 != null ? optionPickerDialog3.getTitle() : null;
        if (!Intrinsics.areEqual(title, "costType")) {
            isCostType = false;
        }
        if (isCostType) {
            InvoicePageViewModel invoicePageViewModel4 = this.fragment.viewModel;
            InvoiceDetailField invoiceDetailField4 = invoicePageViewModel4 != null ? invoicePageViewModel4.getEditedDetailField() : null;
            if (invoiceDetailField4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ((InvoiceFields) invoiceDetailField4.getInvoiceFields().get(this.fragment.pickerPosition)).setFieldValue(content);
            InvoicePageViewModel invoicePageViewModel5 = this.fragment.viewModel;
            InvoiceDetailField invoiceDetailField5 = invoicePageViewModel5 != null ? invoicePageViewModel5.getEditedDetailField() : null;
            if (invoiceDetailField5 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int invoiceType = invoiceDetailField5.getInvoiceType();
            InvoicePageViewModel invoicePageViewModel6 = this.fragment.viewModel;
            InvoiceDetailField invoiceDetailField6;
            if (invoicePageViewModel6 != null) {
                invoiceDetailField6 = invoicePageViewModel6.getEditedDetailField();
            } else {
                invoiceDetailField6 = null;
            }
            if (invoiceDetailField6 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String invoiceTypeCn = invoiceDetailField6.getInvoiceTypeCn();
            if (invoiceTypeCn == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Builds an option from the field's own type code and getInvoiceTypeCn text, so the
            // type passed below equals the current one; a null text throws.
            OptionItem optionItem = new OptionItem(invoiceType, invoiceTypeCn);
            InvoicePageViewModel invoicePageViewModel7 = this.fragment.viewModel;
            if (invoicePageViewModel7 != null) {
                InvoiceDetailField invoiceDetailField7 = invoicePageViewModel7.getEditedDetailField();
                if (invoiceDetailField7 != null) {
                    // changeInvoiceType thus runs with the just-edited field and its unchanged
                    // type.
                    invoicePageViewModel7.changeInvoiceType(invoiceDetailField7, optionItem);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            // Any other title, or no picker at all, lands here; the raw callback gets the boxed
            // pickerPosition and the picked text, and a null callback drops the pick.
            Function2 pickerCallback = this.fragment.pickerCallback;
            if (pickerCallback != null) {
                pickerCallback.invoke(Integer.valueOf(this.fragment.pickerPosition), content);
            }
        }
    }

    public InvoiceFieldListener(InvoicePageFragment fragment) {
        this.fragment = fragment;
    }
}
