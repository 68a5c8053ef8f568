/*
 * Plain mutable holder of fifteen string fields describing one line item, with only getters and
 * setters. It has no Parcel support and does no validation or conversion, so every value comes
 * back exactly as it was set, including null.
 */
package com.rallarex.network.model.getInvoiceInformation;

public final class InvoiceLists {
    /**
     * Numeric-looking fields such as amount, quantity, tax, taxRate and unitPrice are kept as
     * text, so any arithmetic needs parsing first, and a failed parse is the caller's to handle.
     */
    private String amount;
    private String carrier;
    private String commodityName;
    /**
     * date and time are separate strings, and no format is enforced on either of them here.
     */
    private String date;
    private String ddType;
    private String dutyNo;
    private String flightNumber;
    private String quantity;
    private String specificationModel;
    private String tax;
    private String taxPaid;
    private String taxRate;
    private String time;
    private String unit;
    private String unitPrice;

    /**
     * Getters return the stored reference as is, which is null for any field whose setter never
     * ran.
     */
    public final String getAmount() {
        return this.amount;
    }

    public final String getCarrier() {
        return this.carrier;
    }

    public final String getCommodityName() {
        return this.commodityName;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDdType() {
        return this.ddType;
    }

    public final String getDutyNo() {
        return this.dutyNo;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getSpecificationModel() {
        return this.specificationModel;
    }

    public final String getTax() {
        return this.tax;
    }

    public final String getTaxPaid() {
        return this.taxPaid;
    }

    public final String getTaxRate() {
        return this.taxRate;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getUnitPrice() {
        return this.unitPrice;
    }

    /**
     * Setters accept any value, including null or empty text; nothing is trimmed or checked.
     */
    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDdType(String ddType) {
        this.ddType = ddType;
    }

    public final void setDutyNo(String dutyNo) {
        this.dutyNo = dutyNo;
    }

    public final void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public final void setTax(String tax) {
        this.tax = tax;
    }

    public final void setTaxPaid(String taxPaid) {
        this.taxPaid = taxPaid;
    }

    public final void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Like the other setters, it stores the text unchanged, so a value such as 12.50 stays a
     * string.
     */
    public final void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
