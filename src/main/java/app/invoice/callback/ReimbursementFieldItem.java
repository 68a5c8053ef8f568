/*
 * Extends the main view model with two public slots: a reimbursement picture bean and an
 * input-field adapter over personal-information elements.
 */
package app.invoice.callback;

import app.form.model.PersonalInformationElement;
import app.home.MainViewModel;
import app.invoice.dialog.field.InputFieldAdapter;

import com.rallarex.network.model.getReimbursementPicture.ReimbursementPictureBean;

public final class ReimbursementFieldItem extends MainViewModel {
  public ReimbursementPictureBean picture;
  public InputFieldAdapter<PersonalInformationElement> fieldAdapter;
}
