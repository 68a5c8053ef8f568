package app.account.model;

/**
 * 企业信息
 *
 * @param orgId 企业编号
 * @param orgName 企业名称
 * @param sortOrder 排序
 */
public final class CompanyInfo
{
    public String orgId;
    public String orgName;
    public long sortOrder;

    /**
     * No equals or hashCode override, so UserInfo hashes this by identity, whatever sortOrder
     * holds.
     */
    public CompanyInfo(String orgId, String orgName, long sortOrder)
    {
        super();
        this.orgId = orgId;
        this.orgName = orgName;
        this.sortOrder = sortOrder;
    }
}
