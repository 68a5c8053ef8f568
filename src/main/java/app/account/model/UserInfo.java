/*
 * Holds one account: login fields, a status int and nested company, department, service and bank
 * objects. equals and hashCode compare the same ten fields and both ignore id, so two records that
 * differ only in id are equal and hash alike. toString prints those ten fields under the label
 * Account, and id is left out.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * 我的-帐号
 * @param uid 唯一标识
 */
public final class UserInfo
{
    /**
     * The constructor never sets id, so it stays 0 until assigned, and it plays no part in equals,
     * hashCode or toString.
     */
    public int id;
    public String uid;
    public String phoneNumber;
    public String password;
    public int using;
    public CompanyInfo organization;
    public Department department;
    public ServiceInfo serviceInformation;
    public BankInfo userRequiredInformation;
    public String username;
    public String quota;

    /**
     * Takes every field except id. No argument is checked, so any reference field may be null.
     */
    public UserInfo(String uid, String phoneNumber, String password, int using, CompanyInfo organization, Department department, ServiceInfo serviceInformation, BankInfo userRequiredInformation, String username, String quota)
    {
        super();
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.using = using;
        this.organization = organization;
        this.department = department;
        this.serviceInformation = serviceInformation;
        this.userRequiredInformation = userRequiredInformation;
        this.username = username;
        this.quota = quota;
    }

    @Override
    public boolean equals(Object other)
    {
        // The same instance is equal at once. A null or non-UserInfo argument falls through to
        // false.
        if (this != other)
        {
            if (other instanceof UserInfo)
            {
                UserInfo that = (UserInfo)other;
                // Every field except id takes part; using is compared with ==, the rest through
                // Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.uid, that.uid) && Intrinsics.areEqual(this.phoneNumber, that.phoneNumber) && Intrinsics.areEqual(this.password, that.password) && this.using == that.using && Intrinsics.areEqual(this.organization, that.organization) && Intrinsics.areEqual(this.department, that.department) && Intrinsics.areEqual(this.serviceInformation, that.serviceInformation) && Intrinsics.areEqual(this.userRequiredInformation, that.userRequiredInformation) && Intrinsics.areEqual(this.username, that.username) && Intrinsics.areEqual(this.quota, that.quota))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        int result = 0;
        // Folds in the field hashes in the same order equals compares them, counting a null field
        // as 0 and multiplying by 31 after each. Int overflow wraps silently. For example, with
        // every reference field null and using 1, the value is 31 after the using step, and five
        // more multiplications by 31 give 887503681.
        int hash = this.uid != null ? this.uid.hashCode() : 0;
        hash *= 31;
        hash = (hash + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0)) * 31;
        // using is added between password and organization, then multiplied by 31 in its own turn.
        hash = ((hash + (this.password != null ? this.password.hashCode() : 0)) * 31 + this.using) * 31;
        hash = (hash + (this.organization != null ? this.organization.hashCode() : 0)) * 31;
        hash = (hash + (this.department != null ? this.department.hashCode() : 0)) * 31;
        hash = (hash + (this.serviceInformation != null ? this.serviceInformation.hashCode() : 0)) * 31;
        hash = (hash + (this.userRequiredInformation != null ? this.userRequiredInformation.hashCode() : 0)) * 31;
        hash = (hash + (this.username != null ? this.username.hashCode() : 0)) * 31;
        // quota is the last term and is added without a trailing multiplication by 31.
        if (this.quota != null)
        {
            result = this.quota.hashCode();
        }

        return hash + result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Account(uid=").append(this.uid).append(", phoneNumber=").append(this.phoneNumber).append(", password=").append(this.password).append(", using=").append(this.using).append(", organization=").append(this.organization).append(", department=").append(this.department).append(", serviceInformation=").append(this.serviceInformation).append(", userRequiredInformation=").append(this.userRequiredInformation).append(", username=").append(this.username).append(", quota=").append(this.quota).append(")");
        return builder.toString();
    }
}
