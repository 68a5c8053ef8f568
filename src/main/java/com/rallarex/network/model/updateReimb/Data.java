/*
 * Mutable record with no logic of its own: each field is read and written through a plain getter
 * and setter, with no validation, copying or derived values. Its status fields use types from the
 * getAnnex, getInvoiceInformation and miniGetMyBill model packages, so edits to those types reach
 * this class too. UpdateReimbBean carries one instance as its payload, and the buySale field nests
 * a second holder inside it.
 */
package com.rallarex.network.model.updateReimb;

import com.rallarex.network.model.getAnnex.InputType;
import com.rallarex.network.model.getInvoiceInformation.AnnexType;
import com.rallarex.network.model.getInvoiceInformation.CollectionType;
import com.rallarex.network.model.getInvoiceInformation.ExamineState;
import com.rallarex.network.model.getInvoiceInformation.InvoiceType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with null in every
 * reference field and 0 in every numeric field; a 0 id cannot be told apart from one that was
 * never set.
 */
public final class Data {
    private AnnexType annexType;
    private ExamineState examineState;
    private ReimbursementState reimbursementState;
    private CollectionType collectionType;
    private InvoiceType invoiceType;
    private String allopatry;
    /**
     * Money values such as amountTax, totalAmount and trueAmount are kept as text, so any sum or
     * comparison needs parsing first, and nothing here checks their format.
     */
    private String amountTax;
    private String annexid;
    private String invoiceNumber;
    private String rejectInfo;// "rejectInfo": 驳回理由
    /**
     * Kept apart from rejectInfo; neither setter touches the other field, so keeping an earlier
     * reason alongside a new one takes a call to each setter.
     */
    private String rejectInfoOld;
    /**
     * The only long id in this class; every other id is an int, so passing vid where an int is
     * expected needs a narrowing cast that can drop high bits.
     */
    private long vid;
    private int uid;
    private InputType inputType;
    private String origFileName;
    private String totalAmount;
    private BuySale buySale;// 购销商
    private String checkCode;// 校验码
    private String commodityName;
    /**
     * Time and date fields, including billingDate and createTime, are stored as raw strings with
     * no parsing, so their format is whatever the setter received.
     */
    private String inputTime;
    private String linkInfo;
    private String voucherPath;
    private String invoiceCode;
    private String trueAmount;
    private String salesName;
    private String costType;
    private String cause;
    private String inputer;
    private String purchaserName;
    private String billingDate;
    private String threeinterface;
    private String imgPath;
    private int angle; // 图片角度
    private int bid;
    private int depId;
    private int orgId;
    private int parentId;
    /**
     * Held as a bare int with no named constants here, so the meaning of each value is fixed
     * outside this class.
     */
    private int pushState;
    private int reimbId;
    private String createTime;

    /**
     * Returns null until setAnnexType runs; the other status-type getters behave the same way.
     */
    public AnnexType getAnnexType() {
        return annexType;
    }

    public void setAnnexType(AnnexType annexType) {
        this.annexType = annexType;
    }

    public ExamineState getExamineState() {
        return examineState;
    }

    public void setExamineState(ExamineState examineState) {
        this.examineState = examineState;
    }

    public ReimbursementState getReimbursementState() {
        return reimbursementState;
    }

    public void setReimbursementState(ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public InvoiceType getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(InvoiceType invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getAllopatry() {
        return allopatry;
    }

    public void setAllopatry(String allopatry) {
        this.allopatry = allopatry;
    }

    public String getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(String amountTax) {
        this.amountTax = amountTax;
    }

    public String getAnnexid() {
        return annexid;
    }

    public void setAnnexid(String annexid) {
        this.annexid = annexid;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getRejectInfo() {
        return rejectInfo;
    }

    public void setRejectInfo(String rejectInfo) {
        this.rejectInfo = rejectInfo;
    }

    public String getRejectInfoOld() {
        return rejectInfoOld;
    }

    public void setRejectInfoOld(String rejectInfoOld) {
        this.rejectInfoOld = rejectInfoOld;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public InputType getInputType() {
        return inputType;
    }

    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }

    public String getOrigFileName() {
        return origFileName;
    }

    public void setOrigFileName(String origFileName) {
        this.origFileName = origFileName;
    }

    /**
     * Returns the text exactly as set, or null when it was never set, so calling methods on the
     * result without a check throws NullPointerException.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the stored BuySale reference itself, or null if setBuySale was never called; changes
     * made through the returned object show up in this Data.
     */
    public BuySale getBuySale() {
        return buySale;
    }

    /**
     * Keeps the caller's object rather than a copy, so two Data instances given the same BuySale
     * share any later edits to it.
     */
    public void setBuySale(BuySale buySale) {
        this.buySale = buySale;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public String getVoucherPath() {
        return voucherPath;
    }

    public void setVoucherPath(String voucherPath) {
        this.voucherPath = voucherPath;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getTrueAmount() {
        return trueAmount;
    }

    public void setTrueAmount(String trueAmount) {
        this.trueAmount = trueAmount;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getInputer() {
        return inputer;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public String getThreeinterface() {
        return threeinterface;
    }

    public void setThreeinterface(String threeinterface) {
        this.threeinterface = threeinterface;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * Stores any int unchanged; a value such as 450 or -90 is kept as is, not wrapped into the 0
     * to 359 range.
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public int getReimbId() {
        return reimbId;
    }

    public void setReimbId(int reimbId) {
        this.reimbId = reimbId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
