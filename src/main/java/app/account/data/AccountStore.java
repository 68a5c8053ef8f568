/*
 * Stores UserInfo accounts in a Room database by forwarding each Store call (get, add, remove,
 * update, getAll) to AccountDao. init must supply a Context before the first DAO call, because
 * getDao builds the single shared AppDatabase from this.context on first use and reuses it
 * afterwards. get looks a record up by phone number.
 */
package app.account.data;

import android.content.Context;

import app.data.dao.AccountDao;
import app.account.model.UserInfo;
import app.invoice.repo.Store;

import androidx.room.Room;

import com.rallarex.room.AppDatabase;

import java.util.List;

public class AccountStore implements Store<UserInfo> {

    public Context context;

    @Override
    public UserInfo get(String mobile) {
        return this.getDao().findByPhone(mobile);
    }

    @Override
    public void add(UserInfo... data) {
        this.getDao().insert(data);
    }

    @Override
    public void remove(UserInfo... data) {
        this.getDao().delete(data);
    }

    @Override
    public void update(UserInfo... data) {
        this.getDao().update(data);
    }

    public AccountDao getDao() {
        AppDatabase database;
        // Builds the shared database once, guarded by the companion's lock
        synchronized (AppDatabase.Companion) {
            if (AppDatabase.instance == null) {
                // allowMainThreadQueries lets these synchronous DAO calls run on the UI thread
                // without Room rejecting them.
                AppDatabase.instance = Room.databaseBuilder(this.context, AppDatabase.class, "InvoiceManagerDB")
                        .allowMainThreadQueries()
                        .addMigrations(AppDatabase.MIGRATION_1_2)
                        .build();
            }
            database = AppDatabase.instance;
        }
        return database.getAccountDao();
    }

    @Override
    public List<UserInfo> getAll() {
        return this.getDao().getAll();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

}
