/*
 * Acts on the exit dialog's answer; a declined dialog does nothing. When confirmed, it loads the
 * first stored user, encrypts the user's uid and sends a logout request with the saved access
 * token. The result goes to LogoutCallback. The store and user are kept in Ref.ObjectRef holders
 * shared with that callback, which later uses them to remove the account.
 */
package app.ui.personal;

import android.content.Context;

import com.rallarex.network.model.LogoutBean;
import io.reactivex.Observable;

import com.velvora.invoice.manager.R;
import com.rallarex.common.BaseActivity;
import com.rallarex.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

import app.codec.CipherUtils;
import app.locator.ServiceFinder;
import app.invoice.repo.Store;
import app.account.model.UserInfo;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.invoice.dialog.ExitDialog;
import app.storage.FileOperaUtils;

public final class ExitConfirmListener implements ExitDialog.ExitDialogCallback {
    public final PersonalSecondCenterFragment owner;

    public ExitConfirmListener(PersonalSecondCenterFragment personalSecondCenterFragment) {
        this.owner = personalSecondCenterFragment;
    }

    @Override // app.invoice.dialog.ExitDialog.ExitDialogCallback
    public void onResult(boolean confirmed) {
        String str;
        if (confirmed) {
            final PersonalSecondCenterFragment personalSecondCenterFragment = this.owner;
            Ref.ObjectRef storeRef = new Ref.ObjectRef();
            // The store comes from ServiceFinder and may be null. In that case no user is read,
            // and the exit ends with the exception toast.
            storeRef.element = (Store) ServiceFinder.loadService(Store.class);
            Ref.ObjectRef userRef = new Ref.ObjectRef();
            userRef.element = null;
            Store store = (Store) storeRef.element;
            if (store != null) {
                Context context = personalSecondCenterFragment.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                // init gets the context before getAll is called on the store.
                store.init(context);
                List all = store.getAll();
                // The first stored user is taken; an empty or null list leaves the user null.
                userRef.element = all != null && !all.isEmpty() ? (UserInfo) all.get(0) : null;
            }
            UserInfo userInfo = (UserInfo) userRef.element;
            // With no user there is no account to log out. The exit-exception toast is shown and
            // no request is sent.
            if (userInfo == null) {
                BaseActivity baseActivity = (MainActivity) personalSecondCenterFragment.requireActivity();
                String string = personalSecondCenterFragment.requireActivity().getString(R.string.exitException);
                Intrinsics.checkExpressionValueIsNotNull(string, "requireActivity().getStr\u2026g(R.string.exitException)");
                baseActivity.showToast(string);
                return;
            }
            String encryptedAccount = new CipherUtils().encrypt(userInfo.uid);
            FileOperaUtils fileOperaUtils = personalSecondCenterFragment.fileOperaUtils;
            if (fileOperaUtils != null) {
                String token = fileOperaUtils.read("accessToken");
                // A missing token becomes the empty string, so the service is still created with
                // it.
                if (token == null) {
                    str = "";
                } else {
                    str = token;
                }
                Observable<LogoutBean> logout = ((ApiService) ApiClient.createService(ApiService.class, str)).logout(encryptedAccount);
                // The logout observable goes through applySchedulers with a LogoutCallback. That
                // callback receives the same store and user holders filled above.
                logout.compose(ApiClient.getInstance().applySchedulers(new LogoutCallback(personalSecondCenterFragment, storeRef, userRef)));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fileOperaUtils");
            throw null;
        }
    }
}
