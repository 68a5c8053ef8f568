/*
 * Mutable record for one invoice within a reimbursement lookup. It groups long and int ids,
 * amounts kept as text, file paths, reject notes and several state objects from the
 * getInvoiceInformation and miniGetMyBill packages and from this package. Each field has one
 * getter and one setter that pass the reference or value straight through with no checks, so the
 * class enforces no rule between fields. Unset references read null and ints and longs read 0, and
 * the two Lists and the JsonObject are shared with the caller rather than copied.
 */
package com.rallarex.network.model.getReimByBid;

import com.google.gson.JsonObject;

import com.rallarex.network.model.getInvoiceInformation.AnnexType;
import com.rallarex.network.model.getInvoiceInformation.ExamineState;
import com.rallarex.network.model.getInvoiceInformation.InvoiceType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;

import java.util.List;

public final class Invoices {

    private String allopatry;
    /**
     * amountTax, totalAmount and trueAmount are all Strings, so nothing here checks that they are
     * numbers or that they agree. Callers parse them, for example new BigDecimal("100.00"), before
     * adding or comparing.
     */
    private String amountTax;
    /**
     * A plain int with no range check, so values such as 90, -90 or 450 are stored unchanged.
     */
    private int angle;
    /**
     * AnnexType, ExamineState and InvoiceType all come from the getInvoiceInformation package, so
     * changing those classes changes what these fields can hold.
     */
    private AnnexType annexType;
    private String annexid;
    private String billingDate;
    private String cause;
    private String checkCode;
    /**
     * Holds a CollectionType object rather than a bare int, so the number sits at
     * getCollectionType().getValue(). That call needs a null check first, because the field starts
     * null.
     */
    private CollectionType collectionType;
    private String costType;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * list, so edits on either side are seen by both. It is null until set.
     */
    private List<String> deducts;
    /**
     * Reads 0 both when unset and when set to 0.
     */
    private int depId;
    private ExamineState examineState;
    private String imgPath;
    private String inputTime;
    private String inputer;
    private String invoiceCode;
    private String invoiceNumber;
    private InvoiceType invoiceType;
    private String linkInfo;
    private String origFileName;
    /**
     * Shared like deducts: the caller's list object is kept as is and returned as is.
     */
    private List<String> pushMome;
    /**
     * A raw int with no mapping to named states here, unlike reimbursementState, which uses the
     * ReimbursementState type.
     */
    private int pushState;
    /**
     * reimbId and vid are longs, so they can hold values above 2147483647, which the int ids in
     * this model such as depId, bid and uid cannot.
     */
    private long reimbId;
    /**
     * Uses the same ReimbursementState type from miniGetMyBill that ReimBill uses for its own
     * state.
     */
    private ReimbursementState reimbursementState;
    /**
     * rejectInfo and rejectInfoOld are independent fields. Setting rejectInfo does not move its
     * previous value into rejectInfoOld, so callers must set each one themselves.
     */
    private String rejectInfo;
    private String rejectInfoOld;
    private String salesName;
    private String totalAmount;
    private String trueAmount;
    /**
     * Its type is kept as JsonObject exactly as named.
     */
    private JsonObject val;
    /**
     * Reads 0 until set, the same as an explicit 0.
     */
    private long vid;
    private String voucherPath;

    public final String getAllopatry() {
        return this.allopatry;
    }

    public final String getAmountTax() {
        return this.amountTax;
    }

    public final int getAngle() {
        return this.angle;
    }

    public final AnnexType getAnnexType() {
        return this.annexType;
    }

    public final String getAnnexid() {
        return this.annexid;
    }

    public final String getBillingDate() {
        return this.billingDate;
    }

    public final String getCause() {
        return this.cause;
    }

    public final String getCheckCode() {
        return this.checkCode;
    }

    public final CollectionType getCollectionType() {
        return this.collectionType;
    }

    public final String getCostType() {
        return this.costType;
    }

    public final List<String> getDeducts() {
        return this.deducts;
    }

    public final int getDepId() {
        return this.depId;
    }

    public final ExamineState getExamineState() {
        return this.examineState;
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final String getInputTime() {
        return this.inputTime;
    }

    public final String getInputer() {
        return this.inputer;
    }

    public final String getInvoiceCode() {
        return this.invoiceCode;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final InvoiceType getInvoiceType() {
        return this.invoiceType;
    }

    public final String getLinkInfo() {
        return this.linkInfo;
    }

    public final String getOrigFileName() {
        return this.origFileName;
    }

    public final List<String> getPushMome() {
        return this.pushMome;
    }

    public final int getPushState() {
        return this.pushState;
    }

    public final long getReimbId() {
        return this.reimbId;
    }

    public final ReimbursementState getReimbursementState() {
        return this.reimbursementState;
    }

    public final String getRejectInfo() {
        return this.rejectInfo;
    }

    public final String getRejectInfoOld() {
        return this.rejectInfoOld;
    }

    public final String getSalesName() {
        return this.salesName;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final String getTrueAmount() {
        return this.trueAmount;
    }

    /**
     * Returns the stored Gson tree itself, so changes made through it persist in this object. It
     * is null when no value was set.
     */
    public final JsonObject getVal() {
        return this.val;
    }

    public final long getVid() {
        return this.vid;
    }

    public final String getVoucherPath() {
        return this.voucherPath;
    }

    public final void setAllopatry(final String allopatry) {
        this.allopatry = allopatry;
    }

    public final void setAmountTax(final String amountTax) {
        this.amountTax = amountTax;
    }

    public final void setAngle(final int angle) {
        this.angle = angle;
    }

    public final void setAnnexType(final AnnexType annexType) {
        this.annexType = annexType;
    }

    public final void setAnnexid(final String annexid) {
        this.annexid = annexid;
    }

    public final void setBillingDate(final String billingDate) {
        this.billingDate = billingDate;
    }

    public final void setCause(final String cause) {
        this.cause = cause;
    }

    public final void setCheckCode(final String checkCode) {
        this.checkCode = checkCode;
    }

    public final void setCollectionType(final CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public final void setCostType(final String costType) {
        this.costType = costType;
    }

    /**
     * Keeps the given list, not a copy. Passing null makes getDeducts return null, with no error.
     */
    public final void setDeducts(final List<String> deducts) {
        this.deducts = deducts;
    }

    public final void setDepId(final int depId) {
        this.depId = depId;
    }

    public final void setExamineState(final ExamineState examineState) {
        this.examineState = examineState;
    }

    public final void setImgPath(final String imgPath) {
        this.imgPath = imgPath;
    }

    public final void setInputTime(final String inputTime) {
        this.inputTime = inputTime;
    }

    public final void setInputer(final String inputer) {
        this.inputer = inputer;
    }

    public final void setInvoiceCode(final String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public final void setInvoiceNumber(final String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final void setInvoiceType(final InvoiceType invoiceType) {
        this.invoiceType = invoiceType;
    }

    public final void setLinkInfo(final String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public final void setOrigFileName(final String origFileName) {
        this.origFileName = origFileName;
    }

    /**
     * Same as setDeducts: the list reference is kept, and null is accepted.
     */
    public final void setPushMome(final List<String> pushMome) {
        this.pushMome = pushMome;
    }

    public final void setPushState(final int pushState) {
        this.pushState = pushState;
    }

    public final void setReimbId(final long reimbId) {
        this.reimbId = reimbId;
    }

    public final void setReimbursementState(final ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public final void setRejectInfo(final String rejectInfo) {
        this.rejectInfo = rejectInfo;
    }

    public final void setRejectInfoOld(final String rejectInfoOld) {
        this.rejectInfoOld = rejectInfoOld;
    }

    public final void setSalesName(final String salesName) {
        this.salesName = salesName;
    }

    public final void setTotalAmount(final String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setTrueAmount(final String trueAmount) {
        this.trueAmount = trueAmount;
    }

    public final void setVal(final JsonObject val) {
        this.val = val;
    }

    public final void setVid(final long vid) {
        this.vid = vid;
    }

    public final void setVoucherPath(final String voucherPath) {
        this.voucherPath = voucherPath;
    }
}
