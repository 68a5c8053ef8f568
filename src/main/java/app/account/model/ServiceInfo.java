package app.account.model;

/**
 * 服务信息
 * @param code 服务编号
 * @param name 服务名称
 * @param serviceEndTime 到期时间
 */
public final class ServiceInfo
{
    public String code;
    public String name;
    public String serviceEndTime;

    /**
     * No equals or hashCode override, so UserInfo hashes this by identity; serviceEndTime is kept
     * as given.
     */
    public ServiceInfo(String code, String name, String serviceEndTime)
    {
        super();
        this.code = code;
        this.name = name;
        this.serviceEndTime = serviceEndTime;
    }

}
