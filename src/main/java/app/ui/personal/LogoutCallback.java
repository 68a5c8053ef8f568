/*
 * Handles the logout response. A zero code clears local login state and returns to login; anything
 * else shows a toast. On success it writes showUserOrPassword=2 to the "config" preferences and
 * deletes accessToken.db from the files directory. It then removes the account from the store,
 * navigates to the login route, and finishes MainActivity with result 2000. Store and user arrive
 * in Ref.ObjectRef holders filled by the code that sends the request.
 */
package app.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.velvora.invoice.manager.R;
import com.rallarex.common.BaseActivity;
import com.rallarex.network.model.LogoutBean;
import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;

import app.invoice.repo.Store;
import app.account.model.UserInfo;
import app.net.observer.BaseObserver;

public final class LogoutCallback extends BaseObserver {
    public final PersonalSecondCenterFragment fragment;
    /**
     * accountRef holds the user and repositoryRef holds the store; either may hold null.
     */
    public final Ref.ObjectRef accountRef;
    public final Ref.ObjectRef repositoryRef;

    /**
     * The parameter order differs from the field names: storeRef goes to repositoryRef and userRef
     * goes to accountRef.
     */
    public LogoutCallback(PersonalSecondCenterFragment personalSecondCenterFragment, Ref.ObjectRef storeRef, Ref.ObjectRef userRef) {
        this.fragment = personalSecondCenterFragment;
        this.repositoryRef = storeRef;
        this.accountRef = userRef;
    }

    @Override // app.net.observer.BaseObserver
    public void onSuccess(Object o) {
        LogoutBean logoutBean = (LogoutBean) o;
        String str;
        // A null response or a nonzero code counts as failure; without a message the failed
        // logout is reported with the app's own text.
        if (logoutBean == null || logoutBean.getCode() != 0) {
            BaseActivity baseActivity = (MainActivity) this.fragment.requireActivity();
            if (logoutBean != null) {
                str = logoutBean.getMsg();
            } else {
                str = null;
            }
            if (str != null) {
                baseActivity.showToast(str);
            } else {
                baseActivity.showToast(this.fragment.getString(R.string.exitFailed));
            }
        } else {
            Context context = this.fragment.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            Context prefsContext = this.fragment.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(prefsContext, "requireContext()");
            // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the flag is stored before
            // the activity finishes.
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("config", 0);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("showUserOrPassword", 2);
            edit.commit();
            File filesDir = context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "mContext.filesDir");
            // The token file sits at filesDir/accessToken.db, and it is deleted only if it exists.
            File file = new File(filesDir.getPath() + "/accessToken.db");
            if (file.exists()) {
                file.delete();
            }
            // The account is removed from the store only when a store was found, and with a store
            // present a null user throws.
            Store store = (Store) this.repositoryRef.element;
            if (store != null) {
                // remove takes an array, so the user is wrapped as its single element.
                UserInfo[] userInfoArr = new UserInfo[1];
                UserInfo userInfo = (UserInfo) this.accountRef.element;
                if (userInfo != null) {
                    userInfoArr[0] = userInfo;
                    store.remove(userInfoArr);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            ((MainActivity) this.fragment.requireActivity()).navigateTo("/app/LoginActivity");
            FragmentActivity activity = this.fragment.requireActivity();
            Intent intent = new Intent(activity, LoginActivity.class);
            ((MainActivity) this.fragment.requireActivity()).setResult(2000, intent);
            ((MainActivity) this.fragment.requireActivity()).finish();
        }
    }

    @Override // app.net.observer.BaseObserver
    public void handleError(Throwable th) {
        // A null message shows the app's own text; a null error throws instead of showing a toast.
        BaseActivity baseActivity = (MainActivity) this.fragment.requireActivity();
        // Errors raised by the request arrive here, and the throwable's message is shown as it
        // stands.
        if (th != null) {
            String message = th.getMessage();
            if (message != null) {
                baseActivity.showToast(message);
                return;
            } else {
                baseActivity.showToast(this.fragment.getString(R.string.exitFailed));
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
