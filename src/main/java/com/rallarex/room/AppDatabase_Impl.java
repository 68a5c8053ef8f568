/*
 * Implements the abstract database for Room around a single Account table. createOpenHelper builds
 * a delegate that creates, drops, opens and validates that table at schema version 1, and passes
 * it to the configured SQLite helper factory. The identity hash is written into room_master_table
 * when tables are created and is also handed to RoomOpenHelper, which uses it to check an existing
 * file against this schema. The DAO is built lazily and cached per database instance, clearing
 * runs inside one transaction, and the invalidation tracker watches only Account.
 */
package com.rallarex.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AccountDao;
import app.data.dao.AccountDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "464daf14ed011c2b06cdf2e29ba9b547";
    /**
     * Volatile so the unlocked first read in getAccountDao sees a DAO that another thread has
     * fully built.
     */
    public volatile AccountDao _accountDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version that RoomOpenHelper compares with the file's stored version.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns match the layout onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `password` TEXT NOT NULL, `using` INTEGER NOT NULL, `username` TEXT NOT NULL, `quota` TEXT NOT NULL, `orgId` TEXT NOT NULL, `orgName` TEXT NOT NULL, `setId` INTEGER NOT NULL, `depId` TEXT NOT NULL, `departmentName` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `serviceEndTime` TEXT NOT NULL, `openingBank` TEXT NOT NULL, `payee` TEXT NOT NULL, `accountNo` TEXT NOT NULL, `email` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 is the row's primary key, so INSERT OR REPLACE overwrites the one row
                // instead of adding another each time tables are created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only Account is dropped, because createAllTables recreates room_master_table
                // when it is missing and replaces its row.
                db.execSQL("DROP TABLE IF EXISTS `Account`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks can be null, so both the onCreate and onOpen loops check it first.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the tracker is set up and before the user callbacks
                // run, so both already see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each entry gives the name, SQL type, not-null flag and primary-key position. _id
                // alone has position 1, which matches its single-column key in createAllTables.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(19);
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                columns.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                columns.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                columns.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                columns.put("using", new TableInfo.Column("using", "INTEGER", true, 0, null, 1));
                columns.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                columns.put("quota", new TableInfo.Column("quota", "TEXT", true, 0, null, 1));
                columns.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
                columns.put("orgName", new TableInfo.Column("orgName", "TEXT", true, 0, null, 1));
                columns.put("setId", new TableInfo.Column("setId", "INTEGER", true, 0, null, 1));
                columns.put("depId", new TableInfo.Column("depId", "TEXT", true, 0, null, 1));
                columns.put("departmentName", new TableInfo.Column("departmentName", "TEXT", true, 0, null, 1));
                columns.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("serviceEndTime", new TableInfo.Column("serviceEndTime", "TEXT", true, 0, null, 1));
                columns.put("openingBank", new TableInfo.Column("openingBank", "TEXT", true, 0, null, 1));
                columns.put("payee", new TableInfo.Column("payee", "TEXT", true, 0, null, 1));
                columns.put("accountNo", new TableInfo.Column("accountNo", "TEXT", true, 0, null, 1));
                columns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("Account", columns, foreignKeys, indices);
                // TableInfo.read reads the live table, and the equality test compares it against
                // the layout declared above.
                TableInfo read = TableInfo.read(db, "Account");
                if (expected.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message holds both descriptions, so the open failure shows which column
                // differs.
                RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false, "Account(com.rallarex.room.entity.Account).\n Expected:\n" + expected + "\n Found:\n" + read);
                return result;
            }
        }, IDENTITY_HASH, "dd805c377e5d537bcc6b420098e490ed");
        // The RoomOpenHelper becomes the SQLite callback, so its create and open hooks drive the
        // delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        SupportSQLiteOpenHelper.Configuration.Builder name = builder.name(configuration.name);
        name.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(name.build());
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted but the table is kept, and endTransaction in the finally block rolls
        // back if the delete throws.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `Account`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AccountDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only changes to Account notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"Account"});
    }

    @Override
    public AccountDao getAccountDao() {
        AccountDao accountDao;
        // The fast path skips the lock once the DAO exists, and the second null test inside the
        // lock stops two threads from each building an AccountDao_Impl.
        if (this._accountDao != null) {
            return this._accountDao;
        }
        synchronized (this) {
            if (this._accountDao == null) {
                this._accountDao = new AccountDao_Impl(this);
            }
            accountDao = this._accountDao;
        }
        return accountDao;
    }
}
