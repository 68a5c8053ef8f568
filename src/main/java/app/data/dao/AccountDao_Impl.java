/*
 * Converts UserInfo objects to rows of the SQLite Account table through Room, and rows back to
 * UserInfo objects. The constructor builds three statement adapters on the shared RoomDatabase:
 * one for insert, one for delete and one for update. Each write method runs its adapter inside a
 * transaction, so a batch is stored completely or not at all. Both queries read the same nineteen
 * columns and rebuild a UserInfo with four optional nested groups (company, department, service,
 * bank). Each group is left null when every one of its columns is NULL. getAll returns each row
 * whose using value is 1, while findByPhone returns at most one row for a phone number, whatever
 * its using value.
 */
package app.data.dao;

import app.account.model.BankInfo;
import app.account.model.CompanyInfo;
import app.account.model.Department;
import app.account.model.ServiceInfo;
import app.account.model.UserInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AccountDao against the RoomDatabase passed in, which must hold the Account table with
 * the nineteen columns named in the queries below.
 */
public final class AccountDao_Impl implements AccountDao {
  /**
   * The database that every adapter and query runs against; it also owns the transactions opened
   * by the write methods.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call; Room rebinds its statement for
   * each entity.
   */
  public final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  /**
   * Deletes by _id alone; no other field of the object takes part in the match.
   */
  public final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;

  /**
   * Rewrites every column of the row whose _id matches the object's id.
   */
  public final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  /**
   * Each adapter pairs a SQL string with a bind method, so the column order in each query string
   * and the index numbers used in bind must stay in step; shifting one column without the other
   * would store values in the wrong columns.
   */
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. For example, an
        // object with id 0 gets the next free _id, while an object with id 7 is stored as _id 7.
        // OR ABORT makes any constraint violation, such as an _id that already exists, throw. That
        // exception then ends the whole insert batch without committing.
        return "INSERT OR ABORT INTO `Account` (`_id`,`uid`,`phoneNumber`,`password`,`using`,`username`,`quota`,`orgId`,`orgName`,`setId`,`depId`,`departmentName`,`code`,`name`,`serviceEndTime`,`openingBank`,`payee`,`accountNo`,`email`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Index 1 is _id, and positions 2 to 19 follow the column list above. Null strings are
        // bound as SQL NULL rather than skipped, so every placeholder gets a value, including one
        // left over from the previous entity.
        stmt.bindLong(1, value.id);
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
        if (value.password == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.password);
        }
        // using is bound as a number with no null case; getAll later returns only rows where it
        // equals 1.
        stmt.bindLong(5, value.using);
        if (value.username == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.username);
        }
        if (value.quota == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.quota);
        }
        // Each nested group is flattened into its own columns. A null group binds NULL to all of
        // its columns, and the read side turns that back into a null group.
        if (value.organization != null) {
          if (value.organization.orgId == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.organization.orgId);
          }
          if (value.organization.orgName == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.organization.orgName);
          }
          // sortOrder is stored in the setId column and is bound as a number whenever organization
          // is non-null, even if orgId and orgName are both null. On reading, that non-NULL setId
          // is enough to rebuild a CompanyInfo rather than a null organization.
          stmt.bindLong(10, value.organization.sortOrder);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // A Department whose depId and departmentName are both null is stored as two NULLs and so
        // reads back as a null department rather than an empty one. The service and bank groups
        // below behave the same way.
        if (value.department != null) {
          if (value.department.depId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.department.depId);
          }
          if (value.department.departmentName == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, value.department.departmentName);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        if (value.serviceInformation != null) {
          if (value.serviceInformation.code == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, value.serviceInformation.code);
          }
          if (value.serviceInformation.name == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, value.serviceInformation.name);
          }
          if (value.serviceInformation.serviceEndTime == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, value.serviceInformation.serviceEndTime);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // userRequiredInformation fills the bank columns and is read back as a BankInfo; only when
        // all four values are null does it read back as null.
        if (value.userRequiredInformation != null) {
          if (value.userRequiredInformation.openingBank == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, value.userRequiredInformation.openingBank);
          }
          if (value.userRequiredInformation.payee == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, value.userRequiredInformation.payee);
          }
          if (value.userRequiredInformation.accountNo == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, value.userRequiredInformation.accountNo);
          }
          if (value.userRequiredInformation.email == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, value.userRequiredInformation.email);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // An object whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `Account` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Only the id is bound, so the rest of the object may hold any values.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // All nineteen columns are rewritten, including _id, and the WHERE clause matches the same
        // id again as parameter 20. An object with no matching row changes nothing and is not
        // inserted. OR ABORT makes a constraint violation throw and fail the batch.
        return "UPDATE OR ABORT `Account` SET `_id` = ?,`uid` = ?,`phoneNumber` = ?,`password` = ?,`using` = ?,`username` = ?,`quota` = ?,`orgId` = ?,`orgName` = ?,`setId` = ?,`depId` = ?,`departmentName` = ?,`code` = ?,`name` = ?,`serviceEndTime` = ?,`openingBank` = ?,`payee` = ?,`accountNo` = ?,`email` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Bind order mirrors the insert adapter for positions 1 to 19, so the two bind methods
        // must change together.
        stmt.bindLong(1, value.id);
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
        if (value.password == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.password);
        }
        stmt.bindLong(5, value.using);
        if (value.username == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.username);
        }
        if (value.quota == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.quota);
        }
        if (value.organization != null) {
          if (value.organization.orgId == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.organization.orgId);
          }
          if (value.organization.orgName == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.organization.orgName);
          }
          stmt.bindLong(10, value.organization.sortOrder);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        if (value.department != null) {
          if (value.department.depId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.department.depId);
          }
          if (value.department.departmentName == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, value.department.departmentName);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        if (value.serviceInformation != null) {
          if (value.serviceInformation.code == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, value.serviceInformation.code);
          }
          if (value.serviceInformation.name == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, value.serviceInformation.name);
          }
          if (value.serviceInformation.serviceEndTime == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, value.serviceInformation.serviceEndTime);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        if (value.userRequiredInformation != null) {
          if (value.userRequiredInformation.openingBank == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, value.userRequiredInformation.openingBank);
          }
          if (value.userRequiredInformation.payee == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, value.userRequiredInformation.payee);
          }
          if (value.userRequiredInformation.accountNo == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, value.userRequiredInformation.accountNo);
          }
          if (value.userRequiredInformation.email == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, value.userRequiredInformation.email);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // The id bound here picks which existing row receives the SET values above.
        stmt.bindLong(20, value.id);
      }
    };
  }

  /**
   * All entities go through a single statement that is rebound per entity. If one insert fails,
   * setTransactionSuccessful() is skipped and endTransaction() still runs in the finally block.
   */
  @Override
  public void insert(UserInfo... userInfos) {
    // Room guard that rejects this blocking call when it is made from a coroutine context that
    // belongs to a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With an empty array nothing is bound or executed, and the transaction commits with no
      // change.
      __insertionAdapterOfUserInfo.insert(userInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserInfo... userInfos) {
    // Same Room guard as in insert, run before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same call pattern as insert; the adapter goes through all given entities within the
      // transaction.
      __deletionAdapterOfUserInfo.handleMultiple(userInfos);
      // This line is reached only when every delete ran without throwing. A delete that matches no
      // row does not throw, so it does not block the commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserInfo... userInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed, but the count is dropped here, so
      // callers cannot tell whether a given object matched a row.
      __updateAdapterOfUserInfo.handleMultiple(userInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserInfo> getAll() {
    // Only rows with using equal to 1 are returned; rows holding 0 or any other value are left
    // out. An empty table or no match gives an empty list, never null.
    final String _sql = "select * from Account where `using`=1";
    // The statement comes from Room's shared pool with zero arguments and must be released after
    // use, which the finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, and the null cancellation signal means it cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // select * does not matter. A missing column throws IllegalArgumentException instead of
      // reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfUsing = CursorUtil.getColumnIndexOrThrow(_cursor, "using");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "quota");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "setId");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "depId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfServiceEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndTime");
      final int _cursorIndexOfOpeningBank = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBank");
      final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
      final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // Sized to the row count up front so the list does not grow while rows are added.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      // Each pass builds one UserInfo from the current row. Rows arrive in whatever order SQLite
      // returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpUsing;
        // using has no null check; it is taken as an int straight from the column.
        _tmpUsing = _cursor.getInt(_cursorIndexOfUsing);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpQuota;
        if (_cursor.isNull(_cursorIndexOfQuota)) {
          _tmpQuota = null;
        } else {
          _tmpQuota = _cursor.getString(_cursorIndexOfQuota);
        }
        final CompanyInfo _tmpCompanyInfo;
        // A CompanyInfo is built when at least one of its three columns holds a value. For
        // example, orgId "A", orgName NULL and setId 3 give CompanyInfo("A", null, 3), while three
        // NULLs give a null organization.
        if (_cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfOrgName) && _cursor.isNull(_cursorIndexOfSetId)) {
          _tmpCompanyInfo = null;
        } else {
          final String _tmpOrgId;
          if (_cursor.isNull(_cursorIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
          }
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          final long _tmpSetId;
          // setId is read without a NULL check. Rows written by the adapters above always hold a
          // number here whenever the organization was non-null.
          _tmpSetId = _cursor.getLong(_cursorIndexOfSetId);
          _tmpCompanyInfo = new CompanyInfo(_tmpOrgId,_tmpOrgName,_tmpSetId);
        }
        final Department _tmpDepartment;
        // Both department columns must be NULL for the department to be null; one value is enough
        // to build a Department, with the other field null.
        if (_cursor.isNull(_cursorIndexOfDepId) && _cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartment = null;
        } else {
          final String _tmpDepId;
          if (_cursor.isNull(_cursorIndexOfDepId)) {
            _tmpDepId = null;
          } else {
            _tmpDepId = _cursor.getString(_cursorIndexOfDepId);
          }
          final String _tmpDepartmentName;
          if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
            _tmpDepartmentName = null;
          } else {
            _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
          }
          _tmpDepartment = new Department(_tmpDepId,_tmpDepartmentName);
        }
        final ServiceInfo _tmpServiceInfo;
        // The same rule applies to the service group across code, name and serviceEndTime.
        if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfServiceEndTime)) {
          _tmpServiceInfo = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpServiceEndTime;
          if (_cursor.isNull(_cursorIndexOfServiceEndTime)) {
            _tmpServiceEndTime = null;
          } else {
            _tmpServiceEndTime = _cursor.getString(_cursorIndexOfServiceEndTime);
          }
          _tmpServiceInfo = new ServiceInfo(_tmpCode,_tmpName,_tmpServiceEndTime);
        }
        final BankInfo _tmpBankInfo;
        // The bank group is null only when all four columns are NULL, email included; an email
        // alone still yields a BankInfo.
        if (_cursor.isNull(_cursorIndexOfOpeningBank) && _cursor.isNull(_cursorIndexOfPayee) && _cursor.isNull(_cursorIndexOfAccountNo) && _cursor.isNull(_cursorIndexOfEmail)) {
          _tmpBankInfo = null;
        } else {
          final String _tmpOpeningBank;
          if (_cursor.isNull(_cursorIndexOfOpeningBank)) {
            _tmpOpeningBank = null;
          } else {
            _tmpOpeningBank = _cursor.getString(_cursorIndexOfOpeningBank);
          }
          final String _tmpPayee;
          if (_cursor.isNull(_cursorIndexOfPayee)) {
            _tmpPayee = null;
          } else {
            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
          }
          final String _tmpAccountNo;
          if (_cursor.isNull(_cursorIndexOfAccountNo)) {
            _tmpAccountNo = null;
          } else {
            _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpBankInfo = new BankInfo(_tmpOpeningBank,_tmpPayee,_tmpAccountNo,_tmpEmail);
        }
        // The constructor takes username and quota last, after the four groups, which differs from
        // the column order.
        _item = new UserInfo(_tmpUid,_tmpPhoneNumber,_tmpPassword,_tmpUsing,_tmpCompanyInfo,_tmpDepartment,_tmpServiceInfo,_tmpBankInfo,_tmpUsername,_tmpQuota);
        // Set after construction because the constructor has no id parameter; without this line
        // the object would not identify its row for a later update or delete.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, because release hands the statement
      // back to the shared pool, where another query may rebind it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserInfo findByPhone(String phoneNumber) {
    // Unlike getAll, this query ignores the using flag, so it can return an account whose using
    // value is 0.
    final String _sql = "select * from Account where phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone is bound as SQL NULL, and phoneNumber=NULL is never true in SQL, so a null
    // argument always ends in a null result.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor setup as getAll; the column lookups below also throw if the table lacks any of
    // the nineteen columns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfUsing = CursorUtil.getColumnIndexOrThrow(_cursor, "using");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "quota");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "setId");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "depId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfServiceEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndTime");
      final int _cursorIndexOfOpeningBank = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBank");
      final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(_cursor, "payee");
      final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final UserInfo _result;
      // Only the first matching row is used. If several rows share the number, which one comes
      // first is not fixed because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpUsing;
        _tmpUsing = _cursor.getInt(_cursorIndexOfUsing);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpQuota;
        if (_cursor.isNull(_cursorIndexOfQuota)) {
          _tmpQuota = null;
        } else {
          _tmpQuota = _cursor.getString(_cursorIndexOfQuota);
        }
        final CompanyInfo _tmpCompanyInfo;
        // The group rules match getAll: a group is null only when all its columns are NULL.
        if (_cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfOrgName) && _cursor.isNull(_cursorIndexOfSetId)) {
          _tmpCompanyInfo = null;
        } else {
          final String _tmpOrgId;
          if (_cursor.isNull(_cursorIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
          }
          final String _tmpOrgName;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmpOrgName = null;
          } else {
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
          }
          final long _tmpSetId;
          _tmpSetId = _cursor.getLong(_cursorIndexOfSetId);
          _tmpCompanyInfo = new CompanyInfo(_tmpOrgId,_tmpOrgName,_tmpSetId);
        }
        final Department _tmpDepartment;
        if (_cursor.isNull(_cursorIndexOfDepId) && _cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartment = null;
        } else {
          final String _tmpDepId;
          if (_cursor.isNull(_cursorIndexOfDepId)) {
            _tmpDepId = null;
          } else {
            _tmpDepId = _cursor.getString(_cursorIndexOfDepId);
          }
          final String _tmpDepartmentName;
          if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
            _tmpDepartmentName = null;
          } else {
            _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
          }
          _tmpDepartment = new Department(_tmpDepId,_tmpDepartmentName);
        }
        final ServiceInfo _tmpServiceInfo;
        if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfServiceEndTime)) {
          _tmpServiceInfo = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpServiceEndTime;
          if (_cursor.isNull(_cursorIndexOfServiceEndTime)) {
            _tmpServiceEndTime = null;
          } else {
            _tmpServiceEndTime = _cursor.getString(_cursorIndexOfServiceEndTime);
          }
          _tmpServiceInfo = new ServiceInfo(_tmpCode,_tmpName,_tmpServiceEndTime);
        }
        final BankInfo _tmpBankInfo;
        if (_cursor.isNull(_cursorIndexOfOpeningBank) && _cursor.isNull(_cursorIndexOfPayee) && _cursor.isNull(_cursorIndexOfAccountNo) && _cursor.isNull(_cursorIndexOfEmail)) {
          _tmpBankInfo = null;
        } else {
          final String _tmpOpeningBank;
          if (_cursor.isNull(_cursorIndexOfOpeningBank)) {
            _tmpOpeningBank = null;
          } else {
            _tmpOpeningBank = _cursor.getString(_cursorIndexOfOpeningBank);
          }
          final String _tmpPayee;
          if (_cursor.isNull(_cursorIndexOfPayee)) {
            _tmpPayee = null;
          } else {
            _tmpPayee = _cursor.getString(_cursorIndexOfPayee);
          }
          final String _tmpAccountNo;
          if (_cursor.isNull(_cursorIndexOfAccountNo)) {
            _tmpAccountNo = null;
          } else {
            _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpBankInfo = new BankInfo(_tmpOpeningBank,_tmpPayee,_tmpAccountNo,_tmpEmail);
        }
        _result = new UserInfo(_tmpUid,_tmpPhoneNumber,_tmpPassword,_tmpUsing,_tmpCompanyInfo,_tmpDepartment,_tmpServiceInfo,_tmpBankInfo,_tmpUsername,_tmpQuota);
        // As in getAll, the id has to be copied in separately so the result can be passed back to
        // update or delete.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // No row matched the phone number, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including the null result and any exception thrown while reading
      // columns.
      _cursor.close();
      _statement.release();
    }
  }
}
