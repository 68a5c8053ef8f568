/*
 * Declares the Room database base class that exposes the account DAO, with a static instance slot
 * and a migration from version 1 to 2.
 */
package com.rallarex.room;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.AccountDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public static AppDatabase instance;
    /**
     * The migration runs no SQL, so once registered it moves a version-1 file to version 2 with
     * its tables and rows unchanged.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Version 2 needs no schema change.
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public abstract AccountDao getAccountDao();
}
