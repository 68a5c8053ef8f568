package app.account.model;

/**
 * 用户必须信息
 * @param openingBank 开户行
 * @param payee 收款人
 * @param accountNo 银行账号
 * @param email email
 */
public final class BankInfo
{
    public String openingBank;
    public String payee;
    public String accountNo;
    public String email;

    /**
     * No equals or hashCode override, so BankInfo objects with equal fields usually give UserInfo
     * different hash codes.
     */
    public BankInfo(String openingBank, String payee, String accountNo, String email)
    {
        super();
        this.openingBank = openingBank;
        this.payee = payee;
        this.accountNo = accountNo;
        this.email = email;
    }

}
