/*
 * Checks saved login credentials against the current user item and reports the outcome through a
 * handler message. After the superclass setup, the saved username and password are encrypted, the
 * current item's phone number and password are encrypted in place, and both pairs are compared.
 * The outcome is posted one second later as the success or fail code.
 */
package app.login.check;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.home.MainViewModel;
import app.codec.CipherUtils;
import app.account.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCheckTask extends MainViewModel {
    public final int failMessage = 1;
    public final int successMessage = 2;
    /**
     * Must be assigned before initialize runs; if it is null there, a property-access exception is
     * thrown instead of posting.
     */
    public Handler handler;
    @Override
    public void initialize(Context context) {
        super.initialize(context);
        CipherUtils cipherUtils = new CipherUtils();
        String name = getFileUtils().read("username");
        String pwd = getFileUtils().read("password");
        boolean checked = false;
        if (!TextUtils.isEmpty(name)) {
            try {
                String encryptedName = cipherUtils.encrypt(String.valueOf(name));
                if (!TextUtils.isEmpty(pwd)) {

                    pwd = cipherUtils.encrypt(String.valueOf(pwd));
                    if (currentItem != null) {
                        UserInfo userInfo = currentItem;
                        // Overwrites the item's own fields with their encrypted values, so each
                        // call encrypts them again.
                        userInfo.phoneNumber = cipherUtils.encrypt(userInfo.phoneNumber);
                        userInfo.password = cipherUtils.encrypt(userInfo.password);
                    }
                    // Both must match; a null item, an empty saved password or an encryption
                    // exception leaves the check false.
                    checked = (Intrinsics.areEqual(encryptedName, currentItem == null ? null : currentItem.phoneNumber)) && Intrinsics.areEqual(pwd, currentItem == null ? null : currentItem.password);
                }
            } catch (Exception e) {
                // an encryption failure counts as a failed check
            }
        }
        if (checked) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(successMessage, 1000L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mHandler");
                throw null;
            }
        } else {
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(failMessage, 1000L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mHandler");
                throw null;
            }
        }

    }


}
