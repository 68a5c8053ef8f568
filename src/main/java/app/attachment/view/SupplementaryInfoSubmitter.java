/*
 * Acts as the submit listener of the supplementary-information dialog. When a result arrives, it
 * reads the bill id, reimbursement type and payee switch from the picture attached to the dialog's
 * model. It then picks which input values fill which request fields and sends one
 * updateSubsidyDetail request. For type 1 it also rebuilds a subsidy from the bill info, a decoded
 * unit price and the entered days, and sends that as JSON. The request carries a RefreshOnSuccess
 * object whose invoke reloads the reimbursement picture through the fragment given to the
 * constructor.
 */
package app.attachment.view;

import android.content.Context;

import app.codec.Decoder;
import app.supplement.dialog.SupplementaryInformationDialog;
import app.invoice.callback.BarCodeCallback;
import app.invoice.callback.ReimbursementFieldItem;
import app.invoice.dialog.field.InputFieldAdapter;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.storage.InvoiceDateUtils;
import app.account.model.UserInfo;

import com.google.gson.Gson;
import com.rallarex.network.model.getbarcode.BarCodeBean;
import com.velvora.invoice.manager.R;
import com.rallarex.network.model.getReimbursementPicture.Data;
import com.rallarex.network.model.getReimbursementPicture.ReimbursementPictureBean;
import com.rallarex.network.model.miniGetMyBill.ReimbursementType;
import com.rallarex.ui.main.model.reimdetail.Subsidy;
import com.rallarex.ui.view.suppleinfo.model.SupplementaryInformationModel;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Submit supplementary information.
 */
public final class SupplementaryInfoSubmitter implements
        SupplementaryInformationDialog.SubmitListener {

    public SupplementaryInfoSubmitter(final ShowReimbursementFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Read only inside RefreshOnSuccess.invoke, so the view model used is the one the fragment
     * holds when invoke runs, not when the submit started.
     */
    public final ShowReimbursementFragment fragment;

    /**
     * Does nothing unless success is true, the model has no error and a picture with its data is
     * attached; the request is then sent with fields chosen by reimbursement type and payee switch.
     */
    @Override
    public void onResult(final boolean success,
            final ReimbursementFieldItem supplementaryInformationViewModel) {
        if (success) {
            // Reloads the reimbursement once the subsidy detail has been updated.
            final class RefreshOnSuccess extends Lambda implements Function0 {

                @Override
                public Object invoke() {
                    SupplementaryInfoSubmitter.this.fragment.showReimbursementViewModel.loadReimbursementPicture();
                    return Unit.INSTANCE;
                }

                public RefreshOnSuccess() {
                    // Arity 0 matches Function0, whose invoke takes no arguments; returning
                    // Unit.INSTANCE is the Kotlin no-value result.
                    super(0);
                }
            }
            // Built before the checks below, so it exists for every successful result even when no
            // request is sent.
            RefreshOnSuccess updateSubsidyDetailSuccess = new RefreshOnSuccess();
            // Only a false result from checkNetwork lets the submit go on; a true one returns with
            // no request and no refresh.
            if (!supplementaryInformationViewModel.checkNetwork()) {
                ReimbursementPictureBean picture = supplementaryInformationViewModel.picture;
                // A picture with no data has no bill to update, so nothing is sent.
                if (picture != null && picture.getData() != null) {
                    // String.valueOf gives the bill id in the text form that the request's first
                    // argument takes.
                    String billId = String.valueOf(picture.getData().getBid());
                    Data pictureData = supplementaryInformationViewModel.picture.getData();
                    // Payee switch and type stay null when the data or its reimbursement type is
                    // missing. A null switch then takes the same branch as a value other than 0 or
                    // 1, and a null type the same as a value other than 1 or 2.
                    Integer payeeSwitch;
                    if (pictureData != null) {
                        payeeSwitch = pictureData.getPayeeSwitch();
                    } else {
                        payeeSwitch = null;
                    }
                    pictureData = supplementaryInformationViewModel.picture.getData();
                    ReimbursementType reimbursementType;
                    Integer type;
                    if (pictureData != null && (reimbursementType = pictureData.getReimbursementType()) != null) {
                        type = reimbursementType.getValue();
                    } else {
                        type = null;
                    }
                    InputFieldAdapter fieldAdapter;
                    List values;
                    // Starts as "" because the type-1 path with a payee switch other than 1 never
                    // assigns teamName, yet the request needs a value for it.
                    String teamName = "";
                    String unifiedCode;
                    String phoneNo;
                    String invoiceNo;
                    String bankOrgName;
                    String modelJson;
                    // Type 1 builds the subsidy JSON and reads inputs by one layout, type 2 reads
                    // them by another, and any other or missing type sends only the bill id with
                    // every text field empty.
                    if (type == null || type.intValue() != 1) {
                        if (type == null || type.intValue() != 2) {
                            modelJson = "";
                            unifiedCode = "";
                            bankOrgName = "";
                            teamName = "";
                            phoneNo = "";
                            invoiceNo = "";
                        } else if (payeeSwitch == null || payeeSwitch.intValue() != 1) {
                            // Type 2 with payee switch 0 takes the invoice number from input 0 and
                            // leaves all else empty; a switch of neither 0 nor 1 empties every
                            // field.
                            if (payeeSwitch == null || payeeSwitch.intValue() != 0
                                    || (fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (invoiceNo = (String) values.get(0)) == null) {
                                invoiceNo = "";
                            }
                            modelJson = "";
                            unifiedCode = "";
                            bankOrgName = "";
                            teamName = "";
                            phoneNo = "";
                        } else {
                            // Type 2 with payee switch 1 reads bank org name at 0, team name at 1,
                            // phone at 2 and invoice number at 3, so the values list needs at
                            // least four String entries or get or the cast throws.
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (teamName = (String) values.get(1)) == null) {
                                teamName = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (phoneNo = (String) values.get(2)) == null) {
                                phoneNo = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (invoiceNo = (String) values.get(3)) == null) {
                                invoiceNo = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (bankOrgName = (String) values.get(0)) == null) {
                                bankOrgName = "";
                            }
                            modelJson = "";
                            unifiedCode = "";
                        }
                    } else {
                        Data billData = supplementaryInformationViewModel.picture.getData();
                        // A missing bill info becomes the text "null", which Gson parses as null;
                        // an empty model then takes the subsidy below.
                        String billInfo = String.valueOf(billData != null ? billData.getBillInfo() : null);
                        SupplementaryInformationModel administrativeExpenses = new Gson().fromJson(billInfo, SupplementaryInformationModel.class);
                        if (administrativeExpenses == null) {
                            administrativeExpenses = new SupplementaryInformationModel();
                        }
                        // Replaces any subsidy parsed from the bill info, so days and amount come
                        // only from the inputs below.
                        administrativeExpenses.setSubsidy(new Subsidy());
                        UserInfo userInfo = supplementaryInformationViewModel.currentItem;
                        String encodedKey;
                        String unitPriceText;
                        // The decoded quota of the current user becomes the per-day price; with no
                        // user or no quota the price falls back to the default below.
                        if (userInfo != null && (encodedKey = userInfo.quota) != null) {
                            // '*' and '-' stand for '+' and '/' in the stored key
                            byte[] abyte = new Decoder().decode(encodedKey.replace("*", "+").replace("-", "/"));
                            unitPriceText = new String(abyte, StandardCharsets.UTF_8);
                        } else {
                            unitPriceText = null;
                        }
                        if (unitPriceText != null) {
                            Context context = supplementaryInformationViewModel.getContext();
                            // stripUnit gets the decoded text and the travelUnitPrice string; its
                            // result is what must parse as a double below, or parseDouble throws
                            // NumberFormatException.
                            InvoiceDateUtils helper = new InvoiceDateUtils(context);
                            String priceKey = context.getString(R.string.travelUnitPrice);
                            unitPriceText = helper.stripUnit(unitPriceText, priceKey);
                        }
                        // 50.0 is used when no unit price is available
                        double unitPrice = unitPriceText != null && unitPriceText.length() > 0 ? Double.parseDouble(unitPriceText) : 50.0;
                        Subsidy subsidy = administrativeExpenses.getSubsidy();
                        String daysText;
                        // In type 1 the second input holds the day count; a missing adapter or
                        // list leaves it null, which counts as zero days.
                        if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) != null
                                && (values = fieldAdapter.values) != null) {
                            daysText = (String) values.get(1);
                        } else {
                            daysText = null;
                        }
                        float days;
                        // An empty or missing day count sets days to 0 and so the amount to 0; a
                        // non-numeric one makes Float.parseFloat throw NumberFormatException.
                        if (daysText != null && daysText.length() != 0) {
                            String daysValue;
                            Float parsedDays;
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) != null
                                    && (values = fieldAdapter.values) != null
                                    && (daysValue = (String) values.get(1)) != null) {
                                parsedDays = Float.parseFloat(daysValue);
                            } else {
                                parsedDays = null;
                            }
                            days = parsedDays;
                        } else {
                            days = 0.0F;
                        }
                        subsidy.setDays(days);
                        // The float day count widens to double before the multiply: a price of
                        // 50.0 and 1.5 days give 75.0.
                        administrativeExpenses.getSubsidy().setAmount(unitPrice * administrativeExpenses.getSubsidy().getDays());
                        Subsidy roundedSubsidy = administrativeExpenses.getSubsidy();
                        // Rounds the amount to two decimals by formatting to text and parsing
                        // back: 33.333 × 3 = 99.999 becomes "100.00" and then 100.0.
                        String amount = new DecimalFormat("0.00").format(administrativeExpenses.getSubsidy().getAmount());
                        roundedSubsidy.setAmount(Double.parseDouble(amount));
                        // The whole model, new subsidy included, goes out as the second request
                        // argument; only type 1 sends a non-empty model.
                        modelJson = new Gson().toJson(administrativeExpenses);
                        if (payeeSwitch == null || payeeSwitch.intValue() != 1) {
                            // A payee switch of neither 0 nor 1 sends no unified code or invoice
                            // number, while 0 takes them from inputs 0 and 2. Both paths leave
                            // phone and bank org name empty and team name at its initial "".
                            if (payeeSwitch == null || payeeSwitch.intValue() != 0) {
                                unifiedCode = "";
                                invoiceNo = "";
                            } else {
                                if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                        || (values = fieldAdapter.values) == null
                                        || (unifiedCode = (String) values.get(0)) == null) {
                                    unifiedCode = "";
                                }
                                fieldAdapter = supplementaryInformationViewModel.fieldAdapter;
                                if (fieldAdapter != null) {
                                    values = fieldAdapter.values;
                                    if (values != null) {
                                        invoiceNo = (String) values.get(2);
                                        if (invoiceNo == null) {
                                            invoiceNo = "";
                                        }
                                    } else {
                                        invoiceNo = "";
                                    }
                                } else {
                                    invoiceNo = "";
                                }
                            }
                            phoneNo = "";
                            bankOrgName = "";
                        } else {
                            // Type 1 with payee switch 1 reads unified code at 0, days at 1, bank
                            // org name at 2, team name at 3, phone at 4 and invoice number at 5,
                            // so the list needs at least six entries.
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (unifiedCode = (String) values.get(0)) == null) {
                                unifiedCode = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (teamName = (String) values.get(3)) == null) {
                                teamName = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (phoneNo = (String) values.get(4)) == null) {
                                phoneNo = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (invoiceNo = (String) values.get(5)) == null) {
                                invoiceNo = "";
                            }
                            if ((fieldAdapter = supplementaryInformationViewModel.fieldAdapter) == null
                                    || (values = fieldAdapter.values) == null
                                    || (bankOrgName = (String) values.get(2)) == null) {
                                bankOrgName = "";
                            }
                        }
                    }
                    // This is a positional call: bill id, model JSON and nine empty strings, then
                    // unified code, bank org name, team name, phone and invoice number, with the
                    // fixed "mini" last. Swapping locals here would send values in the wrong
                    // fields. The service is built with the model's access token.
                    Observable<BarCodeBean> request = ApiClient.createService(ApiService.class, supplementaryInformationViewModel.getAccessToken())
                            .updateSubsidyDetail(billId, modelJson, "", "", "", "", "", "", "", "", "", unifiedCode, bankOrgName, teamName, phoneNo, invoiceNo, "mini");
                    if (request != null) {
                        // applySchedulers gets a BarCodeCallback holding the dialog model and
                        // RefreshOnSuccess, which ties the fragment's picture reload to this
                        // request.
                        request.compose(ApiClient.getInstance().applySchedulers(new BarCodeCallback(supplementaryInformationViewModel, updateSubsidyDetailSuccess)));
                    }
                }
            }
        }
    }
}
