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
     * Sends the selected attachments by email when confirmed; z false means cancelled.
     */
    @Override
    public void onSelected(boolean z, ArrayList<Boolean> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "buttonToggleGroupCheckData");
        if (z) {
            long currentTimeMillis = System.currentTimeMillis();
            long lastClickTime = ClickGuard.timestamp;
            // 2 秒内重复点击时忽略
            if (-1 == ClickGuard.lastIndex && lastClickTime > 0 && currentTimeMillis - lastClickTime < 2000) {
                z = true;
            } else {
                ClickGuard.timestamp = currentTimeMillis;
                ClickGuard.lastIndex = -1;
                z = false;
            }
            if (!z) {
                MainViewModel viewModel = this.fragment.showReimbursementViewModel;
                CipherUtils cipherUtils = new CipherUtils();
                UserInfo userInfo = viewModel.currentItem;
                BankInfo bankInfo;
                String str;
                // A missing user, bank info or email becomes empty, which leads to the tips toast.
                if (userInfo == null || (bankInfo = userInfo.userRequiredInformation) == null || (str = bankInfo.email) == null) {
                    str = "";
                }
                String str2;
                // The stored email is decrypted; an empty result also counts as no email.
                if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2 = cipherUtils.decrypt(str))) {
                    str2 = null;
                }
                // The toggle list needs at least two entries; each maps to "1" or "0".
                Boolean str3 = arrayList.get(0);
                Intrinsics.checkExpressionValueIsNotNull(str3, "buttonToggleGroupCheckData[0]");
                String str4 = str3.booleanValue() ? "1" : "0";
                Boolean str5 = arrayList.get(1);
                Intrinsics.checkExpressionValueIsNotNull(str5, "buttonToggleGroupCheckData[1]");
                String str6 = str5.booleanValue() ? "1" : "0";
                if (!TextUtils.isEmpty(str2)) {
                    ReimbursementPictureLoader viewModel2 = this.fragment.showReimbursementViewModel;
                    // Offline or without a user, the confirm is consumed without sending.
                    if (!viewModel2.checkNetwork()) {
                        String invoiceIds = viewModel2.getInvoiceId();
                        // The form's file path goes as the attachment, the bill name as the subject.
                        Observable<BarCodeBean> request = ApiClient.createService(ApiService.class, viewModel2.getAccessToken())
                                .sendMail(str2, viewModel2.getCurrentPath(), invoiceIds, "1", str4, "0", str6, viewModel2.getTag(), "");
                        if (request != null) {
                            request.compose(ApiClient.getInstance().applySchedulers(new EmailCheckCallback(viewModel2)));
                        }
                    }
                    return;
                }
                // No usable email shows the FriendlyTips toast instead of sending.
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
