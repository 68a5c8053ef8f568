package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.account.model.BankInfo;
import app.account.model.CompanyInfo;
import app.account.model.Department;
import app.account.model.ServiceInfo;
import app.account.model.UserInfo;
import app.codec.CipherUtils;
import app.invoice.repo.Store;
import app.locator.ServiceFinder;
import app.login.check.LoginCheckTask;
import app.storage.FileOperaUtils;

import com.rallarex.room.AppDatabase;

/** The account the login stores (files and Room row) as the start reads it back. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CipherUtils cipher = new CipherUtils();

    @After
    public void closeDatabase() {
        reopen();
    }

    @Test
    public void storedAccountSurvivesReopenAndIsFoundAgain() {
        Store<UserInfo> store = openStore();
        store.add(account("13800000000", "abc123"));

        reopen();
        Store<UserInfo> reopened = openStore();
        List<UserInfo> inUse = reopened.getAll();
        assertEquals(1, inUse.size());
        UserInfo found = reopened.get(cipher.encrypt("13800000000"));
        assertEquals("abc123", cipher.decrypt(found.password));
        assertEquals("Zhang San", found.username);
        assertEquals("Sales", found.department.departmentName);
        assertEquals(3L, found.organization.sortOrder);
        assertEquals("6222000011112222", cipher.decode(found.userRequiredInformation.accountNo));

        // The login marks the old rows as not in use: the start no longer takes them.
        found.using = 0;
        reopened.remove(found);
        assertTrue(reopened.getAll().isEmpty());
        assertNotNull(reopened.get(cipher.encrypt("13800000000")));
    }

    @Test
    public void startCheckPassesOnlyWhenStoredFilesMatchTheRow() {
        openStore().add(account("13800000000", "abc123"));
        FileOperaUtils files = new FileOperaUtils(context);
        files.save(cipher.encrypt("13800000000"), "username");
        files.save(cipher.encrypt("abc123"), "password");
        // The login screen refills its fields from the same files.
        assertEquals("13800000000", cipher.decrypt(files.read("username")));

        assertEquals(2, startCheck());

        files.remove("password");
        files.save(cipher.encrypt("changed"), "password");
        assertEquals(1, startCheck());
    }

    private int startCheck() {
        LoginCheckTask task = new LoginCheckTask();
        task.handler = new Handler(Looper.getMainLooper());
        task.initialize(context);
        boolean passed = task.handler.hasMessages(task.successMessage);
        assertFalse(passed && task.handler.hasMessages(task.failMessage));
        task.handler.removeCallbacksAndMessages(null);
        return passed ? task.successMessage : task.failMessage;
    }

    @SuppressWarnings("unchecked")
    private Store<UserInfo> openStore() {
        Store<UserInfo> store = ServiceFinder.loadService(Store.class);
        assertNotNull("no Store registered for ServiceLoader", store);
        store.init(context);
        return store;
    }

    private static void reopen() {
        synchronized (AppDatabase.Companion) {
            if (AppDatabase.instance != null) {
                AppDatabase.instance.close();
                AppDatabase.instance = null;
            }
        }
    }

    private UserInfo account(String phone, String password) {
        return new UserInfo(cipher.encrypt("42"), cipher.encrypt(phone), cipher.encrypt(password), 1,
                new CompanyInfo("7", "Org", 3L), new Department("5", "Sales"), new ServiceInfo("", "", ""),
                new BankInfo(cipher.encrypt("Bank"), cipher.encrypt("Zhang San"), cipher.encrypt("6222000011112222"),
                        cipher.encrypt("a@b.c")), "Zhang San", "");
    }
}
