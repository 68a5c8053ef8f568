/*
 * Handles the confirm of the email export dialog. A confirm first passes a two-second repeat-click
 * guard kept in the static ClickGuard fields. It then reads the user's stored email, decrypts it
 * and turns the two dialog checks into "1"/"0" flags. With an email, it may send a mail request
 * through ApiService using the view model's token, current path, invoice ids and tag; without one,
 * it shows a tip toast.
 */
package app.attachment.view;

import android.text.TextUtils;

import com.velvora.invoice.manager.R;
import com.rallarex.common.BaseActivity;
import com.rallarex.ui.main.MainActivity;

import com.rallarex.network.model.getbarcode.BarCodeBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import app.codec.CipherUtils;
import app.home.MainViewModel;
import app.invoice.detail.EmailCheckCallback;
import app.invoice.detail.ReimbursementPictureLoader;
import app.invoice.dialog.SelectEmailDialog;
import app.account.model.BankInfo;
import app.account.model.UserInfo;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.storage.ClickGuard;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPhotoToggleListener implements SelectEmailDialog.SelectEmailCallback {

    public final ShowReimbursementFragment fragment;

    /**
     * Sends the selected attachments by email when confirmed; isSend false means cancelled.
     */
    @Override
    public void onSelected(boolean isSend, ArrayList<Boolean> exportChecks) {
        Intrinsics.checkParameterIsNotNull(exportChecks, "buttonToggleGroupCheckData");
        if (isSend) {
            long currentTimeMillis = System.currentTimeMillis();
            long lastClickTime = ClickGuard.timestamp;
            boolean doubleClick;
            // 2 秒内重复点击时忽略
            if (-1 == ClickGuard.lastIndex && lastClickTime > 0 && currentTimeMillis - lastClickTime < 2000) {
                doubleClick = true;
            } else {
                ClickGuard.timestamp = currentTimeMillis;
                ClickGuard.lastIndex = -1;
                doubleClick = false;
            }
            if (!doubleClick) {
                MainViewModel viewModel = this.fragment.showReimbursementViewModel;
                CipherUtils cipherUtils = new CipherUtils();
                UserInfo userInfo = viewModel.currentItem;
                BankInfo bankInfo;
                String storedEmail;
                // Any missing link in user, required information or email yields "", which leaves
                // email null below.
                if (userInfo == null || (bankInfo = userInfo.userRequiredInformation) == null || (storedEmail = bankInfo.email) == null) {
                    storedEmail = "";
                }
                String email;
                // The stored value is decrypted with a new CipherUtils; an empty result also
                // counts as no email.
                if (TextUtils.isEmpty(storedEmail) || TextUtils.isEmpty(email = cipherUtils.decrypt(storedEmail))) {
                    email = null;
                }
                // exportChecks needs at least two entries: index 0 drives the invoice flag and
                // index 1 the voucher flag; a null entry fails the check.
                Boolean invoiceChecked = exportChecks.get(0);
                Intrinsics.checkExpressionValueIsNotNull(invoiceChecked, "buttonToggleGroupCheckData[0]");
                String expInvoice = invoiceChecked.booleanValue() ? "1" : "0";
                Boolean voucherChecked = exportChecks.get(1);
                Intrinsics.checkExpressionValueIsNotNull(voucherChecked, "buttonToggleGroupCheckData[1]");
                String expVoucher = voucherChecked.booleanValue() ? "1" : "0";
                if (!TextUtils.isEmpty(email)) {
                    // The same view model object serves as the loader for the network check,
                    // token, path, ids and tag.
                    ReimbursementPictureLoader pictureLoader = this.fragment.showReimbursementViewModel;
                    // Offline or without a user, the confirm is consumed without sending.
                    if (!pictureLoader.checkNetwork()) {
                        // A request is built only when checkNetwork returns false; either way the
                        // method returns below without the tip.
                        String invoiceIds = pictureLoader.getInvoiceId();
                        // The form's file path goes as the attachment, the bill name as the subject.
                        Observable<BarCodeBean> request = ApiClient.createService(ApiService.class, pictureLoader.getAccessToken())
                                .sendMail(email, pictureLoader.getCurrentPath(), invoiceIds, "1", expInvoice, "0", expVoucher, pictureLoader.getTag(), "");
                        if (request != null) {
                            // The request is passed to compose with the ApiClient scheduler
                            // transformer built around an EmailCheckCallback on the loader.
                            request.compose(ApiClient.getInstance().applySchedulers(new EmailCheckCallback(pictureLoader)));
                        }
                    }
                    return;
                }
                // Reached only when no usable email exists; the host must be a MainActivity for
                // the cast.
                BaseActivity mainActivity = (MainActivity) this.fragment.requireActivity();
                String string = this.fragment.requireContext().getString(R.string.FriendlyTips);
                Intrinsics.checkExpressionValueIsNotNull(string, "requireContext().getString(R.string.FriendlyTips)");
                mainActivity.showToast(string);
            }
        }
    }

    public ShowPhotoToggleListener(ShowReimbursementFragment showReimbursementFragment) {

        this.fragment = showReimbursementFragment;
    }
}
