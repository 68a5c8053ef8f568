package app.data.dao;

import app.core.data.entity.BankInfo;
import app.core.data.entity.CompanyInfo;
import app.core.data.entity.Department;
import app.core.data.entity.ServiceInfo;
import app.core.data.entity.UserInfo;

import g.s.m_2;
import g.u.e;
import g.u.f_2;
import g.u.j_2;
import g.u.l_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps UserInfo to the Account table with hand-bound SQL. The bind positions must follow the
 * column order in each SQL string exactly: 19 columns for insert, plus a 20th parameter for the
 * update WHERE clause.
 */
public final class AccountDao_Impl implements AccountDao {
  public final j_2 __db;

  public final f_2<UserInfo> __insertionAdapterOfUserInfo;

  public final e<UserInfo> __deletionAdapterOfUserInfo;

  public final e<UserInfo> __updateAdapterOfUserInfo;

  public AccountDao_Impl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new f_2<UserInfo>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A nonzero id is
        // stored as given, and a clash makes the insert abort.
        return "INSERT OR ABORT INTO `Account` (`_id`,`uid`,`phoneNumber`,`password`,`using`,`username`,`quota`,`orgId`,`orgName`,`setId`,`depId`,`departmentName`,`code`,`name`,`serviceEndTime`,`openingBank`,`payee`,`accountNo`,`email`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(g.w.a.f_2 stmt, UserInfo value) {
        // Position 1 is _id, matching the nullif placeholder.
        stmt.u(1, value.id);
        if (value.uid == null) {
          stmt.F(2);
        } else {
          stmt.t(2, value.uid);
        }
        if (value.phoneNumber == null) {
          stmt.F(3);
        } else {
          stmt.t(3, value.phoneNumber);
        }
        if (value.password == null) {
          stmt.F(4);
        } else {
          stmt.t(4, value.password);
        }
        stmt.u(5, value.using);
        if (value.username == null) {
          stmt.F(6);
        } else {
          stmt.t(6, value.username);
        }
        if (value.quota == null) {
          stmt.F(7);
        } else {
          stmt.t(7, value.quota);
        }
        // A null companyInfo writes NULL into all three of its columns. When it is present, setId
        // is a primitive and always gets a value, even if both strings are null.
        if (value.companyInfo != null) {
          if (value.companyInfo.orgId == null) {
            stmt.F(8);
          } else {
            stmt.t(8, value.companyInfo.orgId);
          }
          if (value.companyInfo.orgName == null) {
            stmt.F(9);
          } else {
            stmt.t(9, value.companyInfo.orgName);
          }
          // setId is bound as a number, while every other nested field is bound as a string.
          stmt.u(10, value.companyInfo.setId);
        } else {
          stmt.F(8);
          stmt.F(9);
          stmt.F(10);
        }
        // Department spans columns 11 and 12; if it is null, both are written as NULL.
        if (value.department != null) {
          if (value.department.depId == null) {
            stmt.F(11);
          } else {
            stmt.t(11, value.department.depId);
          }
          if (value.department.departmentName == null) {
            stmt.F(12);
          } else {
            stmt.t(12, value.department.departmentName);
          }
        } else {
          stmt.F(11);
          stmt.F(12);
        }
        // ServiceInfo spans columns 13 to 15; serviceEndTime is stored as text.
        if (value.serviceInfo != null) {
          if (value.serviceInfo.code == null) {
            stmt.F(13);
          } else {
            stmt.t(13, value.serviceInfo.code);
          }
          if (value.serviceInfo.name == null) {
            stmt.F(14);
          } else {
            stmt.t(14, value.serviceInfo.name);
          }
          if (value.serviceInfo.serviceEndTime == null) {
            stmt.F(15);
          } else {
            stmt.t(15, value.serviceInfo.serviceEndTime);
          }
        } else {
          stmt.F(13);
          stmt.F(14);
          stmt.F(15);
        }
        // BankInfo spans columns 16 to 19; if it is null, all four are written as NULL.
        if (value.bankInfo != null) {
          if (value.bankInfo.openingBank == null) {
            stmt.F(16);
          } else {
            stmt.t(16, value.bankInfo.openingBank);
          }
          if (value.bankInfo.payee == null) {
            stmt.F(17);
          } else {
            stmt.t(17, value.bankInfo.payee);
          }
          if (value.bankInfo.accountNo == null) {
            stmt.F(18);
          } else {
            stmt.t(18, value.bankInfo.accountNo);
          }
          if (value.bankInfo.email == null) {
            stmt.F(19);
          } else {
            stmt.t(19, value.bankInfo.email);
          }
        } else {
          stmt.F(16);
          stmt.F(17);
          stmt.F(18);
          stmt.F(19);
        }
      }
    };
    this.__deletionAdapterOfUserInfo = new e<UserInfo>(__db) {
      @Override
      public String c() {
        // Rows are matched only by _id, so other field values on the passed objects are ignored.
        return "DELETE FROM `Account` WHERE `_id` = ?";
      }

      @Override
      public void e(g.w.a.f_2 stmt, UserInfo value) {
        stmt.u(1, value.id);
      }
    };
    this.__updateAdapterOfUserInfo = new e<UserInfo>(__db) {
      @Override
      public String c() {
        // Every column is rewritten, including _id, and the row is found by the old _id bound at
        // position 20. An id that matches no row changes nothing.
        return "UPDATE OR ABORT `Account` SET `_id` = ?,`uid` = ?,`phoneNumber` = ?,`password` = ?,`using` = ?,`username` = ?,`quota` = ?,`orgId` = ?,`orgName` = ?,`setId` = ?,`depId` = ?,`departmentName` = ?,`code` = ?,`name` = ?,`serviceEndTime` = ?,`openingBank` = ?,`payee` = ?,`accountNo` = ?,`email` = ? WHERE `_id` = ?";
      }

      @Override
      public void e(g.w.a.f_2 stmt, UserInfo value) {
        stmt.u(1, value.id);
        if (value.uid == null) {
          stmt.F(2);
        } else {
          stmt.t(2, value.uid);
        }
        if (value.phoneNumber == null) {
          stmt.F(3);
        } else {
          stmt.t(3, value.phoneNumber);
        }
        if (value.password == null) {
          stmt.F(4);
        } else {
          stmt.t(4, value.password);
        }
        stmt.u(5, value.using);
        if (value.username == null) {
          stmt.F(6);
        } else {
          stmt.t(6, value.username);
        }
        if (value.quota == null) {
          stmt.F(7);
        } else {
          stmt.t(7, value.quota);
        }
        if (value.companyInfo != null) {
          if (value.companyInfo.orgId == null) {
            stmt.F(8);
          } else {
            stmt.t(8, value.companyInfo.orgId);
          }
          if (value.companyInfo.orgName == null) {
            stmt.F(9);
          } else {
            stmt.t(9, value.companyInfo.orgName);
          }
          stmt.u(10, value.companyInfo.setId);
        } else {
          stmt.F(8);
          stmt.F(9);
          stmt.F(10);
        }
        if (value.department != null) {
          if (value.department.depId == null) {
            stmt.F(11);
          } else {
            stmt.t(11, value.department.depId);
          }
          if (value.department.departmentName == null) {
            stmt.F(12);
          } else {
            stmt.t(12, value.department.departmentName);
          }
        } else {
          stmt.F(11);
          stmt.F(12);
        }
        if (value.serviceInfo != null) {
          if (value.serviceInfo.code == null) {
            stmt.F(13);
          } else {
            stmt.t(13, value.serviceInfo.code);
          }
          if (value.serviceInfo.name == null) {
            stmt.F(14);
          } else {
            stmt.t(14, value.serviceInfo.name);
          }
          if (value.serviceInfo.serviceEndTime == null) {
            stmt.F(15);
          } else {
            stmt.t(15, value.serviceInfo.serviceEndTime);
          }
        } else {
          stmt.F(13);
          stmt.F(14);
          stmt.F(15);
        }
        if (value.bankInfo != null) {
          if (value.bankInfo.openingBank == null) {
            stmt.F(16);
          } else {
            stmt.t(16, value.bankInfo.openingBank);
          }
          if (value.bankInfo.payee == null) {
            stmt.F(17);
          } else {
            stmt.t(17, value.bankInfo.payee);
          }
          if (value.bankInfo.accountNo == null) {
            stmt.F(18);
          } else {
            stmt.t(18, value.bankInfo.accountNo);
          }
          if (value.bankInfo.email == null) {
            stmt.F(19);
          } else {
            stmt.t(19, value.bankInfo.email);
          }
        } else {
          stmt.F(16);
          stmt.F(17);
          stmt.F(18);
          stmt.F(19);
        }
        // The WHERE parameter reuses the same id, so the row keeps its key.
        stmt.u(20, value.id);
      }
    };
  }

  /**
   * All entities go through a single statement that is rebound per entity. If one insert fails,
   * k() is skipped and h() still runs in the finally block.
   */
  @Override
  public void insert(UserInfo... userInfos) {
    __db.b();
    __db.a();
    __db.g();
    try {
      final g.w.a.f_2 _stmt = __insertionAdapterOfUserInfo.a();
      try {
        // An empty varargs array runs no insert, but the surrounding calls still run.
        for (UserInfo _entity : userInfos) {
          __insertionAdapterOfUserInfo.e(_stmt, _entity);
          _stmt.R();
        }
      } finally {
        // The statement is handed back even when binding or executing throws.
        __insertionAdapterOfUserInfo.d(_stmt);
      }
      __db.k();
    } finally {
      // Runs on every path, including after an exception from the loop.
      __db.h();
    }
  }

  @Override
  public void delete(UserInfo... userInfos) {
    __db.b();
    __db.a();
    __db.g();
    try {
      // Same call pattern as insert; the adapter goes through all given entities within the
      // g()/h() bracket.
      __deletionAdapterOfUserInfo.f(userInfos);
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public void update(UserInfo... userInfos) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __updateAdapterOfUserInfo.f(userInfos);
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public List<UserInfo> getAll() {
    // Only rows with using = 1 are returned; other rows need findByPhone.
    final String _sql = "select * from Account where `using`=1";
    final l_2 _statement = l_2.Q(_sql, 0);
    __db.b();
    // The cursor is closed in the finally block, so this method must not return it or let it
    // escape.
    final Cursor _cursor = g.u.p.b.a(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the select * column order
      // does not matter.
      final int _cursorIndexOfId = m_2.d(_cursor, "_id");
      final int _cursorIndexOfUid = m_2.d(_cursor, "uid");
      final int _cursorIndexOfPhoneNumber = m_2.d(_cursor, "phoneNumber");
      final int _cursorIndexOfPassword = m_2.d(_cursor, "password");
      final int _cursorIndexOfUsing = m_2.d(_cursor, "using");
      final int _cursorIndexOfUsername = m_2.d(_cursor, "username");
      final int _cursorIndexOfQuota = m_2.d(_cursor, "quota");
      final int _cursorIndexOfOrgId = m_2.d(_cursor, "orgId");
      final int _cursorIndexOfOrgName = m_2.d(_cursor, "orgName");
      final int _cursorIndexOfSetId = m_2.d(_cursor, "setId");
      final int _cursorIndexOfDepId = m_2.d(_cursor, "depId");
      final int _cursorIndexOfDepartmentName = m_2.d(_cursor, "departmentName");
      final int _cursorIndexOfCode = m_2.d(_cursor, "code");
      final int _cursorIndexOfName = m_2.d(_cursor, "name");
      final int _cursorIndexOfServiceEndTime = m_2.d(_cursor, "serviceEndTime");
      final int _cursorIndexOfOpeningBank = m_2.d(_cursor, "openingBank");
      final int _cursorIndexOfPayee = m_2.d(_cursor, "payee");
      final int _cursorIndexOfAccountNo = m_2.d(_cursor, "accountNo");
      final int _cursorIndexOfEmail = m_2.d(_cursor, "email");
      // getCount presizes the list; an empty table gives an empty list, never null.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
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
        // A nested object comes back null only when all its columns are NULL. On write, a present
        // companyInfo always stores setId, so it never reads back as null. Other nested objects
        // whose fields are all null do read back as null.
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
          // A NULL setId here becomes 0 through Cursor.getLong, when only orgId or orgName is set.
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
        // The constructor does not take id, so it is set afterwards from the _id column.
        _item = new UserInfo(_tmpUid,_tmpPhoneNumber,_tmpPassword,_tmpUsing,_tmpCompanyInfo,_tmpDepartment,_tmpServiceInfo,_tmpBankInfo,_tmpUsername,_tmpQuota);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.c0();
    }
  }

  @Override
  public UserInfo findByPhone(String phoneNumber) {
    // Binding a null phone produces "phoneNumber = NULL", which matches no row in SQL, so the
    // result is null.
    final String _sql = "select * from Account where phoneNumber=?";
    final l_2 _statement = l_2.Q(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.F(_argIndex);
    } else {
      _statement.t(_argIndex, phoneNumber);
    }
    __db.b();
    // The using flag is not filtered here, unlike getAll.
    final Cursor _cursor = g.u.p.b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = m_2.d(_cursor, "_id");
      final int _cursorIndexOfUid = m_2.d(_cursor, "uid");
      final int _cursorIndexOfPhoneNumber = m_2.d(_cursor, "phoneNumber");
      final int _cursorIndexOfPassword = m_2.d(_cursor, "password");
      final int _cursorIndexOfUsing = m_2.d(_cursor, "using");
      final int _cursorIndexOfUsername = m_2.d(_cursor, "username");
      final int _cursorIndexOfQuota = m_2.d(_cursor, "quota");
      final int _cursorIndexOfOrgId = m_2.d(_cursor, "orgId");
      final int _cursorIndexOfOrgName = m_2.d(_cursor, "orgName");
      final int _cursorIndexOfSetId = m_2.d(_cursor, "setId");
      final int _cursorIndexOfDepId = m_2.d(_cursor, "depId");
      final int _cursorIndexOfDepartmentName = m_2.d(_cursor, "departmentName");
      final int _cursorIndexOfCode = m_2.d(_cursor, "code");
      final int _cursorIndexOfName = m_2.d(_cursor, "name");
      final int _cursorIndexOfServiceEndTime = m_2.d(_cursor, "serviceEndTime");
      final int _cursorIndexOfOpeningBank = m_2.d(_cursor, "openingBank");
      final int _cursorIndexOfPayee = m_2.d(_cursor, "payee");
      final int _cursorIndexOfAccountNo = m_2.d(_cursor, "accountNo");
      final int _cursorIndexOfEmail = m_2.d(_cursor, "email");
      final UserInfo _result;
      // Only the first matching row is read; duplicate phone numbers are silently ignored.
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
        // Same as in getAll: _id is assigned after construction.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // An empty result maps to null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.c0();
    }
  }
}
