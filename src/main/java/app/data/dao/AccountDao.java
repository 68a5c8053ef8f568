/*
 * Account table access: list accounts whose using flag is 1, find by phone, and batch
 * insert/update/delete.
 */
package app.data.dao;

import app.account.model.UserInfo;

import java.util.List;

public interface AccountDao {

    List<UserInfo> getAll();

    UserInfo findByPhone(String phoneNumber);

    void update(UserInfo... userInfos);

    void insert(UserInfo... userInfos);

    void delete(UserInfo... userInfos);
}
