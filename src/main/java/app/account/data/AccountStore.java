package app.account.data;

import android.content.Context;

import app.data.dao.AccountDao;
import app.account.model.UserInfo;
import app.invoice.repo.Store;

import com.rallarex.room.AppDatabase;

import g.u.j_2;

import java.util.List;

public class AccountStore implements Store {

    public Context context;

    @Override
    public Object get(String mobile) {
        return this.getDao().findByPhone(mobile);
    }

    @Override
    public void add(Object[] data) {
        // The array's runtime type must be UserInfo[]; an Object[] holding UserInfo elements still
        // throws ClassCastException here.
        this.getDao().insert((UserInfo[]) data);
    }

    @Override
    public void remove(Object[] data) {
        this.getDao().update((UserInfo[]) data);
    }

    @Override
    public void update(Object[] data) {
        this.getDao().delete((UserInfo[]) data);
    }

    /**
     * init must run before the first call, because this context builds the shared database; once
     * it exists, later contexts are ignored.
     */
    public AccountDao getDao() {
        AppDatabase.Companion companion = AppDatabase.Companion;
        Context manContext = this.context;
        AppDatabase database;
        // Builds the shared database once, guarded by the companion's lock
        synchronized (companion) {
            if (AppDatabase.instance == null) {
                j_2.a_2 builder = new j_2.a_2<>(manContext, AppDatabase.class, "InvoiceManagerDB");
                builder.f = true;
                builder.a(AppDatabase.migrations);
                AppDatabase.instance = (AppDatabase) builder.b();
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
