package app.account.model;

/**
 * 部门
 * @param depId 部门ID
 * @param departmentName 部门名称
 */
public final class Department
{
    public String depId;
    public String departmentName;

    /**
     * No equals or hashCode override, so UserInfo hashes this by identity.
     */
    public Department(String depId, String departmentName)
    {
        super();
        this.depId = depId;
        this.departmentName = departmentName;
    }

}
